/*
 * Connects MarkErrorActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id under the given root and assigns it to the activity's fields. It also
 * attaches debouncing click listeners to the back, cancel and confirm views, and each listener
 * forwards to onClick. unbind reverses this by nulling the fields and detaching the listeners, and
 * it may run only once.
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

public class MarkErrorActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; null afterwards marks the binding as released.
   */
  private MarkErrorActivity target;

  /**
   * References to the clickable views are kept so unbind can detach their listeners.
   */
  private View rlBackView;
  private View cancelView;
  private View confirmView;

  @UiThread
  public MarkErrorActivity_ViewBinding(MarkErrorActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarkErrorActivity_ViewBinding(final MarkErrorActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name if the id is missing or the view has
    // the wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.rv_reason = Utils.findRequiredViewAsType(source, R.id.rv_reason, "field 'rv_reason'", RecyclerView.class);
    target.edt_reason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'edt_reason'", EditText.class);
    target.tv_code_number = Utils.findRequiredViewAsType(source, R.id.tv_code_number, "field 'tv_code_number'", TextView.class);
    target.rv_reason_image = Utils.findRequiredViewAsType(source, R.id.rv_reason_image, "field 'rv_reason_image'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    // The debouncing wrapper filters rapid repeat clicks before onClick switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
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
    MarkErrorActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_reason = null;
    target.edt_reason = null;
    target.tv_code_number = null;
    target.rv_reason_image = null;

    // Detaching listeners removes the views' references back to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
