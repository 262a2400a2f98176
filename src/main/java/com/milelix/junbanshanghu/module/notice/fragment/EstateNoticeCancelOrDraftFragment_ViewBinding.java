/*
 * Connects the cancelled-or-draft notice fragment to its layout. The constructor looks up the
 * list, the refresh container and the empty-result text by id and stores them in the fragment's
 * fields, and unbind clears them again so the fragment keeps no views after its view is gone.
 */
package com.milelix.junbanshanghu.module.notice.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class EstateNoticeCancelOrDraftFragment_ViewBinding implements Unbinder {
  private EstateNoticeCancelOrDraftFragment target;

  @UiThread
  public EstateNoticeCancelOrDraftFragment_ViewBinding(EstateNoticeCancelOrDraftFragment target,
      View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EstateNoticeCancelOrDraftFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;
  }
}
