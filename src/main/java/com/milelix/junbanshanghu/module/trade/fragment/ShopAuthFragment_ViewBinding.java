/*
 * Binds ShopAuthFragment's three view fields from a source view by id and clears them again. The
 * constructor throws through findRequiredViewAsType when a view is missing or of the wrong type.
 * unbind nulls the target and each field, and a second unbind throws IllegalStateException.
 */
package com.milelix.junbanshanghu.module.trade.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class ShopAuthFragment_ViewBinding implements Unbinder {
  private ShopAuthFragment target;

  public ShopAuthFragment_ViewBinding(ShopAuthFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopAuthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call hits the check above.
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;
  }
}
