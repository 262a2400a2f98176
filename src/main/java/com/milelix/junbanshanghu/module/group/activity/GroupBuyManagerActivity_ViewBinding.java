/*
 * Binds GroupBuyManagerActivity's title and list views by id and routes a debounced click on
 * rlBack to the activity's onClick. unbind() clears both fields and detaches that listener, and
 * throws if called twice.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class GroupBuyManagerActivity_ViewBinding implements Unbinder {
  private GroupBuyManagerActivity target;

  /**
   * rlBack has no field in the activity, so its view is kept here only to remove the listener in
   * unbind().
   */
  private View rlBackView;

  public GroupBuyManagerActivity_ViewBinding(GroupBuyManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupBuyManagerActivity_ViewBinding(final GroupBuyManagerActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyManagerActivity target = this.target;
    // target doubles as the bound flag; it is cleared below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rv_list = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
