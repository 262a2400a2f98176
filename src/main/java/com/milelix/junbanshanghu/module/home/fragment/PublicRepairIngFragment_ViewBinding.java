/*
 * Finds the fragment's views in an inflated layout, stores them in the fragment's fields, and
 * sends clicks on three of them to the fragment's one onClick method. The constructor needs the
 * layout to exist already. Each findRequired call throws when an id is absent or the view has the
 * wrong type, and the error names the field. unbind reverses all of this by clearing the
 * fragment's fields and detaching the listeners. It may run only once.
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

public class PublicRepairIngFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the binding as already cleared.
   */
  private PublicRepairIngFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still reach the view to remove its click
   * listener after that field is nulled; the same holds for the two fields below.
   */
  private View llTijiaoView;

  private View llFankuiView;

  private View tvFinishView;

  public PublicRepairIngFragment_ViewBinding(final PublicRepairIngFragment target, View source) {
    this.target = target;

    View view;
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tvTijiao, "field 'tvTijiao'", TextView.class);
    target.ivTijiao = Utils.findRequiredViewAsType(source, R.id.ivTijiao, "field 'ivTijiao'", ImageView.class);
    // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the plain
    // View for both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.llTijiao, "field 'llTijiao' and method 'onClick'");
    target.llTijiao = Utils.castView(view, R.id.llTijiao, "field 'llTijiao'", LinearLayout.class);
    llTijiaoView = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled, so a fast double tap calls onClick once; onClick must tell the three clickable
    // views apart by the view passed in.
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
    PublicRepairIngFragment target = this.target;
    // A second call throws instead of silently doing nothing.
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

    // Each anonymous listener holds the fragment, so removing the listeners stops the view tree
    // from keeping the fragment reachable.
    llTijiaoView.setOnClickListener(null);
    llTijiaoView = null;
    llFankuiView.setOnClickListener(null);
    llFankuiView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
