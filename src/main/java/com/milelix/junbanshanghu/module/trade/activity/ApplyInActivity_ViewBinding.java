/*
 * Binds the store application form. This covers the image, video and logo lists, the text inputs
 * with their clear buttons, the address, area and class pickers, the step indicators and the next
 * button. Thirteen clickable views all go to the activity's single onClick through debouncing
 * listeners, and the other views are only stored. The two-argument constructor does every lookup,
 * and the one-argument one passes the window's decor view. unbind undoes both, may run only once,
 * and must be called by any subclass that overrides it.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

/**
 * Holds the activity until unbind, and keeps each clickable view in a view... field so its
 * listener can be removed later. This includes the five click targets that have no activity field.
 */
public class ApplyInActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private ApplyInActivity target;

  /**
   * Each view... field is set in the constructor and read only in unbind; all of them are non-null
   * only if the constructor finished.
   */
  private View viewRightBtn;
  private View viewRlTwoOtherClass;
  private View viewIvClearShopName;
  private View viewIvClearShopManagerName;
  private View viewIvClearShopManagerPhone;
  private View viewTvShopAddress;
  private View viewTvShopArea;
  private View viewTvNext;
  private View viewTvSearchMainExample;
  private View viewTvSearchShopInExample;
  private View viewRlBack;
  private View viewRlOtherClass;
  private View viewRlMainClass;

  @UiThread
  public ApplyInActivity_ViewBinding(ApplyInActivity target) {
    // The decor view covers the whole window, so the activity's content view must be set first or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyInActivity_ViewBinding(final ApplyInActivity target, View source) {
    this.target = target;

    View view;
    // right_btn is found once and then cast, so the activity field, viewRightBtn and the listener
    // share one instance.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    viewRightBtn = view;
    // The listener captures target, so this view keeps the activity reachable until unbind clears
    // it. The debounce flag is shared by all such listeners and turned back on by a post to the
    // main thread, so only one tap per frame reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id title is stored in tvTitle. A missing id or a different type throws
    // IllegalStateException naming the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // The four RecyclerViews are only stored; adapters and item clicks depend on the activity.
    target.rv_main_image = Utils.findRequiredViewAsType(source, R.id.rv_main_image, "field 'rv_main_image'", RecyclerView.class);
    target.rv_shop_in_image = Utils.findRequiredViewAsType(source, R.id.rv_shop_in_image, "field 'rv_shop_in_image'", RecyclerView.class);
    target.rv_shop_in_video = Utils.findRequiredViewAsType(source, R.id.rv_shop_in_video, "field 'rv_shop_in_video'", RecyclerView.class);
    target.rv_shop_logo = Utils.findRequiredViewAsType(source, R.id.rv_shop_logo, "field 'rv_shop_logo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_two_other_class, "field 'rl_two_other_class' and method 'onClick'");
    target.rl_two_other_class = Utils.castView(view, R.id.rl_two_other_class, "field 'rl_two_other_class'", RelativeLayout.class);
    viewRlTwoOtherClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // There are three clear buttons, one for each text input bound after them. What a tap clears
    // is decided in onClick.
    view = Utils.findRequiredView(source, R.id.iv_clear_shop_name, "field 'iv_clear_shop_name' and method 'onClick'");
    target.iv_clear_shop_name = Utils.castView(view, R.id.iv_clear_shop_name, "field 'iv_clear_shop_name'", ImageView.class);
    viewIvClearShopName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_shop_manager_name, "field 'iv_clear_shop_manager_name' and method 'onClick'");
    target.iv_clear_shop_manager_name = Utils.castView(view, R.id.iv_clear_shop_manager_name, "field 'iv_clear_shop_manager_name'", ImageView.class);
    viewIvClearShopManagerName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_shop_manager_phone, "field 'iv_clear_shop_manager_phone' and method 'onClick'");
    target.iv_clear_shop_manager_phone = Utils.castView(view, R.id.iv_clear_shop_manager_phone, "field 'iv_clear_shop_manager_phone'", ImageView.class);
    viewIvClearShopManagerPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three inputs get no listener here, so text watching depends on the activity.
    target.et_shop_name = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'et_shop_name'", EditText.class);
    target.et_shop_manager_name = Utils.findRequiredViewAsType(source, R.id.et_shop_manager_name, "field 'et_shop_manager_name'", EditText.class);
    target.et_shop_manager_phone = Utils.findRequiredViewAsType(source, R.id.et_shop_manager_phone, "field 'et_shop_manager_phone'", EditText.class);
    // tv_shop_address and tv_shop_area are TextViews that take taps and route them to onClick like
    // the buttons.
    view = Utils.findRequiredView(source, R.id.tv_shop_address, "field 'tv_shop_address' and method 'onClick'");
    target.tv_shop_address = Utils.castView(view, R.id.tv_shop_address, "field 'tv_shop_address'", TextView.class);
    viewTvShopAddress = view;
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
    // The class, manager name and manager phone TextViews are only stored; their text is set by
    // the activity.
    target.tv_main_class = Utils.findRequiredViewAsType(source, R.id.tv_main_class, "field 'tv_main_class'", TextView.class);
    target.tv_other_class = Utils.findRequiredViewAsType(source, R.id.tv_other_class, "field 'tv_other_class'", TextView.class);
    target.tv_other_class_two = Utils.findRequiredViewAsType(source, R.id.tv_other_class_two, "field 'tv_other_class_two'", TextView.class);
    target.tv_shop_manager_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_manager_name, "field 'tv_shop_manager_name'", TextView.class);
    target.tv_shop_manager_phone = Utils.findRequiredViewAsType(source, R.id.tv_shop_manager_phone, "field 'tv_shop_manager_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The top info row and the step views are only stored, without listeners.
    target.iv_top_info = Utils.findRequiredViewAsType(source, R.id.iv_top_info, "field 'iv_top_info'", ImageView.class);
    target.tv_top_info = Utils.findRequiredViewAsType(source, R.id.tv_top_info, "field 'tv_top_info'", TextView.class);
    target.rl_top_info = Utils.findRequiredViewAsType(source, R.id.rl_top_info, "field 'rl_top_info'", RelativeLayout.class);
    target.ll_left_step = Utils.findRequiredViewAsType(source, R.id.ll_left_step, "field 'll_left_step'", LinearLayout.class);
    target.ll_step_parent = Utils.findRequiredViewAsType(source, R.id.ll_step_parent, "field 'll_step_parent'", LinearLayout.class);
    target.view_left_step = Utils.findRequiredViewAsType(source, R.id.view_left_step, "field 'view_left_step'", View.class);
    target.iv_image_zero = Utils.findRequiredViewAsType(source, R.id.iv_image_zero, "field 'iv_image_zero'", ImageView.class);
    target.tv_text_zero = Utils.findRequiredViewAsType(source, R.id.tv_text_zero, "field 'tv_text_zero'", TextView.class);
    target.view_zero = Utils.findRequiredViewAsType(source, R.id.view_zero, "field 'view_zero'", View.class);
    // The five targets from here on have no activity field. After the constructor returns, the
    // view... field is the only reference left for unbind to use.
    view = Utils.findRequiredView(source, R.id.tv_search_main_example, "method 'onClick'");
    viewTvSearchMainExample = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_shop_in_example, "method 'onClick'");
    viewTvSearchShopInExample = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_other_class, "method 'onClick'");
    viewRlOtherClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_class, "method 'onClick'");
    viewRlMainClass = view;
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
    ApplyInActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above fails on every later call.
    this.target = null;

    // After this, any use of these fields in the activity fails with NullPointerException rather
    // than touching a stale view.
    target.right_btn = null;
    target.tvTitle = null;
    target.rv_main_image = null;
    target.rv_shop_in_image = null;
    target.rv_shop_in_video = null;
    target.rv_shop_logo = null;
    target.rl_two_other_class = null;
    target.iv_clear_shop_name = null;
    target.iv_clear_shop_manager_name = null;
    target.iv_clear_shop_manager_phone = null;
    target.et_shop_name = null;
    target.et_shop_manager_name = null;
    target.et_shop_manager_phone = null;
    target.tv_shop_address = null;
    target.tv_shop_area = null;
    target.tv_main_class = null;
    target.tv_other_class = null;
    target.tv_other_class_two = null;
    target.tv_shop_manager_name = null;
    target.tv_shop_manager_phone = null;
    target.tv_next = null;
    target.iv_top_info = null;
    target.tv_top_info = null;
    target.rl_top_info = null;
    target.ll_left_step = null;
    target.ll_step_parent = null;
    target.view_left_step = null;
    target.iv_image_zero = null;
    target.tv_text_zero = null;
    target.view_zero = null;

    // Setting each listener to null drops the captured activity from these views, including the
    // five that only the binding held.
    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
    viewRlTwoOtherClass.setOnClickListener(null);
    viewRlTwoOtherClass = null;
    viewIvClearShopName.setOnClickListener(null);
    viewIvClearShopName = null;
    viewIvClearShopManagerName.setOnClickListener(null);
    viewIvClearShopManagerName = null;
    viewIvClearShopManagerPhone.setOnClickListener(null);
    viewIvClearShopManagerPhone = null;
    viewTvShopAddress.setOnClickListener(null);
    viewTvShopAddress = null;
    viewTvShopArea.setOnClickListener(null);
    viewTvShopArea = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvSearchMainExample.setOnClickListener(null);
    viewTvSearchMainExample = null;
    viewTvSearchShopInExample.setOnClickListener(null);
    viewTvSearchShopInExample = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlOtherClass.setOnClickListener(null);
    viewRlOtherClass = null;
    viewRlMainClass.setOnClickListener(null);
    viewRlMainClass = null;
  }
}
