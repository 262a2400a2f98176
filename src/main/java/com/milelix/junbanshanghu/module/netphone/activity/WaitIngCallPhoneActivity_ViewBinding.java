/*
 * Binds the incoming-call activity's views: the constructor finds each required view by id under
 * the source view and assigns it to the matching field. The decline and answer views also get
 * debouncing click listeners that forward to onViewClicked. unbind clears the fields and listeners
 * and can run once per binding.
 */
package com.milelix.junbanshanghu.module.netphone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class WaitIngCallPhoneActivity_ViewBinding implements Unbinder {
  private WaitIngCallPhoneActivity target;

  private View rlJietingView;

  private View ivGuaduanView;

  public WaitIngCallPhoneActivity_ViewBinding(WaitIngCallPhoneActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public WaitIngCallPhoneActivity_ViewBinding(final WaitIngCallPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.rlJietingIng = Utils.findRequiredViewAsType(source, R.id.rl_jieting_ing, "field 'rlJietingIng'", RelativeLayout.class);
    // findRequiredView throws if the id is absent; the message names both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.iv_guaduan, "field 'ivGuaduan' and method 'onViewClicked'");
    target.ivGuaduan = Utils.castView(view, R.id.iv_guaduan, "field 'ivGuaduan'", TextView.class);
    ivGuaduanView = view;
    // Butter Knife's debouncing listener runs before the activity's own 500 ms double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvNameImg = Utils.findRequiredViewAsType(source, R.id.tvNameImg, "field 'tvNameImg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jieting, "field 'rlJieting' and method 'onViewClicked'");
    target.rlJieting = Utils.castView(view, R.id.rl_jieting, "field 'rlJieting'", RelativeLayout.class);
    rlJietingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivjieting = Utils.findRequiredViewAsType(source, R.id.ivjieting, "field 'ivjieting'", ImageView.class);
    target.ivWait = Utils.findRequiredViewAsType(source, R.id.ivWait, "field 'ivWait'", ImageView.class);
  }

  @Override
  public void unbind() {
    WaitIngCallPhoneActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlJietingIng = null;
    target.ivGuaduan = null;
    target.tvType = null;
    target.tvNameImg = null;
    target.rlJieting = null;
    target.tvName = null;
    target.ivjieting = null;
    target.ivWait = null;

    rlJietingView.setOnClickListener(null);
    rlJietingView = null;
    ivGuaduanView.setOnClickListener(null);
    ivGuaduanView = null;
  }
}
