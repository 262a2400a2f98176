/*
 * Binds ResultLeftFragment's tv_ok and rv_question to views found in the source layout and routes
 * taps on tv_ok to its onClick through a debouncing listener. unbind reverses this once.
 */
package com.milelix.junbanshanghu.module.question.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ResultLeftFragment_ViewBinding implements Unbinder {
  private ResultLeftFragment target;

  /**
   * Keeps the tv_ok view so unbind can remove its click listener.
   */
  private View view7f080cdb;

  public ResultLeftFragment_ViewBinding(final ResultLeftFragment target, View source) {
    this.target = target;

    View view;
    // Required lookup: if the view is absent, binding fails with a message naming the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view7f080cdb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_question = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rv_question'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ResultLeftFragment target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ok = null;
    target.rv_question = null;

    view7f080cdb.setOnClickListener(null);
    view7f080cdb = null;
  }
}
