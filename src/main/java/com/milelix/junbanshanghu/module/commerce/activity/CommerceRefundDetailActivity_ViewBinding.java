/*
 * Binds the views of a refund detail screen into fields of CommerceRefundDetailActivity and sends
 * taps on seven views to that activity's onClick, then undoes all of it on unbind. The constructor
 * looks up each view by resource id inside a source view and assigns it to the matching field. For
 * clickable views it also installs a DebouncingOnClickListener and keeps the view in a private
 * field of this class. unbind() may run only once: it nulls the activity's fields, detaches every
 * stored listener and drops its own references, so nothing here keeps the views or the activity
 * reachable.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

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

/**
 * Unbinder for one activity instance; the binding is live from construction until unbind().
 */
public class CommerceRefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind(); a null here is how a second
   * unbind() call is detected.
   */
  private CommerceRefundDetailActivity target;

  /**
   * Clickable views are kept only so unbind() can remove their listeners; rlBack, tv_refused,
   * tv_agree and tv_search_order_number have no activity field, so these fields are the only
   * references to them.
   */
  private View rightBtnView;

  private View ivMessageView;

  private View ivCallView;

  private View rlBackView;

  private View tvRefusedView;

  private View tvAgreeView;

  private View tvSearchOrderNumberView;

  public CommerceRefundDetailActivity_ViewBinding(CommerceRefundDetailActivity target) {
    // Binds against the whole window's decor view, so the content view must already be set;
    // otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public CommerceRefundDetailActivity_ViewBinding(final CommerceRefundDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text only appears in that error message. Note that id title feeds the field tv_title.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    // When a view is both a field and a click target, it is looked up once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap reaches the
    // activity once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this class calls the same onClick, so the activity must tell the
        // sources apart by the clicked view's id.
        target.onClick(clickedView);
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
    // The message and call icons are clickable fields like right_btn; all three go to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onClick'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'iv_call' and method 'onClick'");
    target.iv_call = Utils.castView(view, R.id.iv_call, "field 'iv_call'", ImageView.class);
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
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
    // view_step is bound as a plain View with no type check, unlike the typed lookups around it.
    target.view_step = Utils.findRequiredView(source, R.id.view_step, "field 'view_step'");
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.tv_group_time_end = Utils.findRequiredViewAsType(source, R.id.tv_group_time_end, "field 'tv_group_time_end'", TextView.class);
    target.tv_group_can_use = Utils.findRequiredViewAsType(source, R.id.tv_group_can_use, "field 'tv_group_can_use'", TextView.class);
    target.tv_group_discount = Utils.findRequiredViewAsType(source, R.id.tv_group_discount, "field 'tv_group_discount'", TextView.class);
    target.tv_group_price = Utils.findRequiredViewAsType(source, R.id.tv_group_price, "field 'tv_group_price'", TextView.class);
    target.rv_refund_image = Utils.findRequiredViewAsType(source, R.id.rv_refund_image, "field 'rv_refund_image'", RecyclerView.class);
    target.ll_refund_image = Utils.findRequiredViewAsType(source, R.id.ll_refund_image, "field 'll_refund_image'", LinearLayout.class);
    // Only a listener is bound here, with no activity field; the lookup still throws if rlBack is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The refuse and agree actions are routed to onClick like the others; what they do is decided
    // in the activity.
    view = Utils.findRequiredView(source, R.id.tv_refused, "method 'onClick'");
    tvRefusedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_order_number, "method 'onClick'");
    tvSearchOrderNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CommerceRefundDetailActivity target = this.target;
    // A second unbind() throws instead of silently passing, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so even if a later step fails the binding
    // already counts as cleared.
    this.target = null;

    // After this, activity code that touches any bound field gets a NullPointerException, so view
    // access must stop before unbind().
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

    // Each anonymous listener captures the final target, so it is detached before the view
    // reference is dropped; otherwise the view would keep the activity reachable.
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
