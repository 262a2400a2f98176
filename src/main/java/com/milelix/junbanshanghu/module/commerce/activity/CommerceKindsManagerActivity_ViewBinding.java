/*
 * Connects CommerceKindsManagerActivity to its layout with Butter Knife: the constructor looks up
 * four views into the activity's fields and sends taps on the back, add and delete controls to the
 * activity's single onClick, while unbind undoes both. The one-argument constructor searches the
 * window's decor view, so it must run after the activity's content view is set. Every lookup is
 * required, so a missing id or a view of the wrong type fails at bind time with an exception that
 * names the field or method.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommerceKindsManagerActivity_ViewBinding implements Unbinder {
  private CommerceKindsManagerActivity target;

  /**
   * The activity has no fields for these click targets; they are held here only so unbind can
   * detach their listeners.
   */
  private View rlBackView;
  private View tvAddView;
  private View tvDeleteView;

  public CommerceKindsManagerActivity_ViewBinding(CommerceKindsManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommerceKindsManagerActivity_ViewBinding(final CommerceKindsManagerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommerceKindsManagerActivity target = this.target;
    // The first unbind nulls target, so a second call throws here instead of running on a cleared
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.refreshLayout = null;
    target.rv_list = null;
    target.tvResult = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
