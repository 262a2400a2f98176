/*
 * Binds the fragment's views to its fields and sends clicks on three of them to the fragment's
 * onClick, then undoes all of it in unbind. The constructor looks up each required view in source
 * by id and stores it on target. The three clickable views are also kept here, so unbind can
 * remove their listeners. unbind must follow the constructor exactly once.
 */
package com.milelix.junbanshanghu.module.commerce.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class CommerceGoodsManagerFragment_ViewBinding implements Unbinder {
  private CommerceGoodsManagerFragment target;

  /**
   * Kept only so unbind can detach the click listener; tvUpAllView and llSelectAllView follow the
   * same rule.
   */
  private View tvDeleteAllView;

  private View tvUpAllView;

  private View llSelectAllView;

  public CommerceGoodsManagerFragment_ViewBinding(final CommerceGoodsManagerFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if source lacks the id or the view has
    // another type, so the layout must contain every one of these ids.
    target.tv_test_1 = Utils.findRequiredViewAsType(source, R.id.tv_test_1, "field 'tv_test_1'", TextView.class);
    target.rl_operation = Utils.findRequiredViewAsType(source, R.id.rl_operation, "field 'rl_operation'", RelativeLayout.class);
    target.iv_select_all = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'iv_select_all'", ImageView.class);
    target.tv_select_all = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_all, "method 'onClick'");
    tvDeleteAllView = view;
    // All three clickable views share the fragment's single onClick, which has to tell them apart
    // by view id; the debouncing listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up_all, "method 'onClick'");
    tvUpAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_all, "method 'onClick'");
    llSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommerceGoodsManagerFragment target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment stop holding the old view tree once unbound.
    target.tv_test_1 = null;
    target.rl_operation = null;
    target.iv_select_all = null;
    target.tv_select_all = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // listeners that reference the fragment.
    tvDeleteAllView.setOnClickListener(null);
    tvDeleteAllView = null;
    tvUpAllView.setOnClickListener(null);
    tvUpAllView = null;
    llSelectAllView.setOnClickListener(null);
    llSelectAllView = null;
  }
}
