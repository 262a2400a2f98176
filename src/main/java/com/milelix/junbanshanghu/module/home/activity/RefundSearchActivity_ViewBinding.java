/*
 * Looks up the views of a RefundSearchActivity layout, stores them in the activity's fields, and
 * sends clicks on the search-close icon, the cancel text and the voice icon to the activity's
 * single onClick(View). The constructor must run after the activity's content view is set, because
 * every lookup is required and throws if its id is missing. unbind() reverses all of this once: it
 * nulls the fields and detaches the three listeners.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefundSearchActivity_ViewBinding implements Unbinder {
  private RefundSearchActivity target;

  /**
   * Click-bound views are also kept here so unbind() can still remove their listeners after the
   * target's fields are cleared.
   */
  private View viewIvSearchClose;
  private View viewTvCancle;
  private View viewIvVoice;

  @UiThread
  public RefundSearchActivity_ViewBinding(RefundSearchActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundSearchActivity_ViewBinding(final RefundSearchActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // really is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onClick'");
    target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    viewIvSearchClose = view;
    // The debouncing listener ignores further clicks until the main thread has run its pending
    // reset, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    viewTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    viewIvVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundSearchActivity target = this.target;
    // A second unbind() fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
    target.ivSearchClose = null;
    target.et = null;
    target.tvCancle = null;
    target.tvResult = null;
    target.ivVoice = null;

    viewIvSearchClose.setOnClickListener(null);
    viewIvSearchClose = null;
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
    viewIvVoice.setOnClickListener(null);
    viewIvVoice = null;
  }
}
