/*
 * Connects ReserveManagerActivity to its layout. It looks up nineteen views under the given root,
 * assigns them to the activity's fields, and routes taps on eight views to the activity's single
 * onClick, which tells them apart by view id. Four views are both fields and click targets: the
 * order-time and order-type rows and the iv_auto and iv_search images. The other four click
 * targets are kept only in this class. unbind reverses both steps and works only once.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class ReserveManagerActivity_ViewBinding implements Unbinder {
  private ReserveManagerActivity target;

  /**
   * Kept so unbind can remove each click listener. Where a matching activity field exists, the
   * holder refers to the same view as that field.
   */
  private View rlOrderTimeView;
  private View rlOrderTypeView;
  private View ivAutoView;
  private View ivSearchView;
  private View rlBackView;
  private View llAddView;
  private View llSearchReserveView;
  private View llStatusView;

  public ReserveManagerActivity_ViewBinding(ReserveManagerActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReserveManagerActivity_ViewBinding(final ReserveManagerActivity target, View source) {
    this.target = target;

    View view;
    // Some field names differ from their ids: tv_title binds R.id.title and rvList binds
    // R.id.rv_list.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", ViewPager.class);
    // SmartTabLayout and SmartRefreshLayout are type-checked like the platform views, so a layout
    // that uses another class under these ids fails here with the quoted description.
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_auto = Utils.findRequiredViewAsType(source, R.id.ll_auto, "field 'll_auto'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    // For a view that is both a field and a click target, the view is found once, cast into the
    // field, remembered for unbind, and then given its listener. The description names both uses
    // in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_order_time, "field 'rl_order_time' and method 'onClick'");
    target.rl_order_time = Utils.castView(view, R.id.rl_order_time, "field 'rl_order_time'", RelativeLayout.class);
    rlOrderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_type, "field 'rl_order_type' and method 'onClick'");
    target.rl_order_type = Utils.castView(view, R.id.rl_order_type, "field 'rl_order_type'", RelativeLayout.class);
    rlOrderTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_day = Utils.findRequiredViewAsType(source, R.id.rv_day, "field 'rv_day'", RecyclerView.class);
    // The auto image follows the same pattern: one lookup feeds the iv_auto field, the ivAutoView
    // holder and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_auto, "field 'iv_auto' and method 'onClick'");
    target.iv_auto = Utils.castView(view, R.id.iv_auto, "field 'iv_auto'", ImageView.class);
    ivAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.ll_operation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'll_operation'", LinearLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlBack, ll_add, ll_search_reserve and ll_status have no activity fields and exist only for
    // taps. After binding, they are reachable only through the holders kept here.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_search_reserve, "method 'onClick'");
    llSearchReserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_status, "method 'onClick'");
    llStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReserveManagerActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity no longer points at views of the old layout;
    // touching them afterwards raises a NullPointerException.
    target.tv_title = null;
    target.nsvp = null;
    target.stl = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.ll_auto = null;
    target.ll_search = null;
    target.ll_filter = null;
    target.rl_order_time = null;
    target.rl_order_type = null;
    target.rv_day = null;
    target.iv_auto = null;
    target.edt_search = null;
    target.ll_operation = null;
    target.tv_status = null;
    target.tvResult = null;
    target.tv_order_time = null;
    target.tv_order_type = null;
    target.iv_search = null;

    // Each holder is dereferenced without a null check, so unbind relies on the constructor having
    // completed and set all eight. Removing a listener drops the handler that captured the
    // activity before the holder itself is cleared.
    rlOrderTimeView.setOnClickListener(null);
    rlOrderTimeView = null;
    rlOrderTypeView.setOnClickListener(null);
    rlOrderTypeView = null;
    ivAutoView.setOnClickListener(null);
    ivAutoView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    llSearchReserveView.setOnClickListener(null);
    llSearchReserveView = null;
    llStatusView.setOnClickListener(null);
    llStatusView = null;
  }
}
