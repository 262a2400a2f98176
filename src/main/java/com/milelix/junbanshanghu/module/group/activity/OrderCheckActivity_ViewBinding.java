/*
 * Connects OrderCheckActivity's six view fields to its layout and sends back-button clicks to the
 * activity's onClick. unbind undoes both steps. Each required lookup throws IllegalStateException
 * if the id is missing or the view has another type, and the message names the field, so layout
 * ids and field types must agree.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class OrderCheckActivity_ViewBinding implements Unbinder {
  private OrderCheckActivity target;

  private View rlBackView;

  public OrderCheckActivity_ViewBinding(OrderCheckActivity target) {
    // The window's decor view is the search root, so the ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public OrderCheckActivity_ViewBinding(final OrderCheckActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    // The back view is kept so unbind can detach its listener later.
    rlBackView = view;
    // The debouncing listener ignores repeat taps until the main thread re-enables clicks, so a
    // quick double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderCheckActivity target = this.target;
    // A second unbind throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.tv_name = null;
    target.tv_num = null;
    target.rvList = null;
    target.tvResult = null;

    // Removing the listener drops its reference to the activity, which the anonymous listener
    // captures.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
