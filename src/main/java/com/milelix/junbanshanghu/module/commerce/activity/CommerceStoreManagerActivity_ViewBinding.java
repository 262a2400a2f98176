/*
 * Binds CommerceStoreManagerActivity to its layout with Butter Knife. The constructor fills the
 * activity's view fields and routes every tap to its single onClick(View), which tells the
 * controls apart by id. Seventeen clickable controls share that one handler: the manual,
 * automatic, business, rest, all-day and user-defined rows, seven weekday rows, the start and end
 * time fields and the save button. Bindings stay live until unbind, which clears the activity's
 * fields and detaches each listener, and it may be called only once. Every lookup is required, so
 * a layout missing any of these ids fails as soon as the constructor runs.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CommerceStoreManagerActivity_ViewBinding implements Unbinder {
  private CommerceStoreManagerActivity target;

  /**
   * Each clickable view is held here rather than on the activity, so unbind can remove its
   * listener; the ImageView fields bound below have no listener and need no such copy.
   */
  private View rlBackView;
  private View llManualView;
  private View llAutomaticView;
  private View llBusinessView;
  private View llRestView;
  private View llAllDayView;
  private View llUserDefineView;
  private View llWeek1View;
  private View llWeek2View;
  private View llWeek3View;
  private View llWeek4View;
  private View llWeek5View;
  private View llWeek6View;
  private View llWeek7View;
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View tvSaveView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  public CommerceStoreManagerActivity_ViewBinding(CommerceStoreManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommerceStoreManagerActivity_ViewBinding(final CommerceStoreManagerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.iv_manual = Utils.findRequiredViewAsType(source, R.id.iv_manual, "field 'iv_manual'", ImageView.class);
    target.ll_manual_content = Utils.findRequiredViewAsType(source, R.id.ll_manual_content, "field 'll_manual_content'", LinearLayout.class);
    target.iv_business = Utils.findRequiredViewAsType(source, R.id.iv_business, "field 'iv_business'", ImageView.class);
    target.iv_rest = Utils.findRequiredViewAsType(source, R.id.iv_rest, "field 'iv_rest'", ImageView.class);
    target.iv_automatic = Utils.findRequiredViewAsType(source, R.id.iv_automatic, "field 'iv_automatic'", ImageView.class);
    target.ll_automatic_content = Utils.findRequiredViewAsType(source, R.id.ll_automatic_content, "field 'll_automatic_content'", LinearLayout.class);
    target.iv_all_day = Utils.findRequiredViewAsType(source, R.id.iv_all_day, "field 'iv_all_day'", ImageView.class);
    target.iv_user_define = Utils.findRequiredViewAsType(source, R.id.iv_user_define, "field 'iv_user_define'", ImageView.class);
    target.iv_week_1 = Utils.findRequiredViewAsType(source, R.id.iv_week_1, "field 'iv_week_1'", ImageView.class);
    target.iv_week_2 = Utils.findRequiredViewAsType(source, R.id.iv_week_2, "field 'iv_week_2'", ImageView.class);
    target.iv_week_3 = Utils.findRequiredViewAsType(source, R.id.iv_week_3, "field 'iv_week_3'", ImageView.class);
    target.iv_week_4 = Utils.findRequiredViewAsType(source, R.id.iv_week_4, "field 'iv_week_4'", ImageView.class);
    target.iv_week_5 = Utils.findRequiredViewAsType(source, R.id.iv_week_5, "field 'iv_week_5'", ImageView.class);
    target.iv_week_6 = Utils.findRequiredViewAsType(source, R.id.iv_week_6, "field 'iv_week_6'", ImageView.class);
    target.iv_week_7 = Utils.findRequiredViewAsType(source, R.id.iv_week_7, "field 'iv_week_7'", ImageView.class);
    // tv_start_time and tv_end_time are both a field and a click target. The view is found once,
    // cast for the field, and that same instance gets the listener; castView throws if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    tvStartTimeView = view;
    // DebouncingOnClickListener forwards through doClick and drops a repeated click that arrives
    // before the library re-enables clicks, so a double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookups run in the order written, and each one throws on a missing id, so this order decides
    // which missing view is reported first.
    target.ll_user_define_content = Utils.findRequiredViewAsType(source, R.id.ll_user_define_content, "field 'll_user_define_content'", LinearLayout.class);
    // From here on, controls are bound only for clicks: the activity gets no field for them, and
    // the listener is its only link to them.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manual, "method 'onClick'");
    llManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_automatic, "method 'onClick'");
    llAutomaticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business, "method 'onClick'");
    llBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rest, "method 'onClick'");
    llRestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_day, "method 'onClick'");
    llAllDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_define, "method 'onClick'");
    llUserDefineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seven weekday rows are wired the same way to the shared onClick, so the activity must
    // tell ll_week_1 through ll_week_7 apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_week_1, "method 'onClick'");
    llWeek1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_week_2, "method 'onClick'");
    llWeek2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_week_3, "method 'onClick'");
    llWeek3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_week_4, "method 'onClick'");
    llWeek4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_week_5, "method 'onClick'");
    llWeek5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_week_6, "method 'onClick'");
    llWeek6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_week_7, "method 'onClick'");
    llWeek7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Save is bound like the other controls and only forwards the click, so any checks before
    // saving must live in the activity's onClick.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the field be nulled before the clearing starts, so a
    // repeated call reaches the null check and throws.
    CommerceStoreManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This also nulls the two time TextViews; their listeners are removed separately below through
    // tvStartTimeView and tvEndTimeView.
    target.tvTitle = null;
    target.iv_manual = null;
    target.ll_manual_content = null;
    target.iv_business = null;
    target.iv_rest = null;
    target.iv_automatic = null;
    target.ll_automatic_content = null;
    target.iv_all_day = null;
    target.iv_user_define = null;
    target.iv_week_1 = null;
    target.iv_week_2 = null;
    target.iv_week_3 = null;
    target.iv_week_4 = null;
    target.iv_week_5 = null;
    target.iv_week_6 = null;
    target.iv_week_7 = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.ll_user_define_content = null;

    // Removing each listener drops the anonymous class that holds the activity, and then the view
    // reference itself is released.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llManualView.setOnClickListener(null);
    llManualView = null;
    llAutomaticView.setOnClickListener(null);
    llAutomaticView = null;
    llBusinessView.setOnClickListener(null);
    llBusinessView = null;
    llRestView.setOnClickListener(null);
    llRestView = null;
    llAllDayView.setOnClickListener(null);
    llAllDayView = null;
    llUserDefineView.setOnClickListener(null);
    llUserDefineView = null;
    llWeek1View.setOnClickListener(null);
    llWeek1View = null;
    llWeek2View.setOnClickListener(null);
    llWeek2View = null;
    llWeek3View.setOnClickListener(null);
    llWeek3View = null;
    llWeek4View.setOnClickListener(null);
    llWeek4View = null;
    llWeek5View.setOnClickListener(null);
    llWeek5View = null;
    llWeek6View.setOnClickListener(null);
    llWeek6View = null;
    llWeek7View.setOnClickListener(null);
    llWeek7View = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
