/*
 * Connects three views in a ReportingInformationYesFragment layout to the fragment's fields and
 * later clears them. The constructor looks up each view by id under the given root view, and
 * unbind nulls the fields.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class ReportingInformationYesFragment_ViewBinding implements Unbinder {
    private ReportingInformationYesFragment target;

    public ReportingInformationYesFragment_ViewBinding(ReportingInformationYesFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType fails if the id is missing from the layout, and
        // the quoted field name is used in that error message.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    }

    @Override
    public void unbind() {
        ReportingInformationYesFragment target = this.target;
        // A second unbind call finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refreshLayout = null;
        target.tvResult = null;
    }
}
