/*
 * Attaches ReportingInformationNoFragment's list, refresh layout and empty-result text to views
 * found in an inflated layout, and clears them on unbind.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class ReportingInformationNoFragment_ViewBinding implements Unbinder {
  private ReportingInformationNoFragment target;

  /**
   * Each field is filled by a required lookup under source. A missing id or a view of another type
   * throws, and the message names the field.
   */
  public ReportingInformationNoFragment_ViewBinding(ReportingInformationNoFragment target,
      View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportingInformationNoFragment target = this.target;
    // target is cleared before the fields, so a second unbind finds it null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;
  }
}
