/*
 * Wires FlashOrderActivity's layout to its fields and click handling. The constructor looks up
 * each required view by id and casts it into the activity's matching field. For ten views it also
 * attaches a debouncing listener that forwards to the activity's single onClick(View). Views that
 * are only clickable are kept in this object's own fields so unbind can detach them later. Binding
 * must happen once the content view is set, and unbind may run only once: it nulls the activity
 * fields and removes every listener added here.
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

public class FlashOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private FlashOrderActivity target;

  /**
   * Each of these View fields keeps a view that received a click listener, solely so unbind can
   * call setOnClickListener(null) on it; four of them have no activity field at all.
   */
  private View tvRightButtonView;

  private View tvFilterTimeView;

  private View tvFilterStatusView;

  private View tvRefreshView;

  private View rlBackView;

  private View tvSetView;

  private View llDoTaskView;

  private View llPickView;

  private View llArrivedView;

  private View llHistoryView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set;
   * otherwise the required lookups fail.
   */
  public FlashOrderActivity_ViewBinding(FlashOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from source, or a view of another class than requested, makes Utils throw with
   * the quoted description naming the field or method. The layout must therefore contain every id
   * referenced here.
   */
  public FlashOrderActivity_ViewBinding(final FlashOrderActivity target, View source) {
    this.target = target;

    // Reused scratch reference for each view that needs both a field and a listener.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Looked up once and then cast, so the same instance both fills the field and carries the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_right_button, "field 'tv_right_button' and method 'onClick'");
    target.tv_right_button = Utils.castView(view, R.id.tv_right_button, "field 'tv_right_button'", TextView.class);
    tvRightButtonView = view;
    // The debouncing listener drops a click that arrives before the previous one's reset is posted
    // back, so a fast double tap runs onClick once. Every listener here forwards to the same
    // onClick, which gets the clicked view to tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.tv_filter_time, "field 'tv_filter_time' and method 'onClick'");
    target.tv_filter_time = Utils.castView(view, R.id.tv_filter_time, "field 'tv_filter_time'", TextView.class);
    tvFilterTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_status, "field 'tv_filter_status' and method 'onClick'");
    target.tv_filter_status = Utils.castView(view, R.id.tv_filter_status, "field 'tv_filter_status'", TextView.class);
    tvFilterStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tv_refresh' and method 'onClick'");
    target.tv_refresh = Utils.castView(view, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlBack and the four views after it are click targets only. No activity field is set, and the
    // reference kept here is the only handle for unbinding.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onClick'");
    tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_do_task, "method 'onClick'");
    llDoTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pick, "method 'onClick'");
    llPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_arrived, "method 'onClick'");
    llArrivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "method 'onClick'");
    llHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and nulls target before clearing anything, so a repeat call throws
    // IllegalStateException instead of clearing again.
    FlashOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_button = null;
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

    // The listeners capture the activity, so removing them from views that may outlive this call
    // stops those views from keeping it reachable.
    tvRightButtonView.setOnClickListener(null);
    tvRightButtonView = null;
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
