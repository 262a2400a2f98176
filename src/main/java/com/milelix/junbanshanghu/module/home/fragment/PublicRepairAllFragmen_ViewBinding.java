/*
 * Connects a PublicRepairAllFragmen to its inflated layout. The constructor finds each required
 * view by id in source, casts it to the expected class and assigns it to the fragment. It also
 * sends clicks on four views (llTijiao, llFankui, tvFinish and llRepair) to the single onClick,
 * which tells them apart by the view it receives. The four click views are also kept here so that
 * unbind, called once after construction, can remove their listeners and clear every fragment
 * field.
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

public class PublicRepairAllFragmen_ViewBinding implements Unbinder {
  private PublicRepairAllFragmen target;

  private View llTijiaoView;
  private View llFankuiView;
  private View tvFinishView;
  private View llRepairView;

  public PublicRepairAllFragmen_ViewBinding(final PublicRepairAllFragmen target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another class, naming the field in
    // the message. The layout must hold every id used here, including the repair tab's ids.
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tvTijiao, "field 'tvTijiao'", TextView.class);
    target.ivTijiao = Utils.findRequiredViewAsType(source, R.id.ivTijiao, "field 'ivTijiao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llTijiao, "field 'llTijiao' and method 'onClick'");
    target.llTijiao = Utils.castView(view, R.id.llTijiao, "field 'llTijiao'", LinearLayout.class);
    llTijiaoView = view;
    // The debounced listener drops extra taps on any debounced view until the main thread has
    // handled the first, so onClick runs once per quick burst.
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
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRepair = Utils.findRequiredViewAsType(source, R.id.tvRepair, "field 'tvRepair'", TextView.class);
    target.ivRepair = Utils.findRequiredViewAsType(source, R.id.ivRepair, "field 'ivRepair'", ImageView.class);
    // llRepair is looked up only for its click; no fragment field receives it. This binding's
    // llRepairView is the only reference to it, and unbind relies on that reference to detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.llRepair, "method 'onClick'");
    llRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublicRepairAllFragmen target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run twice.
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
    target.tvRepair = null;
    target.ivRepair = null;

    // All four listeners are removed through the views held here, since the fragment fields are
    // already null and llRepair never had one.
    llTijiaoView.setOnClickListener(null);
    llTijiaoView = null;
    llFankuiView.setOnClickListener(null);
    llFankuiView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    llRepairView.setOnClickListener(null);
    llRepairView = null;
  }
}
