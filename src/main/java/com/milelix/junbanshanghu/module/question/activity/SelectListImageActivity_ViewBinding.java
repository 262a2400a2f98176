/*
 * Connects SelectListImageActivity's fields and clicks to its layout views, and undoes this on
 * unbind. The constructor looks up the grid and title views by id. It routes clicks on the back
 * and confirm views to the activity's onClick through debouncing listeners, which drop repeated
 * taps that come in quick succession. unbind clears the activity's two view fields and detaches
 * both listeners.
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

public class SelectListImageActivity_ViewBinding implements Unbinder {
  private SelectListImageActivity target;

  /**
   * Kept only so that unbind can remove this view's listener.
   */
  private View rlBackView;

  private View tvOkView;

  @UiThread
  public SelectListImageActivity_ViewBinding(SelectListImageActivity target) {
    // Uses the window's decor view as the root for every id lookup, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectListImageActivity_ViewBinding(final SelectListImageActivity target, View source) {
    this.target = target;

    View view;
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    tvOkView = view;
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
    SelectListImageActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_image = null;
    target.tv_title = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
