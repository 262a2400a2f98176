/*
 * Connects FlashCancelOrderActivity to its layout: the constructor looks up each annotated view
 * into the activity's fields and routes the back and confirm clicks to the activity's onClick, and
 * unbind undoes all of it. Binding must happen after the layout is set, since every lookup is
 * required and fails when a view id is missing. Each binding instance may be unbound only once.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class FlashCancelOrderActivity_ViewBinding implements Unbinder {
  private FlashCancelOrderActivity target;

  private View viewRlBack;
  private View viewTvConfirm;

  @UiThread
  public FlashCancelOrderActivity_ViewBinding(FlashCancelOrderActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlashCancelOrderActivity_ViewBinding(final FlashCancelOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_refund_money = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tv_refund_money'", TextView.class);
    target.rv_reason = Utils.findRequiredViewAsType(source, R.id.rv_reason, "field 'rv_reason'", RecyclerView.class);
    target.edt_reason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'edt_reason'", EditText.class);
    target.tv_code_number = Utils.findRequiredViewAsType(source, R.id.tv_code_number, "field 'tv_code_number'", TextView.class);
    // Both buttons forward to the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    // The view is kept so unbind can remove its listener later.
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewTvConfirm = view;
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
    FlashCancelOrderActivity target = this.target;
    // A second unbind fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_money = null;
    target.tv_refund_money = null;
    target.rv_reason = null;
    target.edt_reason = null;
    target.tv_code_number = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
