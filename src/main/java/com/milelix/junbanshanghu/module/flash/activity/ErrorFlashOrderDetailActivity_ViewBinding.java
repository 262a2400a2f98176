/*
 * Connects ErrorFlashOrderDetailActivity's annotated fields and back-button handler to views in a
 * layout, and undoes that on unbind. The two-argument constructor looks up each id in the given
 * source view. findRequiredViewAsType fails when an id is absent or belongs to a view of another
 * type. Clicks on rlBack reach the activity's onClick through a DebouncingOnClickListener. unbind
 * may run only once: a second call throws IllegalStateException.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ErrorFlashOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * This field is non-null while bound. unbind sets it to null and checks it to reject a repeated
   * call.
   */
  private ErrorFlashOrderDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener attached to this view.
   */
  private View rlBackView;

  @UiThread
  public ErrorFlashOrderDetailActivity_ViewBinding(ErrorFlashOrderDetailActivity target) {
    // The decor view is the root of the activity's window, so ids anywhere in its content view are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorFlashOrderDetailActivity_ViewBinding(final ErrorFlashOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception raised when the lookup fails.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_order_error_reason = Utils.findRequiredViewAsType(source, R.id.tv_order_error_reason, "field 'tv_order_error_reason'", TextView.class);
    target.tv_order_create_time = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tv_order_create_time'", TextView.class);
    target.tv_order_receiver = Utils.findRequiredViewAsType(source, R.id.tv_order_receiver, "field 'tv_order_receiver'", TextView.class);
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
    target.rl_deal_result = Utils.findRequiredViewAsType(source, R.id.rl_deal_result, "field 'rl_deal_result'", RelativeLayout.class);
    target.tv_order_deal_result = Utils.findRequiredViewAsType(source, R.id.tv_order_deal_result, "field 'tv_order_deal_result'", TextView.class);
    target.rl_cancel_reason = Utils.findRequiredViewAsType(source, R.id.rl_cancel_reason, "field 'rl_cancel_reason'", RelativeLayout.class);
    target.tv_order_cancel_reason = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel_reason, "field 'tv_order_cancel_reason'", TextView.class);
    target.rl_rider = Utils.findRequiredViewAsType(source, R.id.rl_rider, "field 'rl_rider'", RelativeLayout.class);
    target.tv_rider_left = Utils.findRequiredViewAsType(source, R.id.tv_rider_left, "field 'tv_rider_left'", TextView.class);
    target.tv_order_change_receiver = Utils.findRequiredViewAsType(source, R.id.tv_order_change_receiver, "field 'tv_order_change_receiver'", TextView.class);
    target.tv_order_operator = Utils.findRequiredViewAsType(source, R.id.tv_order_operator, "field 'tv_order_operator'", TextView.class);
    target.tv_order_operate_time = Utils.findRequiredViewAsType(source, R.id.tv_order_operate_time, "field 'tv_order_operate_time'", TextView.class);
    target.tv_reserve_arrived_time = Utils.findRequiredViewAsType(source, R.id.tv_reserve_arrived_time, "field 'tv_reserve_arrived_time'", TextView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
    target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
    target.tv_good_type = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tv_good_type'", TextView.class);
    target.tv_good_weight = Utils.findRequiredViewAsType(source, R.id.tv_good_weight, "field 'tv_good_weight'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.rv_pay_info = Utils.findRequiredViewAsType(source, R.id.rv_pay_info, "field 'rv_pay_info'", RecyclerView.class);
    target.ll_complete = Utils.findRequiredViewAsType(source, R.id.ll_complete, "field 'll_complete'", LinearLayout.class);
    // No type check is needed here, because only a click listener is attached to this view.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    // The debouncing listener filters out rapid repeated taps before forwarding a click, so a
    // quick double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorFlashOrderDetailActivity target = this.target;
    // Rejects a second unbind, since the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call sees the bindings as already cleared.
    this.target = null;

    target.tv_title = null;
    target.tv_order_status = null;
    target.tv_order_error_reason = null;
    target.tv_order_create_time = null;
    target.tv_order_receiver = null;
    target.rv_image = null;
    target.rl_deal_result = null;
    target.tv_order_deal_result = null;
    target.rl_cancel_reason = null;
    target.tv_order_cancel_reason = null;
    target.rl_rider = null;
    target.tv_rider_left = null;
    target.tv_order_change_receiver = null;
    target.tv_order_operator = null;
    target.tv_order_operate_time = null;
    target.tv_reserve_arrived_time = null;
    target.tv_start_address = null;
    target.tv_end_address = null;
    target.tv_good_type = null;
    target.tv_good_weight = null;
    target.tv_distance = null;
    target.tv_remark = null;
    target.rv_pay_info = null;
    target.ll_complete = null;

    // Removing the listener drops the view's reference to this binding, and through it to the
    // activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
