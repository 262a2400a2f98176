/*
 * Connects a CommerceGroupActivity to its layout. It looks up seven views by id and stores them in
 * the activity's fields. It also wires six clickable views so each tap calls the activity's single
 * onClick with the tapped view. References to the clickable views are kept so that unbind can
 * later detach their listeners and release both the views and the activity.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommerceGroupActivity_ViewBinding implements Unbinder {
  private CommerceGroupActivity target;

  /**
   * Held only so unbind can remove the listeners; the activity's own fields do not include these
   * six views.
   */
  private View llActivitytimeView;
  private View resetView;
  private View llCreatetimeView;
  private View llAddView;
  private View llScanView;
  private View rlBackView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * when this runs, or the required lookups fail.
   */
  public CommerceGroupActivity_ViewBinding(CommerceGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommerceGroupActivity_ViewBinding(final CommerceGroupActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails at once if the id is missing from the layout or the view is of
    // another type, rather than leaving a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_activitytime = Utils.findRequiredViewAsType(source, R.id.tv_activitytime, "field 'tv_activitytime'", TextView.class);
    target.tv_creteTime = Utils.findRequiredViewAsType(source, R.id.tv_creteTime, "field 'tv_creteTime'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_activitytime, "method 'onClick'");
    llActivitytimeView = view;
    // All six listeners go to the same onClick, which tells them apart by view id; the debouncing
    // listener drops a tap that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_createtime, "method 'onClick'");
    llCreatetimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onClick'");
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onClick'");
    llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommerceGroupActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.refreshLayout = null;
    target.tv_activitytime = null;
    target.tv_creteTime = null;
    target.rv = null;
    target.rv_list = null;
    target.tvResult = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    llActivitytimeView.setOnClickListener(null);
    llActivitytimeView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    llCreatetimeView.setOnClickListener(null);
    llCreatetimeView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
