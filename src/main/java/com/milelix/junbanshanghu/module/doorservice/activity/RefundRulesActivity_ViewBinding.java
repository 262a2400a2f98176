/*
 * Connects a RefundRulesActivity to its layout: the constructor finds the title and four text
 * views, stores them in the activity's bound fields and wires the back row's clicks to the
 * activity's onClick. unbind undoes this, clearing those fields and the click listener, and may be
 * called only once per binding. Views are looked up under source, which the one-argument
 * constructor takes to be the window's decor view.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class RefundRulesActivity_ViewBinding implements Unbinder {
  private RefundRulesActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View rlBackView;

  @UiThread
  public RefundRulesActivity_ViewBinding(RefundRulesActivity target) {
    // Binds against the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundRulesActivity_ViewBinding(final RefundRulesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // string names the field in that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
    target.tv_four = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tv_four'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, then passes the
    // clicked view to the activity's onClick, whose switch picks rlBack out by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundRulesActivity target = this.target;
    // A second unbind throws instead of clearing again; target is nulled first, so the next call
    // sees null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_three = null;
    target.tv_four = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
