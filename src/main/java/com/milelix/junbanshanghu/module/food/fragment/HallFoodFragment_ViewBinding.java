/*
 * Binds HallFoodFragment's list, refresh layout and empty-result text from an inflated view, and
 * clears these fields again on unbind.
 */
package com.milelix.junbanshanghu.module.food.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class HallFoodFragment_ViewBinding implements Unbinder {
  private HallFoodFragment target;

  /**
   * Each lookup throws if the id is missing or the view has another type, so the layout must
   * contain all three ids.
   */
  public HallFoodFragment_ViewBinding(HallFoodFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    HallFoodFragment target = this.target;
    // target is nulled after the first unbind, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;
  }
}
