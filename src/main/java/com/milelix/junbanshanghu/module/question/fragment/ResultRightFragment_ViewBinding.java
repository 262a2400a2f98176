/*
 * Assigns the four required views of ResultRightFragment from the source layout, failing with the
 * field name if any is absent. unbind clears them all once, and no click handlers are bound here.
 */
package com.milelix.junbanshanghu.module.question.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class ResultRightFragment_ViewBinding implements Unbinder {
  private ResultRightFragment target;

  public ResultRightFragment_ViewBinding(ResultRightFragment target, View source) {
    this.target = target;

    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.rv_user = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rv_user'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ResultRightFragment target = this.target;
    // Guards against a second unbind, which throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views so the guard above trips on any later call.
    this.target = null;

    target.tv_number = null;
    target.refreshLayout = null;
    target.tvResult = null;
    target.rv_user = null;
  }
}
