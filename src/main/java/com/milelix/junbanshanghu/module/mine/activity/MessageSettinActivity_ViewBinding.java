/*
 * Connects MessageSettinActivity's view fields to the layout and sends clicks on five views to its
 * onViewClicked. The one-argument constructor uses the window's decor view as the search root. The
 * second looks up each view by id, casts it and assigns the activity field, and for clickable
 * views keeps a reference and installs a listener. unbind undoes this by clearing the fields and
 * listeners.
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

public class MessageSettinActivity_ViewBinding implements Unbinder {
  private MessageSettinActivity target;

  /**
   * These references exist only so unbind can detach the click listeners.
   */
  private View rlBackClickable;
  private View ivCheckVoiceClickable;
  private View ivCheckZhengdongClickable;
  private View ivPhoneVideoClickable;
  private View ivImClickable;

  public MessageSettinActivity_ViewBinding(MessageSettinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageSettinActivity_ViewBinding(final MessageSettinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout, so every
    // id bound here must exist in activity_message_settin.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackClickable = view;
    // DebouncingOnClickListener drops a second click delivered before the first has been handled.
    // This keeps a fast double tap from flipping a switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // ivCheckNew and ivCheckYuShi are bound as fields but get no click listener.
    target.ivCheckNew = Utils.findRequiredViewAsType(source, R.id.ivCheckNew, "field 'ivCheckNew'", ImageView.class);
    target.ivCheckYuShi = Utils.findRequiredViewAsType(source, R.id.ivCheckYuShi, "field 'ivCheckYuShi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivCheckVoice, "field 'ivCheckVoice' and method 'onViewClicked'");
    target.ivCheckVoice = Utils.castView(view, R.id.ivCheckVoice, "field 'ivCheckVoice'", ImageView.class);
    ivCheckVoiceClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCheckZhengdong, "field 'ivCheckZhengdong' and method 'onViewClicked'");
    target.ivCheckZhengdong = Utils.castView(view, R.id.ivCheckZhengdong, "field 'ivCheckZhengdong'", ImageView.class);
    ivCheckZhengdongClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPhoneVideo, "field 'ivPhoneVideo' and method 'onViewClicked'");
    target.ivPhoneVideo = Utils.castView(view, R.id.ivPhoneVideo, "field 'ivPhoneVideo'", ImageView.class);
    ivPhoneVideoClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIm, "field 'ivIm' and method 'onViewClicked'");
    target.ivIm = Utils.castView(view, R.id.ivIm, "field 'ivIm'", ImageView.class);
    ivImClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MessageSettinActivity target = this.target;
    // A null target marks the bindings as already released, so a second unbind call throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.title = null;
    target.ivCheckNew = null;
    target.ivCheckYuShi = null;
    target.ivCheckVoice = null;
    target.ivCheckZhengdong = null;
    target.ivPhoneVideo = null;
    target.ivIm = null;

    // Removing the listeners stops the views from holding the listener objects, which reference
    // the activity through target.
    rlBackClickable.setOnClickListener(null);
    rlBackClickable = null;
    ivCheckVoiceClickable.setOnClickListener(null);
    ivCheckVoiceClickable = null;
    ivCheckZhengdongClickable.setOnClickListener(null);
    ivCheckZhengdongClickable = null;
    ivPhoneVideoClickable.setOnClickListener(null);
    ivPhoneVideoClickable = null;
    ivImClickable.setOnClickListener(null);
    ivImClickable = null;
  }
}
