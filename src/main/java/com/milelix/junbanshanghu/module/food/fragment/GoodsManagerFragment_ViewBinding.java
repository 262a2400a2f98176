/*
 * Binds the fragment's seven annotated view fields by id and routes clicks on three buttons to
 * GoodsManagerFragment.onClick, which switches on the view id. The constructor uses required
 * lookups, so a layout missing any of these ids fails at binding time. The three click views are
 * kept in fields so unbind can detach their listeners. unbind then nulls the fragment's fields.
 */
package com.milelix.junbanshanghu.module.food.fragment;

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

public class GoodsManagerFragment_ViewBinding implements Unbinder {
  private GoodsManagerFragment target;

  private View view7f080bdf;

  private View view7f080e98;

  private View view7f0805aa;

  public GoodsManagerFragment_ViewBinding(final GoodsManagerFragment target, View source) {
    this.target = target;

    View view;
    target.tv_test_1 = Utils.findRequiredViewAsType(source, R.id.tv_test_1, "field 'tv_test_1'", TextView.class);
    target.rl_operation = Utils.findRequiredViewAsType(source, R.id.rl_operation, "field 'rl_operation'", RelativeLayout.class);
    target.iv_select_all = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'iv_select_all'", ImageView.class);
    target.tv_select_all = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_all, "method 'onClick'");
    view7f080bdf = view;
    // A debouncing listener drops rapid repeat taps before forwarding to onClick; all three
    // buttons share this pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up_all, "method 'onClick'");
    view7f080e98 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_all, "method 'onClick'");
    view7f0805aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsManagerFragment target = this.target;
    // target is cleared first, so a second unbind call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_test_1 = null;
    target.rl_operation = null;
    target.iv_select_all = null;
    target.tv_select_all = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;

    // Removing the listeners stops the buttons from holding references to the fragment after
    // unbinding.
    view7f080bdf.setOnClickListener(null);
    view7f080bdf = null;
    view7f080e98.setOnClickListener(null);
    view7f080e98 = null;
    view7f0805aa.setOnClickListener(null);
    view7f0805aa = null;
  }
}
