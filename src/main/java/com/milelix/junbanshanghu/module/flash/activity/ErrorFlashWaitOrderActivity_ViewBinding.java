/*
 * Connects ErrorFlashWaitOrderActivity to its layout. It finds the map view, the payment and
 * error-image lists, seven rl_ rows, and the order, address, fee and error text views by id, and
 * stores each one in the activity's fields. Six views forward taps to the activity's single
 * onClick. Three of them (cancel order, change rider, next time) are also stored in activity
 * fields, while the back icon and the two expand rows are not. unbind undoes all of this once,
 * leaving every bound field null.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.milelix.junbanshanghu.R;

public class ErrorFlashWaitOrderActivity_ViewBinding implements Unbinder {
  private ErrorFlashWaitOrderActivity target;

  /**
   * Held so unbind can remove every listener, including those on the three views the activity does
   * not keep.
   */
  private View viewTvCancelOrder;
  private View viewTvChangeRider;
  private View viewTvNextTime;
  private View viewIvBack;
  private View viewRlExtendErrand;
  private View viewRlExtendOrderInfo;

  @UiThread
  public ErrorFlashWaitOrderActivity_ViewBinding(ErrorFlashWaitOrderActivity target) {
    // Looks ids up in the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorFlashWaitOrderActivity_ViewBinding(final ErrorFlashWaitOrderActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another class, so a layout missing any of these views fails at binding rather than
    // later.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.rv_pay_info = Utils.findRequiredViewAsType(source, R.id.rv_pay_info, "field 'rv_pay_info'", RecyclerView.class);
    // rl_one to rl_seven are only found and stored here; what each row shows is decided in the
    // activity.
    target.rl_one = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rl_one'", RelativeLayout.class);
    target.rl_two = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rl_two'", RelativeLayout.class);
    target.rl_three = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rl_three'", RelativeLayout.class);
    target.rl_four = Utils.findRequiredViewAsType(source, R.id.rl_four, "field 'rl_four'", RelativeLayout.class);
    target.rl_five = Utils.findRequiredViewAsType(source, R.id.rl_five, "field 'rl_five'", RelativeLayout.class);
    target.rl_six = Utils.findRequiredViewAsType(source, R.id.rl_six, "field 'rl_six'", RelativeLayout.class);
    target.rl_seven = Utils.findRequiredViewAsType(source, R.id.rl_seven, "field 'rl_seven'", RelativeLayout.class);
    target.iv_extend_errand = Utils.findRequiredViewAsType(source, R.id.iv_extend_errand, "field 'iv_extend_errand'", ImageView.class);
    target.iv_extend_order_info = Utils.findRequiredViewAsType(source, R.id.iv_extend_order_info, "field 'iv_extend_order_info'", ImageView.class);
    target.tv_order_info = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tv_order_info'", TextView.class);
    target.tv_remark_single = Utils.findRequiredViewAsType(source, R.id.tv_remark_single, "field 'tv_remark_single'", TextView.class);
    target.tv_remark_all = Utils.findRequiredViewAsType(source, R.id.tv_remark_all, "field 'tv_remark_all'", TextView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
    target.tv_start_info = Utils.findRequiredViewAsType(source, R.id.tv_start_info, "field 'tv_start_info'", TextView.class);
    target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
    target.tv_end_info = Utils.findRequiredViewAsType(source, R.id.tv_end_info, "field 'tv_end_info'", TextView.class);
    target.ll_errand = Utils.findRequiredViewAsType(source, R.id.ll_errand, "field 'll_errand'", LinearLayout.class);
    target.tv_errand_distance = Utils.findRequiredViewAsType(source, R.id.tv_errand_distance, "field 'tv_errand_distance'", TextView.class);
    target.tv_errand_fee = Utils.findRequiredViewAsType(source, R.id.tv_errand_fee, "field 'tv_errand_fee'", TextView.class);
    target.tv_base_price = Utils.findRequiredViewAsType(source, R.id.tv_base_price, "field 'tv_base_price'", TextView.class);
    target.tv_add_distance = Utils.findRequiredViewAsType(source, R.id.tv_add_distance, "field 'tv_add_distance'", TextView.class);
    target.tv_add_distance_price = Utils.findRequiredViewAsType(source, R.id.tv_add_distance_price, "field 'tv_add_distance_price'", TextView.class);
    target.tv_add_weight_price = Utils.findRequiredViewAsType(source, R.id.tv_add_weight_price, "field 'tv_add_weight_price'", TextView.class);
    target.tv_add_weight_price_one = Utils.findRequiredViewAsType(source, R.id.tv_add_weight_price_one, "field 'tv_add_weight_price_one'", TextView.class);
    target.tv_add_time_price = Utils.findRequiredViewAsType(source, R.id.tv_add_time_price, "field 'tv_add_time_price'", TextView.class);
    target.tv_change_address_price = Utils.findRequiredViewAsType(source, R.id.tv_change_address_price, "field 'tv_change_address_price'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this view.
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tv_cancel_order' and method 'onClick'");
    // castView checks the view just found against TextView and throws IllegalStateException naming
    // the field on a mismatch; the same view then also becomes a click source.
    target.tv_cancel_order = Utils.castView(view, R.id.tv_cancel_order, "field 'tv_cancel_order'", TextView.class);
    viewTvCancelOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every tap passes the tapped view to the same target.onClick, so the activity's check of
        // the view id picks the action; the debouncing wrapper turns two fast taps into one call.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_rider, "field 'tv_change_rider' and method 'onClick'");
    target.tv_change_rider = Utils.castView(view, R.id.tv_change_rider, "field 'tv_change_rider'", TextView.class);
    viewTvChangeRider = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_time, "field 'tv_next_time' and method 'onClick'");
    target.tv_next_time = Utils.castView(view, R.id.tv_next_time, "field 'tv_next_time'", TextView.class);
    viewTvNextTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups resume here; the order of lookups has no effect, since each one reads source
    // on its own.
    target.tv_error_reason = Utils.findRequiredViewAsType(source, R.id.tv_error_reason, "field 'tv_error_reason'", TextView.class);
    target.tv_error_rider = Utils.findRequiredViewAsType(source, R.id.tv_error_rider, "field 'tv_error_rider'", TextView.class);
    target.tv_error_time = Utils.findRequiredViewAsType(source, R.id.tv_error_time, "field 'tv_error_time'", TextView.class);
    target.rv_error_image = Utils.findRequiredViewAsType(source, R.id.rv_error_image, "field 'rv_error_image'", RecyclerView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    // The back icon and the two expand rows are found without a cast and are not stored in the
    // activity; only this binding keeps them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps on rl_extend_errand and rl_extend_order_info also go to onClick, which tells them apart
    // by id.
    view = Utils.findRequiredView(source, R.id.rl_extend_errand, "method 'onClick'");
    viewRlExtendErrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_extend_order_info, "method 'onClick'");
    viewRlExtendOrderInfo = view;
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
    // Copying target into a local lets its fields be nulled after this.target is cleared.
    ErrorFlashWaitOrderActivity target = this.target;
    // Calling unbind twice throws, so it must follow exactly one binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these views throws NullPointerException, so the
    // activity must stop using them once unbound.
    target.mapView = null;
    target.rv_pay_info = null;
    target.rl_one = null;
    target.rl_two = null;
    target.rl_three = null;
    target.rl_four = null;
    target.rl_five = null;
    target.rl_six = null;
    target.rl_seven = null;
    target.iv_extend_errand = null;
    target.iv_extend_order_info = null;
    target.tv_order_info = null;
    target.tv_remark_single = null;
    target.tv_remark_all = null;
    target.tv_start_address = null;
    target.tv_start_info = null;
    target.tv_end_address = null;
    target.tv_end_info = null;
    target.ll_errand = null;
    target.tv_errand_distance = null;
    target.tv_errand_fee = null;
    target.tv_base_price = null;
    target.tv_add_distance = null;
    target.tv_add_distance_price = null;
    target.tv_add_weight_price = null;
    target.tv_add_weight_price_one = null;
    target.tv_add_time_price = null;
    target.tv_change_address_price = null;
    target.tv_coupon = null;
    target.tv_cancel_order = null;
    target.tv_change_rider = null;
    target.tv_next_time = null;
    target.tv_error_reason = null;
    target.tv_error_rider = null;
    target.tv_error_time = null;
    target.rv_error_image = null;
    target.ll_error = null;

    // Removing each listener breaks the path from the views back to the activity through the
    // anonymous listener classes.
    viewTvCancelOrder.setOnClickListener(null);
    viewTvCancelOrder = null;
    viewTvChangeRider.setOnClickListener(null);
    viewTvChangeRider = null;
    viewTvNextTime.setOnClickListener(null);
    viewTvNextTime = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlExtendErrand.setOnClickListener(null);
    viewRlExtendErrand = null;
    viewRlExtendOrderInfo.setOnClickListener(null);
    viewRlExtendOrderInfo = null;
  }
}
