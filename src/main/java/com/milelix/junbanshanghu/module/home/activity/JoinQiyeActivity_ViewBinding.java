/*
 * Stores the JoinQiyeActivity's header views, input field and Finish button in its fields by
 * resource id. Taps on the back row and on Finish both go to the activity's onClick(View), which
 * switches on the view id. unbind nulls the fields and detaches both listeners, and a second
 * unbind call throws.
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

public class JoinQiyeActivity_ViewBinding implements Unbinder {
  private JoinQiyeActivity target;

  private View rlBackClickView;

  private View tvFinishClickView;

  public JoinQiyeActivity_ViewBinding(JoinQiyeActivity target) {
    // Searches from the activity window's decor view, so setContentView must have run already, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public JoinQiyeActivity_ViewBinding(final JoinQiyeActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    // The clickable views are held separately because unbind needs them to clear their listeners
    // after the fields are nulled.
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is forwarded so that onClick can tell the back row from Finish by its
        // id.
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    // This is the second clickable view. It shares the same handler, and the view it passes in
    // tells the handler which branch to take.
    tvFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JoinQiyeActivity target = this.target;
    // Nulling target before the fields marks the binding as spent, so a repeated unbind throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.etName = null;
    target.tvFinish = null;

    // Detaching each listener releases the anonymous listener's hold on the activity.
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    tvFinishClickView.setOnClickListener(null);
    tvFinishClickView = null;
  }
}
