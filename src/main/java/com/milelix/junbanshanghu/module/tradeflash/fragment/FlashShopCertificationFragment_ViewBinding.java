/*
 * Binds the certification fragment's text rows and licence image into its fields, and sends taps
 * on the image to the fragment's onClick. unbind clears them. Every lookup is required and throws
 * if the id is missing or the view type differs. Only one view, iv_license, gets a listener, so
 * unbind detaches only that one.
 */
package com.milelix.junbanshanghu.module.tradeflash.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.view.TextTextView;

public class FlashShopCertificationFragment_ViewBinding implements Unbinder {
  private FlashShopCertificationFragment target;

  /**
   * Stored separately so unbind can detach the listener after the fragment's own field has been
   * nulled.
   */
  private View ivLicenseView;

  public FlashShopCertificationFragment_ViewBinding(final FlashShopCertificationFragment target,
      View source) {
    this.target = target;

    View view;
    target.tt_common_code = Utils.findRequiredViewAsType(source, R.id.tt_common_code, "field 'tt_common_code'", TextTextView.class);
    target.tt_create_date = Utils.findRequiredViewAsType(source, R.id.tt_create_date, "field 'tt_create_date'", TextTextView.class);
    target.tt_limit_time = Utils.findRequiredViewAsType(source, R.id.tt_limit_time, "field 'tt_limit_time'", TextTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'iv_license' and method 'onClick'");
    target.iv_license = Utils.castView(view, R.id.iv_license, "field 'iv_license'", ImageView.class);
    ivLicenseView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been
    // dispatched, so one quick double tap opens the preview only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_random = Utils.findRequiredViewAsType(source, R.id.tv_random, "field 'tv_random'", TextView.class);
  }

  @Override
  public void unbind() {
    FlashShopCertificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the guard above.
    this.target = null;

    target.tt_common_code = null;
    target.tt_create_date = null;
    target.tt_limit_time = null;
    target.iv_license = null;
    target.tv_random = null;

    // Removing the listener drops the image view's reference to the anonymous class that holds the
    // fragment.
    ivLicenseView.setOnClickListener(null);
    ivLicenseView = null;
  }
}
