/*
 * Looks up ReceiptDetailsActivity's title and four detail text views by id, assigns them to its
 * fields, and forwards rlBack taps to onClick through a debouncing listener. unbind nulls every
 * bound field and detaches the listener, so the activity's views are no longer reachable through
 * them afterwards; a second call throws.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ReceiptDetailsActivity_ViewBinding implements Unbinder {
  private ReceiptDetailsActivity target;

  /**
   * The only reference kept to rlBack, whose listener captures the activity; unbind uses it to
   * drop that listener.
   */
  private View viewRlBack;

  @UiThread
  public ReceiptDetailsActivity_ViewBinding(ReceiptDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptDetailsActivity_ViewBinding(final ReceiptDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout lacking one of these ids makes construction throw, with
    // the field named in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.orderName = Utils.findRequiredViewAsType(source, R.id.orderName, "field 'orderName'", TextView.class);
    // rlBack is bound to the click method only, so no activity field is set for it, unlike the
    // text views above.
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
    ReceiptDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvOrderNum = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.orderName = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
