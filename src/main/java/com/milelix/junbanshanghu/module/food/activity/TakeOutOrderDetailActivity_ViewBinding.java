/*
 * Connects TakeOutOrderDetailActivity to the views in its layout. The constructor looks up each
 * required view by resource id and stores it in the matching activity field. It also gives nine
 * clickable views a listener that forwards to the activity's single onClick(View), so that method
 * has to tell the buttons apart by view id. The views that carry listeners are kept here so unbind
 * can detach them. Bind once the layout exists, since any missing id throws, and call unbind once;
 * after it, every bound activity field is null and a second call throws.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class TakeOutOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private TakeOutOrderDetailActivity target;

  /**
   * Views that received a click listener, held only so unbind can remove it. rlBackView has no
   * matching activity field.
   */
  private View rightBtnView;
  private View ivMessageView;
  private View ivCallView;
  private View tvRefuseView;
  private View tvReceiveView;
  private View tvReminderView;
  private View tvBeginSendView;
  private View tvSendFinishView;
  private View rlBackView;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set; otherwise the lookups below find nothing and throw.
   */
  public TakeOutOrderDetailActivity_ViewBinding(TakeOutOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds the views found under source. target is final because each anonymous listener below
   * captures it.
   */
  public TakeOutOrderDetailActivity_ViewBinding(final TakeOutOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent from source
    // or the view is not a TextView. A layout change therefore fails here at bind time rather than
    // showing up later as a null field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View. It is then
    // cast for the field and also kept in rightBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // DebouncingOnClickListener passes a click on to doClick only when no other debounced click
    // was just handled, so rapid repeated taps do not reach onClick twice in a row. Every listener
    // here calls the same target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // iv_message and iv_call are stored as ImageView fields while their clicks also go to onClick.
    // castView throws if the view found for the id is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onClick'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'iv_call' and method 'onClick'");
    target.iv_call = Utils.castView(view, R.id.iv_call, "field 'iv_call'", ImageView.class);
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_delivery_table_num = Utils.findRequiredViewAsType(source, R.id.tv_delivery_table_num, "field 'tv_delivery_table_num'", TextView.class);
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
    // The operation buttons tv_refuse through tv_send_finish follow the same pattern. Each click
    // reaches target.onClick with the clicked view, whose id identifies the action.
    view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'tv_refuse' and method 'onClick'");
    target.tv_refuse = Utils.castView(view, R.id.tv_refuse, "field 'tv_refuse'", TextView.class);
    tvRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tv_receive' and method 'onClick'");
    target.tv_receive = Utils.castView(view, R.id.tv_receive, "field 'tv_receive'", TextView.class);
    tvReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reminder, "field 'tv_reminder' and method 'onClick'");
    target.tv_reminder = Utils.castView(view, R.id.tv_reminder, "field 'tv_reminder'", TextView.class);
    tvReminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_begin_send, "field 'tv_begin_send' and method 'onClick'");
    target.tv_begin_send = Utils.castView(view, R.id.tv_begin_send, "field 'tv_begin_send'", TextView.class);
    tvBeginSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_finish, "field 'tv_send_finish' and method 'onClick'");
    target.tv_send_finish = Utils.castView(view, R.id.tv_send_finish, "field 'tv_send_finish'", TextView.class);
    tvSendFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back area is found with a description naming only the method, because the activity has
    // no field for it. Its reference lives only in rlBackView.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the bindings. target is cleared first, so a second call hits the null check and
   * throws instead of touching the fields again.
   */
  @Override
  public void unbind() {
    TakeOutOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields stops the activity from holding the view tree once unbound.
    // Activity code that runs after this point must not use these fields.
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
    target.tv_delivery_table_num = null;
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

    // Listeners are removed from the kept views because the anonymous listeners hold the activity.
    // None of these references is null-checked, so this step relies on the constructor having
    // completed.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    tvRefuseView.setOnClickListener(null);
    tvRefuseView = null;
    tvReceiveView.setOnClickListener(null);
    tvReceiveView = null;
    tvReminderView.setOnClickListener(null);
    tvReminderView = null;
    tvBeginSendView.setOnClickListener(null);
    tvBeginSendView = null;
    tvSendFinishView.setOnClickListener(null);
    tvSendFinishView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
