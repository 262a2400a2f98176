/*
 * Stores MakeSuerQiyeActivity's header views, name input, Finish button and enterprise-name label
 * in its fields by resource id. Taps on the back row and on Finish go to the activity's
 * onClick(View), which uses the view id to choose between them. unbind nulls every field and
 * removes both listeners, and it may be called only once.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class MakeSuerQiyeActivity_ViewBinding implements Unbinder {
  private MakeSuerQiyeActivity target;

  private View rlBackClickView;

  private View tvFinishClickView;

  public MakeSuerQiyeActivity_ViewBinding(MakeSuerQiyeActivity target) {
    // The decor view is the search root, so the activity's layout must be inflated first; any
    // missing required id throws.
    this(target, target.getWindow().getDecorView());
  }

  public MakeSuerQiyeActivity_ViewBinding(final MakeSuerQiyeActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    // The back row is stored for unbind, which must clear its listener independently of the field
    // that gets nulled.
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    // Finish shares the back row's handler, and onClick tells the two apart by view id.
    tvFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvName has no click binding and is only looked up; the activity writes the enterprise name
    // into it in initLoad.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    MakeSuerQiyeActivity target = this.target;
    // Once target is null the binding is spent, and any further unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.etName = null;
    target.tvFinish = null;
    target.tvName = null;

    // Clearing both listeners releases the anonymous listeners that still hold the activity.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    tvFinishClickView.setOnClickListener(null);
    tvFinishClickView = null;
  }
}
