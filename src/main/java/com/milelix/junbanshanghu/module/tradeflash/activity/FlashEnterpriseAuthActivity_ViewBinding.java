/*
 * Binds FlashEnterpriseAuthActivity's layout views to its fields and sends clicks on five views to
 * its onClick method, which switches on the view id. Two of those views, rlBack and
 * tv_change_enterprise, have no field and are bound only for their click. unbind reverses the
 * binding once: it clears the activity's fields and removes the five listeners, using the views
 * kept in this object's own fields.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.view.TextTextView;

/**
 * The target is null once unbind has run, which is how a second call is detected.
 */
public class FlashEnterpriseAuthActivity_ViewBinding implements Unbinder {
  private FlashEnterpriseAuthActivity target;

  /**
   * These views are kept only so unbind can detach their listeners, including the two views that
   * have no field on the activity.
   */
  private View rightBtnClick;
  private View tvEnterpriseSimpleNameClick;
  private View ivLicenseClick;
  private View rlBackClick;
  private View tvChangeEnterpriseClick;

  /**
   * Searches ids from the window's decor view, so the content layout must be set before this
   * binding is built.
   */
  public FlashEnterpriseAuthActivity_ViewBinding(FlashEnterpriseAuthActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public FlashEnterpriseAuthActivity_ViewBinding(final FlashEnterpriseAuthActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted description when the id is absent from the layout,
    // and a view of the wrong class fails the cast.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnClick = view;
    // The debounced listener forwards to onClick and ignores repeat taps that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tt_enterprise_status = Utils.findRequiredViewAsType(source, R.id.tt_enterprise_status, "field 'tt_enterprise_status'", TextTextView.class);
    target.tt_enterprise_name = Utils.findRequiredViewAsType(source, R.id.tt_enterprise_name, "field 'tt_enterprise_name'", TextTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_enterprise_simple_name, "field 'tv_enterprise_simple_name' and method 'onClick'");
    target.tv_enterprise_simple_name = Utils.castView(view, R.id.tv_enterprise_simple_name, "field 'tv_enterprise_simple_name'", TextView.class);
    tvEnterpriseSimpleNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tt_enterprise_area = Utils.findRequiredViewAsType(source, R.id.tt_enterprise_area, "field 'tt_enterprise_area'", TextTextView.class);
    target.tt_enterprise_location = Utils.findRequiredViewAsType(source, R.id.tt_enterprise_location, "field 'tt_enterprise_location'", TextTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'iv_license' and method 'onClick'");
    target.iv_license = Utils.castView(view, R.id.iv_license, "field 'iv_license'", ImageView.class);
    ivLicenseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tt_common_code = Utils.findRequiredViewAsType(source, R.id.tt_common_code, "field 'tt_common_code'", TextTextView.class);
    target.tv_random = Utils.findRequiredViewAsType(source, R.id.tv_random, "field 'tv_random'", TextView.class);
    target.tt_create_date = Utils.findRequiredViewAsType(source, R.id.tt_create_date, "field 'tt_create_date'", TextTextView.class);
    target.tt_limit_time = Utils.findRequiredViewAsType(source, R.id.tt_limit_time, "field 'tt_limit_time'", TextTextView.class);
    target.tt_enterprise_manager_name = Utils.findRequiredViewAsType(source, R.id.tt_enterprise_manager_name, "field 'tt_enterprise_manager_name'", TextTextView.class);
    target.tt_enterprise_manager_card = Utils.findRequiredViewAsType(source, R.id.tt_enterprise_manager_card, "field 'tt_enterprise_manager_card'", TextTextView.class);
    // rlBack has no field on the activity. The view is looked up only to attach the click, and
    // rlBackClick is the only reference to it.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_enterprise, "method 'onClick'");
    tvChangeEnterpriseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FlashEnterpriseAuthActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.tvTitle = null;
    target.right_btn = null;
    target.tt_enterprise_status = null;
    target.tt_enterprise_name = null;
    target.tv_enterprise_simple_name = null;
    target.tt_enterprise_area = null;
    target.tt_enterprise_location = null;
    target.iv_license = null;
    target.tt_common_code = null;
    target.tv_random = null;
    target.tt_create_date = null;
    target.tt_limit_time = null;
    target.tt_enterprise_manager_name = null;
    target.tt_enterprise_manager_card = null;

    // The listeners must be removed because each one captures the activity. The two views without
    // fields can only be reached through rlBackClick and tvChangeEnterpriseClick.
    rightBtnClick.setOnClickListener(null);
    rightBtnClick = null;
    tvEnterpriseSimpleNameClick.setOnClickListener(null);
    tvEnterpriseSimpleNameClick = null;
    ivLicenseClick.setOnClickListener(null);
    ivLicenseClick = null;
    rlBackClick.setOnClickListener(null);
    rlBackClick = null;
    tvChangeEnterpriseClick.setOnClickListener(null);
    tvChangeEnterpriseClick = null;
  }
}
