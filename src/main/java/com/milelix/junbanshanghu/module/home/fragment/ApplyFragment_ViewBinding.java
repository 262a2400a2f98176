/*
 * Binds ApplyFragment's rv and tvResult fields to the views with ids rv and tvResult under the
 * given root view, failing if either view is missing or of another type. unbind nulls both fields
 * and the stored target, so a second unbind call throws IllegalStateException.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ApplyFragment_ViewBinding implements Unbinder {
  private ApplyFragment target;

  public ApplyFragment_ViewBinding(ApplyFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvResult = null;
  }
}
