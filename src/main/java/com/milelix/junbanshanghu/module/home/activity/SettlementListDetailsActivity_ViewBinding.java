/*
 * Fills the five TextView fields of SettlementListDetailsActivity from its layout and sends clicks
 * on rlBack to the activity's onClick. unbind() clears the fields and the listener, and may run
 * only once.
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

public class SettlementListDetailsActivity_ViewBinding implements Unbinder {
  private SettlementListDetailsActivity target;

  /**
   * rlBack has no field on the activity, so this reference is the only way unbind() can reach it
   * to detach the listener.
   */
  private View viewRlBack;

  @UiThread
  public SettlementListDetailsActivity_ViewBinding(SettlementListDetailsActivity target) {
    // Searches the whole window hierarchy, which must already hold the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementListDetailsActivity_ViewBinding(final SettlementListDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.orderName = Utils.findRequiredViewAsType(source, R.id.orderName, "field 'orderName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // rlBack is required only for the click; the lookup throws, with a message naming onClick, if
    // the layout lacks rlBack.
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
    SettlementListDetailsActivity target = this.target;
    // Stops a second unbind(), which would otherwise null the fields again and call into a
    // viewRlBack that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvPrice = null;
    target.tvOrderNum = null;
    target.orderName = null;
    target.tvTime = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
