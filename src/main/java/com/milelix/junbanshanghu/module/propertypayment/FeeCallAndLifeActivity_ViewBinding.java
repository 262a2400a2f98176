/*
 * Binds the title and list views into a FeeCallAndLifeActivity and sends back-view clicks to its
 * onClick. It holds the back view so unbind can remove that view's listener.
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

public class FeeCallAndLifeActivity_ViewBinding implements Unbinder {
  private FeeCallAndLifeActivity target;

  private View rlBackView;

  @UiThread
  public FeeCallAndLifeActivity_ViewBinding(FeeCallAndLifeActivity target) {
    // The decor view root covers the whole window, so binding must come after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeeCallAndLifeActivity_ViewBinding(final FeeCallAndLifeActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Fails with an exception naming rv if the layout lacks that id or the view is not a
    // RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view;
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
    FeeCallAndLifeActivity target = this.target;
    // The nulled target marks the bindings as cleared, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rv = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
