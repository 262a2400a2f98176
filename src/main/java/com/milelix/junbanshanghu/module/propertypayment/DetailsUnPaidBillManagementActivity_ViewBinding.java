/*
 * Binds the views of the unpaid bill details screen into the activity's fields and routes clicks
 * on eight views to the activity's onClick method. The constructor looks up each required view
 * under a root view, casts it to the field's type and stores it on the activity. Each clickable
 * view also gets a debouncing listener that calls back into the activity. Views that only take
 * clicks are kept in this object's own fields so that unbind can remove their listeners later.
 * unbind must be called exactly once after construction; it clears the activity's fields and
 * detaches every listener.
 */
package com.milelix.junbanshanghu.module.propertypayment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class DetailsUnPaidBillManagementActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private DetailsUnPaidBillManagementActivity target;

  /**
   * Holds the tv_change view only so unbind can detach its click listener; the same view is also
   * stored on the activity as tvChange.
   */
  private View tvChangeView;

  /**
   * Like the six fields after it, kept only for unbind: these views take clicks but are never
   * assigned to an activity field.
   */
  private View rlBackView;

  private View tvUnpaidTipView;

  private View tvUnpaidView;

  private View tvTimeView;

  private View tvTip3View;

  private View tvTip2View;

  private View tvTipView;

  @UiThread
  public DetailsUnPaidBillManagementActivity_ViewBinding(
      DetailsUnPaidBillManagementActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsUnPaidBillManagementActivity_ViewBinding(
      final DetailsUnPaidBillManagementActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails with an exception naming the quoted field if the id
    // is absent from source or the view is not of the given class. So a layout that lacks any of
    // these ids cannot be bound at all.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    View view;
    // tv_change needs both a field and a click handler. It is found once as a plain View, cast
    // separately for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onClick'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    // The listener captures target, which is why unbind must remove it. The debouncing base class
    // drops rapid repeat clicks, and onClick receives the clicked view so it can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvFeeName = Utils.findRequiredViewAsType(source, R.id.tv_fee_name, "field 'tvFeeName'", TextView.class);
    target.tvEnddate = Utils.findRequiredViewAsType(source, R.id.tv_enddate, "field 'tvEnddate'", TextView.class);
    target.tvUnderpayment = Utils.findRequiredViewAsType(source, R.id.tv_underpayment, "field 'tvUnderpayment'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvUnpaytime = Utils.findRequiredViewAsType(source, R.id.tv_unpaytime, "field 'tvUnpaytime'", TextView.class);
    target.tvUnpayamount = Utils.findRequiredViewAsType(source, R.id.tv_unpayamount, "field 'tvUnpayamount'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rvPark = Utils.findRequiredViewAsType(source, R.id.rv_park, "field 'rvPark'", RecyclerView.class);
    target.tvNewTime = Utils.findRequiredViewAsType(source, R.id.tv_new_time, "field 'tvNewTime'", TextView.class);
    target.tv_water_time = Utils.findRequiredViewAsType(source, R.id.tv_water_time, "field 'tv_water_time'", TextView.class);
    target.tv_water_number = Utils.findRequiredViewAsType(source, R.id.tv_water_number, "field 'tv_water_number'", TextView.class);
    target.tv_water_curtime = Utils.findRequiredViewAsType(source, R.id.tv_water_curtime, "field 'tv_water_curtime'", TextView.class);
    target.tv_water_curnumber = Utils.findRequiredViewAsType(source, R.id.tv_water_curnumber, "field 'tv_water_curnumber'", TextView.class);
    target.tv_water_meter = Utils.findRequiredViewAsType(source, R.id.tv_water_meter, "field 'tv_water_meter'", TextView.class);
    target.tv_water_pay = Utils.findRequiredViewAsType(source, R.id.tv_water_pay, "field 'tv_water_pay'", TextView.class);
    target.tv_water_discount = Utils.findRequiredViewAsType(source, R.id.tv_water_discount, "field 'tv_water_discount'", TextView.class);
    target.tv_water_real_amount = Utils.findRequiredViewAsType(source, R.id.tv_water_real_amount, "field 'tv_water_real_amount'", TextView.class);
    target.tv_total_payableamount = Utils.findRequiredViewAsType(source, R.id.tv_total_payableamount, "field 'tv_total_payableamount'", TextView.class);
    target.tv_total_discount_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_discount_amount, "field 'tv_total_discount_amount'", TextView.class);
    target.tv_total_real_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_real_amount, "field 'tv_total_real_amount'", TextView.class);
    target.tv_feeid = Utils.findRequiredViewAsType(source, R.id.tv_feeid, "field 'tv_feeid'", TextView.class);
    target.ll_water = Utils.findRequiredViewAsType(source, R.id.ll_water, "field 'll_water'", LinearLayout.class);
    target.ll_property = Utils.findRequiredViewAsType(source, R.id.ll_property, "field 'll_property'", LinearLayout.class);
    // From here on the views are bound for clicks only; their description strings name just the
    // method because no field receives them.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unpaid_tip, "method 'onClick'");
    tvUnpaidTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unpaid, "method 'onClick'");
    tvUnpaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "method 'onClick'");
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip3, "method 'onClick'");
    tvTip3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip2, "method 'onClick'");
    tvTip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip, "method 'onClick'");
    tvTipView = view;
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
    DetailsUnPaidBillManagementActivity target = this.target;
    // Guards against a second call: the first call nulls this.target, so calling again throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding views after unbinding; any later access
    // to them in the activity sees null.
    target.title = null;
    target.tvName = null;
    target.tvChange = null;
    target.tvDate = null;
    target.tvFeeName = null;
    target.tvEnddate = null;
    target.tvUnderpayment = null;
    target.tvStatus = null;
    target.tvUnpaytime = null;
    target.tvUnpayamount = null;
    target.rv = null;
    target.rvPark = null;
    target.tvNewTime = null;
    target.tv_water_time = null;
    target.tv_water_number = null;
    target.tv_water_curtime = null;
    target.tv_water_curnumber = null;
    target.tv_water_meter = null;
    target.tv_water_pay = null;
    target.tv_water_discount = null;
    target.tv_water_real_amount = null;
    target.tv_total_payableamount = null;
    target.tv_total_discount_amount = null;
    target.tv_total_real_amount = null;
    target.tv_feeid = null;
    target.ll_water = null;
    target.ll_property = null;

    // Removing each listener drops the anonymous class, and with it the reference to the activity
    // that the class captured.
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvUnpaidTipView.setOnClickListener(null);
    tvUnpaidTipView = null;
    tvUnpaidView.setOnClickListener(null);
    tvUnpaidView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvTip3View.setOnClickListener(null);
    tvTip3View = null;
    tvTip2View.setOnClickListener(null);
    tvTip2View = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
  }
}
