/*
 * Binds each view field of the goods list activity from its layout by resource id, and clears
 * those fields again on unbind. The one-argument constructor searches the activity window's decor
 * view, and the two-argument form searches any given root view.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.view.CommonSearchView;

public class PPGoodsListActivity_ViewBinding implements Unbinder {
  private PPGoodsListActivity target;

  public PPGoodsListActivity_ViewBinding(PPGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PPGoodsListActivity_ViewBinding(PPGoodsListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if the id is missing or the view has
    // another type.
    target.titleRecycler = Utils.findRequiredViewAsType(source, R.id.titleRecycler, "field 'titleRecycler'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.getNewGoods = Utils.findRequiredViewAsType(source, R.id.getNewGoos, "field 'getNewGoods'", TextView.class);
    target.selectTimeLl = Utils.findRequiredViewAsType(source, R.id.selectTimeLl, "field 'selectTimeLl'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.categoryText = Utils.findRequiredViewAsType(source, R.id.categoryText, "field 'categoryText'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", CommonSearchView.class);
  }

  @Override
  public void unbind() {
    PPGoodsListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRecycler = null;
    target.recyclerView = null;
    target.getNewGoods = null;
    target.selectTimeLl = null;
    target.refreshLayout = null;
    target.categoryText = null;
    target.searchView = null;
  }
}
