/*
 * Binds the goods manager activity's title `TextView` and status `RecyclerView` using ButterKnife,
 * and routes the back button to `onClick` through a debounced listener. `unbind` nulls both fields
 * and removes the listener, and throws if the bindings are already cleared.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CommerceGoodsManagerActivity_ViewBinding implements Unbinder {
  private CommerceGoodsManagerActivity target;

  /**
   * Kept only so `unbind` can detach the back button's listener.
   */
  private View view7f090180;

  public CommerceGoodsManagerActivity_ViewBinding(CommerceGoodsManagerActivity target) {
    // Looking up views from the decor view requires the activity's layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CommerceGoodsManagerActivity_ViewBinding(final CommerceGoodsManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.rv_good_status = Utils.findRequiredViewAsType(source, R.id.rv_good_status, "field 'rv_good_status'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    view7f090180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debounced wrapper lets only one click through before its posted re-enable runs, so
        // `finish` is not triggered twice by a double tap.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommerceGoodsManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rv_good_status = null;

    view7f090180.setOnClickListener(null);
    view7f090180 = null;
  }
}
