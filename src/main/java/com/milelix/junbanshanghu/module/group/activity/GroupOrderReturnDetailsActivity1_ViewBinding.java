/*
 * Wires GroupOrderReturnDetailsActivity1 to its layout: the constructor finds each annotated id
 * under a root view, casts it into the activity's field, and gives rlBack, tvCancel and tvOK
 * debounced listeners that forward to the activity's onClick(View). Those three views are also
 * kept privately so unbind() can clear the activity's fields, remove the listeners and drop the
 * views. unbind() works once; a second call throws.
 */
package com.milelix.junbanshanghu.module.group.activity;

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
 * The target reference stays non-null until unbind, which then nulls it to mark the binding as
 * cleared.
 */
public class GroupOrderReturnDetailsActivity1_ViewBinding implements Unbinder {
  private GroupOrderReturnDetailsActivity1 target;

  private View rlBackView;

  private View tvCancelView;

  private View tvOKView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public GroupOrderReturnDetailsActivity1_ViewBinding(GroupOrderReturnDetailsActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from source, or a view of the wrong class, makes the Utils lookups throw, so
   * construction either binds all nine fields or fails.
   */
  public GroupOrderReturnDetailsActivity1_ViewBinding(final GroupOrderReturnDetailsActivity1 target,
      View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Debouncing keeps rapid repeated taps from calling onClick more than once; the activity tells
    // the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'onClick'");
    target.tvOK = Utils.castView(view, R.id.tvOK, "field 'tvOK'", TextView.class);
    tvOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llWeixiuzhong and lll are bound as fields only and get no listener.
    target.llWeixiuzhong = Utils.findRequiredViewAsType(source, R.id.llWeixiuzhong, "field 'llWeixiuzhong'", LinearLayout.class);
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps target usable while this.target is set to null to block a second
    // unbind.
    GroupOrderReturnDetailsActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.tvCancel = null;
    target.tvOK = null;
    target.llWeixiuzhong = null;
    target.lll = null;

    // Each listener captures target, so removing it from the stored view and dropping that view
    // ends the link from the views to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOKView.setOnClickListener(null);
    tvOKView = null;
  }
}
