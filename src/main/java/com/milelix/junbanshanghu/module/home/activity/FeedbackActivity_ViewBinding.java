/*
 * Binds FeedbackActivity's views and clicks: the constructor looks up each required view in source
 * and assigns it to the matching activity field. For rlBack, iv_voice and rlClick it also keeps
 * the view and installs a listener that forwards to target.onClick. unbind reverses this by
 * nulling the fields and removing the listeners, and it may run only once per binding.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.milelix.junbanshanghu.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept so unbind can still reach these views to remove their listeners after the activity's
   * fields are nulled.
   */
  private View rlBackView;
  private View ivVoiceView;
  private View rlClickView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, and the description string names
    // the field in that error.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // Looked up and cast in two steps because the plain view is also needed for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous one
    // has finished, so a double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
    target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlClick, "field 'rlClick' and method 'onClick'");
    target.rlClick = Utils.castView(view, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
    rlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
    target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that later code cannot reach the activity through this binding.
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.ivVoice = null;
    target.rlClick = null;
    target.stl = null;
    target.nsvp = null;

    // Removes each listener, since it holds a reference to the activity through target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    rlClickView.setOnClickListener(null);
    rlClickView = null;
  }
}
