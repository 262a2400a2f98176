/*
 * Connects a PublicRepairAbnormalFragment to its inflated layout. The constructor finds each
 * required view by id in source, casts it, stores it in the fragment's fields, and sends clicks on
 * llTijiao, llFankui and tvFinish to the fragment's onClick. Those three views are also kept here
 * so that unbind can detach their listeners. unbind runs once after construction, clearing the
 * fields and listeners so the fragment stops referencing the views.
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

public class PublicRepairAbnormalFragment_ViewBinding implements Unbinder {
  private PublicRepairAbnormalFragment target;

  private View llTijiaoView;
  private View llFankuiView;
  private View tvFinishView;

  public PublicRepairAbnormalFragment_ViewBinding(final PublicRepairAbnormalFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes the lookup throw, with the quoted
    // description in the message. The layout must therefore contain every id bound here.
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tvTijiao, "field 'tvTijiao'", TextView.class);
    target.ivTijiao = Utils.findRequiredViewAsType(source, R.id.ivTijiao, "field 'ivTijiao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llTijiao, "field 'llTijiao' and method 'onClick'");
    target.llTijiao = Utils.castView(view, R.id.llTijiao, "field 'llTijiao'", LinearLayout.class);
    llTijiaoView = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread has
    // handled the first one, so a fast double tap calls onClick only once.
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
  }

  @Override
  public void unbind() {
    PublicRepairAbnormalFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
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

    // Listeners are removed through the views stored in this object, because the fragment fields
    // were nulled just above.
    llTijiaoView.setOnClickListener(null);
    llTijiaoView = null;
    llFankuiView.setOnClickListener(null);
    llFankuiView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
