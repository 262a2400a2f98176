/*
 * Binds SexActivity's views into its fields and forwards clicks on rlBack, right_btn_image, ll1
 * and ll2 to its onClick through debouncing listeners. The four click views are kept so unbind()
 * can detach their listeners after nulling the activity fields. unbind() throws if the binding was
 * already cleared.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class SexActivity_ViewBinding implements Unbinder {
  private SexActivity target;

  private View rlBackClick;
  private View rightBtnImageClick;
  private View ll1Click;
  private View ll2Click;

  public SexActivity_ViewBinding(SexActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SexActivity_ViewBinding(final SexActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    // Here right_btn_image gets a click listener, since SexActivity uses it as its save button.
    view = Utils.findRequiredView(source, R.id.right_btn_image, "field 'rightBtnImage' and method 'onClick'");
    target.rightBtnImage = Utils.castView(view, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    rightBtnImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv1 and iv2 are bound as plain fields; only their rows ll1 and ll2 take clicks.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onClick'");
    target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", LinearLayout.class);
    ll1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onClick'");
    target.ll2 = Utils.castView(view, R.id.ll2, "field 'll2'", LinearLayout.class);
    ll2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SexActivity target = this.target;
    // Guards against a second unbind() touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.iv1 = null;
    target.ll1 = null;
    target.iv2 = null;
    target.ll2 = null;

    // The listeners capture target, so removing them releases the activity from its views.
    rlBackClick.setOnClickListener(null);
    rlBackClick = null;
    rightBtnImageClick.setOnClickListener(null);
    rightBtnImageClick = null;
    ll1Click.setOnClickListener(null);
    ll1Click = null;
    ll2Click.setOnClickListener(null);
    ll2Click = null;
  }
}
