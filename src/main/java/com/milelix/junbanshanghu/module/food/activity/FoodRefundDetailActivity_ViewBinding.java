/*
 * Connects FoodRefundDetailActivity's view fields to widgets in its layout and sends taps on seven
 * widgets to the activity's single onClick(View). The constructor looks up each id under a root
 * view and stores each widget in the matching activity field. It also keeps each clickable widget
 * in a private field of this class. unbind later clears both the activity fields and those
 * listeners. The constructor runs once, after the layout is in place, and unbind may run at most
 * once per instance.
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

public class FoodRefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are cleared, and unbind checks it for that.
   */
  private FoodRefundDetailActivity target;

  /**
   * Clickable widgets are kept here, not only in activity fields, because four of them (rlBack,
   * tv_refused, tv_agree, tv_search_order_number) have no activity field. unbind still needs them
   * to remove their listeners.
   */
  private View rightBtnView;

  private View ivMessageView;

  private View ivCallView;

  private View rlBackView;

  private View tvRefusedView;

  private View tvAgreeView;

  private View tvSearchOrderNumberView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the window. Call
   * it after setContentView, otherwise the first lookup finds no view and throws.
   */
  public FoodRefundDetailActivity_ViewBinding(FoodRefundDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order below. An id missing from source, or a view of a different class,
   * stops construction with an IllegalStateException naming the field or method from the
   * description string. Fields assigned before that point stay set.
   */
  public FoodRefundDetailActivity_ViewBinding(final FoodRefundDetailActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    // view is reused for every widget that needs both a field and a listener. Each listener is
    // attached right after its lookup, and the view is saved into its private field before the
    // variable is overwritten.
    View view;
    // The description names both the field and onClick because this one lookup serves both;
    // castView then requires a TextView.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap reaches onClick once. All seven
    // listeners pass the tapped view on, so onClick must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_refused_reason = Utils.findRequiredViewAsType(source, R.id.tv_refused_reason, "field 'tv_refused_reason'", TextView.class);
    target.tv_refund_number = Utils.findRequiredViewAsType(source, R.id.tv_refund_number, "field 'tv_refund_number'", TextView.class);
    target.tv_same_refund_number = Utils.findRequiredViewAsType(source, R.id.tv_same_refund_number, "field 'tv_same_refund_number'", TextView.class);
    target.tv_apply_time = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tv_apply_time'", TextView.class);
    target.tv_apply_user = Utils.findRequiredViewAsType(source, R.id.tv_apply_user, "field 'tv_apply_user'", TextView.class);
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
    target.tv_refund_money = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tv_refund_money'", TextView.class);
    target.tv_refund_reason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tv_refund_reason'", TextView.class);
    target.tv_refund_type = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tv_refund_type'", TextView.class);
    target.tv_refund_mode = Utils.findRequiredViewAsType(source, R.id.tv_refund_mode, "field 'tv_refund_mode'", TextView.class);
    target.ll_refund_info_group = Utils.findRequiredViewAsType(source, R.id.ll_refund_info_group, "field 'll_refund_info_group'", LinearLayout.class);
    target.ll_refund_info_reserve = Utils.findRequiredViewAsType(source, R.id.ll_refund_info_reserve, "field 'll_refund_info_reserve'", LinearLayout.class);
    target.rv_refund_reserve = Utils.findRequiredViewAsType(source, R.id.rv_refund_reserve, "field 'rv_refund_reserve'", RecyclerView.class);
    target.ll_refund_info_shop = Utils.findRequiredViewAsType(source, R.id.ll_refund_info_shop, "field 'll_refund_info_shop'", LinearLayout.class);
    target.rv_refund_shop = Utils.findRequiredViewAsType(source, R.id.rv_refund_shop, "field 'rv_refund_shop'", RecyclerView.class);
    target.tv_refund_shop = Utils.findRequiredViewAsType(source, R.id.tv_refund_shop, "field 'tv_refund_shop'", TextView.class);
    target.ll_operation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'll_operation'", LinearLayout.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.tv_order_create_time = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tv_order_create_time'", TextView.class);
    target.tv_order_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_price, "field 'tv_order_pay_price'", TextView.class);
    target.ll_refund_progress = Utils.findRequiredViewAsType(source, R.id.ll_refund_progress, "field 'll_refund_progress'", LinearLayout.class);
    target.tv_final_step = Utils.findRequiredViewAsType(source, R.id.tv_final_step, "field 'tv_final_step'", TextView.class);
    // view_step is stored as a plain View, so no type check is made for it.
    target.view_step = Utils.findRequiredView(source, R.id.view_step, "field 'view_step'");
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.tv_group_time_end = Utils.findRequiredViewAsType(source, R.id.tv_group_time_end, "field 'tv_group_time_end'", TextView.class);
    target.tv_group_can_use = Utils.findRequiredViewAsType(source, R.id.tv_group_can_use, "field 'tv_group_can_use'", TextView.class);
    target.tv_group_discount = Utils.findRequiredViewAsType(source, R.id.tv_group_discount, "field 'tv_group_discount'", TextView.class);
    target.tv_group_price = Utils.findRequiredViewAsType(source, R.id.tv_group_price, "field 'tv_group_price'", TextView.class);
    target.rv_refund_image = Utils.findRequiredViewAsType(source, R.id.rv_refund_image, "field 'rv_refund_image'", RecyclerView.class);
    target.ll_refund_image = Utils.findRequiredViewAsType(source, R.id.ll_refund_image, "field 'll_refund_image'", LinearLayout.class);
    target.ll_refund_reserve_price = Utils.findRequiredViewAsType(source, R.id.ll_refund_reserve_price, "field 'll_refund_reserve_price'", LinearLayout.class);
    target.tv_reserve_price = Utils.findRequiredViewAsType(source, R.id.tv_reserve_price, "field 'tv_reserve_price'", TextView.class);
    target.tv_apply_reserve_price = Utils.findRequiredViewAsType(source, R.id.tv_apply_reserve_price, "field 'tv_apply_reserve_price'", TextView.class);
    // rlBack, tv_refused, tv_agree and tv_search_order_number are looked up only for their
    // listeners; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refused, "method 'onClick'");
    tvRefusedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_order_number, "method 'onClick'");
    tvSearchOrderNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FoodRefundDetailActivity target = this.target;
    // target is nulled on the first pass, so a second call throws here instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's widget references lets the view tree be freed even if the activity
    // object stays alive.
    target.tv_title = null;
    target.right_btn = null;
    target.rl_time = null;
    target.tv_time = null;
    target.tv_status = null;
    target.tv_refused_reason = null;
    target.tv_refund_number = null;
    target.tv_same_refund_number = null;
    target.tv_apply_time = null;
    target.tv_apply_user = null;
    target.iv_message = null;
    target.iv_call = null;
    target.tv_phone = null;
    target.tv_refund_money = null;
    target.tv_refund_reason = null;
    target.tv_refund_type = null;
    target.tv_refund_mode = null;
    target.ll_refund_info_group = null;
    target.ll_refund_info_reserve = null;
    target.rv_refund_reserve = null;
    target.ll_refund_info_shop = null;
    target.rv_refund_shop = null;
    target.tv_refund_shop = null;
    target.ll_operation = null;
    target.tv_order_number = null;
    target.tv_order_type = null;
    target.tv_order_create_time = null;
    target.tv_order_pay_price = null;
    target.ll_refund_progress = null;
    target.tv_final_step = null;
    target.view_step = null;
    target.tv_group_name = null;
    target.tv_group_time_end = null;
    target.tv_group_can_use = null;
    target.tv_group_discount = null;
    target.tv_group_price = null;
    target.rv_refund_image = null;
    target.ll_refund_image = null;
    target.ll_refund_reserve_price = null;
    target.tv_reserve_price = null;
    target.tv_apply_reserve_price = null;

    // Each listener captured target, so removing the listeners unlinks the views from the
    // activity. This is why the constructor keeps the private view fields.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvRefusedView.setOnClickListener(null);
    tvRefusedView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvSearchOrderNumberView.setOnClickListener(null);
    tvSearchOrderNumberView = null;
  }
}
