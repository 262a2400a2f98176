/*
 * Looks up the views of UserEvaluationActivity in a given root and stores them in the activity's
 * fields. It then attaches click listeners to three views that all forward to the activity's
 * single onClick. The constructor must run before the activity reads those fields. unbind reverses
 * everything by nulling the fields and detaching the listeners, and it may run only once because
 * it clears the target reference on first use.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.module.food.weight.ViewPagerForScrollView;
import com.milelix.junbanshanghu.R;

public class UserEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value afterwards marks the binding as
   * already released.
   */
  private UserEvaluationActivity target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View rlBackView;
  private View llEvaluateAllView;
  private View llEvaluateImageView;

  public UserEvaluationActivity_ViewBinding(UserEvaluationActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserEvaluationActivity_ViewBinding(final UserEvaluationActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of the wrong class throws at once rather
    // than leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.iv_star_1 = Utils.findRequiredViewAsType(source, R.id.iv_star_1, "field 'iv_star_1'", ImageView.class);
    target.iv_star_2 = Utils.findRequiredViewAsType(source, R.id.iv_star_2, "field 'iv_star_2'", ImageView.class);
    target.iv_star_3 = Utils.findRequiredViewAsType(source, R.id.iv_star_3, "field 'iv_star_3'", ImageView.class);
    target.iv_star_4 = Utils.findRequiredViewAsType(source, R.id.iv_star_4, "field 'iv_star_4'", ImageView.class);
    target.iv_star_5 = Utils.findRequiredViewAsType(source, R.id.iv_star_5, "field 'iv_star_5'", ImageView.class);
    target.tv_evaluate_all = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_all, "field 'tv_evaluate_all'", TextView.class);
    // view_evaluate_all and view_evaluate_image are stored as plain View, with no type check
    // beyond the view existing.
    target.view_evaluate_all = Utils.findRequiredView(source, R.id.view_evaluate_all, "field 'view_evaluate_all'");
    target.tv_evaluate_image = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_image, "field 'tv_evaluate_image'", TextView.class);
    target.view_evaluate_image = Utils.findRequiredView(source, R.id.view_evaluate_image, "field 'view_evaluate_image'");
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", ViewPagerForScrollView.class);
    // All three click targets share target.onClick, which must tell them apart by view id; the
    // debouncing listener drops taps that arrive before the previous one has been handled.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluate_all, "method 'onClick'");
    llEvaluateAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluate_image, "method 'onClick'");
    llEvaluateImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserEvaluationActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_score = null;
    target.iv_star_1 = null;
    target.iv_star_2 = null;
    target.iv_star_3 = null;
    target.iv_star_4 = null;
    target.iv_star_5 = null;
    target.tv_evaluate_all = null;
    target.view_evaluate_all = null;
    target.tv_evaluate_image = null;
    target.view_evaluate_image = null;
    target.nsvp = null;

    // Listeners are removed before the references are dropped, since each anonymous listener holds
    // the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llEvaluateAllView.setOnClickListener(null);
    llEvaluateAllView = null;
    llEvaluateImageView.setOnClickListener(null);
    llEvaluateImageView = null;
  }
}
