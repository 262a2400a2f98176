/*
 * Binds the parking-place step-1 screen's views into its annotated fields and routes taps on the
 * next button, select-all icon and back area to its single onClick, which tells them apart by view
 * id. Lookups start from the given root, or from the window's decor view when only the activity is
 * passed. Each clickable view is also kept here so unbind can remove its listener after nulling
 * the activity's fields. Calling unbind twice throws because the first call clears target.
 */
package com.milelix.junbanshanghu.module.notice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class EstateNoticeSelectPlaceStep1Activity_ViewBinding implements Unbinder {
  private EstateNoticeSelectPlaceStep1Activity target;

  private View rightBtnView;

  private View ivAllView;

  /**
   * Back has no activity field, since it is bound only for its click, so this field is the only
   * way to detach its listener later.
   */
  private View rlBackView;

  public EstateNoticeSelectPlaceStep1Activity_ViewBinding(
      EstateNoticeSelectPlaceStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EstateNoticeSelectPlaceStep1Activity_ViewBinding(
      final EstateNoticeSelectPlaceStep1Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // Missing ids throw at bind time with this description, not later as a null pointer in the
    // activity.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps on next calls
    // setResult and finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_build = Utils.findRequiredViewAsType(source, R.id.rv_build, "field 'rv_build'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.ll_select_all = Utils.findRequiredViewAsType(source, R.id.ll_select_all, "field 'll_select_all'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_all, "field 'iv_all' and method 'onClick'");
    target.iv_all = Utils.castView(view, R.id.iv_all, "field 'iv_all'", ImageView.class);
    ivAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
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
    EstateNoticeSelectPlaceStep1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call hits the null check above and fails fast.
    this.target = null;

    target.tvTitle = null;
    target.right_btn = null;
    target.rv_build = null;
    target.tvResult = null;
    target.ll_select_all = null;
    target.iv_all = null;
    target.tv_all = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which hold the
    // activity.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    ivAllView.setOnClickListener(null);
    ivAllView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
