/*
 * Binds RefundActivity's tab strip, pager, header views and image fields from its layout and
 * attaches debouncing click listeners to three views. All three listeners forward to the single
 * onClick method, which tells the views apart by id. Each of those three views is also a field, so
 * it is found once, cast to its field type and then given its listener. unbind clears every field
 * and listener and can run only once per binding.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  /**
   * One holder per clickable view, so unbind can remove each listener; the matching field on the
   * activity is nulled separately.
   */
  private View viewRlClick;
  private View viewIvVoice;
  private View viewRlBack;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", ViewPager.class);
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // same View also needs the listener; a view of the wrong type fails with an exception naming
    // rlClick.
    view = Utils.findRequiredView(source, R.id.rlClick, "field 'rlClick' and method 'onClick'");
    target.rlClick = Utils.castView(view, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
    viewRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    viewIvVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rightBtn and rightBtnImage are bound as fields only and get no listener here.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind hits the check above and throws instead of
    // touching holders that are already null.
    this.target = null;

    target.stl = null;
    target.nsvp = null;
    target.lll = null;
    target.title = null;
    target.rlClick = null;
    target.ivVoice = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.rlBack = null;
    target.ivImage = null;

    // Each of the three holders loses its listener and is then nulled.
    viewRlClick.setOnClickListener(null);
    viewRlClick = null;
    viewIvVoice.setOnClickListener(null);
    viewIvVoice = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
