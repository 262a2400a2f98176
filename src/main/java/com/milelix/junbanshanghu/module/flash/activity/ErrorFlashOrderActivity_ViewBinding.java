/*
 * Connects ErrorFlashOrderActivity to its layout. It finds the title, list, refresh layout, empty
 * hint and the three tab labels and underline icons by id, and stores them in the activity's
 * fields. It sends taps on the back area and the three tab containers to the activity's onClick.
 * unbind clears those fields and listeners, and it works only once.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ErrorFlashOrderActivity_ViewBinding implements Unbinder {
  private ErrorFlashOrderActivity target;

  /**
   * The four clickable containers are kept here because the activity has no fields for them and
   * unbind still has to reach them.
   */
  private View viewRlBack;
  private View viewLlPending;
  private View viewLlProcessed;
  private View viewLlCancel;

  @UiThread
  public ErrorFlashOrderActivity_ViewBinding(ErrorFlashOrderActivity target) {
    // Searches the whole window decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorFlashOrderActivity_ViewBinding(final ErrorFlashOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another class, so the activity never receives a null here.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tv_pending = Utils.findRequiredViewAsType(source, R.id.tv_pending, "field 'tv_pending'", TextView.class);
    target.iv_pending = Utils.findRequiredViewAsType(source, R.id.iv_pending, "field 'iv_pending'", ImageView.class);
    target.tv_processed = Utils.findRequiredViewAsType(source, R.id.tv_processed, "field 'tv_processed'", TextView.class);
    target.iv_processed = Utils.findRequiredViewAsType(source, R.id.iv_processed, "field 'iv_processed'", ImageView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.iv_cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    viewRlBack = view;
    // All four listeners call the same onClick, which switches on the view id; the debouncing
    // wrapper ignores a tap that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pending, "method 'onClick'");
    viewLlPending = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_processed, "method 'onClick'");
    viewLlProcessed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onClick'");
    viewLlCancel = view;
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
    ErrorFlashOrderActivity target = this.target;
    // A second unbind throws, so bind and unbind must come in pairs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;
    target.tv_pending = null;
    target.iv_pending = null;
    target.tv_processed = null;
    target.iv_processed = null;
    target.tv_cancel = null;
    target.iv_cancel = null;

    // Clearing the listeners stops the views from pointing back at the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewLlPending.setOnClickListener(null);
    viewLlPending = null;
    viewLlProcessed.setOnClickListener(null);
    viewLlProcessed = null;
    viewLlCancel.setOnClickListener(null);
    viewLlCancel = null;
  }
}
