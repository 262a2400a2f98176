/*
 * Injects ShopInfoChangeActivity's status views and routes its two clickable views, ll_resubmit
 * and rlBack, to the activity's onClick. These are the fields initLoad and showResult write to, so
 * a missing id fails here at construction rather than when a result arrives. unbind nulls those
 * fields and then detaches both listeners.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

/**
 * Binds the views and click handlers of ShopInfoChangeActivity.
 */
public class ShopInfoChangeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Null marks the binding as finished.
   */
  private ShopInfoChangeActivity target;

  private View llResubmitView;

  /**
   * rlBack has no activity field, so this is the only reference unbind has to it.
   */
  private View rlBackView;

  /**
   * Looks views up in the decor view, so it must run after setContentView.
   */
  @UiThread
  public ShopInfoChangeActivity_ViewBinding(ShopInfoChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopInfoChangeActivity_ViewBinding(final ShopInfoChangeActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws, naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_apply_time = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tv_apply_time'", TextView.class);
    target.tv_auth_status = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tv_auth_status'", TextView.class);
    target.ll_reason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'll_reason'", LinearLayout.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    // ll_resubmit is both a field and a click target. Its view is also kept here so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_resubmit, "field 'll_resubmit' and method 'onClick'");
    target.ll_resubmit = Utils.castView(view, R.id.ll_resubmit, "field 'll_resubmit'", LinearLayout.class);
    llResubmitView = view;
    // Debounced listener: a click that arrives while another is still being handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click handler is bound for rlBack, and the activity's onClick finishes the screen
    // for this id.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Valid only once. A repeat call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopInfoChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, in the same order.
    target.tvTitle = null;
    target.tv_tip = null;
    target.tv_apply_time = null;
    target.tv_auth_status = null;
    target.ll_reason = null;
    target.tv_reason = null;
    target.ll_resubmit = null;

    // Detaching the listeners drops the views' references back to the activity.
    llResubmitView.setOnClickListener(null);
    llResubmitView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
