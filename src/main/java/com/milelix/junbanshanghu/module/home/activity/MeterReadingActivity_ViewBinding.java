/*
 * Attaches MeterReadingActivity's annotated fields to its layout and forwards clicks on rlBack,
 * the only clickable view here, to onClick. unbind reverses this once: it nulls each field and
 * detaches the click listener.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class MeterReadingActivity_ViewBinding implements Unbinder {
  private MeterReadingActivity target;

  /**
   * Kept so unbind can remove the back button's listener after the target's fields are nulled.
   */
  private View rlBackView;

  public MeterReadingActivity_ViewBinding(MeterReadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeterReadingActivity_ViewBinding(final MeterReadingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type, so a
    // layout change that drops one of these ids fails at bind time.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeterReadingActivity target = this.target;
    // A null target means unbind has already run, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.lll = null;
    target.rv_list = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
