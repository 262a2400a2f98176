/*
 * Connects FlashShopInfoActivity to its layout. The constructor finds each required view in the
 * source view, fills the activity's six view fields, and sends clicks from seven views to the
 * activity's single onClick. Each clickable view is kept in a field so unbind can remove its
 * listener and drop the reference. The one-argument constructor uses the window's decor view as
 * the source, so the activity's content view must already be set when it runs.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.trade.utils.CustomViewPager;

public class FlashShopInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FlashShopInfoActivity target;

  private View rightBtnView;

  private View tvEnterpriseInfoView;

  private View tvShopCertificationView;

  private View tvShopManagerView;

  private View rlBackView;

  private View tvChangeShopInfoView;

  private View tvChangeShopCertificationView;

  @UiThread
  public FlashShopInfoActivity_ViewBinding(FlashShopInfoActivity target) {
    // Searches the whole decor view, so every id bound below must already be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlashShopInfoActivity_ViewBinding(final FlashShopInfoActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView variants throw if the id is not found under source. The quoted text
    // names the field or method in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
    rightBtnView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
    // click's handling has finished. This is in addition to the DoubleUtils check the activity
    // does for its change links.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enterprise_info, "field 'tv_shop_info' and method 'onClick'");
    // R.id.tv_enterprise_info backs the field named tv_shop_info. The activity's onClick switches
    // on the id, not on the field name.
    target.tv_shop_info = Utils.castView(view, R.id.tv_enterprise_info, "field 'tv_shop_info'", TextView.class);
    tvEnterpriseInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_certification, "field 'tv_shop_certification' and method 'onClick'");
    target.tv_shop_certification = Utils.castView(view, R.id.tv_shop_certification, "field 'tv_shop_certification'", TextView.class);
    tvShopCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_manager, "field 'tv_shop_manager' and method 'onClick'");
    target.tv_shop_manager = Utils.castView(view, R.id.tv_shop_manager, "field 'tv_shop_manager'", TextView.class);
    tvShopManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_pager is bound but not clicked, so it gets no listener and no stored view.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", CustomViewPager.class);
    // rlBack and the two change links have no field in the activity. Their views are stored only
    // so unbind can detach the listeners.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_shop_info, "method 'onClick'");
    tvChangeShopInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_shop_certification, "method 'onClick'");
    tvChangeShopCertificationView = view;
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
    FlashShopInfoActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its views. Activity code that touches them after this
    // point gets null.
    target.tvTitle = null;
    target.right_btn = null;
    target.tv_shop_info = null;
    target.tv_shop_certification = null;
    target.tv_shop_manager = null;
    target.view_pager = null;

    // Each listener is removed before its stored view is released, so the view no longer holds the
    // anonymous listener that references the activity.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    tvEnterpriseInfoView.setOnClickListener(null);
    tvEnterpriseInfoView = null;
    tvShopCertificationView.setOnClickListener(null);
    tvShopCertificationView = null;
    tvShopManagerView.setOnClickListener(null);
    tvShopManagerView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvChangeShopInfoView.setOnClickListener(null);
    tvChangeShopInfoView = null;
    tvChangeShopCertificationView.setOnClickListener(null);
    tvChangeShopCertificationView = null;
  }
}
