/*
 * Assigns the three button fields of PayRepairTestActivity from views found by id in the given
 * root, or in the window's decor view when none is given. unbind nulls those fields again and
 * drops the target, so a second call throws IllegalStateException.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class PayRepairTestActivity_ViewBinding implements Unbinder {
  private PayRepairTestActivity target;

  public PayRepairTestActivity_ViewBinding(PayRepairTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayRepairTestActivity_ViewBinding(PayRepairTestActivity target, View source) {
    this.target = target;

    // The field orderlist is bound to id orderList; a missing view, or one that is not a Button,
    // makes the lookup throw.
    target.orderlist = Utils.findRequiredViewAsType(source, R.id.orderList, "field 'orderlist'", Button.class);
    target.paybackManage = Utils.findRequiredViewAsType(source, R.id.paybackManage, "field 'paybackManage'", Button.class);
    target.goodslist = Utils.findRequiredViewAsType(source, R.id.goodslist, "field 'goodslist'", Button.class);
  }

  @Override
  public void unbind() {
    PayRepairTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderlist = null;
    target.paybackManage = null;
    target.goodslist = null;
  }
}
