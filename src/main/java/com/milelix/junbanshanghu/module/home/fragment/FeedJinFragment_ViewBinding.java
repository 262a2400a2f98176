/*
 * Attaches the FeedJinFragment layout to its fields: the Tijiao and Fankui label, icon and
 * container views, plus the list, refresh layout and result text. Taps on the two containers and
 * on tvFinish are all routed to target.onClick(View) with the tapped view, so that method must
 * tell them apart by it. Every lookup is required, and unbind() releases fields and listeners
 * exactly once.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class FeedJinFragment_ViewBinding implements Unbinder {
  private FeedJinFragment target;

  /**
   * These references exist so unbind() can detach the listeners. tvFinish is reachable only
   * through tvFinishView, because the fragment has no field for it.
   */
  private View llTijiaoView;

  private View llFankuiView;

  private View tvFinishView;

  public FeedJinFragment_ViewBinding(final FeedJinFragment target, View source) {
    this.target = target;

    View view;
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tvTijiao, "field 'tvTijiao'", TextView.class);
    target.ivTijiao = Utils.findRequiredViewAsType(source, R.id.ivTijiao, "field 'ivTijiao'", ImageView.class);
    // One lookup supplies both the click source and the llTijiao field; an absent id throws, and
    // the error names both.
    view = Utils.findRequiredView(source, R.id.llTijiao, "field 'llTijiao' and method 'onClick'");
    target.llTijiao = Utils.castView(view, R.id.llTijiao, "field 'llTijiao'", LinearLayout.class);
    llTijiaoView = view;
    // Rapid repeat taps are filtered before onClick gets the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFankui = Utils.findRequiredViewAsType(source, R.id.tvFankui, "field 'tvFankui'", TextView.class);
    target.ivFankui = Utils.findRequiredViewAsType(source, R.id.ivFankui, "field 'ivFankui'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llFankui, "field 'llFankui' and method 'onClick'");
    target.llFankui = Utils.castView(view, R.id.llFankui, "field 'llFankui'", LinearLayout.class);
    llFankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    // tvFinish is looked up only for its click handler.
    view = Utils.findRequiredView(source, R.id.tvFinish, "method 'onClick'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedJinFragment target = this.target;
    // Clearing target first makes a repeated unbind() throw at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTijiao = null;
    target.ivTijiao = null;
    target.llTijiao = null;
    target.tvFankui = null;
    target.ivFankui = null;
    target.llFankui = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;

    // The listeners are detached so the views stop calling into the fragment after its fields are
    // cleared.
    llTijiaoView.setOnClickListener(null);
    llTijiaoView = null;
    llFankuiView.setOnClickListener(null);
    llFankuiView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
