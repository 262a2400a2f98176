/*
 * Binds InputPriceActivity's views and clicks. The constructor looks up each required view by id,
 * stores the title, price, description and voice-button fields on the activity, and sends clicks
 * on the voice button, back area and finish button to target.onClick through
 * DebouncingOnClickListener. It keeps the target and the three clickable views so that unbind can
 * detach the listeners and null every bound field.
 */
package com.milelix.junbanshanghu.module.repair.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class InputPriceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null.
   */
  private InputPriceActivity target;

  /**
   * Kept only so that unbind can remove their click listeners.
   */
  private View tvVoiceClickView;
  private View rlBackView;
  private View tvFinishView;

  public InputPriceActivity_ViewBinding(InputPriceActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public InputPriceActivity_ViewBinding(final InputPriceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of the wrong type; the description string names the field
    // in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.edt_price = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edt_price'", EditText.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    // The voice button is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tvVoiceClick, "field 'tvVoiceClick' and method 'onClick'");
    target.tvVoiceClick = Utils.castView(view, R.id.tvVoiceClick, "field 'tvVoiceClick'", TextView.class);
    tvVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and finish views get click handling only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinish, "method 'onClick'");
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputPriceActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.edt_price = null;
    target.etText = null;
    target.tvVoiceClick = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    tvVoiceClickView.setOnClickListener(null);
    tvVoiceClickView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
