/*
 * Binds the enterprise-change form's views to EnterpriseChangeActivity and sends taps on ten views
 * to its single onClick(View). Every lookup runs under one root view. Each view that gets a
 * listener is also kept in a private field, so unbind can detach it after the activity's fields
 * are nulled. Two of them, rlBack and ll_forever, are bound only for their click and have no field
 * on the activity. unbind may run once; a second call throws before touching anything.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class EnterpriseChangeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value marks the binding as already released.
   */
  private EnterpriseChangeActivity target;

  /**
   * One reference for each of the ten views with a listener: eight also live in activity fields,
   * two (viewRlBack, viewLlForever) only here.
   */
  private View viewRightBtn;
  private View viewIvClearEnterpriseName;
  private View viewTvAdminName;
  private View viewTvAdminCard;
  private View viewTvEnterpriseArea;
  private View viewTvEnterpriseAddress;
  private View viewIvLicense;
  private View viewIvClearLicense;
  private View viewRlBack;
  private View viewLlForever;

  @UiThread
  public EnterpriseChangeActivity_ViewBinding(EnterpriseChangeActivity target) {
    // The decor view as root means setContentView must have run first, or the required lookups
    // throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseChangeActivity_ViewBinding(final EnterpriseChangeActivity target, View source) {
    this.target = target;

    View view;
    // The layout id is title but the activity field is tvTitle; the description string carries the
    // field name so a missing view is reported under it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    viewRightBtn = view;
    // The debouncing listener drops a second tap that comes before the main thread's next posted
    // task, so one quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten handlers call the same onClick with the tapped view, so onClick has to dispatch
        // on view id; a new listener here needs a matching case there.
        target.onClick(p0);
      }
    });
    target.iv_top_info = Utils.findRequiredViewAsType(source, R.id.iv_top_info, "field 'iv_top_info'", ImageView.class);
    target.tv_top_info = Utils.findRequiredViewAsType(source, R.id.tv_top_info, "field 'tv_top_info'", TextView.class);
    // The name input has no listener; only its clear icon, bound next, sends taps to onClick.
    target.et_enterprise_name = Utils.findRequiredViewAsType(source, R.id.et_enterprise_name, "field 'et_enterprise_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_enterprise_name, "field 'iv_clear_enterprise_name' and method 'onClick'");
    target.iv_clear_enterprise_name = Utils.castView(view, R.id.iv_clear_enterprise_name, "field 'iv_clear_enterprise_name'", ImageView.class);
    viewIvClearEnterpriseName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_admin_name, "field 'tv_admin_name' and method 'onClick'");
    target.tv_admin_name = Utils.castView(view, R.id.tv_admin_name, "field 'tv_admin_name'", TextView.class);
    viewTvAdminName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_admin_card, "field 'tv_admin_card' and method 'onClick'");
    target.tv_admin_card = Utils.castView(view, R.id.tv_admin_card, "field 'tv_admin_card'", TextView.class);
    viewTvAdminCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // edt_unify_code, and edt_range further down, are plain inputs with no listener in this
    // binding.
    target.edt_unify_code = Utils.findRequiredViewAsType(source, R.id.edt_unify_code, "field 'edt_unify_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_enterprise_area, "field 'tv_enterprise_area' and method 'onClick'");
    target.tv_enterprise_area = Utils.castView(view, R.id.tv_enterprise_area, "field 'tv_enterprise_area'", TextView.class);
    viewTvEnterpriseArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enterprise_address, "field 'tv_enterprise_address' and method 'onClick'");
    target.tv_enterprise_address = Utils.castView(view, R.id.tv_enterprise_address, "field 'tv_enterprise_address'", TextView.class);
    viewTvEnterpriseAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_range = Utils.findRequiredViewAsType(source, R.id.edt_range, "field 'edt_range'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'iv_license' and method 'onClick'");
    target.iv_license = Utils.castView(view, R.id.iv_license, "field 'iv_license'", ImageView.class);
    viewIvLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_license, "field 'iv_clear_license' and method 'onClick'");
    target.iv_clear_license = Utils.castView(view, R.id.iv_clear_license, "field 'iv_clear_license'", ImageView.class);
    viewIvClearLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox itself gets no listener; taps on the ll_forever row, bound below, are what
    // reach onClick.
    target.cb_forever = Utils.findRequiredViewAsType(source, R.id.cb_forever, "field 'cb_forever'", CheckBox.class);
    // The description names only the method, so the view is checked to exist but is not cast or
    // stored on the activity, only in viewRlBack.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forever, "method 'onClick'");
    viewLlForever = view;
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
    EnterpriseChangeActivity target = this.target;
    // Throws on a second call, after the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fifteen activity fields are cleared before the ten listeners are removed; the two click-only
    // views have no activity field, so only their private references can reach them.
    target.tvTitle = null;
    target.right_btn = null;
    target.iv_top_info = null;
    target.tv_top_info = null;
    target.et_enterprise_name = null;
    target.iv_clear_enterprise_name = null;
    target.tv_admin_name = null;
    target.tv_admin_card = null;
    target.edt_unify_code = null;
    target.tv_enterprise_area = null;
    target.tv_enterprise_address = null;
    target.edt_range = null;
    target.iv_license = null;
    target.iv_clear_license = null;
    target.cb_forever = null;

    // Each listener holds the activity through the captured target, so it is removed before the
    // reference is dropped.
    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
    viewIvClearEnterpriseName.setOnClickListener(null);
    viewIvClearEnterpriseName = null;
    viewTvAdminName.setOnClickListener(null);
    viewTvAdminName = null;
    viewTvAdminCard.setOnClickListener(null);
    viewTvAdminCard = null;
    viewTvEnterpriseArea.setOnClickListener(null);
    viewTvEnterpriseArea = null;
    viewTvEnterpriseAddress.setOnClickListener(null);
    viewTvEnterpriseAddress = null;
    viewIvLicense.setOnClickListener(null);
    viewIvLicense = null;
    viewIvClearLicense.setOnClickListener(null);
    viewIvClearLicense = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewLlForever.setOnClickListener(null);
    viewLlForever = null;
  }
}
