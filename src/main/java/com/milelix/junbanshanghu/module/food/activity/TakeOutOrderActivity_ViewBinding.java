/*
 * Binds TakeOutOrderActivity's views with ButterKnife. The constructor looks up each required view
 * under the source root, assigns it to the target's field and, for five views, attaches a
 * debounced click listener that forwards to target.onClick. unbind clears the target's view fields
 * and detaches those listeners so the activity's views are no longer referenced.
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

public class TakeOutOrderActivity_ViewBinding implements Unbinder {
  private TakeOutOrderActivity target;

  /**
   * The click-bound views are kept here so unbind can remove their listeners.
   */
  private View ivAutoView;

  private View ivSearchView;

  private View rlOrderTimeView;

  private View rlRefundTypeView;

  private View rlBackView;

  public TakeOutOrderActivity_ViewBinding(TakeOutOrderActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public TakeOutOrderActivity_ViewBinding(final TakeOutOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given type; the
    // text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_auto, "field 'iv_auto' and method 'onClick'");
    target.iv_auto = Utils.castView(view, R.id.iv_auto, "field 'iv_auto'", ImageView.class);
    ivAutoView = view;
    // The debouncing listener ignores rapid repeat taps; every bound click goes to the same
    // target.onClick, which tells the views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", ViewPager.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_order_time, "field 'rl_order_time' and method 'onClick'");
    target.rl_order_time = Utils.castView(view, R.id.rl_order_time, "field 'rl_order_time'", RelativeLayout.class);
    rlOrderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_refund_type, "field 'rl_refund_type' and method 'onClick'");
    target.rl_refund_type = Utils.castView(view, R.id.rl_refund_type, "field 'rl_refund_type'", RelativeLayout.class);
    rlRefundTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_refund_type = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tv_refund_type'", TextView.class);
    // rlBack has a click binding only and no target field.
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
    TakeOutOrderActivity target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_auto = null;
    target.stl = null;
    target.nsvp = null;
    target.ll_search = null;
    target.edt_search = null;
    target.iv_search = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;
    target.ll_filter = null;
    target.rl_order_time = null;
    target.tv_order_time = null;
    target.rl_refund_type = null;
    target.tv_refund_type = null;

    // Removing each listener drops its reference to the target before the stored view is released.
    ivAutoView.setOnClickListener(null);
    ivAutoView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    rlOrderTimeView.setOnClickListener(null);
    rlOrderTimeView = null;
    rlRefundTypeView.setOnClickListener(null);
    rlRefundTypeView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
