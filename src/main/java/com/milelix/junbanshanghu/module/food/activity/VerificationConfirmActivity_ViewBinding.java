/*
 * Connects VerificationConfirmActivity's annotated fields and its onClick handler to views in the
 * layout. The constructor looks up each required view by id and assigns it to the matching
 * activity field. It also routes clicks on tv_confirm and rlBack to onClick through
 * DebouncingOnClickListener. unbind detaches those listeners and nulls every reference. A missing
 * id or a view of the wrong type makes Utils throw while binding, and the quoted description names
 * the field or method involved.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class VerificationConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means the binding has already been released.
   */
  private VerificationConfirmActivity target;

  /**
   * Kept only so that unbind can remove the confirm button's click listener.
   */
  private View tvConfirmView;

  private View rlBackView;

  /**
   * The window's decor view is used as the root to search, so the activity's content view must
   * already be set.
   */
  public VerificationConfirmActivity_ViewBinding(VerificationConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerificationConfirmActivity_ViewBinding(final VerificationConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // The view is fetched untyped first because it serves both the field and the click handler;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    // Rapid repeated clicks are filtered out before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlBack has no field in the activity, only the click handler, so it is not cast.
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
  public void unbind() {
    VerificationConfirmActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_remark = null;
    target.tv_confirm = null;

    // The listeners are removed so that the views no longer hold references back to the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
