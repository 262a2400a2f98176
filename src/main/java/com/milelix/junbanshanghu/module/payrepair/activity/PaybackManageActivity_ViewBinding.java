/*
 * Binds PaybackManageActivity's three view fields by id and clears them again. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches a given root.
 * findRequiredViewAsType throws if an id is missing or has the wrong view type, and its message
 * names the field. unbind nulls the fields and may run only once per binding.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class PaybackManageActivity_ViewBinding implements Unbinder {
  private PaybackManageActivity target;

  public PaybackManageActivity_ViewBinding(PaybackManageActivity target) {
    // The decor view holds the content only after the layout is set, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PaybackManageActivity_ViewBinding(PaybackManageActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.titleRecycler = Utils.findRequiredViewAsType(source, R.id.titleRecycler, "field 'titleRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PaybackManageActivity target = this.target;
    // The target is cleared before the fields, so a second unbind fails here with
    // IllegalStateException instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleRecycler = null;
    target.refreshLayout = null;
  }
}
