/*
 * Connects CommerceVerificationManagerActivity to its layout: the constructor looks up each
 * required view by id, assigns it to the matching activity field, and routes clicks on the clear
 * icon, the voice icon and the back row to the activity's onClick. unbind reverses this by nulling
 * the fields and removing the listeners, and may run only once.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class CommerceVerificationManagerActivity_ViewBinding implements Unbinder {
  private CommerceVerificationManagerActivity target;

  private View ivSearchCloseView;

  private View ivSearchView;

  private View rlBackView;

  public CommerceVerificationManagerActivity_ViewBinding(
      CommerceVerificationManagerActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public CommerceVerificationManagerActivity_ViewBinding(
      final CommerceVerificationManagerActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.eft_search = Utils.findRequiredViewAsType(source, R.id.eft_search, "field 'eft_search'", EditText.class);
    // Looked up once and used both as the field and as the click source; the description string
    // names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'iv_search_close' and method 'onClick'");
    target.iv_search_close = Utils.castView(view, R.id.iv_search_close, "field 'iv_search_close'", ImageView.class);
    ivSearchCloseView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive together, then forwards the view
    // to the activity's single onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    // The back row gets only a click handler and no field, so it is kept here solely so unbind can
    // remove its listener.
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
    CommerceVerificationManagerActivity target = this.target;
    // Clearing target first marks the binding as released, so a second unbind throws instead of
    // running against nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.eft_search = null;
    target.iv_search_close = null;
    target.iv_search = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;

    // Listeners are removed before the references are dropped so the views no longer hold handlers
    // that point back to the activity.
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
