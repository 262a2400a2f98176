/*
 * Connects EstateNoticeSelectPlaceStep2Activity's annotated fields to views found by id under a
 * root view. It routes clicks on the confirm button, the select-all icon and the back area to the
 * activity's onClick through debouncing listeners. unbind reverses this by clearing the fields and
 * listeners, and can run only once.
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

public class EstateNoticeSelectPlaceStep2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already released.
   */
  private EstateNoticeSelectPlaceStep2Activity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View rightBtnView;

  private View ivAllView;

  private View rlBackView;

  public EstateNoticeSelectPlaceStep2Activity_ViewBinding(
      EstateNoticeSelectPlaceStep2Activity target) {
    // Uses the window's decor view as the search root, so every bound id must be in the activity's
    // current content.
    this(target, target.getWindow().getDecorView());
  }

  public EstateNoticeSelectPlaceStep2Activity_ViewBinding(
      final EstateNoticeSelectPlaceStep2Activity target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method in the error raised when the id is absent
    // or has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current one is
    // handled, then forwards the view to the activity's onClick.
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
    // The back area only has a click handler and no field, so it is looked up without a cast.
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
    EstateNoticeSelectPlaceStep2Activity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.right_btn = null;
    target.rv_build = null;
    target.tvResult = null;
    target.ll_select_all = null;
    target.iv_all = null;
    target.tv_all = null;

    // Removing the listeners stops the views from keeping the released activity reachable.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    ivAllView.setOnClickListener(null);
    ivAllView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
