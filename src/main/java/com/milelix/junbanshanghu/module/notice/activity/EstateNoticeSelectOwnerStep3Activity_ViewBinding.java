/*
 * Connects the owner-selection step-3 screen's views to its fields and sends clicks on the next
 * button, the select-all icon and the back area to the activity's onClick, then undoes all of that
 * in unbind. The one-argument constructor uses the window's decor view as the root for every
 * lookup. The two-argument constructor finds each view by id, casts it and stores it on the
 * target. It keeps its own reference to each clickable view so unbind can detach its listener.
 * unbind works once; a second call finds target null and throws.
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

/**
 * Holds the bound activity until unbind clears it; a null value marks the bindings as already
 * released.
 */
public class EstateNoticeSelectOwnerStep3Activity_ViewBinding implements Unbinder {
  private EstateNoticeSelectOwnerStep3Activity target;

  private View rightBtnView;

  private View ivAllView;

  /**
   * The back area has no field on the activity, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View rlBackView;

  public EstateNoticeSelectOwnerStep3Activity_ViewBinding(
      EstateNoticeSelectOwnerStep3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EstateNoticeSelectOwnerStep3Activity_ViewBinding(
      final EstateNoticeSelectOwnerStep3Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the current one is handled,
    // so a fast double tap calls onClick once.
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
    EstateNoticeSelectOwnerStep3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so even a call that fails partway leaves
    // unbind unusable for a second attempt.
    this.target = null;

    target.tvTitle = null;
    target.right_btn = null;
    target.rv_build = null;
    target.tvResult = null;
    target.ll_select_all = null;
    target.iv_all = null;
    target.tv_all = null;

    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    ivAllView.setOnClickListener(null);
    ivAllView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
