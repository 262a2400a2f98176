/*
 * Connects StatisticsResultActivity's title, two tab labels, two tab underlines and pager fields
 * to their layout views. It routes clicks on the back button and both tab areas to the activity's
 * onClick through debouncing listeners that drop rapid repeat taps. unbind clears the six view
 * fields and detaches the three listeners.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class StatisticsResultActivity_ViewBinding implements Unbinder {
  private StatisticsResultActivity target;

  private View rlBackView;

  private View llLeftView;

  private View llRightView;

  @UiThread
  public StatisticsResultActivity_ViewBinding(StatisticsResultActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsResultActivity_ViewBinding(final StatisticsResultActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    // Bound as a plain View, which is all setSelectPager needs to toggle visibility.
    target.view_left = Utils.findRequiredView(source, R.id.view_left, "field 'view_left'");
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.view_right = Utils.findRequiredView(source, R.id.view_right, "field 'view_right'");
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    // Each click view is kept in a field so that unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onClick'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onClick'");
    llRightView = view;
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
    StatisticsResultActivity target = this.target;
    // A repeat call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_left = null;
    target.view_left = null;
    target.tv_right = null;
    target.view_right = null;
    target.view_pager = null;

    // Removing the listeners drops their captured references to the activity, so these views no
    // longer reach it after unbind.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
  }
}
