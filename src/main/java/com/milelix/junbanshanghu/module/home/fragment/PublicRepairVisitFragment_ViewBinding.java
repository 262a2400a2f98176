/*
 * Binds PublicRepairVisitFragment's views to its fields from an inflated layout, using the same
 * ids as the repair-in-progress binding. Clicks on the llTijiao, llFankui and tvFinish views are
 * all sent to the fragment's onClick. Construction fails with an exception if any listed id is
 * absent or has an unexpected type. unbind nulls the fields and detaches the listeners, and it
 * must be called at most once.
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

public class PublicRepairVisitFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null to reject a repeated call.
   */
  private PublicRepairVisitFragment target;

  /**
   * These three references let unbind detach listeners without reading the fragment's fields,
   * which it nulls first.
   */
  private View llTijiaoView;

  private View llFankuiView;

  private View tvFinishView;

  public PublicRepairVisitFragment_ViewBinding(final PublicRepairVisitFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tvTijiao, "field 'tvTijiao'", TextView.class);
    target.ivTijiao = Utils.findRequiredViewAsType(source, R.id.ivTijiao, "field 'ivTijiao'", ImageView.class);
    // The clickable views are found as plain View, then cast for the typed field, so the same
    // reference also receives the listener.
    view = Utils.findRequiredView(source, R.id.llTijiao, "field 'llTijiao' and method 'onClick'");
    target.llTijiao = Utils.castView(view, R.id.llTijiao, "field 'llTijiao'", LinearLayout.class);
    llTijiaoView = view;
    // Debounced so that a second click arriving before the first has been processed is dropped;
    // the clicked view is passed on so onClick can branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvFankui = Utils.findRequiredViewAsType(source, R.id.tvFankui, "field 'tvFankui'", TextView.class);
    target.ivFankui = Utils.findRequiredViewAsType(source, R.id.ivFankui, "field 'ivFankui'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llFankui, "field 'llFankui' and method 'onClick'");
    target.llFankui = Utils.castView(view, R.id.llFankui, "field 'llFankui'", LinearLayout.class);
    llFankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PublicRepairVisitFragment target = this.target;
    // Guards against double unbinding, for example if the view is destroyed twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTijiao = null;
    target.ivTijiao = null;
    target.llTijiao = null;
    target.tvFankui = null;
    target.ivFankui = null;
    target.llFankui = null;
    target.ll1 = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;
    target.tvFinish = null;

    // Detaching the listeners breaks the link from the views back to the fragment held by each
    // anonymous listener.
    llTijiaoView.setOnClickListener(null);
    llTijiaoView = null;
    llFankuiView.setOnClickListener(null);
    llFankuiView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
