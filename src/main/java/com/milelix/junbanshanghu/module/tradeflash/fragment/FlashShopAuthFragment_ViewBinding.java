/*
 * Assigns the fragment's list, refresh layout and empty-result text from the inflated view, and
 * nulls them in unbind. It attaches no click listeners. A missing id or wrong view type throws
 * during binding.
 */
package com.milelix.junbanshanghu.module.tradeflash.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class FlashShopAuthFragment_ViewBinding implements Unbinder {
  private FlashShopAuthFragment target;

  public FlashShopAuthFragment_ViewBinding(FlashShopAuthFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    FlashShopAuthFragment target = this.target;
    // A second unbind throws instead of nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;
  }
}
