/*
 * Assigns ShaixuanActivity's three annotated view fields from views looked up by id under a source
 * view, and sets them back to null on unbind. The one-argument constructor uses the activity
 * window's decor view as that source.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ShaixuanActivity_ViewBinding implements Unbinder {
  private ShaixuanActivity target;

  public ShaixuanActivity_ViewBinding(ShaixuanActivity target) {
    // The decor view is the window's root, so each id must already be inflated into the content
    // view when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShaixuanActivity_ViewBinding(ShaixuanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing or has another view type,
    // naming the field in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
  }

  @Override
  public void unbind() {
    ShaixuanActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.reset = null;
    target.submit = null;
  }
}
