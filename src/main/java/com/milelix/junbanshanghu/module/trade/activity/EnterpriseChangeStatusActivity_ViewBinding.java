/*
 * Binds EnterpriseChangeStatusActivity's seven view fields and sends taps on ll_resubmit and
 * rlBack to its onClick(View), each through a ButterKnife DebouncingOnClickListener. unbind,
 * allowed once, nulls the fields and then detaches both listeners through views kept here.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class EnterpriseChangeStatusActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, so a repeated call throws.
   */
  private EnterpriseChangeStatusActivity target;

  /**
   * Kept so the listeners can be removed in unbind; rlBack has no activity field, so this is the
   * only reference to it.
   */
  private View viewLlResubmit;
  private View viewRlBack;

  @UiThread
  public EnterpriseChangeStatusActivity_ViewBinding(EnterpriseChangeStatusActivity target) {
    // Lookups start at the decor view, so the content view must be set before this runs, or a
    // required view is missing and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseChangeStatusActivity_ViewBinding(final EnterpriseChangeStatusActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_apply_time = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tv_apply_time'", TextView.class);
    target.tv_auth_status = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tv_auth_status'", TextView.class);
    target.ll_reason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'll_reason'", LinearLayout.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_resubmit, "field 'll_resubmit' and method 'onClick'");
    target.ll_resubmit = Utils.castView(view, R.id.ll_resubmit, "field 'll_resubmit'", LinearLayout.class);
    viewLlResubmit = view;
    // The debounce ignores a second tap before the next main-thread task; the activity's own
    // DoubleUtils check covers slower repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for the click only: the view must exist but is neither cast nor stored on the
    // activity.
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
    EnterpriseChangeStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The seven fields are cleared first, then both listeners are detached so the views no longer
    // hold the activity.
    target.tvTitle = null;
    target.tv_tip = null;
    target.tv_apply_time = null;
    target.tv_auth_status = null;
    target.ll_reason = null;
    target.tv_reason = null;
    target.ll_resubmit = null;

    viewLlResubmit.setOnClickListener(null);
    viewLlResubmit = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
