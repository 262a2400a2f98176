/*
 * Binds the views of CommodityAuditNoFragment from a root view and routes clicks on seven of them
 * to the fragment's single onClick(View). That method receives the tapped view and must tell the
 * seven apart by id. Each clickable view is also kept in a private field of this binding so unbind
 * can detach its listener. The constructor runs before unbind, and unbind works only once: it
 * clears the fragment's fields first, then removes the listeners.
 */
package com.milelix.junbanshanghu.module.group.fragment;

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

public class CommodityAuditNoFragment_ViewBinding implements Unbinder {
  private CommodityAuditNoFragment target;

  /**
   * This and the six fields below keep the clickable views only until unbind removes their
   * listeners.
   */
  private View llStateView;

  private View llIsCheckView;

  private View tvPiliangView;

  private View llAllCView;

  private View tvYesView;

  private View tvNoView;

  private View llVisibleView;

  /**
   * target is final because the anonymous listeners capture it and call its onClick.
   */
  public CommodityAuditNoFragment_ViewBinding(final CommodityAuditNoFragment target, View source) {
    this.target = target;

    // view is reused for each clickable view: it is found untyped, cast into the fragment field,
    // stored here and given a listener.
    View view;
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    // The message names both the field and the method, so a missing llState reports both bindings
    // as failed.
    view = Utils.findRequiredView(source, R.id.llState, "field 'llState' and method 'onClick'");
    target.llState = Utils.castView(view, R.id.llState, "field 'llState'", LinearLayout.class);
    llStateView = view;
    // DebouncingOnClickListener filters clicks that arrive too soon after an earlier one, so rapid
    // taps do not run onClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; all seven listeners call this same method, so the fragment must
        // branch on p0's id.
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
    // The layout id rv_list maps to the field rvList; id and field names differ here.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPiliang, "field 'tvPiliang' and method 'onClick'");
    target.tvPiliang = Utils.castView(view, R.id.tvPiliang, "field 'tvPiliang'", TextView.class);
    tvPiliangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivAll and tvAll are bound without a click listener.
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.ivAll, "field 'ivAll'", ImageView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAllC, "field 'llAllC' and method 'onClick'");
    target.llAllC = Utils.castView(view, R.id.llAllC, "field 'llAllC'", LinearLayout.class);
    llAllCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYes, "field 'tvYes' and method 'onClick'");
    target.tvYes = Utils.castView(view, R.id.tvYes, "field 'tvYes'", TextView.class);
    tvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNo, "field 'tvNo' and method 'onClick'");
    target.tvNo = Utils.castView(view, R.id.tvNo, "field 'tvNo'", TextView.class);
    tvNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llVisible, "field 'llVisible' and method 'onClick'");
    target.llVisible = Utils.castView(view, R.id.llVisible, "field 'llVisible'", LinearLayout.class);
    llVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lll and tvResult are bound without listeners.
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    CommodityAuditNoFragment target = this.target;
    // A second call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's fields are nulled here; the listener cleanup below uses this binding's
    // own view fields, so it still works after these are cleared.
    target.tvState = null;
    target.llState = null;
    target.tvIsCheck = null;
    target.llIsCheck = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.tvPiliang = null;
    target.ivAll = null;
    target.tvAll = null;
    target.llAllC = null;
    target.tvYes = null;
    target.tvNo = null;
    target.llVisible = null;
    target.lll = null;
    target.tvResult = null;

    // Removing each listener drops the anonymous class that holds target, so the views no longer
    // keep the fragment reachable.
    llStateView.setOnClickListener(null);
    llStateView = null;
    llIsCheckView.setOnClickListener(null);
    llIsCheckView = null;
    tvPiliangView.setOnClickListener(null);
    tvPiliangView = null;
    llAllCView.setOnClickListener(null);
    llAllCView = null;
    tvYesView.setOnClickListener(null);
    tvYesView = null;
    tvNoView.setOnClickListener(null);
    tvNoView = null;
    llVisibleView.setOnClickListener(null);
    llVisibleView = null;
  }
}
