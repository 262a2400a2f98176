/*
 * Ties SelectSubjectActivity's title and list fields to their layout views. It sends back-button
 * clicks to the activity's onClick through a debouncing listener that drops rapid repeat taps;
 * unbind reverses both steps.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class SelectSubjectActivity_ViewBinding implements Unbinder {
  private SelectSubjectActivity target;

  /**
   * Held so that unbind can detach the back button's listener.
   */
  private View rlBackView;

  @UiThread
  public SelectSubjectActivity_ViewBinding(SelectSubjectActivity target) {
    // Looks views up under the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSubjectActivity_ViewBinding(final SelectSubjectActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.rv_subject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rv_subject'", RecyclerView.class);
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
    SelectSubjectActivity target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_subject = null;

    // Detaching the listener drops its captured reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
