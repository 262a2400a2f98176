/*
 * Binds the take-out order list screen's views into its activity and routes its clickable controls
 * to the activity's onClick(View). The bound views are the tab strip, view pager, list, refresh
 * layout, filter and search controls, and the auto toggle. Some controls, such as the order-time
 * and refund-type filters, the search icon and the auto icon, are both fields and click targets.
 * The back row is a click target only. unbind() clears the activity fields and then detaches each
 * stored listener, and it may run only once.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommerceTakeOutOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind. A null value marks the binding as
   * already released.
   */
  private CommerceTakeOutOrderActivity target;

  /**
   * These five views hold click listeners and are kept so unbind can remove those listeners.
   * rlBackView has no matching field on the activity.
   */
  private View ivAutoView;
  private View ivSearchView;
  private View rlBackView;
  private View tvOrderTimeView;
  private View tvRefundTypeView;

  public CommerceTakeOutOrderActivity_ViewBinding(CommerceTakeOutOrderActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommerceTakeOutOrderActivity_ViewBinding(final CommerceTakeOutOrderActivity target, View source) {
    this.target = target;

    View view;
    // The tab strip and pager are bound as separate fields. Linking the tabs to the pages is left
    // to the activity.
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", ViewPager.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    // Found once as a View and cast for the field. The same instance then gets the debouncing
    // listener, which passes the view to onClick so the activity can switch on its id.
    view = Utils.findRequiredView(source, R.id.tv_order_time, "field 'tv_order_time' and method 'onClick'");
    target.tv_order_time = Utils.castView(view, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    tvOrderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund_type, "field 'tv_refund_type' and method 'onClick'");
    target.tv_refund_type = Utils.castView(view, R.id.tv_refund_type, "field 'tv_refund_type'", TextView.class);
    tvRefundTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search box and its container are fields only. Typing in them triggers nothing from this
    // binding.
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_auto = Utils.findRequiredViewAsType(source, R.id.ll_auto, "field 'll_auto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_auto, "field 'iv_auto' and method 'onClick'");
    target.iv_auto = Utils.castView(view, R.id.iv_auto, "field 'iv_auto'", ImageView.class);
    ivAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Filled from the shared R.id.title view under the field name tv_title.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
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
    CommerceTakeOutOrderActivity target = this.target;
    // A second unbind call fails here, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stl = null;
    target.nsvp = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;
    target.ll_filter = null;
    target.tv_order_time = null;
    target.tv_refund_type = null;
    target.edt_search = null;
    target.ll_search = null;
    target.iv_search = null;
    target.ll_auto = null;
    target.iv_auto = null;
    target.tv_title = null;

    // Listeners are detached before the references are dropped. Detaching them releases the
    // anonymous callbacks that point back at the activity.
    ivAutoView.setOnClickListener(null);
    ivAutoView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvOrderTimeView.setOnClickListener(null);
    tvOrderTimeView = null;
    tvRefundTypeView.setOnClickListener(null);
    tvRefundTypeView = null;
  }
}
