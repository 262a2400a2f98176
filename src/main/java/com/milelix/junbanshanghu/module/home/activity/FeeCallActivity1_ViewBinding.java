/*
 * Binds the title and list views of FeeCallActivity1 and sends taps on rlBack to its
 * onClick(View); unbind() clears both fields and the listener and throws if called a second time.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class FeeCallActivity1_ViewBinding implements Unbinder {
  private FeeCallActivity1 target;

  /**
   * rlBack has no field on the activity, so this is the only reference unbind() can use to detach
   * its listener.
   */
  private View viewRlBack;

  @UiThread
  public FeeCallActivity1_ViewBinding(FeeCallActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeeCallActivity1_ViewBinding(final FeeCallActivity1 target, View source) {
    this.target = target;

    View view;
    // Either lookup throws if the layout lacks the id or holds another widget type under it.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    viewRlBack = view;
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
    FeeCallActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rv = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
