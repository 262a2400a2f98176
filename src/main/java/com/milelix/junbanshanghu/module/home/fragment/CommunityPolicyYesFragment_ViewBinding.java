/*
 * Binds the CommunityPolicyYesFragment layout to the fragment's list, refresh layout, add button
 * and result text, and sends taps on tvAdd to the fragment's onClick(). The constructor must run
 * on an inflated layout because every lookup is required, and unbind() undoes it once.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class CommunityPolicyYesFragment_ViewBinding implements Unbinder {
  private CommunityPolicyYesFragment target;

  /**
   * Held only so unbind() can detach the click listener from the same view the fragment keeps as
   * tvAdd.
   */
  private View tvAddView;

  public CommunityPolicyYesFragment_ViewBinding(final CommunityPolicyYesFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tvAdd is found once and used both as a click source and, after a checked cast, as a field; a
    // missing id throws, with this message text in the error.
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // The debouncing listener filters rapid repeat taps before calling onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunityPolicyYesFragment target = this.target;
    // target is cleared first, so a second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.tvAdd = null;
    target.tvResult = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
