/*
 * Connects FlashOrderDetailActivity's layout to its fields. The constructor finds each required
 * view by id and stores it in the activity, typed as map view, layout, text, image or list. It
 * gives nine views a debouncing listener that forwards to the activity's one onClick(View). Six of
 * those clickable views also fill an activity field, while the back button and the two expand rows
 * are kept only here. unbind reverses all this once: it clears the activity's fields, then removes
 * each listener and drops its view reference, and a second call throws.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.milelix.junbanshanghu.R;

/**
 * Owns the bound activity reference until unbind; null means the bindings have been cleared.
 */
public class FlashOrderDetailActivity_ViewBinding implements Unbinder {
  private FlashOrderDetailActivity target;

  /**
   * The nine View fields below exist only so unbind can detach the listeners set in the
   * constructor; the activity never sees them.
   */
  private View tvNavigationView;

  private View tvMarkErrorView;

  private View tvAddPriceView;

  private View tvConfirmReceiveView;

  private View tvStartInfoView;

  private View tvEndInfoView;

  private View ivBackView;

  private View rlExtendOrderInfoView;

  private View rlExtendErrandView;

  /**
   * Uses the decor view as the search root, so this must run after the activity has set its
   * content view, or the required lookups will throw.
   */
  public FlashOrderDetailActivity_ViewBinding(FlashOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order, and the first missing id or mismatched class throws, leaving the
   * later fields unset. The description string in each call is what appears in that exception.
   */
  public FlashOrderDetailActivity_ViewBinding(final FlashOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Only the reference is stored; no map lifecycle method is called here.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    target.tv_error_reason = Utils.findRequiredViewAsType(source, R.id.tv_error_reason, "field 'tv_error_reason'", TextView.class);
    target.tv_error_time = Utils.findRequiredViewAsType(source, R.id.tv_error_time, "field 'tv_error_time'", TextView.class);
    target.rv_error_image = Utils.findRequiredViewAsType(source, R.id.rv_error_image, "field 'rv_error_image'", RecyclerView.class);
    // Found as a plain View first, so the same instance can be cast into the field and then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_navigation, "field 'tv_navigation' and method 'onClick'");
    target.tv_navigation = Utils.castView(view, R.id.tv_navigation, "field 'tv_navigation'", TextView.class);
    tvNavigationView = view;
    // Debounced: a second click arriving before the pending reset is posted back is ignored, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mark_error, "field 'tv_mark_error' and method 'onClick'");
    target.tv_mark_error = Utils.castView(view, R.id.tv_mark_error, "field 'tv_mark_error'", TextView.class);
    tvMarkErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_price, "field 'tv_add_price' and method 'onClick'");
    target.tv_add_price = Utils.castView(view, R.id.tv_add_price, "field 'tv_add_price'", TextView.class);
    tvAddPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_receive, "field 'tv_confirm_receive' and method 'onClick'");
    target.tv_confirm_receive = Utils.castView(view, R.id.tv_confirm_receive, "field 'tv_confirm_receive'", TextView.class);
    tvConfirmReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_add_price and the fields down to tv_remark_all are display-only. They get no listener, so
    // unbind only nulls them.
    target.rl_add_price = Utils.findRequiredViewAsType(source, R.id.rl_add_price, "field 'rl_add_price'", RelativeLayout.class);
    target.tv_add_money = Utils.findRequiredViewAsType(source, R.id.tv_add_money, "field 'tv_add_money'", TextView.class);
    target.tv_add_money_type = Utils.findRequiredViewAsType(source, R.id.tv_add_money_type, "field 'tv_add_money_type'", TextView.class);
    target.tv_order_info = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tv_order_info'", TextView.class);
    target.tv_remark_single = Utils.findRequiredViewAsType(source, R.id.tv_remark_single, "field 'tv_remark_single'", TextView.class);
    target.iv_extend_order_info = Utils.findRequiredViewAsType(source, R.id.iv_extend_order_info, "field 'iv_extend_order_info'", ImageView.class);
    target.tv_remark_all = Utils.findRequiredViewAsType(source, R.id.tv_remark_all, "field 'tv_remark_all'", TextView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
    // The start and end info texts are both fields and click sources, so they appear in both
    // halves of unbind.
    view = Utils.findRequiredView(source, R.id.tv_start_info, "field 'tv_start_info' and method 'onClick'");
    target.tv_start_info = Utils.castView(view, R.id.tv_start_info, "field 'tv_start_info'", TextView.class);
    tvStartInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_end_info, "field 'tv_end_info' and method 'onClick'");
    target.tv_end_info = Utils.castView(view, R.id.tv_end_info, "field 'tv_end_info'", TextView.class);
    tvEndInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_errand_distance = Utils.findRequiredViewAsType(source, R.id.tv_errand_distance, "field 'tv_errand_distance'", TextView.class);
    target.tv_errand_fee = Utils.findRequiredViewAsType(source, R.id.tv_errand_fee, "field 'tv_errand_fee'", TextView.class);
    target.iv_extend_errand = Utils.findRequiredViewAsType(source, R.id.iv_extend_errand, "field 'iv_extend_errand'", ImageView.class);
    target.ll_errand = Utils.findRequiredViewAsType(source, R.id.ll_errand, "field 'll_errand'", LinearLayout.class);
    target.rv_pay_info = Utils.findRequiredViewAsType(source, R.id.rv_pay_info, "field 'rv_pay_info'", RecyclerView.class);
    // The seven rl_ rows are typed as RelativeLayout, so a layout that changes one of them to
    // another view class fails here at bind time.
    target.rl_one = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rl_one'", RelativeLayout.class);
    target.tv_base_price = Utils.findRequiredViewAsType(source, R.id.tv_base_price, "field 'tv_base_price'", TextView.class);
    target.rl_two = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rl_two'", RelativeLayout.class);
    target.tv_add_distance = Utils.findRequiredViewAsType(source, R.id.tv_add_distance, "field 'tv_add_distance'", TextView.class);
    target.tv_add_distance_price = Utils.findRequiredViewAsType(source, R.id.tv_add_distance_price, "field 'tv_add_distance_price'", TextView.class);
    target.rl_three = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rl_three'", RelativeLayout.class);
    target.tv_add_weight_price = Utils.findRequiredViewAsType(source, R.id.tv_add_weight_price, "field 'tv_add_weight_price'", TextView.class);
    target.rl_four = Utils.findRequiredViewAsType(source, R.id.rl_four, "field 'rl_four'", RelativeLayout.class);
    target.tv_add_weight_price_one = Utils.findRequiredViewAsType(source, R.id.tv_add_weight_price_one, "field 'tv_add_weight_price_one'", TextView.class);
    target.rl_five = Utils.findRequiredViewAsType(source, R.id.rl_five, "field 'rl_five'", RelativeLayout.class);
    target.tv_add_time_price = Utils.findRequiredViewAsType(source, R.id.tv_add_time_price, "field 'tv_add_time_price'", TextView.class);
    target.rl_six = Utils.findRequiredViewAsType(source, R.id.rl_six, "field 'rl_six'", RelativeLayout.class);
    target.tv_change_address_price = Utils.findRequiredViewAsType(source, R.id.tv_change_address_price, "field 'tv_change_address_price'", TextView.class);
    target.rl_seven = Utils.findRequiredViewAsType(source, R.id.rl_seven, "field 'rl_seven'", RelativeLayout.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    // iv_back and the two expand rows are click sources only. Nothing is assigned on the activity,
    // so these references are the sole handles for later cleanup.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_extend_order_info, "method 'onClick'");
    rlExtendOrderInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Expanding the errand or order info section goes through onClick with the row view, not with
    // the arrow images iv_extend_errand or iv_extend_order_info, which are bound only as fields.
    view = Utils.findRequiredView(source, R.id.rl_extend_errand, "method 'onClick'");
    rlExtendErrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Grabs and nulls target before clearing, so a second unbind throws IllegalStateException
    // rather than touching the activity again.
    FlashOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every activity field drops the view hierarchy from the activity; any activity code
    // that reads these fields after unbind gets null.
    target.mapView = null;
    target.ll_error = null;
    target.tv_error_reason = null;
    target.tv_error_time = null;
    target.rv_error_image = null;
    target.tv_navigation = null;
    target.tv_mark_error = null;
    target.tv_add_price = null;
    target.tv_confirm_receive = null;
    target.rl_add_price = null;
    target.tv_add_money = null;
    target.tv_add_money_type = null;
    target.tv_order_info = null;
    target.tv_remark_single = null;
    target.iv_extend_order_info = null;
    target.tv_remark_all = null;
    target.tv_start_address = null;
    target.tv_start_info = null;
    target.tv_end_address = null;
    target.tv_end_info = null;
    target.tv_errand_distance = null;
    target.tv_errand_fee = null;
    target.iv_extend_errand = null;
    target.ll_errand = null;
    target.rv_pay_info = null;
    target.rl_one = null;
    target.tv_base_price = null;
    target.rl_two = null;
    target.tv_add_distance = null;
    target.tv_add_distance_price = null;
    target.rl_three = null;
    target.tv_add_weight_price = null;
    target.rl_four = null;
    target.tv_add_weight_price_one = null;
    target.rl_five = null;
    target.tv_add_time_price = null;
    target.rl_six = null;
    target.tv_change_address_price = null;
    target.rl_seven = null;
    target.tv_coupon = null;

    // Each listener holds the activity captured at bind time, so it is removed from its view
    // before the view reference here is dropped.
    tvNavigationView.setOnClickListener(null);
    tvNavigationView = null;
    tvMarkErrorView.setOnClickListener(null);
    tvMarkErrorView = null;
    tvAddPriceView.setOnClickListener(null);
    tvAddPriceView = null;
    tvConfirmReceiveView.setOnClickListener(null);
    tvConfirmReceiveView = null;
    tvStartInfoView.setOnClickListener(null);
    tvStartInfoView = null;
    tvEndInfoView.setOnClickListener(null);
    tvEndInfoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlExtendOrderInfoView.setOnClickListener(null);
    rlExtendOrderInfoView = null;
    rlExtendErrandView.setOnClickListener(null);
    rlExtendErrandView = null;
  }
}
