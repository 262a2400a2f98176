/*
 * Binds the views of a ReturnVisitActivity to its fields and routes clicks on the back area, the
 * voice button and the finish button to the activity's onClick method. The constructor resolves
 * each id under the source view, which fails when a view is missing or has the wrong type. It
 * keeps the three clickable views so their listeners can be detached later. unbind nulls every
 * bound field on the activity, removes the listeners, and throws if it is called a second time.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ReturnVisitActivity_ViewBinding implements Unbinder {
  /**
   * A null value after unbind marks the bindings as cleared.
   */
  private ReturnVisitActivity target;

  /**
   * Kept only so unbind can remove click listeners from these views.
   */
  private View viewRlBack;

  private View viewTvVoiceClick;

  private View viewTvFinish;

  public ReturnVisitActivity_ViewBinding(ReturnVisitActivity target) {
    // The decor view is the lookup root, so the activity's layout must be inflated before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnVisitActivity_ViewBinding(final ReturnVisitActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    // etText has no click binding. The activity attaches its own text watcher to it.
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvVoiceClick, "field 'tvVoiceClick' and method 'onClick'");
    target.tvVoiceClick = Utils.castView(view, R.id.tvVoiceClick, "field 'tvVoiceClick'", TextView.class);
    viewTvVoiceClick = view;
    // Repeat clicks are debounced before the activity's id switch sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnVisitActivity target = this.target;
    // Prevents a second unbind from running on an activity whose fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.etText = null;
    target.tvVoiceClick = null;
    target.ll = null;
    target.tvFinish = null;

    // Listeners are cleared after the fields are nulled, through the views kept in this object.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvVoiceClick.setOnClickListener(null);
    viewTvVoiceClick = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
  }
}
