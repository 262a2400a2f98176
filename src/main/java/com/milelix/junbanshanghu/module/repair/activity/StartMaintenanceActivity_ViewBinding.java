/*
 * Connects StartMaintenanceActivity to its layout: the constructor finds each required view by id,
 * stores it in the activity's fields and sends clicks on tvFinish, tv_select_order_type and rlBack
 * to the activity's onClick through debouncing listeners. The three clickable views are kept in
 * fields so that unbind can remove their listeners, and unbind also nulls every bound field.
 */
package com.milelix.junbanshanghu.module.repair.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class StartMaintenanceActivity_ViewBinding implements Unbinder {
  private StartMaintenanceActivity target;

  private View tvFinishView;

  private View tvSelectOrderTypeView;

  private View rlBackView;

  /**
   * Uses the window's decor view as the root to search for views.
   */
  public StartMaintenanceActivity_ViewBinding(StartMaintenanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call fails if the id is not found under source, so the layout must contain
   * every bound view.
   */
  public StartMaintenanceActivity_ViewBinding(final StartMaintenanceActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps onClick from starting a
    // second upload from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rl_select_order_type = Utils.findRequiredViewAsType(source, R.id.rl_select_order_type, "field 'rl_select_order_type'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_order_type, "field 'tv_select_order_type' and method 'onClick'");
    target.tv_select_order_type = Utils.castView(view, R.id.tv_select_order_type, "field 'tv_select_order_type'", TextView.class);
    tvSelectOrderTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlBack has no field in the activity; only its click is bound.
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
    StartMaintenanceActivity target = this.target;
    // A second unbind throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rvPic = null;
    target.etText = null;
    target.tvFinish = null;
    target.tvTitle = null;
    target.rl_select_order_type = null;
    target.tv_select_order_type = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    tvSelectOrderTypeView.setOnClickListener(null);
    tvSelectOrderTypeView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
