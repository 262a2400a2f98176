/*
 * Connects a FlashApplyInActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. The title-bar button, three clear icons, area and
 * address views, next button and back area each get a debounced listener that calls the activity's
 * onClick with the tapped view. unbind nulls every field and removes every listener through
 * references kept here. The binding has to be built after the content view is set, and unbind may
 * run only once.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class FlashApplyInActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null value is how a repeated unbind is
   * detected.
   */
  private FlashApplyInActivity target;

  /**
   * The eight clickable views are kept here because rlBack has no field at all, and the other
   * fields are nulled before the listeners are removed.
   */
  private View viewRightBtn;
  private View viewIvClearShopName;
  private View viewTvShopArea;
  private View viewTvShopAddress;
  private View viewIvClearShopManagerName;
  private View viewIvClearShopManagerPhone;
  private View viewTvNext;
  private View viewRlBack;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or every
   * required lookup throws.
   */
  @UiThread
  public FlashApplyInActivity_ViewBinding(FlashApplyInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlashApplyInActivity_ViewBinding(final FlashApplyInActivity target, View source) {
    this.target = target;

    View view;
    // The id is title while the field is tvTitle; the quoted text names the field, so a failed
    // lookup reports which one is missing.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // Clickable views are fetched untyped first, so one reference serves the cast for the field,
    // the copy saved for unbind and the listener.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    viewRightBtn = view;
    // Every listener here calls the same onClick with the tapped view, so the activity has to
    // branch on the view. The debouncing listener ignores a second click that arrives before the
    // first has been handled, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text inputs get no listener; only the views themselves are bound.
    target.et_shop_name = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'et_shop_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_shop_name, "field 'iv_clear_shop_name' and method 'onClick'");
    target.iv_clear_shop_name = Utils.castView(view, R.id.iv_clear_shop_name, "field 'iv_clear_shop_name'", ImageView.class);
    viewIvClearShopName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_area, "field 'tv_shop_area' and method 'onClick'");
    target.tv_shop_area = Utils.castView(view, R.id.tv_shop_area, "field 'tv_shop_area'", TextView.class);
    viewTvShopArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_address, "field 'tv_shop_address' and method 'onClick'");
    target.tv_shop_address = Utils.castView(view, R.id.tv_shop_address, "field 'tv_shop_address'", TextView.class);
    viewTvShopAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The manager name's input and its text view are bound under separate ids, and both are
    // required.
    target.et_shop_manager_name = Utils.findRequiredViewAsType(source, R.id.et_shop_manager_name, "field 'et_shop_manager_name'", EditText.class);
    target.tv_shop_manager_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_manager_name, "field 'tv_shop_manager_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_shop_manager_name, "field 'iv_clear_shop_manager_name' and method 'onClick'");
    target.iv_clear_shop_manager_name = Utils.castView(view, R.id.iv_clear_shop_manager_name, "field 'iv_clear_shop_manager_name'", ImageView.class);
    viewIvClearShopManagerName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone input and its text view are bound the same way as the name pair above.
    target.et_shop_manager_phone = Utils.findRequiredViewAsType(source, R.id.et_shop_manager_phone, "field 'et_shop_manager_phone'", EditText.class);
    target.tv_shop_manager_phone = Utils.findRequiredViewAsType(source, R.id.tv_shop_manager_phone, "field 'tv_shop_manager_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_shop_manager_phone, "field 'iv_clear_shop_manager_phone' and method 'onClick'");
    target.iv_clear_shop_manager_phone = Utils.castView(view, R.id.iv_clear_shop_manager_phone, "field 'iv_clear_shop_manager_phone'", ImageView.class);
    viewIvClearShopManagerPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next button is wired exactly like the other clickable views; the binding itself does not
    // distinguish between them.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The step and banner views below get no listener, so a tap on them does nothing unless the
    // activity adds its own.
    target.iv_image_zero = Utils.findRequiredViewAsType(source, R.id.iv_image_zero, "field 'iv_image_zero'", ImageView.class);
    target.tv_text_zero = Utils.findRequiredViewAsType(source, R.id.tv_text_zero, "field 'tv_text_zero'", TextView.class);
    target.view_zero = Utils.findRequiredViewAsType(source, R.id.view_zero, "field 'view_zero'", View.class);
    target.iv_top_info = Utils.findRequiredViewAsType(source, R.id.iv_top_info, "field 'iv_top_info'", ImageView.class);
    target.tv_top_info = Utils.findRequiredViewAsType(source, R.id.tv_top_info, "field 'tv_top_info'", TextView.class);
    target.ll_step_parent = Utils.findRequiredViewAsType(source, R.id.ll_step_parent, "field 'll_step_parent'", LinearLayout.class);
    target.rl_top_info = Utils.findRequiredViewAsType(source, R.id.rl_top_info, "field 'rl_top_info'", RelativeLayout.class);
    // rlBack is required only for its click: the activity gets no field for it, so viewRlBack is
    // the only reference to it.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must follow the constructor exactly once; CallSuper makes any subclass override still call
   * this.
   */
  @Override
  @CallSuper
  public void unbind() {
    FlashApplyInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, and that is what makes a repeated call fail at
    // the check above.
    this.target = null;

    // Nulling the fields means the activity no longer holds its views after unbind.
    target.tvTitle = null;
    target.right_btn = null;
    target.et_shop_name = null;
    target.iv_clear_shop_name = null;
    target.tv_shop_area = null;
    target.tv_shop_address = null;
    target.et_shop_manager_name = null;
    target.tv_shop_manager_name = null;
    target.iv_clear_shop_manager_name = null;
    target.et_shop_manager_phone = null;
    target.tv_shop_manager_phone = null;
    target.iv_clear_shop_manager_phone = null;
    target.tv_next = null;
    target.iv_image_zero = null;
    target.tv_text_zero = null;
    target.view_zero = null;
    target.iv_top_info = null;
    target.tv_top_info = null;
    target.ll_step_parent = null;
    target.rl_top_info = null;

    // Listeners are removed through the saved views because the fields were nulled above and
    // rlBack never had one; each removal also drops the listener's hold on the activity.
    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
    viewIvClearShopName.setOnClickListener(null);
    viewIvClearShopName = null;
    viewTvShopArea.setOnClickListener(null);
    viewTvShopArea = null;
    viewTvShopAddress.setOnClickListener(null);
    viewTvShopAddress = null;
    viewIvClearShopManagerName.setOnClickListener(null);
    viewIvClearShopManagerName = null;
    viewIvClearShopManagerPhone.setOnClickListener(null);
    viewIvClearShopManagerPhone = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
