/*
 * Wires the order-list screen's layout into its activity. The constructor looks up each view by
 * resource id under the given root and stores it in the matching activity field. It also attaches
 * a debounced click listener to nine views, and each listener forwards the click to the activity's
 * single onClick(View). Every lookup is required, so a missing id or a view of the wrong class
 * throws during construction, and the error message names the field. unbind() may run only once;
 * it nulls the activity's view fields and removes the nine listeners.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class AdminFlashOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind() sets this to null, which also marks the binding
   * as spent so that a second unbind() throws.
   */
  private AdminFlashOrderActivity target;

  /**
   * Each clickable view is kept in its own field so unbind() can remove its listener later,
   * including views such as rlBack, tv_set and the four ll_ rows that have no field in the
   * activity.
   */
  private View tvFilterTimeView;

  private View tvFilterStatusView;

  private View tvRefreshView;

  private View rlBackView;

  private View tvSetView;

  private View llDoTaskView;

  private View llPickView;

  private View llArrivedView;

  private View llHistoryView;

  public AdminFlashOrderActivity_ViewBinding(AdminFlashOrderActivity target) {
    // Binds against the window's decor view, so the activity must already have its content view
    // set; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AdminFlashOrderActivity_ViewBinding(final AdminFlashOrderActivity target, View source) {
    this.target = target;

    View view;
    // The resource id and the field name differ here: the view with id title fills tv_title. The
    // quoted text only labels the field in the exception if the lookup fails.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.tv_do_task = Utils.findRequiredViewAsType(source, R.id.tv_do_task, "field 'tv_do_task'", TextView.class);
    target.iv_do_task = Utils.findRequiredViewAsType(source, R.id.iv_do_task, "field 'iv_do_task'", ImageView.class);
    target.tv_pick = Utils.findRequiredViewAsType(source, R.id.tv_pick, "field 'tv_pick'", TextView.class);
    target.iv_pick = Utils.findRequiredViewAsType(source, R.id.iv_pick, "field 'iv_pick'", ImageView.class);
    target.tv_arrived = Utils.findRequiredViewAsType(source, R.id.tv_arrived, "field 'tv_arrived'", TextView.class);
    target.iv_arrived = Utils.findRequiredViewAsType(source, R.id.iv_arrived, "field 'iv_arrived'", ImageView.class);
    target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", TextView.class);
    target.iv_history = Utils.findRequiredViewAsType(source, R.id.iv_history, "field 'iv_history'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.ll_operation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'll_operation'", LinearLayout.class);
    target.ll_history_filter = Utils.findRequiredViewAsType(source, R.id.ll_history_filter, "field 'll_history_filter'", LinearLayout.class);
    // A view that is both a field and a click target is found once and then cast for the field, so
    // the field and the listener share one instance. castView throws if the layout declares a
    // different class.
    view = Utils.findRequiredView(source, R.id.tv_filter_time, "field 'tv_filter_time' and method 'onClick'");
    target.tv_filter_time = Utils.castView(view, R.id.tv_filter_time, "field 'tv_filter_time'", TextView.class);
    tvFilterTimeView = view;
    // All nine listeners call the same onClick(View) and pass the clicked view, so the activity
    // must branch on that view, for example on its id, to tell tv_filter_time apart from
    // tv_refresh. Debouncing ignores a click that arrives while an earlier click on any debounced
    // view is still waiting for its reset on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_status, "field 'tv_filter_status' and method 'onClick'");
    target.tv_filter_status = Utils.castView(view, R.id.tv_filter_status, "field 'tv_filter_status'", TextView.class);
    tvFilterStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tv_refresh' and method 'onClick'");
    target.tv_refresh = Utils.castView(view, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the views only carry a click handler and the activity has no field for them,
    // so this binding's field is the only handle unbind() has on each one.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onClick'");
    tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_do_task, "method 'onClick'");
    llDoTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pick, "method 'onClick'");
    llPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_arrived, "method 'onClick'");
    llArrivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "method 'onClick'");
    llHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdminFlashOrderActivity target = this.target;
    // Rejects a second unbind() before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so the check above catches every later call.
    this.target = null;

    // After this, activity code that reads these fields sees null, so it must not touch them once
    // unbind() has run.
    target.tv_title = null;
    target.tv_do_task = null;
    target.iv_do_task = null;
    target.tv_pick = null;
    target.iv_pick = null;
    target.tv_arrived = null;
    target.iv_arrived = null;
    target.tv_history = null;
    target.iv_history = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;
    target.ll_operation = null;
    target.ll_history_filter = null;
    target.tv_filter_time = null;
    target.tv_filter_status = null;
    target.tv_refresh = null;

    // Removing each listener drops the anonymous class, which holds the activity, from the view;
    // without this, a view that outlives the activity would keep the activity reachable.
    tvFilterTimeView.setOnClickListener(null);
    tvFilterTimeView = null;
    tvFilterStatusView.setOnClickListener(null);
    tvFilterStatusView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvSetView.setOnClickListener(null);
    tvSetView = null;
    llDoTaskView.setOnClickListener(null);
    llDoTaskView = null;
    llPickView.setOnClickListener(null);
    llPickView = null;
    llArrivedView.setOnClickListener(null);
    llArrivedView = null;
    llHistoryView.setOnClickListener(null);
    llHistoryView = null;
  }
}
