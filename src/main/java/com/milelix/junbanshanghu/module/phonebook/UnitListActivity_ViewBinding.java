/*
 * Connects UnitListActivity's four view fields to views found by id, and forwards back-button taps
 * to onViewClicked. unbind nulls the fields and detaches that single listener. Each lookup is
 * required, so a layout missing an id fails at bind time.
 */
package com.milelix.junbanshanghu.module.phonebook;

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

/**
 * Binds UnitListActivity's views and routes the back button to onViewClicked.
 */
public class UnitListActivity_ViewBinding implements Unbinder {
  private UnitListActivity target;

  private View ivBackView;

  @UiThread
  public UnitListActivity_ViewBinding(UnitListActivity target) {
    // Binds against the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnitListActivity_ViewBinding(final UnitListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat taps, so a double tap finishes
    // the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitListActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.rv = null;
    target.tvEmpty = null;

    // The listener is removed so the anonymous object capturing the activity is no longer held by
    // the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
