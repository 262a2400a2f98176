// Generated code from Butter Knife. Do not modify!
package com.milelix.junbanshanghu.module.notice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.milelix.junbanshanghu.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds eight views of EstateNoticeReleaseStep2Activity and routes clicks from nine views to its
 * single onClick. unbind clears the fields and detaches every listener. Lookups are required, so a
 * missing id throws during construction.
 */
public class EstateNoticeReleaseStep2Activity_ViewBinding implements Unbinder {
  private EstateNoticeReleaseStep2Activity target;

  /**
   * One handle per clicked view. For rlBack, rl_image, tv_release, tv_save and tv_time_release
   * these handles are the only references, since the activity has no field for them.
   */
  private View rlBackView;

  private View rlUserView;

  private View rlEmployeesView;

  private View rlImageView;

  private View tvReleaseView;

  private View ivTopView;

  private View tvSaveView;

  private View rightBtnView;

  private View tvTimeReleaseView;

  @UiThread
  public EstateNoticeReleaseStep2Activity_ViewBinding(EstateNoticeReleaseStep2Activity target) {
    // The decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EstateNoticeReleaseStep2Activity_ViewBinding(final EstateNoticeReleaseStep2Activity target, View source) {
    this.target = target;

    View view;
    // The field tvTitle binds the header id title.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // Each of the nine listeners debounces, dropping a click that arrives before the main looper
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_top is both a field and a click source, so the same instance is saved for unbind.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'onClick'");
    target.iv_top = Utils.castView(view, R.id.iv_top, "field 'iv_top'", ImageView.class);
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_user and tv_employees get no listener; taps are bound on rl_user and rl_employees, whose
    // instances are also kept as fields.
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_employees = Utils.findRequiredViewAsType(source, R.id.tv_employees, "field 'tv_employees'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user, "field 'rl_user' and method 'onClick'");
    target.rl_user = Utils.castView(view, R.id.rl_user, "field 'rl_user'", RelativeLayout.class);
    rlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_employees, "field 'rl_employees' and method 'onClick'");
    target.rl_employees = Utils.castView(view, R.id.rl_employees, "field 'rl_employees'", RelativeLayout.class);
    rlEmployeesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_image gets no listener; rl_image is bound for clicks further down.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_image, "method 'onClick'");
    rlImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_release, tv_save and tv_time_release are separate click sources into the same onClick,
    // which must branch on their ids to tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'onClick'");
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_release, "method 'onClick'");
    tvTimeReleaseView = view;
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
    EstateNoticeReleaseStep2Activity target = this.target;
    // A second unbind throws, so this runs once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the eight fields so the activity keeps no view references.
    target.tvTitle = null;
    target.right_btn = null;
    target.iv_top = null;
    target.tv_user = null;
    target.tv_employees = null;
    target.rl_user = null;
    target.rl_employees = null;
    target.iv_image = null;

    // Each view's listener is removed, then its handle is nulled; the order among views does not
    // matter.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlUserView.setOnClickListener(null);
    rlUserView = null;
    rlEmployeesView.setOnClickListener(null);
    rlEmployeesView = null;
    rlImageView.setOnClickListener(null);
    rlImageView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    ivTopView.setOnClickListener(null);
    ivTopView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    tvTimeReleaseView.setOnClickListener(null);
    tvTimeReleaseView = null;
  }
}
