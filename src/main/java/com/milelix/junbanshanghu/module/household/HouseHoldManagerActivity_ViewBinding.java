// Generated code from Butter Knife. Do not modify!
package com.milelix.junbanshanghu.module.household;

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

/**
 * Wires HouseHoldManagerActivity's views: three text fields, plus three click rows that all route
 * to its single onClick.
 */
public class HouseHoldManagerActivity_ViewBinding implements Unbinder {
  private HouseHoldManagerActivity target;

  /**
   * The click views are kept so that unbind can remove their listeners.
   */
  private View rlBackView;

  private View rlHouseView;

  private View rlParkingView;

  @UiThread
  public HouseHoldManagerActivity_ViewBinding(HouseHoldManagerActivity target) {
    // Uses the activity's decor view as the root to search for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseHoldManagerActivity_ViewBinding(final HouseHoldManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails straight away if the id is missing or the view is of another type, and the
    // error names the field or method.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvHouseNum = Utils.findRequiredViewAsType(source, R.id.tv_house_num, "field 'tvHouseNum'", TextView.class);
    target.tvParkingNum = Utils.findRequiredViewAsType(source, R.id.tv_parking_num, "field 'tvParkingNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    // DebouncingOnClickListener lets one click through and drops further clicks until a reset it
    // posts to the main thread runs, so a quick double tap opens a screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_house, "method 'onClick'");
    rlHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_parking, "method 'onClick'");
    rlParkingView = view;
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
    HouseHoldManagerActivity target = this.target;
    // A second unbind throws, since target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvHouseNum = null;
    target.tvParkingNum = null;

    // Detaching the listeners stops the rows from holding the activity through the anonymous
    // listeners.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlHouseView.setOnClickListener(null);
    rlHouseView = null;
    rlParkingView.setOnClickListener(null);
    rlParkingView = null;
  }
}
