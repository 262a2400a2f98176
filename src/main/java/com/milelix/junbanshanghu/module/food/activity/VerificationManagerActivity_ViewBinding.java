/*
 * Binds VerificationManagerActivity's annotated fields and its onClick handler to the layout. The
 * constructor resolves each required id under the given root and stores the view in the activity
 * field with the stated type. It also wires iv_search_close, iv_search and rlBack to onClick
 * through DebouncingOnClickListener. unbind reverses this by removing the three listeners and
 * nulling the activity fields and its own references, and it may run only once.
 */
package com.milelix.junbanshanghu.module.food.activity;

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

public class VerificationManagerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and checks it to refuse a second call.
   */
  private VerificationManagerActivity target;

  /**
   * This and the next two views are the click targets, kept only so that unbind can detach their
   * listeners.
   */
  private View ivSearchCloseView;

  private View ivSearchView;

  private View rlBackView;

  public VerificationManagerActivity_ViewBinding(VerificationManagerActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VerificationManagerActivity_ViewBinding(final VerificationManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.eft_search = Utils.findRequiredViewAsType(source, R.id.eft_search, "field 'eft_search'", EditText.class);
    // Fetched untyped because the view is both a field and a click target; castView then checks
    // that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'iv_search_close' and method 'onClick'");
    target.iv_search_close = Utils.castView(view, R.id.iv_search_close, "field 'iv_search_close'", ImageView.class);
    ivSearchCloseView = view;
    // Rapid repeated clicks are filtered out before onClick runs.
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
    // Throws if the id is absent or the view is not a RecyclerView, naming rvList in the message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    // rlBack has only a click handler and no field, so the view is kept for unbind but not cast.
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
    VerificationManagerActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.eft_search = null;
    target.iv_search_close = null;
    target.iv_search = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.tvResult = null;

    // Detaching the listeners ends the views' references back to the activity.
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
