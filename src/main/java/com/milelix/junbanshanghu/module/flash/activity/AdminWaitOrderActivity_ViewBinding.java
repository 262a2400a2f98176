/*
 * Connects AdminWaitOrderActivity to its layout. The constructor finds the map view and sixteen
 * text views by id and stores each one in the activity's fields. It also sends taps on the back
 * icon and the receive button to the activity's onClick. unbind reverses all of this and must be
 * called exactly once, after which the activity's view fields are null.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.milelix.junbanshanghu.R;

public class AdminWaitOrderActivity_ViewBinding implements Unbinder {
  private AdminWaitOrderActivity target;

  /**
   * These two views are kept here only so unbind can detach their click listeners, since the
   * activity holds no fields for them.
   */
  private View viewIvBack;
  private View viewTvReceive;

  @UiThread
  public AdminWaitOrderActivity_ViewBinding(AdminWaitOrderActivity target) {
    // Searches the window's decor view, so every id is looked up in the whole activity layout, and
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminWaitOrderActivity_ViewBinding(final AdminWaitOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another class, so a layout that drops or retypes one of these views fails at binding
    // time.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.tv_arrive_time = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tv_arrive_time'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_kind_weight = Utils.findRequiredViewAsType(source, R.id.tv_kind_weight, "field 'tv_kind_weight'", TextView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
    target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
    target.tv_start_distance = Utils.findRequiredViewAsType(source, R.id.tv_start_distance, "field 'tv_start_distance'", TextView.class);
    target.tv_end_distance = Utils.findRequiredViewAsType(source, R.id.tv_end_distance, "field 'tv_end_distance'", TextView.class);
    target.tv_good_type = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tv_good_type'", TextView.class);
    target.tv_good_weight = Utils.findRequiredViewAsType(source, R.id.tv_good_weight, "field 'tv_good_weight'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // Both clickable views call the same onClick, which tells them apart by view id; the
    // debouncing wrapper drops a repeat tap that lands before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive, "method 'onClick'");
    viewTvReceive = view;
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
    AdminWaitOrderActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, activity code that still touches the views throws
    // NullPointerException.
    target.mapView = null;
    target.tv_arrive_time = null;
    target.tv_price = null;
    target.tv_kind_weight = null;
    target.tv_start_address = null;
    target.tv_end_address = null;
    target.tv_start_distance = null;
    target.tv_end_distance = null;
    target.tv_good_type = null;
    target.tv_good_weight = null;
    target.tv_distance = null;
    target.tv_remark = null;
    target.tv_order_number = null;
    target.tv_order_time = null;
    target.tv_pay_type = null;
    target.tv_pay_money = null;
    target.tv_pay_time = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous listener classes.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvReceive.setOnClickListener(null);
    viewTvReceive = null;
  }
}
