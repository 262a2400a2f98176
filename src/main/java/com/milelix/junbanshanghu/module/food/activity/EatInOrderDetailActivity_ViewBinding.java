/*
 * Connects the eat-in order detail screen to EatInOrderDetailActivity. Sixty-five views become
 * fields of the activity, and nine views, including the back row, which has no field, forward
 * clicks to the activity's one onClick. Going by their ids, the other fields fall into refund,
 * service, settlement, payment, return and operation groups, and none of them gets a listener.
 * unbind nulls all fields, detaches the nine listeners and throws on a second call.
 */
package com.milelix.junbanshanghu.module.food.activity;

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

public class EatInOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null marks that the bindings are gone.
   */
  private EatInOrderDetailActivity target;

  /**
   * Nine clickable views are kept so unbind can remove their listeners. rightBtnView and the
   * others point to the same objects as the matching target fields, while rlBackView has no field.
   */
  private View rightBtnView;
  private View ivCallView;
  private View ivMessageView;
  private View tvReturnMoneyView;
  private View tvRefundFirstView;
  private View tvRefundSecondView;
  private View tvCancelOrderView;
  private View tvReturnView;
  private View rlBackView;

  public EatInOrderDetailActivity_ViewBinding(EatInOrderDetailActivity target) {
    // With the decor view as root, every id below must exist somewhere in the activity window or
    // construction throws.
    this(target, target.getWindow().getDecorView());
  }

  public EatInOrderDetailActivity_ViewBinding(final EatInOrderDetailActivity target, View source) {
    // The target is saved before any lookup, so a lookup that throws still leaves it set.
    this.target = target;

    View view;
    // The id title feeds the field tv_title. Each description string names the field or method in
    // the exception thrown when a lookup fails.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    // right_btn is a TextView used as a button. It is found once, cast for the field and kept in
    // rightBtnView for its listener.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // The debouncing listener lets one click through and ignores further ones until the main
    // thread re-enables clicks, so a double tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this binder calls the same onClick with the tapped view, so the
        // activity has to tell the nine sources apart from that view.
        target.onClick(p0);
      }
    });
    // iv_call is handled the same way as right_btn. The ImageView cast fails construction if the
    // id holds another kind of view.
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'iv_call' and method 'onClick'");
    target.iv_call = Utils.castView(view, R.id.iv_call, "field 'iv_call'", ImageView.class);
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Order detail fields, bound by type only. A view of another class under one of these ids
    // makes construction throw.
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_order_code = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tv_order_code'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // tv_eat_number and tv_desk_name are plain TextViews; nothing here formats or fills them.
    target.tv_eat_number = Utils.findRequiredViewAsType(source, R.id.tv_eat_number, "field 'tv_eat_number'", TextView.class);
    target.tv_desk_name = Utils.findRequiredViewAsType(source, R.id.tv_desk_name, "field 'tv_desk_name'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // The refund blocks come as LinearLayouts plus RecyclerViews for their rows. Binding them sets
    // no adapter and no visibility.
    target.ll_refund_info_reserve = Utils.findRequiredViewAsType(source, R.id.ll_refund_info_reserve, "field 'll_refund_info_reserve'", LinearLayout.class);
    target.tv_refund_shop = Utils.findRequiredViewAsType(source, R.id.tv_refund_shop, "field 'tv_refund_shop'", TextView.class);
    target.ll_refund_info_shop = Utils.findRequiredViewAsType(source, R.id.ll_refund_info_shop, "field 'll_refund_info_shop'", LinearLayout.class);
    // rv_refund_reserve and rv_refund_shop mirror the ll_refund_info_reserve and
    // ll_refund_info_shop containers above.
    target.rv_refund_reserve = Utils.findRequiredViewAsType(source, R.id.rv_refund_reserve, "field 'rv_refund_reserve'", RecyclerView.class);
    target.rv_refund_shop = Utils.findRequiredViewAsType(source, R.id.rv_refund_shop, "field 'rv_refund_shop'", RecyclerView.class);
    target.ll_service = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'll_service'", LinearLayout.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.tv_open_desk_time = Utils.findRequiredViewAsType(source, R.id.tv_open_desk_time, "field 'tv_open_desk_time'", TextView.class);
    target.tv_receive_name = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tv_receive_name'", TextView.class);
    target.tv_desk_eat = Utils.findRequiredViewAsType(source, R.id.tv_desk_eat, "field 'tv_desk_eat'", TextView.class);
    target.tv_service_remark = Utils.findRequiredViewAsType(source, R.id.tv_service_remark, "field 'tv_service_remark'", TextView.class);
    // iv_message sits among the plain fields but is clickable, so it goes through the find, cast,
    // keep and listen steps.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onClick'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Settlement fields: the *_text views are bound separately from the matching value views.
    target.ll_order_settlement = Utils.findRequiredViewAsType(source, R.id.ll_order_settlement, "field 'll_order_settlement'", LinearLayout.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.tv_discount_empty = Utils.findRequiredViewAsType(source, R.id.tv_discount_empty, "field 'tv_discount_empty'", TextView.class);
    target.ll_pre_and_final = Utils.findRequiredViewAsType(source, R.id.ll_pre_and_final, "field 'll_pre_and_final'", LinearLayout.class);
    target.tv_deposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tv_deposit'", TextView.class);
    // recycler_discount is the only list in the settlement group.
    target.recycler_discount = Utils.findRequiredViewAsType(source, R.id.recycler_discount, "field 'recycler_discount'", RecyclerView.class);
    target.tv_final_price_text = Utils.findRequiredViewAsType(source, R.id.tv_final_price_text, "field 'tv_final_price_text'", TextView.class);
    target.tv_final_price = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tv_final_price'", TextView.class);
    target.rl_deposit = Utils.findRequiredViewAsType(source, R.id.rl_deposit, "field 'rl_deposit'", RelativeLayout.class);
    target.tv_deposit_text = Utils.findRequiredViewAsType(source, R.id.tv_deposit_text, "field 'tv_deposit_text'", TextView.class);
    target.tv_real_pay_price_text = Utils.findRequiredViewAsType(source, R.id.tv_real_pay_price_text, "field 'tv_real_pay_price_text'", TextView.class);
    target.tv_real_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_real_pay_price, "field 'tv_real_pay_price'", TextView.class);
    // The payment info group runs from tv_empty_pay_info and recycler_pay_info through the reserve
    // and final payment rows to the actual price row.
    target.tv_empty_pay_info = Utils.findRequiredViewAsType(source, R.id.tv_empty_pay_info, "field 'tv_empty_pay_info'", TextView.class);
    target.recycler_pay_info = Utils.findRequiredViewAsType(source, R.id.recycler_pay_info, "field 'recycler_pay_info'", RecyclerView.class);
    target.rl_only_time = Utils.findRequiredViewAsType(source, R.id.rl_only_time, "field 'rl_only_time'", RelativeLayout.class);
    target.tv_pay_info_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_info_time, "field 'tv_pay_info_time'", TextView.class);
    target.ll_pay_info = Utils.findRequiredViewAsType(source, R.id.ll_pay_info, "field 'll_pay_info'", LinearLayout.class);
    target.rl_pay_info_reserve = Utils.findRequiredViewAsType(source, R.id.rl_pay_info_reserve, "field 'rl_pay_info_reserve'", RelativeLayout.class);
    target.tv_pay_info_reserve = Utils.findRequiredViewAsType(source, R.id.tv_pay_info_reserve, "field 'tv_pay_info_reserve'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_pay_info_code = Utils.findRequiredViewAsType(source, R.id.tv_pay_info_code, "field 'tv_pay_info_code'", TextView.class);
    target.tv_pay_info_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_info_pay_type, "field 'tv_pay_info_pay_type'", TextView.class);
    // The final payment block has both a RelativeLayout, rl_final_pay, and a LinearLayout,
    // ll_final_pay. They are distinct ids and distinct fields.
    target.rl_final_pay = Utils.findRequiredViewAsType(source, R.id.rl_final_pay, "field 'rl_final_pay'", RelativeLayout.class);
    target.ll_final_pay = Utils.findRequiredViewAsType(source, R.id.ll_final_pay, "field 'll_final_pay'", LinearLayout.class);
    target.tv_pay_info_final = Utils.findRequiredViewAsType(source, R.id.tv_pay_info_final, "field 'tv_pay_info_final'", TextView.class);
    target.tv_pay_info_final_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_info_final_time, "field 'tv_pay_info_final_time'", TextView.class);
    target.tv_pay_info_final_code = Utils.findRequiredViewAsType(source, R.id.tv_pay_info_final_code, "field 'tv_pay_info_final_code'", TextView.class);
    target.tv_pay_info_final_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_info_final_pay_type, "field 'tv_pay_info_final_pay_type'", TextView.class);
    target.rl_pay_info_actual_price = Utils.findRequiredViewAsType(source, R.id.rl_pay_info_actual_price, "field 'rl_pay_info_actual_price'", RelativeLayout.class);
    target.tv_pay_info_actual_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_info_actual_price, "field 'tv_pay_info_actual_price'", TextView.class);
    // Return info and return detail each pair a LinearLayout with a RecyclerView, and
    // tv_return_type sits between them.
    target.ll_return_info = Utils.findRequiredViewAsType(source, R.id.ll_return_info, "field 'll_return_info'", LinearLayout.class);
    target.rv_return_info = Utils.findRequiredViewAsType(source, R.id.rv_return_info, "field 'rv_return_info'", RecyclerView.class);
    target.ll_return_detail = Utils.findRequiredViewAsType(source, R.id.ll_return_detail, "field 'll_return_detail'", LinearLayout.class);
    target.tv_return_type = Utils.findRequiredViewAsType(source, R.id.tv_return_type, "field 'tv_return_type'", TextView.class);
    target.rv_return_detail = Utils.findRequiredViewAsType(source, R.id.rv_return_detail, "field 'rv_return_detail'", RecyclerView.class);
    // ll_operation is a plain field; the five clickable text views that follow are bound one by
    // one.
    target.ll_operation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'll_operation'", LinearLayout.class);
    // Five action text views are each found once, cast to TextView and kept for a listener. Their
    // order here matches the order in which unbind detaches them.
    view = Utils.findRequiredView(source, R.id.tv_return_money, "field 'tv_return_money' and method 'onClick'");
    target.tv_return_money = Utils.castView(view, R.id.tv_return_money, "field 'tv_return_money'", TextView.class);
    tvReturnMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_refund_first and tv_refund_second are two separate click sources; onClick receives
    // whichever view was tapped.
    view = Utils.findRequiredView(source, R.id.tv_refund_first, "field 'tv_refund_first' and method 'onClick'");
    target.tv_refund_first = Utils.castView(view, R.id.tv_refund_first, "field 'tv_refund_first'", TextView.class);
    tvRefundFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund_second, "field 'tv_refund_second' and method 'onClick'");
    target.tv_refund_second = Utils.castView(view, R.id.tv_refund_second, "field 'tv_refund_second'", TextView.class);
    tvRefundSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_cancel_order and tv_return complete the action views. A missing id for either throws with
    // the quoted field and method names.
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tv_cancel_order' and method 'onClick'");
    target.tv_cancel_order = Utils.castView(view, R.id.tv_cancel_order, "field 'tv_cancel_order'", TextView.class);
    tvCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tv_return' and method 'onClick'");
    target.tv_return = Utils.castView(view, R.id.tv_return, "field 'tv_return'", TextView.class);
    tvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlBack is clickable only and has no activity field, so rlBackView is the binder's only
    // reference to it after construction.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EatInOrderDetailActivity target = this.target;
    // Throws IllegalStateException instead of returning quietly, so a repeated unbind shows up at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all sixty-five activity fields, in the same order the constructor set them, so the
    // activity stops holding the views.
    target.tv_title = null;
    target.right_btn = null;
    target.iv_call = null;
    target.tv_order_status = null;
    target.tv_order_code = null;
    target.tv_order_time = null;
    target.tv_pay_type = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_eat_number = null;
    target.tv_desk_name = null;
    target.tv_remark = null;
    target.ll_refund_info_reserve = null;
    target.tv_refund_shop = null;
    target.ll_refund_info_shop = null;
    target.rv_refund_reserve = null;
    target.rv_refund_shop = null;
    target.ll_service = null;
    target.tv_service_name = null;
    target.tv_open_desk_time = null;
    target.tv_receive_name = null;
    target.tv_desk_eat = null;
    target.tv_service_remark = null;
    target.iv_message = null;
    target.ll_order_settlement = null;
    target.tv_total_amount = null;
    target.tv_discount_empty = null;
    target.ll_pre_and_final = null;
    target.tv_deposit = null;
    target.recycler_discount = null;
    target.tv_final_price_text = null;
    target.tv_final_price = null;
    target.rl_deposit = null;
    target.tv_deposit_text = null;
    target.tv_real_pay_price_text = null;
    target.tv_real_pay_price = null;
    target.tv_empty_pay_info = null;
    target.recycler_pay_info = null;
    target.rl_only_time = null;
    target.tv_pay_info_time = null;
    target.ll_pay_info = null;
    target.rl_pay_info_reserve = null;
    target.tv_pay_info_reserve = null;
    target.tv_pay_time = null;
    target.tv_pay_info_code = null;
    target.tv_pay_info_pay_type = null;
    target.rl_final_pay = null;
    target.ll_final_pay = null;
    target.tv_pay_info_final = null;
    target.tv_pay_info_final_time = null;
    target.tv_pay_info_final_code = null;
    target.tv_pay_info_final_pay_type = null;
    target.rl_pay_info_actual_price = null;
    target.tv_pay_info_actual_price = null;
    target.ll_return_info = null;
    target.rv_return_info = null;
    target.ll_return_detail = null;
    target.tv_return_type = null;
    target.rv_return_detail = null;
    target.ll_operation = null;
    target.tv_return_money = null;
    target.tv_refund_first = null;
    target.tv_refund_second = null;
    target.tv_cancel_order = null;
    target.tv_return = null;

    // Each stored view loses its listener and is then forgotten. The listener had captured the
    // target, so this removes the views' references to the activity.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    tvReturnMoneyView.setOnClickListener(null);
    tvReturnMoneyView = null;
    tvRefundFirstView.setOnClickListener(null);
    tvRefundFirstView = null;
    tvRefundSecondView.setOnClickListener(null);
    tvRefundSecondView = null;
    tvCancelOrderView.setOnClickListener(null);
    tvCancelOrderView = null;
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
    // rlBack is detached last, matching its place as the last binding in the constructor.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
