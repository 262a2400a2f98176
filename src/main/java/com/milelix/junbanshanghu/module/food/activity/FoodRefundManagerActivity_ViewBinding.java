/*
 * Connects FoodRefundManagerActivity's fields to its tab strip, pager, search box, list, refresh
 * layout and filter labels. Taps on the search icon, back area, apply-time row and refund-type row
 * go to the activity's onClick(View). All lookups and listener setup happen once in the
 * constructor. unbind clears the fields and removes the four listeners, and may run only once.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class FoodRefundManagerActivity_ViewBinding implements Unbinder {
  private FoodRefundManagerActivity target;

  /**
   * These are kept so unbind can detach listeners. Only ivSearchView also has an activity field;
   * the other three exist only here.
   */
  private View ivSearchView;

  private View rlBackView;

  private View rlApplyTimeView;

  private View rlRefundTypeView;

  /**
   * Searches the whole window's decor view, so setContentView must already have run.
   */
  public FoodRefundManagerActivity_ViewBinding(FoodRefundManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * An id absent from source, or a view of the wrong class, throws IllegalStateException and ends
   * construction part-way.
   */
  public FoodRefundManagerActivity_ViewBinding(final FoodRefundManagerActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", ViewPager.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    // A repeat tap before the main thread re-enables clicks is dropped. onClick receives the
    // tapped view and must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id rv_list maps to the camel-case field rvList; ids and field names do not have
    // to match.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tv_apply_time = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tv_apply_time'", TextView.class);
    target.tv_refund_type = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tv_refund_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply_time, "method 'onClick'");
    rlApplyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_refund_type, "method 'onClick'");
    rlRefundTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FoodRefundManagerActivity target = this.target;
    // target acts as a one-shot flag: it is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.stl = null;
    target.nsvp = null;
    target.edt_search = null;
    target.iv_search = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;
    target.tv_apply_time = null;
    target.tv_refund_type = null;

    // The listeners hold the activity through the captured target, so clearing them unlinks the
    // views from it.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlApplyTimeView.setOnClickListener(null);
    rlApplyTimeView = null;
    rlRefundTypeView.setOnClickListener(null);
    rlRefundTypeView = null;
  }
}
