/*
 * Binds the title and list views into a FeeCallActivity and routes clicks on the back view to its
 * onClick. It keeps that view so unbind can detach the listener again.
 */
package com.milelix.junbanshanghu.module.propertypayment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class FeeCallActivity_ViewBinding implements Unbinder {
  private FeeCallActivity target;

  private View rlBackView;

  @UiThread
  public FeeCallActivity_ViewBinding(FeeCallActivity target) {
    // Searches the whole window, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeeCallActivity_ViewBinding(final FeeCallActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view;
    // The back view only takes clicks, so it is stored here rather than on the activity.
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
  @CallSuper
  public void unbind() {
    FeeCallActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rv = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
