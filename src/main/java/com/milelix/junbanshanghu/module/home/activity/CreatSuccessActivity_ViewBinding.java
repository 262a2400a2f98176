/*
 * Connects CreatSuccessActivity's annotated fields and its onClick handler to views inside a given
 * root view. The constructor looks up each view by id, checks its type and stores it in the
 * activity. For the three clickable views it also attaches a debounced listener that forwards to
 * target.onClick. unbind reverses this exactly once: it nulls the activity's view fields and
 * detaches the listeners from the views it kept.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CreatSuccessActivity_ViewBinding implements Unbinder {
  private CreatSuccessActivity target;

  private View rlBackClick;

  private View rightBtnClick;

  private View tvFuzhiClick;

  /**
   * With only an activity, the window's decor view is the search root, so the activity's layout
   * must already be set when this runs.
   */
  public CreatSuccessActivity_ViewBinding(CreatSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreatSuccessActivity_ViewBinding(final CreatSuccessActivity target, View source) {
    this.target = target;

    View view;
    // A lookup throws an exception naming the field when the id is missing or the view has another
    // type. A layout change therefore fails here, at bind time, instead of later as a null field.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    // The clickable views are also kept in this object so that unbind can remove their listeners
    // after the activity's fields are cleared.
    rlBackClick = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvFuzhi, "field 'tvFuzhi' and method 'onClick'");
    target.tvFuzhi = Utils.castView(view, R.id.tvFuzhi, "field 'tvFuzhi'", TextView.class);
    tvFuzhiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    CreatSuccessActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.tvFuzhi = null;
    target.tvName = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    rlBackClick.setOnClickListener(null);
    rlBackClick = null;
    rightBtnClick.setOnClickListener(null);
    rightBtnClick = null;
    tvFuzhiClick.setOnClickListener(null);
    tvFuzhiClick = null;
  }
}
