/*
 * Assigns RefundAllFragment's annotated view fields from a root view, and clears them again on
 * unbind.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class RefundAllFragment_ViewBinding implements Unbinder {
  private RefundAllFragment target;

  /**
   * Each lookup is required: a missing id or a wrong view type makes findRequiredViewAsType throw,
   * with the field named in the message.
   */
  public RefundAllFragment_ViewBinding(RefundAllFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  /**
   * Can run only once; a second call throws because target has already been set to null.
   */
  @Override
  public void unbind() {
    RefundAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;
  }
}
