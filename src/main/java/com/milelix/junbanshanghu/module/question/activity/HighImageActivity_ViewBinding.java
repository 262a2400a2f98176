// Generated code from Butter Knife. Do not modify!
package com.milelix.junbanshanghu.module.question.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.milelix.junbanshanghu.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects the activity's annotated fields and its click handler to the views of its layout, and
 * undoes that in unbind.
 */
public class HighImageActivity_ViewBinding implements Unbinder {
  private HighImageActivity target;

  /**
   * These three views are kept so unbind can detach their listeners. They have no field in the
   * activity.
   */
  private View rlBackView;

  private View tvChangeView;

  private View tvDeleteView;

  @UiThread
  public HighImageActivity_ViewBinding(HighImageActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the
    // required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HighImageActivity_ViewBinding(final HighImageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing or the view has another
    // type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    // All three views route to the one onClick, which tells them apart by id. The debouncing
    // listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onClick'");
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    tvDeleteView = view;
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
    HighImageActivity target = this.target;
    // A second unbind fails at once instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_image = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listener.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
