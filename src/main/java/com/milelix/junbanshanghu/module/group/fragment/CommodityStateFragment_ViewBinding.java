/*
 * Binds CommodityStateFragment's views from its root view and routes taps on the two filter labels
 * to the fragment's onClick. The constructor fills the fragment's fields; unbind clears them and
 * detaches the listeners, and may be called only once.
 */
package com.milelix.junbanshanghu.module.group.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CommodityStateFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private CommodityStateFragment target;

    /**
     * Kept so that unbind can remove the click listeners.
     */
    private View llStateView;
    private View llIsCheckView;

    public CommodityStateFragment_ViewBinding(final CommodityStateFragment target, View source) {
        this.target = target;

        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        // findRequiredView fails with the given description if the layout lacks this id.
        View view = Utils.findRequiredView(source, R.id.llState, "field 'llState' and method 'onClick'");
        target.llState = Utils.castView(view, R.id.llState, "field 'llState'", LinearLayout.class);
        llStateView = view;
        // DebouncingOnClickListener drops taps that follow an accepted one too quickly, so a quick
        // double tap opens one popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvIsCheck = Utils.findRequiredViewAsType(source, R.id.tvIsCheck, "field 'tvIsCheck'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llIsCheck, "field 'llIsCheck' and method 'onClick'");
        target.llIsCheck = Utils.castView(view, R.id.llIsCheck, "field 'llIsCheck'", LinearLayout.class);
        llIsCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.exlistview = Utils.findRequiredViewAsType(source, R.id.exlistview, "field 'exlistview'", ExpandableListView.class);
        target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CommodityStateFragment target = this.target;
        // A second call throws instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvState = null;
        target.llState = null;
        target.tvIsCheck = null;
        target.llIsCheck = null;
        target.exlistview = null;
        target.lll = null;

        // Removing the listeners stops these views from holding a reference to the fragment.
        llStateView.setOnClickListener(null);
        llStateView = null;
        llIsCheckView.setOnClickListener(null);
        llIsCheckView = null;
    }
}
