/*
 * Fills the six view fields that PayRepairOrderlistActivity reads by looking each one up by id in
 * a root view, which is the window's decor view when none is given. Each lookup throws if the id
 * is missing or the view has another type. unbind nulls those fields and drops the stored target,
 * so a second call throws IllegalStateException.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.view.CommonSearchView;

public class PayRepairOrderlistActivity_ViewBinding implements Unbinder {
  private PayRepairOrderlistActivity target;

  public PayRepairOrderlistActivity_ViewBinding(PayRepairOrderlistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayRepairOrderlistActivity_ViewBinding(PayRepairOrderlistActivity target, View source) {
    this.target = target;

    target.titleRecycler = Utils.findRequiredViewAsType(source, R.id.titleRecycler, "field 'titleRecycler'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", CommonSearchView.class);
    // The list's id is recycler, while the field it fills is orderRecycler.
    target.orderRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'orderRecycler'", RecyclerView.class);
    target.selectTimeLl = Utils.findRequiredViewAsType(source, R.id.selectTimeLl, "field 'selectTimeLl'", LinearLayout.class);
    target.selectFilterLl = Utils.findRequiredViewAsType(source, R.id.selectFilterLl, "field 'selectFilterLl'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PayRepairOrderlistActivity target = this.target;
    // The target is cleared right after this check, which is what makes a repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRecycler = null;
    target.searchView = null;
    target.orderRecycler = null;
    target.selectTimeLl = null;
    target.selectFilterLl = null;
    target.refreshLayout = null;
  }
}
