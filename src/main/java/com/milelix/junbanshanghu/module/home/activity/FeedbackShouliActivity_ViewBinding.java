/*
 * Binds the views of FeedbackShouliActivity's layout to the activity's fields and sends clicks on
 * four of them (rlBack, tvChoose, tvVoiceClick, tvFinish) to the activity's single onClick(View).
 * The constructor looks up every view as required, so it has to run after the layout is in place.
 * unbind() reverses the work: it nulls the activity's fields and removes the four listeners. It
 * can be called only once.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class FeedbackShouliActivity_ViewBinding implements Unbinder {
  private FeedbackShouliActivity target;

  /**
   * The clickable views are kept here so that unbind() can detach their listeners after the
   * activity's own fields have been nulled.
   */
  private View rlBackView;

  private View tvChooseView;

  private View tvVoiceClickView;

  private View tvFinishView;

  public FeedbackShouliActivity_ViewBinding(FeedbackShouliActivity target) {
    // Passing the window's decor view as the source makes the lookups search the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackShouliActivity_ViewBinding(final FeedbackShouliActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // The description string only appears in the exception that ButterKnife throws when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches onClick once. All four listeners forward to the same target
    // method, which tells them apart by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvChoose, "field 'tvChoose' and method 'onClick'");
    target.tvChoose = Utils.castView(view, R.id.tvChoose, "field 'tvChoose'", TextView.class);
    tvChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvVoiceClick, "field 'tvVoiceClick' and method 'onClick'");
    target.tvVoiceClick = Utils.castView(view, R.id.tvVoiceClick, "field 'tvVoiceClick'", TextView.class);
    tvVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackShouliActivity target = this.target;
    // A second unbind() fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a later unbind() throws even if this call
    // stops partway through.
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.tvChoose = null;
    target.etText = null;
    target.tvVoiceClick = null;
    target.rvPic = null;
    target.tvFinish = null;
    target.rl_type = null;

    // Clearing the listeners drops the anonymous listeners, which capture the activity, so the
    // views no longer reference it.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvChooseView.setOnClickListener(null);
    tvChooseView = null;
    tvVoiceClickView.setOnClickListener(null);
    tvVoiceClickView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
