// Generated code from Butter Knife. Do not modify!
package com.milelix.junbanshanghu.module.metermanager.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.milelix.junbanshanghu.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class WaterMeterManagerActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a second unbind is detected.
   */
  private WaterMeterManagerActivity target;

  /**
   * These three views take only clicks and have no fields on the activity, so they are kept here
   * for unbind to detach.
   */
  private View rlBackView;

  private View rlWaterMeterView;

  private View rlWaterHistoryRecordView;

  @UiThread
  public WaterMeterManagerActivity_ViewBinding(WaterMeterManagerActivity target) {
    // Binds against the window's decor view, so ids are searched in everything the activity's
    // window contains.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterMeterManagerActivity_ViewBinding(final WaterMeterManagerActivity target, View source) {
    this.target = target;

    View view;
    // The activity's tvTitle field is filled from the view whose id is title; the field name and
    // the id differ.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    // Each listener captures target and forwards to its onClick, which must branch on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_water_meter, "method 'onClick'");
    rlWaterMeterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_water_history_record, "method 'onClick'");
    rlWaterHistoryRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterMeterManagerActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing the listeners releases the activity they capture; the view fields are then dropped
    // as well.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlWaterMeterView.setOnClickListener(null);
    rlWaterMeterView = null;
    rlWaterHistoryRecordView.setOnClickListener(null);
    rlWaterHistoryRecordView = null;
  }
}
