/*
 * Fills PaymentManagerActivity's title and rv_list fields from its layout and sends taps on rlBack
 * to its onClick; unbind nulls those fields and removes the listener. The one-argument constructor
 * searches the window's decor view, so the content view must already be set.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class PaymentManagerActivity_ViewBinding implements Unbinder {
  private PaymentManagerActivity target;

  /**
   * Held only so unbind can detach the listener, which references the activity.
   */
  private View viewRlBack;

  @UiThread
  public PaymentManagerActivity_ViewBinding(PaymentManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentManagerActivity_ViewBinding(final PaymentManagerActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Required lookups throw when the id is absent from the layout, and the message names the
    // field.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentManagerActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rv_list = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
