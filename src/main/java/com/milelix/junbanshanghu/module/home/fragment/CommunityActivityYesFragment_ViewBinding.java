/*
 * Connects a CommunityActivityYesFragment to the views in its layout. The constructor looks up the
 * list, the refresh layout and two text views by id and stores them in the fragment's fields. It
 * also sends taps on the add button to the fragment's no-argument onClick. unbind undoes all of
 * this exactly once and may only be called after the constructor has run.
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

public class CommunityActivityYesFragment_ViewBinding implements Unbinder {
  private CommunityActivityYesFragment target;

  private View tvAddView;

  public CommunityActivityYesFragment_ViewBinding(final CommunityActivityYesFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The add button is fetched once as a plain View so one reference can be cast into the field
    // and also kept in tvAddView, which unbind needs to detach the listener.
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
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
    CommunityActivityYesFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.tvAdd = null;
    target.tvResult = null;

    // Removing the listener drops the anonymous class's hold on target, so the button no longer
    // keeps the fragment reachable.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
