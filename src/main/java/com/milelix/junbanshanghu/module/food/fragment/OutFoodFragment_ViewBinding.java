/*
 * Binds OutFoodFragment's list, refresh layout and empty-result text from an inflated view, and
 * releases these fields on unbind.
 */
package com.milelix.junbanshanghu.module.food.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class OutFoodFragment_ViewBinding implements Unbinder {
  private OutFoodFragment target;

  /**
   * Every lookup throws when its id is missing or the view has another type, so all three ids must
   * exist in the layout.
   */
  public OutFoodFragment_ViewBinding(OutFoodFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    OutFoodFragment target = this.target;
    // After the first unbind target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;
  }
}
