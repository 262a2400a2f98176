/*
 * Connects ShopInfoActivity to its layout. The constructor looks up the title, the two tab labels,
 * the pager and the action buttons, stores the ones the activity declares as fields, and points
 * every clickable view at the activity's onClick. Six views get listeners, and each is kept in its
 * own field here, because three of them (rlBack and the two change buttons) have no activity field
 * through which unbind could reach them. unbind clears the activity's fields, then detaches and
 * forgets each listener, and it may run only once.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.trade.utils.CustomViewPager;

public class ShopInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and used to reject a second unbind.
   */
  private ShopInfoActivity target;

  private View viewRightBtn;
  private View viewTvShopInfo;
  private View viewTvShopCertification;
  private View viewRlBack;
  private View viewTvChangeShopInfo;
  private View viewTvChangeShopCertification;

  @UiThread
  public ShopInfoActivity_ViewBinding(ShopInfoActivity target) {
    // Uses the decor view as the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted field or method description if the id is absent or
    // the view has another class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    viewRightBtn = view;
    // The debounced listener forwards to the activity's single onClick, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_info, "field 'tv_shop_info' and method 'onClick'");
    target.tv_shop_info = Utils.castView(view, R.id.tv_shop_info, "field 'tv_shop_info'", TextView.class);
    viewTvShopInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_certification, "field 'tv_shop_certification' and method 'onClick'");
    target.tv_shop_certification = Utils.castView(view, R.id.tv_shop_certification, "field 'tv_shop_certification'", TextView.class);
    viewTvShopCertification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_pager must be a CustomViewPager, or the type check fails.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", CustomViewPager.class);
    // rlBack has no field. The view is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_shop_info, "method 'onClick'");
    viewTvChangeShopInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_shop_certification, "method 'onClick'");
    viewTvChangeShopCertification = view;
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
    ShopInfoActivity target = this.target;
    // A second call throws instead of working on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.right_btn = null;
    target.tv_shop_info = null;
    target.tv_shop_certification = null;
    target.view_pager = null;

    // Removing each listener drops the reference its anonymous listener holds to the activity.
    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
    viewTvShopInfo.setOnClickListener(null);
    viewTvShopInfo = null;
    viewTvShopCertification.setOnClickListener(null);
    viewTvShopCertification = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvChangeShopInfo.setOnClickListener(null);
    viewTvChangeShopInfo = null;
    viewTvChangeShopCertification.setOnClickListener(null);
    viewTvChangeShopCertification = null;
  }
}
