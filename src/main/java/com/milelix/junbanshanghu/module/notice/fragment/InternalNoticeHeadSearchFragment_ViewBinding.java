/*
 * Connects InternalNoticeHeadSearchFragment's list, refresh layout and result text to views found
 * by id under the given root. unbind sets those fields back to null, and the fragment's response
 * handler checks for that before touching views.
 */
package com.milelix.junbanshanghu.module.notice.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class InternalNoticeHeadSearchFragment_ViewBinding implements Unbinder {
    private InternalNoticeHeadSearchFragment target;

    /**
     * findRequiredViewAsType fails with an exception if a view with that id is missing or has a
     * different type, so the layout must contain all three.
     */
    @UiThread
    public InternalNoticeHeadSearchFragment_ViewBinding(InternalNoticeHeadSearchFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);


    }

    @Override
    public void unbind() {
        InternalNoticeHeadSearchFragment target = this.target;
        // unbind may run only once; a second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.refreshLayout = null;
        target.tvResult = null;
    }
}
