/*
 * Connects FlashShopInfoFragment to its layout. The constructor looks up each required view by id,
 * assigns it to the fragment's field, and wires the two contact views to the fragment's onClick
 * through DebouncingOnClickListener. The two clickable views are kept in fields so unbind can
 * detach their listeners. unbind then clears every view field and the target.
 */
package com.milelix.junbanshanghu.module.tradeflash.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.view.TextTextView;

public class FlashShopInfoFragment_ViewBinding implements Unbinder {
  private FlashShopInfoFragment target;

  private View managerNameClick;
  private View managerPhoneClick;

  public FlashShopInfoFragment_ViewBinding(final FlashShopInfoFragment target, View source) {
    this.target = target;

    target.tt_shop_name = Utils.findRequiredViewAsType(source, R.id.tt_shop_name, "field 'tt_shop_name'", TextTextView.class);
    target.tt_shop_area = Utils.findRequiredViewAsType(source, R.id.tt_shop_area, "field 'tt_shop_area'", TextTextView.class);
    target.tt_shop_location = Utils.findRequiredViewAsType(source, R.id.tt_shop_location, "field 'tt_shop_location'", TextTextView.class);
    View view;
    // The untyped lookup is used because the same view serves as both the field value and the
    // click source. The description string names both uses.
    view = Utils.findRequiredView(source, R.id.tv_manager_name, "field 'tv_manager_name' and method 'onClick'");
    target.tv_manager_name = Utils.castView(view, R.id.tv_manager_name, "field 'tv_manager_name'", TextView.class);
    managerNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager_phone, "field 'tv_manager_phone' and method 'onClick'");
    target.tv_manager_phone = Utils.castView(view, R.id.tv_manager_phone, "field 'tv_manager_phone'", TextView.class);
    managerPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FlashShopInfoFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind reach the exception above.
    this.target = null;

    target.tt_shop_name = null;
    target.tt_shop_area = null;
    target.tt_shop_location = null;
    target.tv_manager_name = null;
    target.tv_manager_phone = null;

    // Removing the listeners drops the wrappers' references back to the fragment.
    managerNameClick.setOnClickListener(null);
    managerNameClick = null;
    managerPhoneClick.setOnClickListener(null);
    managerPhoneClick = null;
  }
}
