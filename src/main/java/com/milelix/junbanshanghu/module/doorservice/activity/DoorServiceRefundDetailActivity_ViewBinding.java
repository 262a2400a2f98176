// Generated code from Butter Knife. Do not modify!
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.view.View;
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
 * Fills the refund detail activity's title field and sends back-area taps to its onClick; unbind
 * undoes both.
 */
public class DoorServiceRefundDetailActivity_ViewBinding implements Unbinder {
  private DoorServiceRefundDetailActivity target;

  private View rlBackView;

  @UiThread
  public DoorServiceRefundDetailActivity_ViewBinding(DoorServiceRefundDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorServiceRefundDetailActivity_ViewBinding(final DoorServiceRefundDetailActivity target, View source) {
    this.target = target;

    View view;
    // The title field comes from id title; a missing id or a non-TextView there throws with the
    // field name in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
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
    DoorServiceRefundDetailActivity target = this.target;
    // A second unbind throws here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    // Detaching the listener drops the activity reference that the anonymous listener captured.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
