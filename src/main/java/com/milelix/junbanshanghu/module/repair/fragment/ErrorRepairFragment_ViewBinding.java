/*
 * Binds ErrorRepairFragment's views from a root view. The constructor fetches each required view
 * by ID, assigns it to the fragment and attaches listeners on the two filter TextViews that call
 * the fragment's onClick. unbind nulls those fields and detaches the listeners, and a second call
 * throws.
 */
package com.milelix.junbanshanghu.module.repair.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class ErrorRepairFragment_ViewBinding implements Unbinder {
    private ErrorRepairFragment target;

    /**
     * These fields let unbind detach the listeners without reading the fragment's fields, which it
     * has already cleared.
     */
    private View view7f080c31;
    private View view7f080c2e;

    public ErrorRepairFragment_ViewBinding(final ErrorRepairFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the ID is absent from source, naming the field and method in
        // its message.
        view = Utils.findRequiredView(source, R.id.tv_filter_time, "field 'tv_filter_time' and method 'onClick'");
        target.tv_filter_time = Utils.castView(view, R.id.tv_filter_time, "field 'tv_filter_time'", TextView.class);
        view7f080c31 = view;
        // Clicks too close together are dropped by the debouncing listener, so onClick sees one
        // call per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter_condition, "field 'tv_filter_condition' and method 'onClick'");
        target.tv_filter_condition = Utils.castView(view, R.id.tv_filter_condition, "field 'tv_filter_condition'", TextView.class);
        view7f080c2e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound without listeners, so these use the combined find-and-cast helper.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    }

    @Override
    public void unbind() {
        ErrorRepairFragment target = this.target;
        // A second unbind throws here, so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_filter_time = null;
        target.tv_filter_condition = null;
        target.rvList = null;
        target.refreshLayout = null;
        target.tvResult = null;

        // Removing listeners stops the views from keeping the fragment reachable after unbind.
        view7f080c31.setOnClickListener(null);
        view7f080c31 = null;
        view7f080c2e.setOnClickListener(null);
        view7f080c2e = null;
    }
}
