/*
 * Binds the views of CommodityEntrySettingActivity's layout into the activity's fields and routes
 * clicks from six views to its single onClick method. The constructor looks up each view under the
 * given source view with ButterKnife's Utils and assigns the field. For each clickable view it
 * installs a DebouncingOnClickListener and keeps the view in a private field. unbind later uses
 * those kept views to detach the listeners and nulls every bound field, so it must run after the
 * constructor and at most once.
 */
package com.milelix.junbanshanghu.module.group.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CommodityEntrySettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private CommodityEntrySettingActivity target;

  /**
   * Each of the six View fields keeps one clickable view (rlBack, tvFinish, ll_one, ll_two,
   * ll_three, ll_supplier in that order) only so unbind can clear its listener.
   */
  private View view2131232652;

  private View view2131233343;

  private View view2131232083;

  private View view2131232230;

  private View view2131232213;

  private View view2131232190;

  /**
   * Uses the window's decor view as the search root, so every bound id must already be in the
   * activity's content view when this runs.
   */
  public CommodityEntrySettingActivity_ViewBinding(CommodityEntrySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommodityEntrySettingActivity_ViewBinding(final CommodityEntrySettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    // rlBack is both a field and a click target, so it is found once, cast for the field and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view2131232652 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, then passes the clicked view to onClick, which tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
    target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
    target.llClick = Utils.findRequiredViewAsType(source, R.id.llClick, "field 'llClick'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    view2131233343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_supplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tv_supplier'", TextView.class);
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
    target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    // ll_one, ll_two, ll_three and ll_supplier have no field in the activity; they are looked up
    // only to attach the click listener and are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_one, "method 'onClick'");
    view2131232083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two, "method 'onClick'");
    view2131232230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_three, "method 'onClick'");
    view2131232213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_supplier, "method 'onClick'");
    view2131232190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommodityEntrySettingActivity target = this.target;
    // A second call finds target already null and fails instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rlBack = null;
    target.title = null;
    target.rightBtn = null;
    target.rightBtnImage = null;
    target.llClick = null;
    target.tvFinish = null;
    target.tv_supplier = null;
    target.iv_one = null;
    target.tv_one = null;
    target.iv_two = null;
    target.tv_two = null;
    target.iv_three = null;
    target.tv_three = null;
    target.iv_arrow = null;

    // Clearing each listener removes the views' path back to the activity through the anonymous
    // listener that captured target.
    view2131232652.setOnClickListener(null);
    view2131232652 = null;
    view2131233343.setOnClickListener(null);
    view2131233343 = null;
    view2131232083.setOnClickListener(null);
    view2131232083 = null;
    view2131232230.setOnClickListener(null);
    view2131232230 = null;
    view2131232213.setOnClickListener(null);
    view2131232213 = null;
    view2131232190.setOnClickListener(null);
    view2131232190 = null;
  }
}
