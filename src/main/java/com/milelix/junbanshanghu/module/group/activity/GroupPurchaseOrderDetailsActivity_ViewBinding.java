/*
 * Connects GroupPurchaseOrderDetailsActivity's widget fields to views under a root view and
 * forwards clicks from three of them, rlBack, tvFuzhi and tvFinish, to the activity's
 * onClick(View). The constructor finds each required id, casts it to the field's type and stores
 * it on the target, keeping a private reference only for the clickable ones. unbind nulls every
 * target field, then detaches and drops those three listeners. It must be built after the layout
 * exists and unbound exactly once.
 */
package com.milelix.junbanshanghu.module.group.activity;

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
 * One instance binds one activity; after unbind it cannot be reused.
 */
public class GroupPurchaseOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a repeated unbind is detected.
   */
  private GroupPurchaseOrderDetailsActivity target;

  /**
   * Only views that got a listener are kept here, so unbind can detach them; right_btn is bound as
   * a field but has no listener in this binding.
   */
  private View rlBackView;
  private View tvFinishView;
  private View tvFuzhiView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set;
   * otherwise the first required lookup throws.
   */
  public GroupPurchaseOrderDetailsActivity_ViewBinding(GroupPurchaseOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a widget whose class differs from the requested type, makes the matching find
   * call throw IllegalStateException with the field named. Construction stops at the first
   * mismatch, and no later field is assigned.
   */
  public GroupPurchaseOrderDetailsActivity_ViewBinding(final GroupPurchaseOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Unlike in GroupPurchaseOrderActivity_ViewBinding, right_btn is only looked up here, and taps
    // on it do not reach onClick.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Forwards through the debouncing base, which drops a tap arriving while a previous debounced
    // tap is still pending. All three listeners share target.onClick, so the activity must tell
    // them apart by view or id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The display fields from here on are independent lookups with no listener; each one still has
    // to exist in the layout with the stated class.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_distribution_time = Utils.findRequiredViewAsType(source, R.id.tv_distribution_time, "field 'tv_distribution_time'", TextView.class);
    target.tv_distribution_address = Utils.findRequiredViewAsType(source, R.id.tv_distribution_address, "field 'tv_distribution_address'", TextView.class);
    target.tv_distribution_person = Utils.findRequiredViewAsType(source, R.id.tv_distribution_person, "field 'tv_distribution_person'", TextView.class);
    target.tv_distribution_phone = Utils.findRequiredViewAsType(source, R.id.tv_distribution_phone, "field 'tv_distribution_phone'", TextView.class);
    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
    target.tv_good_price = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tv_good_price'", TextView.class);
    target.tv_good_num = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tv_good_num'", TextView.class);
    target.tv_real_pay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tv_real_pay'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    // tvFuzhi is both a field and a click source, so it is cast for the field and also kept in
    // tvFuzhiView for unbind.
    view = Utils.findRequiredView(source, R.id.tvFuzhi, "field 'tvFuzhi' and method 'onClick'");
    target.tvFuzhi = Utils.castView(view, R.id.tvFuzhi, "field 'tvFuzhi'", TextView.class);
    tvFuzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_status_reason = Utils.findRequiredViewAsType(source, R.id.tv_status_reason, "field 'tv_status_reason'", TextView.class);
    // These containers are cast to the exact layout classes named here; changing a container's
    // type in the layout breaks this cast.
    target.ll_distribution_info = Utils.findRequiredViewAsType(source, R.id.ll_distribution_info, "field 'll_distribution_info'", LinearLayout.class);
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
    target.ll_wait_info = Utils.findRequiredViewAsType(source, R.id.ll_wait_info, "field 'll_wait_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each numbered label and row is looked up on its own, so every id from tv_two to rl_six must
    // be present.
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    target.tv_one_right = Utils.findRequiredViewAsType(source, R.id.tv_one_right, "field 'tv_one_right'", TextView.class);
    target.tv_two_right = Utils.findRequiredViewAsType(source, R.id.tv_two_right, "field 'tv_two_right'", TextView.class);
    target.tv_three_right = Utils.findRequiredViewAsType(source, R.id.tv_three_right, "field 'tv_three_right'", TextView.class);
    target.tv_four_right = Utils.findRequiredViewAsType(source, R.id.tv_four_right, "field 'tv_four_right'", TextView.class);
    target.tv_five_right = Utils.findRequiredViewAsType(source, R.id.tv_five_right, "field 'tv_five_right'", TextView.class);
    target.tv_six_right = Utils.findRequiredViewAsType(source, R.id.tv_six_right, "field 'tv_six_right'", TextView.class);
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.rl_three = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rl_three'", RelativeLayout.class);
    target.rl_four = Utils.findRequiredViewAsType(source, R.id.rl_four, "field 'rl_four'", RelativeLayout.class);
    target.rl_five = Utils.findRequiredViewAsType(source, R.id.rl_five, "field 'rl_five'", RelativeLayout.class);
    target.rl_six = Utils.findRequiredViewAsType(source, R.id.rl_six, "field 'rl_six'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GroupPurchaseOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.rlBack = null;
    target.tv_status = null;
    target.rv = null;
    target.tv_distribution_time = null;
    target.tv_distribution_address = null;
    target.tv_distribution_person = null;
    target.tv_distribution_phone = null;
    target.tv_good_name = null;
    target.tv_good_price = null;
    target.tv_good_num = null;
    target.tv_real_pay = null;
    target.tv_remark = null;
    target.tv_order_num = null;
    target.tvFuzhi = null;
    target.tv_order_time = null;
    target.tv_pay_time = null;
    target.tv_pay_type = null;
    target.tv_status_reason = null;
    target.ll_distribution_info = null;
    target.lll = null;
    target.ll_wait_info = null;
    target.tvFinish = null;
    target.tv_two = null;
    target.tv_one_right = null;
    target.tv_two_right = null;
    target.tv_three_right = null;
    target.tv_four_right = null;
    target.tv_five_right = null;
    target.tv_six_right = null;
    target.rv_image = null;
    target.ll_image = null;
    target.ivImage = null;
    target.rl_three = null;
    target.rl_four = null;
    target.rl_five = null;
    target.rl_six = null;

    // The listeners capture target, so they are removed before the references are dropped; this
    // stops the three views from keeping the activity reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    tvFuzhiView.setOnClickListener(null);
    tvFuzhiView = null;
  }
}
