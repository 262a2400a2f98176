/*
 * Binds the views of FlashApplyMoreActivity's layout to the activity's fields and routes clicks on
 * six views to its single onClick method. The constructor looks up each view by resource id in the
 * source view, casting it where the activity field is typed. It also keeps each clickable view in
 * a private field so unbind can detach its listener later. unbind nulls the activity's view fields
 * and listeners, and only one call per binding is allowed.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class FlashApplyMoreActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value marks a binding that has already
   * been released.
   */
  private FlashApplyMoreActivity target;

  /**
   * Each clickable view is stored here only so unbind can remove its listener and drop the
   * reference.
   */
  private View rightBtnView;

  private View applyView;

  private View deleteApplyRecordView;

  /**
   * rlBack, rl_certification_this and rl_certification have no activity field, so these references
   * are the only handle unbind has on them.
   */
  private View rlBackView;

  private View rlCertificationThisView;

  private View rlCertificationView;

  public FlashApplyMoreActivity_ViewBinding(FlashApplyMoreActivity target) {
    // Binds against the window's decor view, so the layout must already be set on the activity,
    // because every lookup below is required and fails if its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public FlashApplyMoreActivity_ViewBinding(final FlashApplyMoreActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // The view is fetched once and used for both the typed field and the listener; the description
    // string only labels the error raised if the id is missing or the cast fails.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // The debouncing listener ignores a click that arrives while another debounced click is still
    // being handled, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onClick, so the activity has to branch on v's id to tell
        // the buttons apart.
        target.onClick(v);
      }
    });
    target.rl_top_info = Utils.findRequiredViewAsType(source, R.id.rl_top_info, "field 'rl_top_info'", RelativeLayout.class);
    target.iv_top_info = Utils.findRequiredViewAsType(source, R.id.iv_top_info, "field 'iv_top_info'", ImageView.class);
    target.tv_top_info = Utils.findRequiredViewAsType(source, R.id.tv_top_info, "field 'tv_top_info'", TextView.class);
    target.ll_auth_ed = Utils.findRequiredViewAsType(source, R.id.ll_auth_ed, "field 'll_auth_ed'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_apply_time = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tv_apply_time'", TextView.class);
    target.tv_auth_status = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tv_auth_status'", TextView.class);
    target.ll_reason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'll_reason'", LinearLayout.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.ll_certification = Utils.findRequiredViewAsType(source, R.id.ll_certification, "field 'll_certification'", LinearLayout.class);
    target.tv_certification = Utils.findRequiredViewAsType(source, R.id.tv_certification, "field 'tv_certification'", TextView.class);
    target.tv_certification_this = Utils.findRequiredViewAsType(source, R.id.tv_certification_this, "field 'tv_certification_this'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tv_apply' and method 'onClick'");
    target.tv_apply = Utils.castView(view, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_apply_record, "field 'tv_delete_apply_record' and method 'onClick'");
    target.tv_delete_apply_record = Utils.castView(view, R.id.tv_delete_apply_record, "field 'tv_delete_apply_record'", TextView.class);
    deleteApplyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the click method is bound here, so there is no cast and no activity field to assign.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_certification_this, "method 'onClick'");
    rlCertificationThisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_certification, "method 'onClick'");
    rlCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FlashApplyMoreActivity target = this.target;
    // A second unbind finds target already null and fails instead of dereferencing the cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any repeated call is caught by the check above.
    this.target = null;

    target.tvTitle = null;
    target.right_btn = null;
    target.rl_top_info = null;
    target.iv_top_info = null;
    target.tv_top_info = null;
    target.ll_auth_ed = null;
    target.tv_name = null;
    target.tv_apply_time = null;
    target.tv_auth_status = null;
    target.ll_reason = null;
    target.tv_reason = null;
    target.tv_complete = null;
    target.ll_certification = null;
    target.tv_certification = null;
    target.tv_certification_this = null;
    target.tv_apply = null;
    target.tv_delete_apply_record = null;

    // The anonymous listeners capture target, so each one is removed to stop the views from
    // keeping the activity reachable after unbinding.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    deleteApplyRecordView.setOnClickListener(null);
    deleteApplyRecordView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlCertificationThisView.setOnClickListener(null);
    rlCertificationThisView = null;
    rlCertificationView.setOnClickListener(null);
    rlCertificationView = null;
  }
}
