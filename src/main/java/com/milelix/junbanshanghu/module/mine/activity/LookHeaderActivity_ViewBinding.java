/*
 * Connects LookHeaderActivity's annotated fields to views found by id in a source view, and
 * forwards clicks on rlBack and right_btn_image to the activity's onClick through debouncing
 * listeners. unbind undoes this by nulling the fields, removing both listeners and dropping its
 * own references; a second call throws because target is already null.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class LookHeaderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private LookHeaderActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View rlBackClickView;

  private View rightBtnImageClickView;

  /**
   * Uses the window's decor view as the root to search, so the activity's layout must already be
   * set.
   */
  public LookHeaderActivity_ViewBinding(LookHeaderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookHeaderActivity_ViewBinding(final LookHeaderActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // The message names both the field and the method, so a missing view reports what needed it.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn_image, "field 'rightBtnImage' and method 'onClick'");
    target.rightBtnImage = Utils.castView(view, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    rightBtnImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    LookHeaderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.ivIcon = null;

    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    rightBtnImageClickView.setOnClickListener(null);
    rightBtnImageClickView = null;
  }
}
