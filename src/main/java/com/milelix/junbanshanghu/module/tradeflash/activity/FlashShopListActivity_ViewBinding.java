/*
 * Connects FlashShopListActivity's six view fields and its onClick method to the layout. Each of
 * the six clickable ids gets a debouncing listener that calls target.onClick, where the switch
 * tells the views apart by id. Every clickable view is also kept here so unbind can remove its
 * listener after the activity fields are cleared.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.trade.utils.CustomViewPager;

/**
 * Binds the store list views onto the activity and sends every click to FlashShopListActivity.onClick.
 */
public class FlashShopListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks that the bindings are already gone.
   */
  private FlashShopListActivity target;

  /**
   * Kept only for unbind; four of these are also activity fields, while rlBackView and addShopView
   * exist only here.
   */
  private View rightBtnView;
  private View onlineView;
  private View offlineView;
  private View authView;
  private View rlBackView;
  private View addShopView;

  public FlashShopListActivity_ViewBinding(FlashShopListActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FlashShopListActivity_ViewBinding(FlashShopListActivity target, View source) {
    this.target = target;

    // findRequired* fails immediately when an id is missing from the layout, so a renamed id
    // breaks here rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source,
            R.id.title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source,
            R.id.right_btn, "field 'right_btn' and method 'onClick'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'",
            TextView.class);
    rightBtnView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source,
            R.id.tv_online, "field 'tv_online' and method 'onClick'");
    target.tv_online = Utils.castView(view, R.id.tv_online, "field 'tv_online'",
            TextView.class);
    onlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source,
            R.id.tv_offline, "field 'tv_offline' and method 'onClick'");
    target.tv_offline = Utils.castView(view, R.id.tv_offline, "field 'tv_offline'",
            TextView.class);
    offlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source,
            R.id.tv_auth, "field 'tv_auth' and method 'onClick'");
    target.tv_auth = Utils.castView(view, R.id.tv_auth, "field 'tv_auth'",
            TextView.class);
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager gets no click listener here; the activity sets its adapter and page-change
    // listener in initLoad.
    target.view_pager = Utils.findRequiredViewAsType(source,
            R.id.view_pager, "field 'view_pager'", CustomViewPager.class);
    // rlBack and tv_add_shop are bound for clicks only and have no activity field. Their views are
    // still kept so unbind can remove their listeners.
    view = Utils.findRequiredView(source,
            R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source,
            R.id.tv_add_shop, "method 'onClick'");
    addShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding works only once. A second call throws because target has already been cleared.
    FlashShopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.right_btn = null;
    target.tv_online = null;
    target.tv_offline = null;
    target.tv_auth = null;
    target.view_pager = null;

    // Clearing the listeners drops the views' references to the activity, whose fields were nulled
    // above.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    onlineView.setOnClickListener(null);
    onlineView = null;
    offlineView.setOnClickListener(null);
    offlineView = null;
    authView.setOnClickListener(null);
    authView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    addShopView.setOnClickListener(null);
    addShopView = null;
  }
}
