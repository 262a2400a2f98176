/*
 * Wires ShopAuthInfoActivity's views and click handlers. The constructor looks up four text views
 * and two clickable views, assigns them to the activity's fields, and routes clicks on ll_renew,
 * tv_search_apply_record and rlBack to the activity's single onClick. Each clickable view is also
 * remembered here, so unbind can detach its listener after nulling the activity's fields.
 * Construct this after the layout is set, and call unbind only once, when the activity is torn
 * down.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ShopAuthInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private ShopAuthInfoActivity target;

  private View llRenewView;

  private View tvSearchApplyRecordView;

  private View rlBackView;

  /**
   * Binds against the window's decor view so every annotated field can be resolved from the whole
   * activity layout.
   */
  public ShopAuthInfoActivity_ViewBinding(ShopAuthInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an id is missing from source or the view has another class,
   * construction throws, and the fields assigned before that point stay set.
   */
  public ShopAuthInfoActivity_ViewBinding(final ShopAuthInfoActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tv_shop_type = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tv_shop_type'", TextView.class);
    target.tv_online_type = Utils.findRequiredViewAsType(source, R.id.tv_online_type, "field 'tv_online_type'", TextView.class);
    target.tv_auth_time = Utils.findRequiredViewAsType(source, R.id.tv_auth_time, "field 'tv_auth_time'", TextView.class);
    View view;
    // ll_renew is both a field and a click source. The view is kept in llRenewView so unbind can
    // remove the listener later.
    view = Utils.findRequiredView(source, R.id.ll_renew, "field 'll_renew' and method 'onClick'");
    target.ll_renew = Utils.castView(view, R.id.ll_renew, "field 'll_renew'", LinearLayout.class);
    llRenewView = view;
    // Debounced, so a rapid repeat click is ignored. The activity's onClick tells the three
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_apply_record, "field 'tv_search_apply_record' and method 'onClick'");
    target.tv_search_apply_record = Utils.castView(view, R.id.tv_search_apply_record, "field 'tv_search_apply_record'", TextView.class);
    tvSearchApplyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlBack only has a click handler and no field. It is still kept in rlBackView so its listener
    // can be cleared on unbind.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShopAuthInfoActivity target = this.target;
    // A second unbind is rejected. Once target is null, clearing again would call methods on views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled before the listeners are detached. The views themselves stay in the
    // layout.
    target.tvTitle = null;
    target.tv_shop_type = null;
    target.tv_online_type = null;
    target.tv_auth_time = null;
    target.ll_renew = null;
    target.tv_search_apply_record = null;

    // Clearing the listeners drops the references the anonymous listeners hold to the activity.
    llRenewView.setOnClickListener(null);
    llRenewView = null;
    tvSearchApplyRecordView.setOnClickListener(null);
    tvSearchApplyRecordView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
