/*
 * Connects a CommunityNoFragment to its layout. The constructor stores the list, the refresh
 * layout, the empty-state text and the publish and delete buttons in the fragment's fields. Taps
 * on both buttons go to the fragment's single onClick(View), which tells them apart by view id.
 * unbind clears the fields and both listeners, and throws if it is called twice.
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

public class CommunityNoFragment_ViewBinding implements Unbinder {
  private CommunityNoFragment target;

  private View tvFaView;

  private View tvDetView;

  public CommunityNoFragment_ViewBinding(final CommunityNoFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Each button is kept as a plain View in its own field so unbind can remove exactly the
    // listener set here.
    view = Utils.findRequiredView(source, R.id.tvFa, "field 'tvFa' and method 'onClick'");
    target.tvFa = Utils.castView(view, R.id.tvFa, "field 'tvFa'", TextView.class);
    tvFaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDet, "field 'tvDet' and method 'onClick'");
    target.tvDet = Utils.castView(view, R.id.tvDet, "field 'tvDet'", TextView.class);
    tvDetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunityNoFragment target = this.target;
    // target is nulled on the first call, so calling unbind again throws here instead of clearing
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.tvFa = null;
    target.tvDet = null;
    target.tvResult = null;

    // Detaching both listeners drops their references to target, so the buttons no longer keep the
    // fragment reachable.
    tvFaView.setOnClickListener(null);
    tvFaView = null;
    tvDetView.setOnClickListener(null);
    tvDetView = null;
  }
}
