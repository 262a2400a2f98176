/*
 * Binds the fragment's list, refresh layout and empty-state text from the root view, failing
 * immediately if any id is missing or has the wrong type. unbind nulls those fields and drops the
 * target, which is why the fragment's callbacks check for null views before using them.
 */
package com.milelix.junbanshanghu.module.notice.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class InternalNoticeHeadFragment_ViewBinding implements Unbinder {
  private InternalNoticeHeadFragment target;

  public InternalNoticeHeadFragment_ViewBinding(InternalNoticeHeadFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    InternalNoticeHeadFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;
  }
}
