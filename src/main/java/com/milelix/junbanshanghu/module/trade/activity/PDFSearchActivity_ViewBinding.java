/*
 * Binds PDFSearchActivity's annotated fields and its back-button click to views under a root view,
 * and undoes all of that in unbind. The one-argument constructor uses the window's decor view as
 * the root. Each lookup fails with an exception naming the field or method if its view is missing
 * or has the wrong type. unbind may run only once, because a second call finds target already
 * null.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class PDFSearchActivity_ViewBinding implements Unbinder {
  private PDFSearchActivity target;

  /**
   * Kept so that unbind can remove the listener set here.
   */
  private View viewRlBack;

  @UiThread
  public PDFSearchActivity_ViewBinding(PDFSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDFSearchActivity_ViewBinding(final PDFSearchActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    viewRlBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the click to onClick.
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
    PDFSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;
    target.tvResult = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
