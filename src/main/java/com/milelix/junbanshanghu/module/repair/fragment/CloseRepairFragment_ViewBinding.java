/*
 * Binds CloseRepairFragment's views from a root view. The constructor requires five views by ID,
 * stores them in the fragment's fields and routes clicks on the two filter TextViews to the
 * fragment's single onClick. unbind clears those fields and listeners, and may run only once.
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

public class CloseRepairFragment_ViewBinding implements Unbinder {
    private CloseRepairFragment target;

    /**
     * Kept so unbind can remove the listeners after the fragment's references are gone.
     */
    private View view7f080c31;
    private View view7f080c2e;

    public CloseRepairFragment_ViewBinding(final CloseRepairFragment target, View source) {
        this.target = target;

        View view;
        // A missing ID makes findRequiredView throw, so every ID bound here must exist in the
        // inflated layout.
        view = Utils.findRequiredView(source, R.id.tv_filter_time, "field 'tv_filter_time' and method 'onClick'");
        target.tv_filter_time = Utils.castView(view, R.id.tv_filter_time, "field 'tv_filter_time'", TextView.class);
        view7f080c31 = view;
        // The debouncing listener ignores clicks arriving too soon after one already handled, so a
        // double tap calls onClick once.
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
        // No click handling is needed for these three, so each is found and cast in one step.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    }

    @Override
    public void unbind() {
        CloseRepairFragment target = this.target;
        // Clearing target first makes any later unbind call throw instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_filter_time = null;
        target.tv_filter_condition = null;
        target.rvList = null;
        target.refreshLayout = null;
        target.tvResult = null;

        // Dropping the listeners releases their hold on the fragment through the anonymous
        // listener classes.
        view7f080c31.setOnClickListener(null);
        view7f080c31 = null;
        view7f080c2e.setOnClickListener(null);
        view7f080c2e = null;
    }
}
