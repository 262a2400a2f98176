/*
 * Binds the refund list screen's views into fields of CommerceRefundManagerActivity: tab strip,
 * pager, search box, list, refresh layout, result text and two filter labels. Taps on the search
 * icon, the apply-time and refund-type filters and the back area are forwarded to the activity's
 * onClick. The lifecycle matches the detail binding: the constructor looks up and assigns
 * everything, and a single unbind() nulls the fields and detaches the listeners.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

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

public class CommerceRefundManagerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null means the bindings are cleared.
   */
  private CommerceRefundManagerActivity target;

  /**
   * The clickable views are held only so unbind() can remove their listeners.
   */
  private View ivSearchView;

  private View tvApplyTimeView;

  private View tvRefundTypeView;

  private View rlBackView;

  public CommerceRefundManagerActivity_ViewBinding(CommerceRefundManagerActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public CommerceRefundManagerActivity_ViewBinding(final CommerceRefundManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    // The tab layout and the pager are only bound here; nothing in this class connects them to
    // each other.
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", ViewPager.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    // All four listeners forward to the same onClick, and the debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The field name rvList differs from the id rv_list; the quoted text names the field for the
    // error message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    // tv_apply_time and tv_refund_type act as both display fields and click targets.
    view = Utils.findRequiredView(source, R.id.tv_apply_time, "field 'tv_apply_time' and method 'onClick'");
    target.tv_apply_time = Utils.castView(view, R.id.tv_apply_time, "field 'tv_apply_time'", TextView.class);
    tvApplyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund_type, "field 'tv_refund_type' and method 'onClick'");
    target.tv_refund_type = Utils.castView(view, R.id.tv_refund_type, "field 'tv_refund_type'", TextView.class);
    tvRefundTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // rlBack gets only a listener, so rlBackView is the sole reference kept to it.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CommerceRefundManagerActivity target = this.target;
    // Calling unbind() twice throws IllegalStateException.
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

    // Listeners are detached because each one captures the activity; the view fields are then
    // dropped.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvApplyTimeView.setOnClickListener(null);
    tvApplyTimeView = null;
    tvRefundTypeView.setOnClickListener(null);
    tvRefundTypeView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
