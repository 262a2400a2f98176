/*
 * Binds the filter screen's three views into the activity's fields and clears them again on
 * unbind. The views are the list, reset and submit. Each lookup uses ButterKnife's
 * findRequiredViewAsType, which throws if an id is absent or has the wrong type.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class PPOrderFilterActivity_ViewBinding implements Unbinder {
  private PPOrderFilterActivity target;

  public PPOrderFilterActivity_ViewBinding(PPOrderFilterActivity target) {
    // With no source view given, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PPOrderFilterActivity_ViewBinding(PPOrderFilterActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
  }

  @Override
  public void unbind() {
    PPOrderFilterActivity target = this.target;
    // A second unbind call throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.reset = null;
    target.submit = null;
  }
}
