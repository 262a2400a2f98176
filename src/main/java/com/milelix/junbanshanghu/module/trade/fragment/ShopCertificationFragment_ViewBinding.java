/*
 * Connects ShopCertificationFragment's view fields to the views in the given root by id, failing
 * if a view is missing or has the wrong type. The two license images also get click listeners that
 * forward to the fragment's onClick. unbind nulls the fields and removes those listeners, and it
 * may be called only once.
 */
package com.milelix.junbanshanghu.module.trade.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.view.TextTextView;

public class ShopCertificationFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private ShopCertificationFragment target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View licenseView;
  private View businessLicenseView;

  public ShopCertificationFragment_ViewBinding(final ShopCertificationFragment target,
      View source) {
    this.target = target;

    target.tt_common_code = Utils.findRequiredViewAsType(source, R.id.tt_common_code, "field 'tt_common_code'", TextTextView.class);
    target.tt_create_date = Utils.findRequiredViewAsType(source, R.id.tt_create_date, "field 'tt_create_date'", TextTextView.class);
    target.tt_limit_time = Utils.findRequiredViewAsType(source, R.id.tt_limit_time, "field 'tt_limit_time'", TextTextView.class);
    target.tt_have_brand = Utils.findRequiredViewAsType(source, R.id.tt_have_brand, "field 'tt_have_brand'", TextTextView.class);
    target.tv_pdf_name = Utils.findRequiredViewAsType(source, R.id.tv_pdf_name, "field 'tv_pdf_name'", TextView.class);
    // Looked up as a plain View first because the same view is used both as the field and for the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.iv_license, "field 'iv_license' and method 'onClick'");
    target.iv_license = Utils.castView(view, R.id.iv_license, "field 'iv_license'", ImageView.class);
    licenseView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so one quick double tap opens a
    // single preview.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'iv_business_license' and method 'onClick'");
    target.iv_business_license = Utils.castView(view, R.id.iv_business_license, "field 'iv_business_license'", ImageView.class);
    businessLicenseView = view;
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
    ShopCertificationFragment target = this.target;
    // A second unbind call throws here instead of failing on the already-cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tt_common_code = null;
    target.tt_create_date = null;
    target.tt_limit_time = null;
    target.tt_have_brand = null;
    target.tv_pdf_name = null;
    target.iv_license = null;
    target.iv_business_license = null;
    target.tv_random = null;

    // Removing the listener drops the reference it holds to the fragment, so the released fragment
    // is not kept alive by this view.
    licenseView.setOnClickListener(null);
    licenseView = null;
    businessLicenseView.setOnClickListener(null);
    businessLicenseView = null;
  }
}
