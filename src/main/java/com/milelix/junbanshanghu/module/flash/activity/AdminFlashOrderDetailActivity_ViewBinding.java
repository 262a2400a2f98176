/*
 * Wires the order-detail screen's layout into its activity. The constructor looks up a map view,
 * text views for addresses, fees and remarks, a pay-info list and a column of price rows by
 * resource id, storing each in an activity field. It also attaches debounced click listeners to
 * six views, all of which forward to the activity's onClick(View). Each lookup is required, so a
 * missing id or a wrong view class throws during construction and names the failing field.
 * unbind() may be called once; it nulls every field the constructor set and detaches the six
 * listeners.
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

public class AdminFlashOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind() sets this to null, which also makes a second
   * unbind() throw.
   */
  private AdminFlashOrderDetailActivity target;

  /**
   * Click targets are kept so unbind() can detach them. ivBack and the two extend rows are held
   * only here because the activity has no field for them.
   */
  private View tvStatusView;

  private View tvContactView;

  private View tvChangeRiderView;

  private View ivBackView;

  private View rlExtendOrderInfoView;

  private View rlExtendErrandView;

  public AdminFlashOrderDetailActivity_ViewBinding(AdminFlashOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. The first view under it with a matching id is used,
   * so each id should be unique within that subtree.
   */
  public AdminFlashOrderDetailActivity_ViewBinding(final AdminFlashOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The map view is only looked up here; this binding makes no lifecycle calls on it, so those
    // remain the activity's job.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.tv_order_info = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tv_order_info'", TextView.class);
    // Both remark views are bound unconditionally, and nothing here decides which of them is
    // visible.
    target.tv_remark_single = Utils.findRequiredViewAsType(source, R.id.tv_remark_single, "field 'tv_remark_single'", TextView.class);
    target.iv_extend_order_info = Utils.findRequiredViewAsType(source, R.id.iv_extend_order_info, "field 'iv_extend_order_info'", ImageView.class);
    target.tv_remark_all = Utils.findRequiredViewAsType(source, R.id.tv_remark_all, "field 'tv_remark_all'", TextView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
    target.tv_start_info = Utils.findRequiredViewAsType(source, R.id.tv_start_info, "field 'tv_start_info'", TextView.class);
    target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
    target.tv_end_info = Utils.findRequiredViewAsType(source, R.id.tv_end_info, "field 'tv_end_info'", TextView.class);
    target.tv_errand_distance = Utils.findRequiredViewAsType(source, R.id.tv_errand_distance, "field 'tv_errand_distance'", TextView.class);
    target.tv_errand_fee = Utils.findRequiredViewAsType(source, R.id.tv_errand_fee, "field 'tv_errand_fee'", TextView.class);
    target.iv_extend_errand = Utils.findRequiredViewAsType(source, R.id.iv_extend_errand, "field 'iv_extend_errand'", ImageView.class);
    target.ll_errand = Utils.findRequiredViewAsType(source, R.id.ll_errand, "field 'll_errand'", LinearLayout.class);
    target.rv_pay_info = Utils.findRequiredViewAsType(source, R.id.rv_pay_info, "field 'rv_pay_info'", RecyclerView.class);
    // The view is found once and then cast for the field, so tv_status and its listener refer to
    // the same instance; castView throws if the layout uses a class other than TextView.
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tv_status' and method 'onClick'");
    target.tv_status = Utils.castView(view, R.id.tv_status, "field 'tv_status'", TextView.class);
    tvStatusView = view;
    // Each of the six listeners calls the same onClick(View) with the clicked view, so the
    // activity must branch on that view to tell tv_status, tv_contact, tv_change_rider, the back
    // button and the two extend rows apart. A click arriving while another debounced click's reset
    // is still queued on the main thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tv_contact' and method 'onClick'");
    target.tv_contact = Utils.castView(view, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_rider, "field 'tv_change_rider' and method 'onClick'");
    target.tv_change_rider = Utils.castView(view, R.id.tv_change_rider, "field 'tv_change_rider'", TextView.class);
    tvChangeRiderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seven rl_ rows and their price text views are bound in layout order as plain fields with
    // no listeners; their visibility and text are left to the activity.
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
    // The back button and both extend rows only carry a click handler, so this binding's field is
    // the only reference unbind() can use to detach it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_extend_order_info, "method 'onClick'");
    rlExtendOrderInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_extend_errand, "method 'onClick'");
    rlExtendErrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdminFlashOrderDetailActivity target = this.target;
    // Rejects a second unbind() before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the state check above catches every later call.
    this.target = null;

    // Nulls all 32 fields the constructor set, so any activity code that reads them after unbind()
    // sees null.
    target.mapView = null;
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
    target.tv_status = null;
    target.tv_contact = null;
    target.tv_change_rider = null;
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

    // Removing each listener drops the anonymous class that holds the activity; without this, a
    // view that outlives the activity would keep the activity reachable.
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    tvChangeRiderView.setOnClickListener(null);
    tvChangeRiderView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlExtendOrderInfoView.setOnClickListener(null);
    rlExtendOrderInfoView = null;
    rlExtendErrandView.setOnClickListener(null);
    rlExtendErrandView = null;
  }
}
