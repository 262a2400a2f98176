/*
 * Binds ShopManagerActivity. Seven text views become activity fields, and seven clickable views
 * (unregister, back, the auth info, store info, department and user-auth rows, and the copy-serial
 * button) all send clicks to the activity's one onClick. Only tv_unregister is both a field and a
 * click target, and the other six clickable views are kept here only to hold their listeners.
 * Every lookup is required, so the layout must be in place first. unbind clears the fields,
 * removes and drops each listener, and throws if called twice.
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

public class ShopManagerActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, null after unbind.
   */
  private ShopManagerActivity target;

  /**
   * Each view field holds a click source only so unbind can remove its listener.
   */
  private View viewTvUnregister;
  private View viewRlBack;
  private View viewRlAuthInfo;
  private View viewRlShopInfo;
  private View viewRlDept;
  private View viewRlUserAuth;
  private View viewTvCopySerial;

  @UiThread
  public ShopManagerActivity_ViewBinding(ShopManagerActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopManagerActivity_ViewBinding(final ShopManagerActivity target, View source) {
    this.target = target;

    View view;
    // This and the next five text views are display-only: they are found and cast, with no
    // listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tv_auth_info = Utils.findRequiredViewAsType(source, R.id.tv_auth_info, "field 'tv_auth_info'", TextView.class);
    target.tv_shop_type = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tv_shop_type'", TextView.class);
    target.tv_serial = Utils.findRequiredViewAsType(source, R.id.tv_serial, "field 'tv_serial'", TextView.class);
    target.tv_auth_time = Utils.findRequiredViewAsType(source, R.id.tv_auth_time, "field 'tv_auth_time'", TextView.class);
    target.tv_online_type = Utils.findRequiredViewAsType(source, R.id.tv_online_type, "field 'tv_online_type'", TextView.class);
    // findRequiredView then castView: the raw view keeps the listener, and the cast view goes to
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_unregister, "field 'tv_unregister' and method 'onClick'");
    target.tv_unregister = Utils.castView(view, R.id.tv_unregister, "field 'tv_unregister'", TextView.class);
    viewTvUnregister = view;
    // Debounced, so a rapid repeat click is ignored before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound for clicks only, and the error message names only the method.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auth_info, "method 'onClick'");
    viewRlAuthInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_info, "method 'onClick'");
    viewRlShopInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dept, "method 'onClick'");
    viewRlDept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_auth, "method 'onClick'");
    viewRlUserAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_serial, "method 'onClick'");
    viewTvCopySerial = view;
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
    ShopManagerActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_auth_info = null;
    target.tv_shop_type = null;
    target.tv_serial = null;
    target.tv_auth_time = null;
    target.tv_online_type = null;
    target.tv_unregister = null;

    // Listeners are removed in the order they were set. Each removal drops an anonymous listener
    // that holds the activity.
    viewTvUnregister.setOnClickListener(null);
    viewTvUnregister = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlAuthInfo.setOnClickListener(null);
    viewRlAuthInfo = null;
    viewRlShopInfo.setOnClickListener(null);
    viewRlShopInfo = null;
    viewRlDept.setOnClickListener(null);
    viewRlDept = null;
    viewRlUserAuth.setOnClickListener(null);
    viewRlUserAuth = null;
    viewTvCopySerial.setOnClickListener(null);
    viewTvCopySerial = null;
  }
}
