/*
 * Connects the fragment's rv and tvResult fields to views found by id under the given root view,
 * and nulls them again on unbind.
 */
package com.milelix.junbanshanghu.module.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class InvitationFragment_ViewBinding implements Unbinder {
  private InvitationFragment target;

  public InvitationFragment_ViewBinding(InvitationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    InvitationFragment target = this.target;
    // target is nulled below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvResult = null;
  }
}
