/*
 * Copies the views of a GangweiInfoActivity into its fields and routes clicks on rlBack to its
 * no-argument onClick. Each lookup is required, so the layout has to be set before construction.
 * unbind nulls every bound field and removes the one listener, and it throws if called twice.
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

public class GangweiInfoActivity_ViewBinding implements Unbinder {
  private GangweiInfoActivity target;

  /**
   * The only clickable view. It is kept so unbind can remove its listener after the field is
   * nulled.
   */
  private View rlBackViewRef;

  public GangweiInfoActivity_ViewBinding(GangweiInfoActivity target) {
    // Uses the decor view as the root, so lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public GangweiInfoActivity_ViewBinding(final GangweiInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on, because the target method takes no argument.
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    GangweiInfoActivity target = this.target;
    // Null shows that unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.tvInfo = null;

    // Removing the listener frees the anonymous class that captures the activity.
    rlBackViewRef.setOnClickListener(null);
    rlBackViewRef = null;
  }
}
