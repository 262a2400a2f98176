/*
 * Binds the search fragment's list, refresh layout and result text view from a given root view,
 * and sets them back to null on unbind.
 */
package com.milelix.junbanshanghu.module.notice.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class InternalNoticeSelfSearchFragment_ViewBinding implements Unbinder {
    private InternalNoticeSelfSearchFragment target;

    /**
     * Each lookup throws an exception naming the field if its id is absent from the root or the
     * view has another type, so the layout must contain all three.
     */
    public InternalNoticeSelfSearchFragment_ViewBinding(InternalNoticeSelfSearchFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    }

    @Override
    public void unbind() {
        InternalNoticeSelfSearchFragment target = this.target;
        // A second call throws because the first one drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refreshLayout = null;
        target.tvResult = null;
    }
}
