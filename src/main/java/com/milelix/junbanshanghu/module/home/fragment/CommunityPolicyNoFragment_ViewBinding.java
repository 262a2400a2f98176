/*
 * Assigns CommunityPolicyNoFragment's five view fields from the inflated layout and routes taps on
 * tvFa and tvDet to the fragment's onClick. unbind clears those fields and removes both click
 * listeners.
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

public class CommunityPolicyNoFragment_ViewBinding implements Unbinder {
  private CommunityPolicyNoFragment target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners after the
   * fragment's fields have been cleared.
   */
  private View tvFaView;

  private View tvDetView;

  public CommunityPolicyNoFragment_ViewBinding(final CommunityPolicyNoFragment target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequired helpers throw if a view is missing or has the wrong type, so the
    // layout must contain every id used here.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFa, "field 'tvFa' and method 'onClick'");
    target.tvFa = Utils.castView(view, R.id.tvFa, "field 'tvFa'", TextView.class);
    tvFaView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, which keeps a quick double tap from
    // building two dialogs at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDet, "field 'tvDet' and method 'onClick'");
    target.tvDet = Utils.castView(view, R.id.tvDet, "field 'tvDet'", TextView.class);
    tvDetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunityPolicyNoFragment target = this.target;
    // Setting target to null on the first call makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.tvFa = null;
    target.tvDet = null;
    target.tvResult = null;

    tvFaView.setOnClickListener(null);
    tvFaView = null;
    tvDetView.setOnClickListener(null);
    tvDetView = null;
  }
}
