/*
 * Attaches RefundIngFragment's RecyclerView, SmartRefreshLayout and result TextView from an
 * inflated view, and releases them on unbind.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class RefundIngFragment_ViewBinding implements Unbinder {
  private RefundIngFragment target;

  /**
   * Each lookup is required: findRequiredViewAsType throws if rv_list, refreshLayout or tvResult
   * is absent from source or has another type.
   */
  public RefundIngFragment_ViewBinding(RefundIngFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundIngFragment target = this.target;
    // Clearing this.target before nulling the fields makes unbind single-use, so a repeat call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;
  }
}
