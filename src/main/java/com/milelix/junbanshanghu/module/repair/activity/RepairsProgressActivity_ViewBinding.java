/*
 * Binds the title, back row and record list of the progress screen from a source view into the
 * activity. Taps on the back row go to the activity's onClick through a debouncing listener.
 * unbind, which may run only once, nulls the fields and removes that listener.
 */
package com.milelix.junbanshanghu.module.repair.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

/**
 * Binds the views of RepairsProgressActivity and routes its clicks; every bound id must be in its layout.
 */
public class RepairsProgressActivity_ViewBinding implements Unbinder {
    private RepairsProgressActivity target;

    private View rlBackViewRef;

    public RepairsProgressActivity_ViewBinding(RepairsProgressActivity target) {
        // Lookups go through the decor view, so the activity's layout must be set before this runs
        // or each lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public RepairsProgressActivity_ViewBinding(final RepairsProgressActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type throws IllegalStateException, and the message
        // names the field from the description string.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
        target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        rlBackViewRef = view;
        // The listener captures target, so the back row keeps the activity reachable until unbind
        // clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RepairsProgressActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.rlBack = null;
        target.rvList = null;

        rlBackViewRef.setOnClickListener(null);
        rlBackViewRef = null;
    }
}
