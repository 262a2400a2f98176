/*
 * Binds WorkFragment's views. The constructor finds each required view in the source view, casts
 * it to its field type and stores it on the target. For clickable views it also installs a
 * debouncing listener that forwards to target.onClick. Views that only take clicks are kept in
 * this class's own fields instead of on the target. unbind must run exactly once: it nulls every
 * target field, detaches every listener and drops the held views, and a second call throws
 * IllegalStateException.
 */
package com.milelix.junbanshanghu.module.login.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.youth.banner.Banner;

public class WorkFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null here marks the bindings as already
   * cleared.
   */
  private WorkFragment target;

  /**
   * This and the following View fields are held only so unbind can detach their click listeners;
   * some of the same views are also stored on the target.
   */
  private View ivAddView;

  private View llView;

  private View tvWuyeView;

  private View ll_reserveView;

  private View tv_flash_order_statusView;

  private View iv_statusView;

  private View llTakeOutView;

  private View llRefundView;

  private View tvManagerView;

  private View tvSaveView;

  private View tvCancelView;

  /**
   * Its name is built from the numeric id it is looked up by, since that view has no R.id name in
   * this binding.
   */
  private View view2131230847;

  public WorkFragment_ViewBinding(final WorkFragment target, View source) {
    this.target = target;

    // Reused for every click-bound lookup: each is found first, then cast if the target needs a
    // field, then given its listener.
    View view;
    // Plain field bindings are looked up and cast in one step and get no listener. A missing id or
    // a wrong view type throws with the quoted description in the message.
    target.iv_top_bg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'iv_top_bg'", ImageView.class);
    target.rl_one = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rl_one'", RelativeLayout.class);
    target.rl_two = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rl_two'", RelativeLayout.class);
    target.rv_person_set = Utils.findRequiredViewAsType(source, R.id.rv_person_set, "field 'rv_person_set'", RecyclerView.class);
    target.rv_operation = Utils.findRequiredViewAsType(source, R.id.rv_operation, "field 'rv_operation'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The description names both the field and the method, so a failed lookup reports everything
    // that depended on this id.
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    // castView checks the type separately because the same view object is also kept untyped for
    // the listener.
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    // Repeat clicks in quick succession are dropped, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click-bound view shares target.onClick, so that method has to tell them apart by
        // p0's id.
        target.onClick(p0);
      }
    });
    // iv_dot is only stored; it gets no listener.
    target.iv_dot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'iv_dot'", ImageView.class);
    // ll is both stored on the target and wired to onClick.
    view = Utils.findRequiredView(source, R.id.ll, "field 'll' and method 'onClick'");
    target.ll = Utils.castView(view, R.id.ll, "field 'll'", LinearLayout.class);
    llView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvWuye is stored and click-bound in the same way.
    view = Utils.findRequiredView(source, R.id.tvWuye, "field 'tvWuye' and method 'onClick'");
    target.tvWuye = Utils.castView(view, R.id.tvWuye, "field 'tvWuye'", TextView.class);
    tvWuyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_food_total is a plain binding placed between click-bound ones; the order here affects
    // only which missing id is reported first.
    target.ll_food_total = Utils.findRequiredViewAsType(source, R.id.ll_food_total, "field 'll_food_total'", LinearLayout.class);
    // ll_reserve is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.ll_reserve, "field 'll_reserve' and method 'onClick'");
    target.ll_reserve = Utils.castView(view, R.id.ll_reserve, "field 'll_reserve'", LinearLayout.class);
    ll_reserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to tv_myself_order, every view is a plain field with no listener.
    target.ll_food_num = Utils.findRequiredViewAsType(source, R.id.ll_food_num, "field 'll_food_num'", LinearLayout.class);
    target.ll_group_num = Utils.findRequiredViewAsType(source, R.id.ll_group_num, "field 'll_group_num'", LinearLayout.class);
    target.tv_wait_desk_title = Utils.findRequiredViewAsType(source, R.id.tv_wait_desk_title, "field 'tv_wait_desk_title'", TextView.class);
    target.ll_take_out_num = Utils.findRequiredViewAsType(source, R.id.ll_take_out_num, "field 'll_take_out_num'", LinearLayout.class);
    target.tv_take_out_num = Utils.findRequiredViewAsType(source, R.id.tv_take_out_num, "field 'tv_take_out_num'", TextView.class);
    target.ll_food = Utils.findRequiredViewAsType(source, R.id.ll_food, "field 'll_food'", LinearLayout.class);
    target.ll_food_manager = Utils.findRequiredViewAsType(source, R.id.ll_food_manager, "field 'll_food_manager'", LinearLayout.class);
    target.ll_flash_statistics = Utils.findRequiredViewAsType(source, R.id.ll_flash_statistics, "field 'll_flash_statistics'", LinearLayout.class);
    // The counters from tv_wait_desk on are only handed to the target; nothing in this class
    // writes to them.
    target.tv_wait_desk = Utils.findRequiredViewAsType(source, R.id.tv_wait_desk, "field 'tv_wait_desk'", TextView.class);
    target.tv_today_money = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'tv_today_money'", TextView.class);
    target.tv_trade_num = Utils.findRequiredViewAsType(source, R.id.tv_trade_num, "field 'tv_trade_num'", TextView.class);
    target.tv_group_num = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tv_group_num'", TextView.class);
    target.tv_refused = Utils.findRequiredViewAsType(source, R.id.tv_refused, "field 'tv_refused'", TextView.class);
    target.tv_take_out = Utils.findRequiredViewAsType(source, R.id.tv_take_out, "field 'tv_take_out'", TextView.class);
    target.tv_reserve = Utils.findRequiredViewAsType(source, R.id.tv_reserve, "field 'tv_reserve'", TextView.class);
    target.ll_flash = Utils.findRequiredViewAsType(source, R.id.ll_flash, "field 'll_flash'", LinearLayout.class);
    target.tv_today_flash_order_money = Utils.findRequiredViewAsType(source, R.id.tv_today_flash_order_money, "field 'tv_today_flash_order_money'", TextView.class);
    target.tv_today_flash_trade_num = Utils.findRequiredViewAsType(source, R.id.tv_today_flash_trade_num, "field 'tv_today_flash_trade_num'", TextView.class);
    target.tv_mouth_flash_trade_num = Utils.findRequiredViewAsType(source, R.id.tv_mouth_flash_trade_num, "field 'tv_mouth_flash_trade_num'", TextView.class);
    target.tv_today_flash_wait_order_num = Utils.findRequiredViewAsType(source, R.id.tv_today_flash_wait_order_num, "field 'tv_today_flash_wait_order_num'", TextView.class);
    target.tv_wait_error_order = Utils.findRequiredViewAsType(source, R.id.tv_wait_error_order, "field 'tv_wait_error_order'", TextView.class);
    target.tv_timeout_order = Utils.findRequiredViewAsType(source, R.id.tv_timeout_order, "field 'tv_timeout_order'", TextView.class);
    target.tv_wait_finish_order = Utils.findRequiredViewAsType(source, R.id.tv_wait_finish_order, "field 'tv_wait_finish_order'", TextView.class);
    target.tv_timeout_order_myself = Utils.findRequiredViewAsType(source, R.id.tv_timeout_order_myself, "field 'tv_timeout_order_myself'", TextView.class);
    target.tv_wait_send_order = Utils.findRequiredViewAsType(source, R.id.tv_wait_send_order, "field 'tv_wait_send_order'", TextView.class);
    target.tv_wait_finish_order_myself = Utils.findRequiredViewAsType(source, R.id.tv_wait_finish_order_myself, "field 'tv_wait_finish_order_myself'", TextView.class);
    target.tv_myself_order = Utils.findRequiredViewAsType(source, R.id.tv_myself_order, "field 'tv_myself_order'", TextView.class);
    // tv_flash_order_status is both a field and a click target, so the fragment can change it and
    // react to taps on it.
    view = Utils.findRequiredView(source, R.id.tv_flash_order_status, "field 'tv_flash_order_status' and method 'onClick'");
    target.tv_flash_order_status = Utils.castView(view, R.id.tv_flash_order_status, "field 'tv_flash_order_status'", TextView.class);
    tv_flash_order_statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_status is both an ImageView field and a click target.
    view = Utils.findRequiredView(source, R.id.iv_status, "field 'iv_status' and method 'onClick'");
    target.iv_status = Utils.castView(view, R.id.iv_status, "field 'iv_status'", ImageView.class);
    iv_statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_take_out, ll_refund, tv_manager, tv_save and tv_cancel only take clicks. The target gets
    // no field for them, so the local fields are the only references used to detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.ll_take_out, "method 'onClick'");
    llTakeOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund, "method 'onClick'");
    llRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager, "method 'onClick'");
    tvManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up by a numeric literal instead of an R.id name; like every other lookup here it
    // throws if no view with that id is in the source view.
    view = Utils.findRequiredView(source, 2131230847, "method 'onClick'");
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local and cleared before any other work, so a second unbind reaches the throw.
    WorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the old view hierarchy after
    // unbinding.
    target.iv_top_bg = null;
    target.rl_one = null;
    target.rl_two = null;
    target.rv_person_set = null;
    target.rv_operation = null;
    target.banner = null;
    target.ivAdd = null;
    target.iv_dot = null;
    target.ll = null;
    target.tvWuye = null;
    target.ll_food_total = null;
    target.ll_reserve = null;
    target.ll_food_num = null;
    target.ll_group_num = null;
    target.tv_wait_desk_title = null;
    target.ll_take_out_num = null;
    target.tv_take_out_num = null;
    target.ll_food = null;
    target.ll_food_manager = null;
    target.ll_flash_statistics = null;
    target.tv_wait_desk = null;
    target.tv_today_money = null;
    target.tv_trade_num = null;
    target.tv_group_num = null;
    target.tv_refused = null;
    target.tv_take_out = null;
    target.tv_reserve = null;
    target.ll_flash = null;
    target.tv_today_flash_order_money = null;
    target.tv_today_flash_trade_num = null;
    target.tv_mouth_flash_trade_num = null;
    target.tv_today_flash_wait_order_num = null;
    target.tv_wait_error_order = null;
    target.tv_timeout_order = null;
    target.tv_wait_finish_order = null;
    target.tv_timeout_order_myself = null;
    target.tv_wait_send_order = null;
    target.tv_wait_finish_order_myself = null;
    target.tv_myself_order = null;
    target.tv_flash_order_status = null;
    target.iv_status = null;

    // Each listener is an anonymous class that captures target, so removing the listeners also
    // stops the views from keeping the fragment alive.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    llView.setOnClickListener(null);
    llView = null;
    tvWuyeView.setOnClickListener(null);
    tvWuyeView = null;
    ll_reserveView.setOnClickListener(null);
    ll_reserveView = null;
    tv_flash_order_statusView.setOnClickListener(null);
    tv_flash_order_statusView = null;
    iv_statusView.setOnClickListener(null);
    iv_statusView = null;
    llTakeOutView.setOnClickListener(null);
    llTakeOutView = null;
    llRefundView.setOnClickListener(null);
    llRefundView = null;
    tvManagerView.setOnClickListener(null);
    tvManagerView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    // The raw-id view is released last, in the same way as the named ones.
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
  }
}
