/*
 * Binds the text, image and layout views of OrderDetailsActivity's order detail screen to its
 * fields and forwards taps on six views to its onClick(View), which tells them apart by id. Five
 * of those six are also stored as fields, cast from the same lookup, while ll_go_progress is only
 * listened to. Every lookup is required, so the constructor throws with a message naming the field
 * if the layout lacks an id or uses another widget type. unbind() may be called only once and
 * leaves every field it set null.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  /**
   * Held only for unbind(); ll_go_progress has no activity field, so viewLlGoProgress is its only
   * reference here.
   */
  private View viewRlBack;
  private View viewTvJiedan;
  private View viewTvJujie;
  private View viewTvLianxi;
  private View viewTvFuzhi;
  private View viewLlGoProgress;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Searches from the decor view, so the activity's layout must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    // The back area is looked up once, cast to RelativeLayout for the field and given the
    // listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvJiedan, "field 'tvJiedan' and method 'onClick'");
    target.tvJiedan = Utils.castView(view, R.id.tvJiedan, "field 'tvJiedan'", TextView.class);
    viewTvJiedan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJujie, "field 'tvJujie' and method 'onClick'");
    target.tvJujie = Utils.castView(view, R.id.tvJujie, "field 'tvJujie'", TextView.class);
    viewTvJujie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id tvLianxi is stored in the field tvMaijia, and the error messages use
    // tvMaijia; the unbind reference is named after the id instead, so field and id names differ
    // here.
    view = Utils.findRequiredView(source, R.id.tvLianxi, "field 'tvMaijia' and method 'onClick'");
    // castView checks the type only; it throws if the view under tvLianxi is not a TextView.
    target.tvMaijia = Utils.castView(view, R.id.tvLianxi, "field 'tvMaijia'", TextView.class);
    viewTvLianxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // tvFuzhi is both stored and clickable; the activity's onClick receives this same view.
    view = Utils.findRequiredView(source, R.id.tvFuzhi, "field 'tvFuzhi' and method 'onClick'");
    target.tvFuzhi = Utils.castView(view, R.id.tvFuzhi, "field 'tvFuzhi'", TextView.class);
    viewTvFuzhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here until ll_go_progress the views are display-only and get no listener, so taps on
    // them never reach onClick.
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_user_info = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tv_user_info'", TextView.class);
    // ivHeader and iv_logo must be ImageViews in the layout; any other widget type under these ids
    // throws here at bind time.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tvFuwu = Utils.findRequiredViewAsType(source, R.id.tvFuwu, "field 'tvFuwu'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_shop_dis = Utils.findRequiredViewAsType(source, R.id.tv_shop_dis, "field 'tv_shop_dis'", TextView.class);
    target.tv_person_account = Utils.findRequiredViewAsType(source, R.id.tv_person_account, "field 'tv_person_account'", TextView.class);
    target.tv_family_account = Utils.findRequiredViewAsType(source, R.id.tv_family_account, "field 'tv_family_account'", TextView.class);
    target.tv_real_price = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_create_order_time = Utils.findRequiredViewAsType(source, R.id.tv_create_order_time, "field 'tv_create_order_time'", TextView.class);
    target.tv_paid_type = Utils.findRequiredViewAsType(source, R.id.tv_paid_type, "field 'tv_paid_type'", TextView.class);
    target.tv_paid_number = Utils.findRequiredViewAsType(source, R.id.tv_paid_number, "field 'tv_paid_number'", TextView.class);
    target.tv_paid_time = Utils.findRequiredViewAsType(source, R.id.tv_paid_time, "field 'tv_paid_time'", TextView.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.ll_operation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'll_operation'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tv_content_tip = Utils.findRequiredViewAsType(source, R.id.tv_content_tip, "field 'tv_content_tip'", TextView.class);
    target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    // ll_go_progress is found only for its click, so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.ll_go_progress, "method 'onClick'");
    viewLlGoProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields below be cleared after target itself is set to null.
    OrderDetailsActivity target = this.target;
    // Reached on a second unbind(), because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, including tvMaijia, the one bound to
    // tvLianxi.
    target.title = null;
    target.rightBtn = null;
    target.rlBack = null;
    target.tv_status = null;
    target.tvJiedan = null;
    target.tvJujie = null;
    target.tvMaijia = null;
    target.tv_content = null;
    target.tvFuzhi = null;
    target.tv_address = null;
    target.tv_user_info = null;
    target.ivHeader = null;
    target.iv_logo = null;
    target.tvName = null;
    target.tv_time = null;
    target.tvFuwu = null;
    target.tv_price = null;
    target.tv_unit = null;
    target.tv_num = null;
    target.tv_total = null;
    target.tv_shop_dis = null;
    target.tv_person_account = null;
    target.tv_family_account = null;
    target.tv_real_price = null;
    target.tv_remark = null;
    target.tv_order_number = null;
    target.tv_create_order_time = null;
    target.tv_paid_type = null;
    target.tv_paid_number = null;
    target.tv_paid_time = null;
    target.ll_all = null;
    target.ll_operation = null;
    target.ivImage = null;
    target.tv_content_tip = null;
    target.lll = null;
    target.rightBtnImage = null;

    // Each stored clicked view loses its listener so the views stop holding listeners that capture
    // the activity; the references are then dropped as well.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvJiedan.setOnClickListener(null);
    viewTvJiedan = null;
    viewTvJujie.setOnClickListener(null);
    viewTvJujie = null;
    viewTvLianxi.setOnClickListener(null);
    viewTvLianxi = null;
    viewTvFuzhi.setOnClickListener(null);
    viewTvFuzhi = null;
    viewLlGoProgress.setOnClickListener(null);
    viewLlGoProgress = null;
  }
}
