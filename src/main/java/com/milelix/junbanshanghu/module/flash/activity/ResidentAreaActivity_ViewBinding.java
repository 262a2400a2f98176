/*
 * Wires ResidentAreaActivity to its layout: the title and the three check icons are looked up into
 * the activity's fields, and the back button and the three rows all forward clicks to the
 * activity's single onClick. unbind clears those fields and listeners and may run only once per
 * instance.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ResidentAreaActivity_ViewBinding implements Unbinder {
  private ResidentAreaActivity target;

  private View viewRlBack;
  private View viewRlAll;
  private View viewRlFar;
  private View viewRlNear;

  @UiThread
  public ResidentAreaActivity_ViewBinding(ResidentAreaActivity target) {
    // Looks views up from the decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResidentAreaActivity_ViewBinding(final ResidentAreaActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type stops binding with an
    // exception that names the field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.iv_all = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'iv_all'", ImageView.class);
    target.iv_far = Utils.findRequiredViewAsType(source, R.id.iv_far, "field 'iv_far'", ImageView.class);
    target.iv_near = Utils.findRequiredViewAsType(source, R.id.iv_near, "field 'iv_near'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three rows get separate listener objects but the same target method, which tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.rl_all, "method 'onClick'");
    viewRlAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_far, "method 'onClick'");
    viewRlFar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_near, "method 'onClick'");
    viewRlNear = view;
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
    ResidentAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above instead of touching stale views.
    this.target = null;

    target.tv_title = null;
    target.iv_all = null;
    target.iv_far = null;
    target.iv_near = null;

    // Removing each listener keeps the views from holding the activity after unbind.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlAll.setOnClickListener(null);
    viewRlAll = null;
    viewRlFar.setOnClickListener(null);
    viewRlFar = null;
    viewRlNear.setOnClickListener(null);
    viewRlNear = null;
  }
}
