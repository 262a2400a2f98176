/*
 * Connects FlashRenewActivity's annotated fields and its single click method to the views of its
 * layout. The constructor looks up each id under the given root, stores twelve views in the
 * activity's fields, and wraps the five clickable views in debouncing listeners that call
 * target.onClick. Those five views are also kept here so unbind can clear the activity fields and
 * then remove every listener.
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

/**
 * Binds views and click handlers of FlashRenewActivity; every id here must exist in
 * activity_flash_renew, otherwise the lookups throw while the screen is being created.
 */
public class FlashRenewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private FlashRenewActivity target;

  /**
   * Views that carry listeners, kept only so unbind can detach them; right_btn and ll_resubmit are
   * also activity fields, while the other three are not.
   */
  private View rightBtnView;
  private View resubmitView;
  private View rlBackView;
  private View submitRenewApplyView;
  private View updateSubmitView;

  public FlashRenewActivity_ViewBinding(FlashRenewActivity target) {
    // Uses the whole window's decor view as the root, so the binding has to be created after the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public FlashRenewActivity_ViewBinding(final FlashRenewActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, with the quoted text naming the field or method, when the id is
    // missing or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    // castView checks that the view found for the click binding is also a TextView before it is
    // stored in the field.
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // Each debouncing listener forwards to the single onClick of the activity, which switches on
    // the view id; a new clickable id has to be added both here and in that switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get no listener; the activity only changes their text, image and
    // visibility.
    target.rl_top_info = Utils.findRequiredViewAsType(source, R.id.rl_top_info, "field 'rl_top_info'", RelativeLayout.class);
    target.iv_top_info = Utils.findRequiredViewAsType(source, R.id.iv_top_info, "field 'iv_top_info'", ImageView.class);
    target.tv_top_info = Utils.findRequiredViewAsType(source, R.id.tv_top_info, "field 'tv_top_info'", TextView.class);
    target.ll_renew_empty = Utils.findRequiredViewAsType(source, R.id.ll_renew_empty, "field 'll_renew_empty'", LinearLayout.class);
    target.ll_renew_ing_or_fail = Utils.findRequiredViewAsType(source, R.id.ll_renew_ing_or_fail, "field 'll_renew_ing_or_fail'", LinearLayout.class);
    target.tv_apply_time = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tv_apply_time'", TextView.class);
    target.tv_auth_status = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tv_auth_status'", TextView.class);
    target.ll_reason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'll_reason'", LinearLayout.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_resubmit, "field 'll_resubmit' and method 'onClick'");
    target.ll_resubmit = Utils.castView(view, R.id.ll_resubmit, "field 'll_resubmit'", LinearLayout.class);
    resubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlBack and the two submit buttons are bound only for clicks, with no field, so the activity
    // cannot reach them as views.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_renew_apply, "method 'onClick'");
    submitRenewApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_submit, "method 'onClick'");
    updateSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FlashRenewActivity target = this.target;
    // A second unbind is treated as an error rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so activity code that runs
    // after unbind must not touch these views.
    target.tvTitle = null;
    target.right_btn = null;
    target.rl_top_info = null;
    target.iv_top_info = null;
    target.tv_top_info = null;
    target.ll_renew_empty = null;
    target.ll_renew_ing_or_fail = null;
    target.tv_apply_time = null;
    target.tv_auth_status = null;
    target.ll_reason = null;
    target.tv_reason = null;
    target.ll_resubmit = null;

    // Listeners are cleared so the views no longer hold the anonymous listeners, which reference
    // the activity.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    resubmitView.setOnClickListener(null);
    resubmitView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    submitRenewApplyView.setOnClickListener(null);
    submitRenewApplyView = null;
    updateSubmitView.setOnClickListener(null);
    updateSubmitView = null;
  }
}
