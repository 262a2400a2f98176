/*
 * Connects a GroupOrderReturnDetailsActivity to its layout. The constructor looks up each required
 * view by id, stores it in the activity's matching field, and attaches one click handler each to
 * rlBack, tvFinish and tvFuzhi, all of which call target.onClick. unbind reverses this in a single
 * pass, nulling the activity's fields and detaching the listeners, and it may run only once per
 * binding.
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

public class GroupOrderReturnDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks a binding that has already
   * been released.
   */
  private GroupOrderReturnDetailsActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * activity's own fields have been cleared.
   */
  private View rlBackView;
  private View tvFinishView;
  private View tvFuzhiView;

  public GroupOrderReturnDetailsActivity_ViewBinding(GroupOrderReturnDetailsActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GroupOrderReturnDetailsActivity_ViewBinding(final GroupOrderReturnDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. Its description names both the field and the
    // click method, so the error says which one is missing.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one call, so a view of the wrong type fails here
    // rather than later in the activity.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFuzhi, "field 'tvFuzhi' and method 'onClick'");
    target.tvFuzhi = Utils.castView(view, R.id.tvFuzhi, "field 'tvFuzhi'", TextView.class);
    tvFuzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupOrderReturnDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.ivImage = null;
    target.tvFinish = null;
    target.lll = null;
    target.tvFuzhi = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    tvFuzhiView.setOnClickListener(null);
    tvFuzhiView = null;
  }
}
