/*
 * Fills ShopOfflineFragment's view fields from its root view, which has to happen before init uses
 * rvList, refreshLayout or tvResult. unbind later nulls those fields and the target, so a second
 * unbind throws.
 */
package com.milelix.junbanshanghu.module.trade.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

/**
 * Binds the three required views of ShopOfflineFragment from its inflated layout.
 */
public class ShopOfflineFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; its null value is how a repeated unbind is
   * detected.
   */
  private ShopOfflineFragment target;

  /**
   * No click listeners are attached here, so unbind only has fields to clear.
   */
  public ShopOfflineFragment_ViewBinding(ShopOfflineFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has a different view type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is kept so the fields can still be cleared after this.target is nulled.
    ShopOfflineFragment target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view references so the fragment stops holding views after its layout is gone.
    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;
  }
}
