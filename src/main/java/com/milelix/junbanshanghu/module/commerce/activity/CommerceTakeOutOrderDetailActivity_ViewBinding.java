/*
 * Connects the order-detail activity to its layout: the constructor looks up each view by resource
 * id under a source view, stores it in the activity's fields, and gives nine of the views a
 * debouncing listener that forwards the click to the activity's single onClick method. The
 * clickable views are also kept in this object's own fields so that unbind can later detach their
 * listeners. unbind may run only once; after it the activity's view fields are null and the
 * activity can no longer be reached through these listeners.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CommerceTakeOutOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which also marks the binding as
   * cleared.
   */
  private CommerceTakeOutOrderDetailActivity target;

  /**
   * Clickable views are held here as well as in the activity because rlBack has no activity field,
   * and unbind needs every one of them to remove its listener.
   */
  private View rightBtnView;
  private View messageView;
  private View callView;
  private View refuseView;
  private View receiveView;
  private View reminderView;
  private View beginSendView;
  private View sendFinishView;
  private View backView;

  public CommerceTakeOutOrderDetailActivity_ViewBinding(
      CommerceTakeOutOrderDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // window; the activity's content must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against whatever view hierarchy is passed as source, which must contain every required
   * id listed below.
   */
  public CommerceTakeOutOrderDetailActivity_ViewBinding(
      final CommerceTakeOutOrderDetailActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view between its lookup, its cast and its listener setup.
    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field in the error, so a constructor that returns normally leaves no
    // bound field null.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    // Clickable views are first found as a plain View and cast separately, so the same object can
    // be stored in the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // The listener captures the final target and passes on the clicked view; all nine clickable
    // views share the activity's onClick, which must tell them apart by id. The debouncing base
    // class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout containers and text views for the timing, status, customer, payment and refund
    // sections are plain field bindings with no listeners.
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.ll_wait_time = Utils.findRequiredViewAsType(source, R.id.ll_wait_time, "field 'll_wait_time'", LinearLayout.class);
    target.tv_wait_time = Utils.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'tv_wait_time'", TextView.class);
    target.ll_cut_time = Utils.findRequiredViewAsType(source, R.id.ll_cut_time, "field 'll_cut_time'", LinearLayout.class);
    target.tv_cut_time = Utils.findRequiredViewAsType(source, R.id.tv_cut_time, "field 'tv_cut_time'", TextView.class);
    target.tv_top_tip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'tv_top_tip'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_order_code = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tv_order_code'", TextView.class);
    target.tv_arrive_time = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tv_arrive_time'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onClick'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'iv_call' and method 'onClick'");
    target.iv_call = Utils.castView(view, R.id.iv_call, "field 'iv_call'", ImageView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.ll_refund_info_reserve = Utils.findRequiredViewAsType(source, R.id.ll_refund_info_reserve, "field 'll_refund_info_reserve'", LinearLayout.class);
    target.rv_refund_reserve = Utils.findRequiredViewAsType(source, R.id.rv_refund_reserve, "field 'rv_refund_reserve'", RecyclerView.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.tv_discount_empty = Utils.findRequiredViewAsType(source, R.id.tv_discount_empty, "field 'tv_discount_empty'", TextView.class);
    target.tv_send_price = Utils.findRequiredViewAsType(source, R.id.tv_send_price, "field 'tv_send_price'", TextView.class);
    target.tv_package_price = Utils.findRequiredViewAsType(source, R.id.tv_package_price, "field 'tv_package_price'", TextView.class);
    target.tv_real_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_real_pay_price, "field 'tv_real_pay_price'", TextView.class);
    target.tv_pay_info_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_info_time, "field 'tv_pay_info_time'", TextView.class);
    target.tv_pay_info_code = Utils.findRequiredViewAsType(source, R.id.tv_pay_info_code, "field 'tv_pay_info_code'", TextView.class);
    target.tv_pay_info_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_info_pay_type, "field 'tv_pay_info_pay_type'", TextView.class);
    target.ll_return_detail = Utils.findRequiredViewAsType(source, R.id.ll_return_detail, "field 'll_return_detail'", LinearLayout.class);
    target.rv_return_detail = Utils.findRequiredViewAsType(source, R.id.rv_return_detail, "field 'rv_return_detail'", RecyclerView.class);
    target.ll_operation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'll_operation'", LinearLayout.class);
    // Each operation button below is both stored in the activity and wired to onClick.
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'tv_refuse' and method 'onClick'");
    target.tv_refuse = Utils.castView(view, R.id.tv_refuse, "field 'tv_refuse'", TextView.class);
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tv_receive' and method 'onClick'");
    target.tv_receive = Utils.castView(view, R.id.tv_receive, "field 'tv_receive'", TextView.class);
    receiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reminder, "field 'tv_reminder' and method 'onClick'");
    target.tv_reminder = Utils.castView(view, R.id.tv_reminder, "field 'tv_reminder'", TextView.class);
    reminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_begin_send, "field 'tv_begin_send' and method 'onClick'");
    target.tv_begin_send = Utils.castView(view, R.id.tv_begin_send, "field 'tv_begin_send'", TextView.class);
    beginSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_finish, "field 'tv_send_finish' and method 'onClick'");
    target.tv_send_finish = Utils.castView(view, R.id.tv_send_finish, "field 'tv_send_finish'", TextView.class);
    sendFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back area is bound for its click only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing it, so a second unbind call finds null and throws
    // instead of nulling the fields again.
    CommerceTakeOutOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a failure in the rest of unbind still leaves the binding
    // marked as cleared.
    this.target = null;

    // Dropping the view references lets the views be collected even while the activity object is
    // still reachable.
    target.tv_title = null;
    target.right_btn = null;
    target.ll_time = null;
    target.ll_wait_time = null;
    target.tv_wait_time = null;
    target.ll_cut_time = null;
    target.tv_cut_time = null;
    target.tv_top_tip = null;
    target.tv_order_status = null;
    target.tv_order_code = null;
    target.tv_arrive_time = null;
    target.tv_order_time = null;
    target.tv_name = null;
    target.iv_message = null;
    target.iv_call = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_remark = null;
    target.ll_refund_info_reserve = null;
    target.rv_refund_reserve = null;
    target.tv_total_amount = null;
    target.tv_discount_empty = null;
    target.tv_send_price = null;
    target.tv_package_price = null;
    target.tv_real_pay_price = null;
    target.tv_pay_info_time = null;
    target.tv_pay_info_code = null;
    target.tv_pay_info_pay_type = null;
    target.ll_return_detail = null;
    target.rv_return_detail = null;
    target.ll_operation = null;
    target.tv_refuse = null;
    target.tv_receive = null;
    target.tv_reminder = null;
    target.tv_begin_send = null;
    target.tv_send_finish = null;

    // Each listener holds the activity through its captured target, and removing it breaks that
    // link from the view tree. None of these fields is null here, because the constructor either
    // set all of them or threw.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    callView.setOnClickListener(null);
    callView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
    receiveView.setOnClickListener(null);
    receiveView = null;
    reminderView.setOnClickListener(null);
    reminderView = null;
    beginSendView.setOnClickListener(null);
    beginSendView = null;
    sendFinishView.setOnClickListener(null);
    sendFinishView = null;
    // backView is cleared last like the others; after this the binding holds no views.
    backView.setOnClickListener(null);
    backView = null;
  }
}
