/*
 * Connects TimeNoticeActivity to its layout: it finds five views and stores them in the activity's
 * fields, then puts a debouncing click listener on the back, search-bar and search-icon views,
 * each forwarding to the activity's onClick. unbind reverses this by clearing the fields and
 * listeners, and it may run only once per binding.
 */
package com.milelix.junbanshanghu.module.notice.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class TimeNoticeActivity_ViewBinding implements Unbinder {
  private TimeNoticeActivity target;

  private View rlBackView;

  private View llSearchView;

  private View ivSearchView;

  @UiThread
  public TimeNoticeActivity_ViewBinding(TimeNoticeActivity target) {
    // Uses the window's decor view as the root, so each id is looked up in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeNoticeActivity_ViewBinding(final TimeNoticeActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view has the wrong type, so the
    // layout must contain all five views.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tv_send_notice = Utils.findRequiredViewAsType(source, R.id.tv_send_notice, "field 'tv_send_notice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    // DebouncingOnClickListener drops clicks that come right after another one before it forwards
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeNoticeActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.refreshLayout = null;
    target.rv_list = null;
    target.tvResult = null;
    target.tv_send_notice = null;

    // Removing the listeners drops their reference to the activity, then the stored views are
    // released.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
