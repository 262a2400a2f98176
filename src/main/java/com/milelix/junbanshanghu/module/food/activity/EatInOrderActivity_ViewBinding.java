/*
 * Looks up the eat-in order screen's views in a given root and fills fourteen fields of
 * EatInOrderActivity. It sends clicks on five views (search, the three filter rows and back) to
 * the activity's one onClick. unbind reverses both steps and throws if called a second time.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class EatInOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it back to null.
   */
  private EatInOrderActivity target;

  private View ivSearchView;
  private View rlOrderTimeView;
  private View rlOrderSourceView;
  private View rlRefundTypeView;
  private View rlBackView;

  public EatInOrderActivity_ViewBinding(EatInOrderActivity target) {
    // With the decor view as root, the ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public EatInOrderActivity_ViewBinding(final EatInOrderActivity target, View source) {
    this.target = target;

    View view;
    // The id title is bound to the field tv_title. A missing id or a view of the wrong class
    // throws during construction.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    // iv_search is both a field and a click target. It is found once and cast, and the same view
    // is kept in ivSearchView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    // Clicks pass through a debouncing listener, which ignores repeat clicks until the main thread
    // re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    // refreshLayout and rvList are plain fields; this binder attaches no listener to them.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Each of the three filter rows is a clickable RelativeLayout, and their matching tv_ labels
    // are bound separately below.
    view = Utils.findRequiredView(source, R.id.rl_order_time, "field 'rl_order_time' and method 'onClick'");
    target.rl_order_time = Utils.castView(view, R.id.rl_order_time, "field 'rl_order_time'", RelativeLayout.class);
    rlOrderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_source, "field 'rl_order_source' and method 'onClick'");
    target.rl_order_source = Utils.castView(view, R.id.rl_order_source, "field 'rl_order_source'", RelativeLayout.class);
    rlOrderSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_refund_type, "field 'rl_refund_type' and method 'onClick'");
    target.rl_refund_type = Utils.castView(view, R.id.rl_refund_type, "field 'rl_refund_type'", RelativeLayout.class);
    rlRefundTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // nsvp and stl are bound as separate fields only, and no link between them is made here.
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", ViewPager.class);
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_order_source = Utils.findRequiredViewAsType(source, R.id.tv_order_source, "field 'tv_order_source'", TextView.class);
    target.tv_refund_type = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tv_refund_type'", TextView.class);
    // rlBack has no field, so only rlBackView keeps it for unbind.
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
    EatInOrderActivity target = this.target;
    // Guards against a second unbind. target is nulled at once, so a repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.edt_search = null;
    target.iv_search = null;
    target.tvResult = null;
    target.refreshLayout = null;
    target.rvList = null;
    target.rl_order_time = null;
    target.rl_order_source = null;
    target.rl_refund_type = null;
    target.nsvp = null;
    target.stl = null;
    target.tv_order_time = null;
    target.tv_order_source = null;
    target.tv_refund_type = null;

    // Removing the listeners drops the views' references to the captured target activity.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    rlOrderTimeView.setOnClickListener(null);
    rlOrderTimeView = null;
    rlOrderSourceView.setOnClickListener(null);
    rlOrderSourceView = null;
    rlRefundTypeView.setOnClickListener(null);
    rlRefundTypeView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
