/*
 * Binds the cancel screen's reason selector, submit button and input view by resource id, and sets
 * them to null on unbind. The one-argument constructor looks them up under the activity window's
 * decor view.
 */
package com.milelix.junbanshanghu.module.payrepair.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.payrepair.view.PPOrderInputView;
import com.milelix.junbanshanghu.module.payrepair.view.PPOrderSelectView;

public class PPOrderCancelActivity_ViewBinding implements Unbinder {
  private PPOrderCancelActivity target;

  public PPOrderCancelActivity_ViewBinding(PPOrderCancelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PPOrderCancelActivity_ViewBinding(PPOrderCancelActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, naming the field in the message.
    target.selectView = Utils.findRequiredViewAsType(source, R.id.selectView, "field 'selectView'", PPOrderSelectView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.inputView = Utils.findRequiredViewAsType(source, R.id.inputView, "field 'inputView'", PPOrderInputView.class);
  }

  @Override
  public void unbind() {
    PPOrderCancelActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectView = null;
    target.submit = null;
    target.inputView = null;
  }
}
