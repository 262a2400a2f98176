/*
 * Binds WaterMeterDetailActivity's fields to views under the given root: the title, tv_room_card,
 * the before and current pointer and water number views, the two date texts, et_user, et_phone and
 * ll_update. Five views forward clicks to the activity's single onClick: both date texts,
 * ll_update, rlBack and tv_commit. The one-argument constructor roots the lookup at the window
 * decor view. unbind clears every field and listener once and throws if called again.
 */
package com.milelix.junbanshanghu.module.metermanager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class WaterMeterDetailActivity_ViewBinding implements Unbinder {
  private WaterMeterDetailActivity target;

  private View selectBeforeDateView;

  private View selectDateView;

  private View updateView;

  private View rlBackView;

  private View commitView;

  public WaterMeterDetailActivity_ViewBinding(WaterMeterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaterMeterDetailActivity_ViewBinding(final WaterMeterDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view with layout id title is stored in the field tvTitle.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tv_room_card = Utils.findRequiredViewAsType(source, R.id.tv_room_card, "field 'tv_room_card'", TextView.class);
    target.et_before_pointer = Utils.findRequiredViewAsType(source, R.id.et_before_pointer, "field 'et_before_pointer'", EditText.class);
    target.et_before_water_number = Utils.findRequiredViewAsType(source, R.id.et_before_water_number, "field 'et_before_water_number'", EditText.class);
    // Clickable views are found with findRequiredView and cast separately, so the same view can be
    // stored in a field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_select_before_date, "field 'tv_select_before_date' and method 'onClick'");
    target.tv_select_before_date = Utils.castView(view, R.id.tv_select_before_date, "field 'tv_select_before_date'", TextView.class);
    selectBeforeDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_pointer = Utils.findRequiredViewAsType(source, R.id.et_pointer, "field 'et_pointer'", EditText.class);
    target.tv_water_number = Utils.findRequiredViewAsType(source, R.id.tv_water_number, "field 'tv_water_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tv_select_date' and method 'onClick'");
    target.tv_select_date = Utils.castView(view, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
    selectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_user = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'et_user'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_update, "field 'll_update' and method 'onClick'");
    target.ll_update = Utils.castView(view, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlBack and tv_commit have no activity field. Only the View references kept here hold them,
    // so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaterMeterDetailActivity target = this.target;
    // A null target means unbind already ran, since this.target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eleven stored fields are nulled; the two click-only views have nothing to clear on
    // the activity.
    target.tvTitle = null;
    target.tv_room_card = null;
    target.et_before_pointer = null;
    target.et_before_water_number = null;
    target.tv_select_before_date = null;
    target.et_pointer = null;
    target.tv_water_number = null;
    target.tv_select_date = null;
    target.et_user = null;
    target.et_phone = null;
    target.ll_update = null;

    // All five listener views are detached, including rlBack and tv_commit.
    selectBeforeDateView.setOnClickListener(null);
    selectBeforeDateView = null;
    selectDateView.setOnClickListener(null);
    selectDateView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
