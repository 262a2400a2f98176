/*
 * Assigns the fragment's three annotated views from the source view by id, and unbind sets them
 * back to null. findRequiredViewAsType throws if a view is missing or has the wrong type, naming
 * the field in the message.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class VolunteerNoFragment_ViewBinding implements Unbinder {
  private VolunteerNoFragment target;

  public VolunteerNoFragment_ViewBinding(VolunteerNoFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VolunteerNoFragment target = this.target;
    // A second unbind call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvResult = null;
    target.refreshLayout = null;
  }
}
