/*
 * Connects FoodRefundPriceActivity's fields to its order number, its reserve and shop sections
 * with their "all" toggles and lists, a money label, a reason list and a reason input. Taps on
 * seven widgets are forwarded to the activity's onClick(View). The constructor finds each id under
 * the given root, assigns the fields, and keeps each clickable widget in a private field. unbind
 * then clears the fields and those listeners, and may run only once.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class FoodRefundPriceActivity_ViewBinding implements Unbinder {
  private FoodRefundPriceActivity target;

  /**
   * Three of these (right_btn_image, tv_reserve_all_open, tv_shop_all_open) also have activity
   * fields. rlBack, ll_reserve_all, ll_shop_all and tv_confirm are held only here so unbind can
   * reach them.
   */
  private View rightBtnImageView;

  private View tvReserveAllOpenView;

  private View tvShopAllOpenView;

  private View rlBackView;

  private View llReserveAllView;

  private View llShopAllView;

  private View tvConfirmView;

  /**
   * The decor view covers the whole window, so this works only after the layout has been set.
   */
  public FoodRefundPriceActivity_ViewBinding(FoodRefundPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of another type throws IllegalStateException with the quoted
   * description, so the layout and the activity fields must stay in step.
   */
  public FoodRefundPriceActivity_ViewBinding(final FoodRefundPriceActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    View view;
    // One lookup serves both the field and the listener, hence the combined description; castView
    // then requires an ImageView.
    view = Utils.findRequiredView(source, R.id.right_btn_image, "field 'right_btn_image' and method 'onClick'");
    target.right_btn_image = Utils.castView(view, R.id.right_btn_image, "field 'right_btn_image'", ImageView.class);
    rightBtnImageView = view;
    // The tapped view is passed on, so onClick must branch on its id. A second tap before the main
    // thread re-enables clicks is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.ll_reserve = Utils.findRequiredViewAsType(source, R.id.ll_reserve, "field 'll_reserve'", LinearLayout.class);
    // No listener is set on iv_reserve_all or tv_reserve_all; taps for the reserve "all" control
    // are bound through ll_reserve_all further down.
    target.iv_reserve_all = Utils.findRequiredViewAsType(source, R.id.iv_reserve_all, "field 'iv_reserve_all'", ImageView.class);
    target.tv_reserve_all = Utils.findRequiredViewAsType(source, R.id.tv_reserve_all, "field 'tv_reserve_all'", TextView.class);
    target.rv_reserve = Utils.findRequiredViewAsType(source, R.id.rv_reserve, "field 'rv_reserve'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reserve_all_open, "field 'tv_reserve_all_open' and method 'onClick'");
    target.tv_reserve_all_open = Utils.castView(view, R.id.tv_reserve_all_open, "field 'tv_reserve_all_open'", TextView.class);
    tvReserveAllOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_shop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
    target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
    // As with the reserve section, iv_shop_all and tv_shop_all are fields only, and ll_shop_all
    // carries the listener.
    target.iv_shop_all = Utils.findRequiredViewAsType(source, R.id.iv_shop_all, "field 'iv_shop_all'", ImageView.class);
    target.tv_shop_all = Utils.findRequiredViewAsType(source, R.id.tv_shop_all, "field 'tv_shop_all'", TextView.class);
    target.rv_shop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rv_shop'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_all_open, "field 'tv_shop_all_open' and method 'onClick'");
    target.tv_shop_all_open = Utils.castView(view, R.id.tv_shop_all_open, "field 'tv_shop_all_open'", TextView.class);
    tvShopAllOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.rv_reason = Utils.findRequiredViewAsType(source, R.id.rv_reason, "field 'rv_reason'", RecyclerView.class);
    target.edt_reason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'edt_reason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_reserve_all and ll_shop_all get listeners but no activity field.
    view = Utils.findRequiredView(source, R.id.ll_reserve_all, "method 'onClick'");
    llReserveAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_all, "method 'onClick'");
    llShopAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FoodRefundPriceActivity target = this.target;
    // target doubles as the bound flag. It is nulled before clearing, so a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.right_btn_image = null;
    target.tv_order_number = null;
    target.ll_reserve = null;
    target.iv_reserve_all = null;
    target.tv_reserve_all = null;
    target.rv_reserve = null;
    target.tv_reserve_all_open = null;
    target.ll_shop = null;
    target.tv_shop = null;
    target.iv_shop_all = null;
    target.tv_shop_all = null;
    target.rv_shop = null;
    target.tv_shop_all_open = null;
    target.tv_money = null;
    target.rv_reason = null;
    target.edt_reason = null;

    // Removing the listeners drops their captured target, so the views no longer keep the activity
    // reachable.
    rightBtnImageView.setOnClickListener(null);
    rightBtnImageView = null;
    tvReserveAllOpenView.setOnClickListener(null);
    tvReserveAllOpenView = null;
    tvShopAllOpenView.setOnClickListener(null);
    tvShopAllOpenView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llReserveAllView.setOnClickListener(null);
    llReserveAllView = null;
    llShopAllView.setOnClickListener(null);
    llShopAllView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
