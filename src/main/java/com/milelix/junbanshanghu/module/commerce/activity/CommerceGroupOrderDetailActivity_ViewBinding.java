/*
 * Connects CommerceGroupOrderDetailActivity's view fields to views found by id under a root view,
 * and sends clicks on tv_confirm and rlBack to its onClick. The constructor performs every lookup
 * and attaches both listeners, storing each clickable view so that unbind can later null the
 * activity's fields and detach the listeners. Binding has to run after the activity's layout is
 * set, and unbind may run only once.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CommerceGroupOrderDetailActivity_ViewBinding implements Unbinder {
  private CommerceGroupOrderDetailActivity target;

  /**
   * These views are held only so unbind can clear their listeners; rlBack has no field in the
   * activity.
   */
  private View tvConfirmView;

  private View rlBackView;

  @UiThread
  public CommerceGroupOrderDetailActivity_ViewBinding(CommerceGroupOrderDetailActivity target) {
    // Binding against the decor view lets lookups reach any view in the window, provided the
    // content view is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommerceGroupOrderDetailActivity_ViewBinding(final CommerceGroupOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes a required lookup throw
    // IllegalStateException with the quoted description.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    // The field view is bound as a plain View, so no class check is made for it.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tv_endtime'", TextView.class);
    target.tv_usetime = Utils.findRequiredViewAsType(source, R.id.tv_usetime, "field 'tv_usetime'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
    target.rv_food = Utils.findRequiredViewAsType(source, R.id.rv_food, "field 'rv_food'", RecyclerView.class);
    target.rv_payback = Utils.findRequiredViewAsType(source, R.id.rv_payback, "field 'rv_payback'", RecyclerView.class);
    target.tv_payamount = Utils.findRequiredViewAsType(source, R.id.tv_payamount, "field 'tv_payamount'", TextView.class);
    target.tv_ordertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tv_ordertime'", TextView.class);
    target.tv_paytime = Utils.findRequiredViewAsType(source, R.id.tv_paytime, "field 'tv_paytime'", TextView.class);
    target.tv_paytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tv_paytype'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_group_number = Utils.findRequiredViewAsType(source, R.id.tv_group_number, "field 'tv_group_number'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_payamount2 = Utils.findRequiredViewAsType(source, R.id.tv_payamount2, "field 'tv_payamount2'", TextView.class);
    target.ll_use = Utils.findRequiredViewAsType(source, R.id.ll_use, "field 'll_use'", LinearLayout.class);
    target.rv_record = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rv_record'", RecyclerView.class);
    // tv_confirm is both a field and a click target. It is found once and cast for the field, and
    // that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    // Debounced clicks are forwarded to target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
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
    CommerceGroupOrderDetailActivity target = this.target;
    // A second unbind throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_status = null;
    target.tv_number = null;
    target.view = null;
    target.rv = null;
    target.tv_group_name = null;
    target.tv_endtime = null;
    target.tv_usetime = null;
    target.tv_price = null;
    target.tv_origin_price = null;
    target.rv_food = null;
    target.rv_payback = null;
    target.tv_payamount = null;
    target.tv_ordertime = null;
    target.tv_paytime = null;
    target.tv_paytype = null;
    target.tv_phone = null;
    target.tv_group_number = null;
    target.tv_total = null;
    target.tv_payamount2 = null;
    target.ll_use = null;
    target.rv_record = null;
    target.tv_confirm = null;

    // Removing the listeners drops their reference to target, so the views no longer keep the
    // activity reachable.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
