/*
 * Binds the unregister screen's views into fields of FlashShopUnregisterActivity and sends clicks
 * on three views (right_btn, tv_unregister and rlBack) to the activity's single onClick. unbind
 * later undoes all of it. Every lookup is required, so a missing id or a view of the wrong type
 * throws while binding, before the activity uses any field. The target must be bound once and
 * unbound once, because a second unbind throws.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class FlashShopUnregisterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and a null value here marks the bindings as already cleared.
   */
  private FlashShopUnregisterActivity target;

  /**
   * rlBack has no field on the activity, so this reference is the only way unbind can reach that
   * view to detach its listener.
   */
  private View rlBackView;

  private View tvUnregisterView;

  private View rightBtnView;

  public FlashShopUnregisterActivity_ViewBinding(FlashShopUnregisterActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public FlashShopUnregisterActivity_ViewBinding(final FlashShopUnregisterActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one
    // finishes dispatching, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_shop_name_tip = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_tip, "field 'tv_shop_name_tip'", TextView.class);
    target.tv_order_ing_num = Utils.findRequiredViewAsType(source, R.id.tv_order_ing_num, "field 'tv_order_ing_num'", TextView.class);
    target.tv_have_ing_tip = Utils.findRequiredViewAsType(source, R.id.tv_have_ing_tip, "field 'tv_have_ing_tip'", TextView.class);
    target.rl_have_one = Utils.findRequiredViewAsType(source, R.id.rl_have_one, "field 'rl_have_one'", RelativeLayout.class);
    target.rl_no_one = Utils.findRequiredViewAsType(source, R.id.rl_no_one, "field 'rl_no_one'", RelativeLayout.class);
    target.rl_have_two = Utils.findRequiredViewAsType(source, R.id.rl_have_two, "field 'rl_have_two'", RelativeLayout.class);
    target.rl_no_two = Utils.findRequiredViewAsType(source, R.id.rl_no_two, "field 'rl_no_two'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_unregister, "field 'tv_unregister' and method 'onClick'");
    target.tv_unregister = Utils.castView(view, R.id.tv_unregister, "field 'tv_unregister'", TextView.class);
    tvUnregisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlBack is looked up only for its click handler and is not assigned to any activity field.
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
    FlashShopUnregisterActivity target = this.target;
    // Checks for an earlier unbind before clearing anything, so a repeated call fails loudly
    // instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.right_btn = null;
    target.tv_shop_name_tip = null;
    target.tv_order_ing_num = null;
    target.tv_have_ing_tip = null;
    target.rl_have_one = null;
    target.rl_no_one = null;
    target.rl_have_two = null;
    target.rl_no_two = null;
    target.tv_unregister = null;

    // Each stored view drops its listener, because the anonymous listeners capture the target and
    // would otherwise keep the activity reachable from its views.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    tvUnregisterView.setOnClickListener(null);
    tvUnregisterView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
