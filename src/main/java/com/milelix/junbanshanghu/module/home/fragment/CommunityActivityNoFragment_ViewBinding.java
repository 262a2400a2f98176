/*
 * Binds the fragment's annotated view fields and routes taps on tvFa and tvDet to its onClick,
 * then undoes all of it in unbind. The constructor needs the inflated layout as source, since each
 * required view that is not found makes the binding fail.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class CommunityActivityNoFragment_ViewBinding implements Unbinder {
  private CommunityActivityNoFragment target;

  /**
   * Kept so unbind can remove the click listeners after the target's fields are cleared.
   */
  private View tvFaView;
  private View tvDetView;

  @UiThread
  public CommunityActivityNoFragment_ViewBinding(final CommunityActivityNoFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFa, "field 'tvFa' and method 'onClick'");
    target.tvFa = Utils.castView(view, R.id.tvFa, "field 'tvFa'", TextView.class);
    tvFaView = view;
    // DebouncingOnClickListener drops further clicks until its reset runs, so a fast double tap
    // opens one dialog.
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
  @CallSuper
  public void unbind() {
    CommunityActivityNoFragment target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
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
