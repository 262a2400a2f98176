/*
 * Binds the views of a reservation detail screen to fields of ReserveOrderDetailActivity and sends
 * clicks from nine views to the activity's single onClick method, using ButterKnife's Utils
 * helpers. The constructor looks up each view by resource id under a source view and writes it
 * into the activity's fields. Views that take clicks are also kept in this binder's own fields so
 * their listeners can be removed later. The intended order is construct once, then call unbind
 * once, which clears the activity's fields, removes the listeners and drops the held views.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ReserveOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ReserveOrderDetailActivity target;

  /**
   * This and the eight fields below hold the clickable views only so unbind can remove their
   * listeners; three of them (back, message, call) have no matching field in the activity.
   */
  private View rightView;

  private View cancelReserveView;

  private View updateView;

  private View openDeskView;

  private View refuseView;

  private View receiveView;

  private View rlBackView;

  private View ivMessageView;

  private View ivCallView;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity's content
   * view is set, or the required lookups fail.
   */
  public ReserveOrderDetailActivity_ViewBinding(ReserveOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from the layout under source, so a layout
   * without any of these ids fails here rather than later with a null field.
   */
  public ReserveOrderDetailActivity_ViewBinding(final ReserveOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only to build the error message when the view is missing.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    // Lookup and cast are split so the untyped view can be kept in rightView for listener removal
    // while the typed view goes to the activity field.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    rightView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // posted reset runs, so a quick double tap calls onClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click goes to this one method, so the activity has to tell the buttons apart
        // by the id of v.
        target.onClick(v);
      }
    });
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    target.tv_reserve_times = Utils.findRequiredViewAsType(source, R.id.tv_reserve_times, "field 'tv_reserve_times'", TextView.class);
    target.tv_over_times = Utils.findRequiredViewAsType(source, R.id.tv_over_times, "field 'tv_over_times'", TextView.class);
    target.tv_arrive_time = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tv_arrive_time'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_desk_name = Utils.findRequiredViewAsType(source, R.id.tv_desk_name, "field 'tv_desk_name'", TextView.class);
    target.tv_reserve_time = Utils.findRequiredViewAsType(source, R.id.tv_reserve_time, "field 'tv_reserve_time'", TextView.class);
    target.tv_reserve_people_num = Utils.findRequiredViewAsType(source, R.id.tv_reserve_people_num, "field 'tv_reserve_people_num'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_reserve_menu = Utils.findRequiredViewAsType(source, R.id.tv_reserve_menu, "field 'tv_reserve_menu'", TextView.class);
    target.tv_reserve_source = Utils.findRequiredViewAsType(source, R.id.tv_reserve_source, "field 'tv_reserve_source'", TextView.class);
    // Containers such as rl_operator and rl_complete_time are bound next to their text views,
    // which lets the activity show or hide a whole row, not just its text.
    target.rl_operator = Utils.findRequiredViewAsType(source, R.id.rl_operator, "field 'rl_operator'", RelativeLayout.class);
    target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
    target.rl_complete_time = Utils.findRequiredViewAsType(source, R.id.rl_complete_time, "field 'rl_complete_time'", RelativeLayout.class);
    target.tv_complete_time = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tv_complete_time'", TextView.class);
    target.ll_refused_content = Utils.findRequiredViewAsType(source, R.id.ll_refused_content, "field 'll_refused_content'", LinearLayout.class);
    target.tv_refused_reason_key = Utils.findRequiredViewAsType(source, R.id.tv_refused_reason_key, "field 'tv_refused_reason_key'", TextView.class);
    target.tv_refused_reason = Utils.findRequiredViewAsType(source, R.id.tv_refused_reason, "field 'tv_refused_reason'", TextView.class);
    target.tv_refused_time_key = Utils.findRequiredViewAsType(source, R.id.tv_refused_time_key, "field 'tv_refused_time_key'", TextView.class);
    target.tv_refused_time = Utils.findRequiredViewAsType(source, R.id.tv_refused_time, "field 'tv_refused_time'", TextView.class);
    target.tv_refused_user_key = Utils.findRequiredViewAsType(source, R.id.tv_refused_user_key, "field 'tv_refused_user_key'", TextView.class);
    target.tv_refused_user = Utils.findRequiredViewAsType(source, R.id.tv_refused_user, "field 'tv_refused_user'", TextView.class);
    target.rl_count_time = Utils.findRequiredViewAsType(source, R.id.rl_count_time, "field 'rl_count_time'", RelativeLayout.class);
    target.tv_count_time = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tv_count_time'", TextView.class);
    target.ll_food_info = Utils.findRequiredViewAsType(source, R.id.ll_food_info, "field 'll_food_info'", LinearLayout.class);
    target.rv_food = Utils.findRequiredViewAsType(source, R.id.rv_food, "field 'rv_food'", RecyclerView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.rl_reserve_price = Utils.findRequiredViewAsType(source, R.id.rl_reserve_price, "field 'rl_reserve_price'", RelativeLayout.class);
    target.tv_reserve_price = Utils.findRequiredViewAsType(source, R.id.tv_reserve_price, "field 'tv_reserve_price'", TextView.class);
    target.ll_operation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'll_operation'", LinearLayout.class);
    // The five action buttons from here to tv_receive follow the same pattern as tv_right: bind
    // the typed field, keep the raw view, attach the shared click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel_reserve, "field 'tv_cancel_reserve' and method 'onClick'");
    target.tv_cancel_reserve = Utils.castView(view, R.id.tv_cancel_reserve, "field 'tv_cancel_reserve'", TextView.class);
    cancelReserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tv_update' and method 'onClick'");
    target.tv_update = Utils.castView(view, R.id.tv_update, "field 'tv_update'", TextView.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_desk, "field 'tv_open_desk' and method 'onClick'");
    target.tv_open_desk = Utils.castView(view, R.id.tv_open_desk, "field 'tv_open_desk'", TextView.class);
    openDeskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'tv_refuse' and method 'onClick'");
    target.tv_refuse = Utils.castView(view, R.id.tv_refuse, "field 'tv_refuse'", TextView.class);
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tv_receive' and method 'onClick'");
    target.tv_receive = Utils.castView(view, R.id.tv_receive, "field 'tv_receive'", TextView.class);
    receiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlBack, iv_message and iv_call are looked up only to attach clicks, so the description names
    // only the method and no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'onClick'");
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the activity's fields can still
    // be nulled after this.target is set to null.
    ReserveOrderDetailActivity target = this.target;
    // A second unbind, or an unbind after a constructor that did not finish, finds target null and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, reading any of these view fields in the activity gives null, so activity
    // code that runs after unbind must not use them.
    target.tv_title = null;
    target.tv_right = null;
    target.tv_user_name = null;
    target.tv_user_phone = null;
    target.tv_reserve_times = null;
    target.tv_over_times = null;
    target.tv_arrive_time = null;
    target.tv_status = null;
    target.tv_desk_name = null;
    target.tv_reserve_time = null;
    target.tv_reserve_people_num = null;
    target.tv_remark = null;
    target.tv_reserve_menu = null;
    target.tv_reserve_source = null;
    target.rl_operator = null;
    target.tv_operator = null;
    target.rl_complete_time = null;
    target.tv_complete_time = null;
    target.ll_refused_content = null;
    target.tv_refused_reason_key = null;
    target.tv_refused_reason = null;
    target.tv_refused_time_key = null;
    target.tv_refused_time = null;
    target.tv_refused_user_key = null;
    target.tv_refused_user = null;
    target.rl_count_time = null;
    target.tv_count_time = null;
    target.ll_food_info = null;
    target.rv_food = null;
    target.tv_total_price = null;
    target.rl_reserve_price = null;
    target.tv_reserve_price = null;
    target.ll_operation = null;
    target.tv_cancel_reserve = null;
    target.tv_update = null;
    target.tv_open_desk = null;
    target.tv_refuse = null;
    target.tv_receive = null;

    // Listeners are removed before the views are dropped because each anonymous listener holds the
    // activity; leaving them attached would keep the activity reachable from its views.
    rightView.setOnClickListener(null);
    rightView = null;
    cancelReserveView.setOnClickListener(null);
    cancelReserveView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    openDeskView.setOnClickListener(null);
    openDeskView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
    receiveView.setOnClickListener(null);
    receiveView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
  }
}
