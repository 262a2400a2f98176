/*
 * Binds views found under one root view into the activity's fields and routes clicks on six of
 * them to the activity's single onClick handler. All lookups and listeners are set up at
 * construction, so the root view must already hold every listed id. References to the clickable
 * views are kept in this object so that unbind can later detach their listeners. unbind may be
 * called once; it clears both the activity's fields and these references.
 */
package com.milelix.junbanshanghu.module.propertypayment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class DetailsOfFeeCollectionManagementActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value marks an object that has already
   * been unbound.
   */
  private DetailsOfFeeCollectionManagementActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the other five view fields below
   * exist for the same reason.
   */
  private View tvChangeView;

  private View rlBackView;

  private View tvUnpaidmoneyTipView;

  private View tvUnpaidTipView;

  private View tvUnpaidView;

  private View tvTimeView;

  public DetailsOfFeeCollectionManagementActivity_ViewBinding(
      DetailsOfFeeCollectionManagementActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window. The
    // activity's content must be set before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DetailsOfFeeCollectionManagementActivity_ViewBinding(
      final DetailsOfFeeCollectionManagementActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    View view;
    // This view is both a field and a click target, so it is found once, then cast and stored,
    // rather than looked up twice. The description string appears in the error if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onClick'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    // The debouncing listener drops rapid repeat clicks, so onClick is not run twice by a quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvFeeName = Utils.findRequiredViewAsType(source, R.id.tv_fee_name, "field 'tvFeeName'", TextView.class);
    target.tvEnddate = Utils.findRequiredViewAsType(source, R.id.tv_enddate, "field 'tvEnddate'", TextView.class);
    target.tvUnderpayment = Utils.findRequiredViewAsType(source, R.id.tv_underpayment, "field 'tvUnderpayment'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvUnpaytime = Utils.findRequiredViewAsType(source, R.id.tv_unpaytime, "field 'tvUnpaytime'", TextView.class);
    target.tvUnpayamount = Utils.findRequiredViewAsType(source, R.id.tv_unpayamount, "field 'tvUnpayamount'", TextView.class);
    target.ll_unpaid3 = Utils.findRequiredViewAsType(source, R.id.ll_unpaid3, "field 'll_unpaid3'", LinearLayout.class);
    target.ll_unpaid2 = Utils.findRequiredViewAsType(source, R.id.ll_unpaid2, "field 'll_unpaid2'", LinearLayout.class);
    target.ll_unpaid = Utils.findRequiredViewAsType(source, R.id.ll_unpaid, "field 'll_unpaid'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rvPark = Utils.findRequiredViewAsType(source, R.id.rv_park, "field 'rvPark'", RecyclerView.class);
    // From here on, views have no field on the activity and are bound only to the onClick handler.
    // The activity must therefore tell them apart inside onClick by the view or its id.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unpaidmoney_tip, "method 'onClick'");
    tvUnpaidmoneyTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unpaid_tip, "method 'onClick'");
    tvUnpaidTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unpaid, "method 'onClick'");
    tvUnpaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "method 'onClick'");
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DetailsOfFeeCollectionManagementActivity target = this.target;
    // A second unbind call lands here and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that reads these fields gets null, so view access must
    // not happen after unbind.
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
    target.ll_unpaid3 = null;
    target.ll_unpaid2 = null;
    target.ll_unpaid = null;
    target.rv = null;
    target.rvPark = null;

    // Each listener captures the activity. Clearing it stops a view that outlives the activity
    // from keeping the activity reachable.
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvUnpaidmoneyTipView.setOnClickListener(null);
    tvUnpaidmoneyTipView = null;
    tvUnpaidTipView.setOnClickListener(null);
    tvUnpaidTipView = null;
    tvUnpaidView.setOnClickListener(null);
    tvUnpaidView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
  }
}
