/*
 * Connects MealManagerActivity to its layout. It fills the search box, close icon, tab labels,
 * underline and pager fields, and it routes taps on the close icon, back and both tab areas to the
 * activity's onClick. unbind undoes all of this and can run only once.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class MealManagerActivity_ViewBinding implements Unbinder {
  private MealManagerActivity target;

  private View ivSearchCloseView;
  private View rlBackView;
  private View llHallView;
  private View llOutView;

  public MealManagerActivity_ViewBinding(MealManagerActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MealManagerActivity_ViewBinding(final MealManagerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    // The close icon is both a field and a click target. The view is found once, cast into the
    // field, and kept in ivSearchCloseView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'iv_search_close' and method 'onClick'");
    target.iv_search_close = Utils.castView(view, R.id.iv_search_close, "field 'iv_search_close'", ImageView.class);
    ivSearchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_hall = Utils.findRequiredViewAsType(source, R.id.tv_hall, "field 'tv_hall'", TextView.class);
    // The underlines are bound as plain View, which is all that setVisibility needs.
    target.view_hall = Utils.findRequiredView(source, R.id.view_hall, "field 'view_hall'");
    target.tv_out = Utils.findRequiredViewAsType(source, R.id.tv_out, "field 'tv_out'", TextView.class);
    target.view_out = Utils.findRequiredView(source, R.id.view_out, "field 'view_out'");
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_hall and ll_out are tap-only containers with no activity fields; only the holders here
    // keep them, so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.ll_hall, "method 'onClick'");
    llHallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_out, "method 'onClick'");
    llOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MealManagerActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edt_search = null;
    target.iv_search_close = null;
    target.tv_hall = null;
    target.view_hall = null;
    target.tv_out = null;
    target.view_out = null;
    target.nsvp = null;

    // Each listener is removed before its view reference is dropped. The anonymous handlers
    // captured the activity, so the detached views no longer hold it.
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llHallView.setOnClickListener(null);
    llHallView = null;
    llOutView.setOnClickListener(null);
    llOutView = null;
  }
}
