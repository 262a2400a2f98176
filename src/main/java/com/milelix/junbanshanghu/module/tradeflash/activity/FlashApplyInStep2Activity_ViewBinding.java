/*
 * Connects the step-two activity to its inflated layout. The constructor looks up each required
 * view by resource id, stores twenty of them in the activity's fields, and wires ten views to
 * forward clicks to the activity's single onClick. All lookups run once, in the constructor,
 * against one root view, so the layout must already exist; a missing or wrongly typed view throws
 * IllegalStateException whose message includes the field or method description passed in. unbind
 * reverses both halves and may run only once.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class FlashApplyInStep2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private FlashApplyInStep2Activity target;

  /**
   * Views given a click listener are remembered so unbind can detach it; for rlBack, ll_forever
   * and tv_search_license, which have no activity field, these fields are the only reference kept.
   */
  private View rightBtnView;
  private View ivLicenseView;
  private View ivClearLicenseView;
  private View tvNextView;
  private View ivClearUnifyCodeView;
  private View tvSelectCreateDateView;
  private View tvSelectBusinessTermView;
  private View rlBackView;
  private View llForeverView;
  private View tvSearchLicenseView;

  public FlashApplyInStep2Activity_ViewBinding(FlashApplyInStep2Activity target) {
    // Binds against the decor view, the root of the activity's whole window, so this must run
    // after setContentView or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public FlashApplyInStep2Activity_ViewBinding(final FlashApplyInStep2Activity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // Looked up untyped first because the same View is needed for the listener and the stored
    // reference; castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // and ButterKnife shares that state across its debouncing listeners, so two quick taps on
    // different views here give only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same onClick, so the view passed in is the activity's only
        // way to tell which one was tapped.
        target.onClick(p0);
      }
    });
    // The checkbox itself gets no listener; taps are wired on the ll_forever container further
    // down.
    target.cb_forever = Utils.findRequiredViewAsType(source, R.id.cb_forever, "field 'cb_forever'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'iv_license' and method 'onClick'");
    target.iv_license = Utils.castView(view, R.id.iv_license, "field 'iv_license'", ImageView.class);
    ivLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_license, "field 'iv_clear_license' and method 'onClick'");
    target.iv_clear_license = Utils.castView(view, R.id.iv_clear_license, "field 'iv_clear_license'", ImageView.class);
    ivClearLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_unify_code = Utils.findRequiredViewAsType(source, R.id.edt_unify_code, "field 'edt_unify_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_unify_code, "field 'iv_clear_unify_code' and method 'onClick'");
    target.iv_clear_unify_code = Utils.castView(view, R.id.iv_clear_unify_code, "field 'iv_clear_unify_code'", ImageView.class);
    ivClearUnifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_range = Utils.findRequiredViewAsType(source, R.id.edt_range, "field 'edt_range'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_create_date, "field 'tv_select_create_date' and method 'onClick'");
    target.tv_select_create_date = Utils.castView(view, R.id.tv_select_create_date, "field 'tv_select_create_date'", TextView.class);
    tvSelectCreateDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_business_term, "field 'tv_select_business_term' and method 'onClick'");
    target.tv_select_business_term = Utils.castView(view, R.id.tv_select_business_term, "field 'tv_select_business_term'", TextView.class);
    tvSelectBusinessTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_top_info = Utils.findRequiredViewAsType(source, R.id.iv_top_info, "field 'iv_top_info'", ImageView.class);
    target.tv_top_info = Utils.findRequiredViewAsType(source, R.id.tv_top_info, "field 'tv_top_info'", TextView.class);
    target.rl_top_info = Utils.findRequiredViewAsType(source, R.id.rl_top_info, "field 'rl_top_info'", RelativeLayout.class);
    target.iv_image_zero = Utils.findRequiredViewAsType(source, R.id.iv_image_zero, "field 'iv_image_zero'", ImageView.class);
    target.tv_text_zero = Utils.findRequiredViewAsType(source, R.id.tv_text_zero, "field 'tv_text_zero'", TextView.class);
    // view_zero and view_one are bound as plain View with no cast, so any view class in the layout
    // is accepted.
    target.view_zero = Utils.findRequiredView(source, R.id.view_zero, "field 'view_zero'");
    target.iv_image_one = Utils.findRequiredViewAsType(source, R.id.iv_image_one, "field 'iv_image_one'", ImageView.class);
    target.tv_text_one = Utils.findRequiredViewAsType(source, R.id.tv_text_one, "field 'tv_text_one'", TextView.class);
    target.view_one = Utils.findRequiredView(source, R.id.view_one, "field 'view_one'");
    // Bound for its click only: no activity field is set, which is why the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forever, "method 'onClick'");
    llForeverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_license, "method 'onClick'");
    tvSearchLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FlashApplyInStep2Activity target = this.target;
    // A repeated call is caught here, before the listener fields below, which were nulled by the
    // first call, are dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected while the activity object lives
    // on; activity code reading them after this sees null.
    target.tvTitle = null;
    target.right_btn = null;
    target.cb_forever = null;
    target.iv_license = null;
    target.iv_clear_license = null;
    target.tv_next = null;
    target.edt_unify_code = null;
    target.iv_clear_unify_code = null;
    target.edt_range = null;
    target.tv_select_create_date = null;
    target.tv_select_business_term = null;
    target.iv_top_info = null;
    target.tv_top_info = null;
    target.rl_top_info = null;
    target.iv_image_zero = null;
    target.tv_text_zero = null;
    target.view_zero = null;
    target.iv_image_one = null;
    target.tv_text_one = null;
    target.view_one = null;

    // Each listener captured the final target, so detaching it stops the views from keeping the
    // activity reachable; the order of these pairs does not matter.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    ivLicenseView.setOnClickListener(null);
    ivLicenseView = null;
    ivClearLicenseView.setOnClickListener(null);
    ivClearLicenseView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivClearUnifyCodeView.setOnClickListener(null);
    ivClearUnifyCodeView = null;
    tvSelectCreateDateView.setOnClickListener(null);
    tvSelectCreateDateView = null;
    tvSelectBusinessTermView.setOnClickListener(null);
    tvSelectBusinessTermView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llForeverView.setOnClickListener(null);
    llForeverView = null;
    tvSearchLicenseView.setOnClickListener(null);
    tvSearchLicenseView = null;
  }
}
