/*
 * Binds the store base-settings screen: thirty views go into the activity's fields and
 * twenty-three views get click listeners. Every click calls the activity's one onClick(View) with
 * the tapped view. The constructor runs all lookups in order and stops with an exception at the
 * first missing id or mismatched type, so a layout edit that drops any of these ids breaks the
 * screen when it opens. tv_save is the only view that is both a field and a click source. unbind()
 * follows the constructor exactly once: it nulls the thirty fields and then detaches all
 * twenty-three listeners.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class StoreManagerBaseSetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind(); a null here means the bindings are
   * already gone.
   */
  private StoreManagerBaseSetActivity target;

  /**
   * The twenty-three listener views are kept here because only tv_save also has an activity field,
   * and unbind() needs every one of them to detach its listener.
   */
  private View tvSaveView;
  private View rlBackView;
  private View llFreeFoodView;
  private View llFreeWifiView;
  private View llFreeStopView;
  private View llPhoneChargingView;
  private View llBirthdayView;
  private View llSupportTakeOutYesView;
  private View llSupportTakeOutNoView;
  private View llSupportSendRange1View;
  private View llSupportSendRange3View;
  private View llSupportSendRange5View;
  private View llSupportScanYesView;
  private View llSupportScanNoView;
  private View llHaveDeskView;
  private View llNoDeskView;
  private View llSupportEatYesView;
  private View llSupportEatNoView;
  private View llOnlyReserveView;
  private View llReserveNoPriceView;
  private View llReservePriceView;
  private View llSupportSeatYesView;
  private View llSupportSeatNoView;

  /**
   * Searches from the decor view, so the content view must already be set; if this is called
   * earlier, the first lookup throws.
   */
  public StoreManagerBaseSetActivity_ViewBinding(StoreManagerBaseSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the twenty-three anonymous listeners below capture it; source is the
   * root under which every id is searched.
   */
  public StoreManagerBaseSetActivity_ViewBinding(final StoreManagerBaseSetActivity target, View source) {
    this.target = target;

    View view;
    // et_take_out_price, et_take_out_send_price and et_eat are bound as EditText, so a layout that
    // turns any of them into another widget type makes its lookup throw.
    target.et_take_out_price = Utils.findRequiredViewAsType(source, R.id.et_take_out_price, "field 'et_take_out_price'", EditText.class);
    target.et_take_out_send_price = Utils.findRequiredViewAsType(source, R.id.et_take_out_send_price, "field 'et_take_out_send_price'", EditText.class);
    target.et_eat = Utils.findRequiredViewAsType(source, R.id.et_eat, "field 'et_eat'", EditText.class);
    // tvTitle is filled from the layout id title, so the field name and the id differ here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.iv_free_food = Utils.findRequiredViewAsType(source, R.id.iv_free_food, "field 'iv_free_food'", ImageView.class);
    target.iv_free_wifi = Utils.findRequiredViewAsType(source, R.id.iv_free_wifi, "field 'iv_free_wifi'", ImageView.class);
    target.iv_free_stop = Utils.findRequiredViewAsType(source, R.id.iv_free_stop, "field 'iv_free_stop'", ImageView.class);
    target.iv_phone_charging = Utils.findRequiredViewAsType(source, R.id.iv_phone_charging, "field 'iv_phone_charging'", ImageView.class);
    target.iv_birthday = Utils.findRequiredViewAsType(source, R.id.iv_birthday, "field 'iv_birthday'", ImageView.class);
    // The images in each yes/no pair, such as iv_take_out_yes and iv_take_out_no, are bound as
    // separate fields; nothing in this binding ties the two of a pair together.
    target.iv_take_out_yes = Utils.findRequiredViewAsType(source, R.id.iv_take_out_yes, "field 'iv_take_out_yes'", ImageView.class);
    target.iv_take_out_no = Utils.findRequiredViewAsType(source, R.id.iv_take_out_no, "field 'iv_take_out_no'", ImageView.class);
    // Send-range images exist only for the suffixes 1, 3 and 5, matching the three
    // ll_support_send_range views that get listeners below.
    target.iv_support_send_range_1 = Utils.findRequiredViewAsType(source, R.id.iv_support_send_range_1, "field 'iv_support_send_range_1'", ImageView.class);
    target.iv_support_send_range_3 = Utils.findRequiredViewAsType(source, R.id.iv_support_send_range_3, "field 'iv_support_send_range_3'", ImageView.class);
    target.iv_support_send_range_5 = Utils.findRequiredViewAsType(source, R.id.iv_support_send_range_5, "field 'iv_support_send_range_5'", ImageView.class);
    // ll_take_out_content, ll_base_eat_content and ll_eat_content are containers bound as
    // LinearLayout, and none of them gets a listener.
    target.ll_take_out_content = Utils.findRequiredViewAsType(source, R.id.ll_take_out_content, "field 'll_take_out_content'", LinearLayout.class);
    target.iv_scan_yes = Utils.findRequiredViewAsType(source, R.id.iv_scan_yes, "field 'iv_scan_yes'", ImageView.class);
    target.iv_scan_no = Utils.findRequiredViewAsType(source, R.id.iv_scan_no, "field 'iv_scan_no'", ImageView.class);
    target.iv_have_desk = Utils.findRequiredViewAsType(source, R.id.iv_have_desk, "field 'iv_have_desk'", ImageView.class);
    target.iv_no_desk = Utils.findRequiredViewAsType(source, R.id.iv_no_desk, "field 'iv_no_desk'", ImageView.class);
    target.ll_base_eat_content = Utils.findRequiredViewAsType(source, R.id.ll_base_eat_content, "field 'll_base_eat_content'", LinearLayout.class);
    target.iv_eat_yes = Utils.findRequiredViewAsType(source, R.id.iv_eat_yes, "field 'iv_eat_yes'", ImageView.class);
    target.iv_eat_no = Utils.findRequiredViewAsType(source, R.id.iv_eat_no, "field 'iv_eat_no'", ImageView.class);
    target.ll_eat_content = Utils.findRequiredViewAsType(source, R.id.ll_eat_content, "field 'll_eat_content'", LinearLayout.class);
    target.iv_only_reserve = Utils.findRequiredViewAsType(source, R.id.iv_only_reserve, "field 'iv_only_reserve'", ImageView.class);
    target.iv_reserve_no_price = Utils.findRequiredViewAsType(source, R.id.iv_reserve_no_price, "field 'iv_reserve_no_price'", ImageView.class);
    target.iv_reserve_price = Utils.findRequiredViewAsType(source, R.id.iv_reserve_price, "field 'iv_reserve_price'", ImageView.class);
    target.iv_seat_yes = Utils.findRequiredViewAsType(source, R.id.iv_seat_yes, "field 'iv_seat_yes'", ImageView.class);
    target.iv_seat_no = Utils.findRequiredViewAsType(source, R.id.iv_seat_no, "field 'iv_seat_no'", ImageView.class);
    // et_delete_price is the last plain lookup. It comes after the image fields and before
    // tv_save, which starts the click bindings.
    target.et_delete_price = Utils.findRequiredViewAsType(source, R.id.et_delete_price, "field 'et_delete_price'", EditText.class);
    // tv_save needs both a field and a listener, so the view is found once, cast to TextView for
    // the field, and kept in tvSaveView for the listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    // The debouncing listener ignores a tap that arrives before the main thread re-enables clicks
    // after the last one, so a fast double tap on save calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookups run in order, so when a later id is missing, the exception leaves the earlier fields
    // and listeners already set. No binding object is returned to unbind them.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here every bound view is only a click source; the text quoted in each lookup names the
    // method for the exception message.
    view = Utils.findRequiredView(source, R.id.ll_free_food, "method 'onClick'");
    llFreeFoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_free_wifi, "method 'onClick'");
    llFreeWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_free_stop, "method 'onClick'");
    llFreeStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_charging, "method 'onClick'");
    llPhoneChargingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onClick'");
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each yes/no view gets its own listener. Both call the same onClick, so the tapped view
    // passed in is what separates yes from no.
    view = Utils.findRequiredView(source, R.id.ll_support_take_out_yes, "method 'onClick'");
    llSupportTakeOutYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_support_take_out_no, "method 'onClick'");
    llSupportTakeOutNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Range views 1, 3 and 5 are bound the same way as the yes/no views, with one listener each.
    view = Utils.findRequiredView(source, R.id.ll_support_send_range_1, "method 'onClick'");
    llSupportSendRange1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_support_send_range_3, "method 'onClick'");
    llSupportSendRange3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_support_send_range_5, "method 'onClick'");
    llSupportSendRange5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_support_scan_yes, "method 'onClick'");
    llSupportScanYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_support_scan_no, "method 'onClick'");
    llSupportScanNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_have_desk and ll_no_desk follow the same pattern and line up with the iv_have_desk and
    // iv_no_desk fields bound above.
    view = Utils.findRequiredView(source, R.id.ll_have_desk, "method 'onClick'");
    llHaveDeskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_desk, "method 'onClick'");
    llNoDeskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_support_eat_yes, "method 'onClick'");
    llSupportEatYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_support_eat_no, "method 'onClick'");
    llSupportEatNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three reserve views (only reserve, no price, price) are three more click sources with no
    // activity fields.
    view = Utils.findRequiredView(source, R.id.ll_only_reserve, "method 'onClick'");
    llOnlyReserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reserve_no_price, "method 'onClick'");
    llReserveNoPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reserve_price, "method 'onClick'");
    llReservePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_support_seat_yes, "method 'onClick'");
    llSupportSeatYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_support_seat_no is the last lookup; once it returns, all thirty fields and twenty-three
    // listeners are in place.
    view = Utils.findRequiredView(source, R.id.ll_support_seat_no, "method 'onClick'");
    llSupportSeatNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreManagerBaseSetActivity target = this.target;
    // A second call throws here, because the previous call nulled this.target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty fields are nulled, tv_save included; reads of them by the activity after this
    // return null.
    target.et_take_out_price = null;
    target.et_take_out_send_price = null;
    target.et_eat = null;
    target.tvTitle = null;
    target.iv_free_food = null;
    target.iv_free_wifi = null;
    target.iv_free_stop = null;
    target.iv_phone_charging = null;
    target.iv_birthday = null;
    target.iv_take_out_yes = null;
    target.iv_take_out_no = null;
    target.iv_support_send_range_1 = null;
    target.iv_support_send_range_3 = null;
    target.iv_support_send_range_5 = null;
    target.ll_take_out_content = null;
    target.iv_scan_yes = null;
    target.iv_scan_no = null;
    target.iv_have_desk = null;
    target.iv_no_desk = null;
    target.ll_base_eat_content = null;
    target.iv_eat_yes = null;
    target.iv_eat_no = null;
    target.ll_eat_content = null;
    target.iv_only_reserve = null;
    target.iv_reserve_no_price = null;
    target.iv_reserve_price = null;
    target.iv_seat_yes = null;
    target.iv_seat_no = null;
    target.et_delete_price = null;
    target.tv_save = null;

    // Listeners are detached after the fields are nulled, which works because the listener views
    // are reached through the binding's own fields, not the activity's. tvSaveView still holds the
    // save view even though target.tv_save is already null.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    // Every listener captures the activity, so all twenty-three are cleared; if one were left,
    // that view would keep the activity reachable.
    llFreeFoodView.setOnClickListener(null);
    llFreeFoodView = null;
    llFreeWifiView.setOnClickListener(null);
    llFreeWifiView = null;
    llFreeStopView.setOnClickListener(null);
    llFreeStopView = null;
    llPhoneChargingView.setOnClickListener(null);
    llPhoneChargingView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
    llSupportTakeOutYesView.setOnClickListener(null);
    llSupportTakeOutYesView = null;
    llSupportTakeOutNoView.setOnClickListener(null);
    llSupportTakeOutNoView = null;
    llSupportSendRange1View.setOnClickListener(null);
    llSupportSendRange1View = null;
    llSupportSendRange3View.setOnClickListener(null);
    llSupportSendRange3View = null;
    llSupportSendRange5View.setOnClickListener(null);
    llSupportSendRange5View = null;
    llSupportScanYesView.setOnClickListener(null);
    llSupportScanYesView = null;
    llSupportScanNoView.setOnClickListener(null);
    llSupportScanNoView = null;
    llHaveDeskView.setOnClickListener(null);
    llHaveDeskView = null;
    llNoDeskView.setOnClickListener(null);
    llNoDeskView = null;
    llSupportEatYesView.setOnClickListener(null);
    llSupportEatYesView = null;
    llSupportEatNoView.setOnClickListener(null);
    llSupportEatNoView = null;
    llOnlyReserveView.setOnClickListener(null);
    llOnlyReserveView = null;
    llReserveNoPriceView.setOnClickListener(null);
    llReserveNoPriceView = null;
    llReservePriceView.setOnClickListener(null);
    llReservePriceView = null;
    llSupportSeatYesView.setOnClickListener(null);
    llSupportSeatYesView = null;
    llSupportSeatNoView.setOnClickListener(null);
    llSupportSeatNoView = null;
  }
}
