/*
 * Binds the views of CommodityAuditYesFragment from a root view and sends clicks on llState,
 * llIsCheck and llResult to the fragment's onClick(View). Those three views are kept in this
 * binding so unbind can remove their listeners after clearing the fragment's fields. unbind can
 * run only once.
 */
package com.milelix.junbanshanghu.module.group.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class CommodityAuditYesFragment_ViewBinding implements Unbinder {
  private CommodityAuditYesFragment target;

  private View llStateView;

  private View llIsCheckView;

  private View llResultView;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public CommodityAuditYesFragment_ViewBinding(final CommodityAuditYesFragment target,
      View source) {
    this.target = target;

    // view is reused for each clickable view: found, cast into the fragment field, stored here and
    // given a listener.
    View view;
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llState, "field 'llState' and method 'onClick'");
    target.llState = Utils.castView(view, R.id.llState, "field 'llState'", LinearLayout.class);
    llStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIsCheck = Utils.findRequiredViewAsType(source, R.id.tvIsCheck, "field 'tvIsCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llIsCheck, "field 'llIsCheck' and method 'onClick'");
    target.llIsCheck = Utils.castView(view, R.id.llIsCheck, "field 'llIsCheck'", LinearLayout.class);
    llIsCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvResult (id tvResult) and tv_result (id tv_result) are two separate views; both are bound
    // and both are cleared on unbind.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llResult, "field 'llResult' and method 'onClick'");
    target.llResult = Utils.castView(view, R.id.llResult, "field 'llResult'", LinearLayout.class);
    llResultView = view;
    // All three listeners call the same onClick, which must tell llState, llIsCheck and llResult
    // apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
  }

  @Override
  public void unbind() {
    CommodityAuditYesFragment target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.llState = null;
    target.tvIsCheck = null;
    target.llIsCheck = null;
    target.tvResult = null;
    target.llResult = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.lll = null;
    target.tv_result = null;

    // Removing the listeners releases the anonymous classes that hold target.
    llStateView.setOnClickListener(null);
    llStateView = null;
    llIsCheckView.setOnClickListener(null);
    llIsCheckView = null;
    llResultView.setOnClickListener(null);
    llResultView = null;
  }
}
