/*
 * Connects FlashShopManagerFragment to its layout. The name and card rows are looked up as
 * TextTextView. The front and back images are looked up, cast to ImageView and given
 * DebouncingOnClickListener wrappers that forward to the fragment's onClick. frontClick and
 * backClick keep those two views so unbind can remove their listeners, and unbind also clears each
 * view field and the target.
 */
package com.milelix.junbanshanghu.module.tradeflash.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.view.TextTextView;

public class FlashShopManagerFragment_ViewBinding implements Unbinder {
  private FlashShopManagerFragment target;

  private View frontClick;
  private View backClick;

  public FlashShopManagerFragment_ViewBinding(final FlashShopManagerFragment target,
                                              View source) {
    this.target = target;

    target.tt_shop_manager_name = Utils.findRequiredViewAsType(source, R.id.tt_shop_manager_name, "field 'tt_shop_manager_name'", TextTextView.class);
    target.tt_shop_manager_card = Utils.findRequiredViewAsType(source, R.id.tt_shop_manager_card, "field 'tt_shop_manager_card'", TextTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_front, "field 'iv_front' and method 'onClick'");
    target.iv_front = Utils.castView(view, R.id.iv_front, "field 'iv_front'", ImageView.class);
    frontClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FlashShopManagerFragment target = this.target;
    // A second unbind throws because the first one cleared target, so unbind runs once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tt_shop_manager_name = null;
    target.tt_shop_manager_card = null;
    target.iv_front = null;
    target.iv_back = null;

    // Removing the listeners drops the wrappers' references back to the fragment, which each
    // wrapper captured in the constructor.
    frontClick.setOnClickListener(null);
    frontClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
  }
}
