/*
 * Binds FoodGroupOrderDetailActivity's annotated fields to views found under a root view, and
 * routes clicks on the confirm button and the back area to the activity's onClick. The constructor
 * looks up each id, casts the view to the field's type and assigns it. The two clickable views are
 * also kept privately so that unbind can remove their listeners. unbind clears every field and
 * both listeners, and a second call throws.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class FoodGroupOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings are already cleared.
   */
  private FoodGroupOrderDetailActivity target;

  /**
   * Held only so unbind can detach the listener after target.tv_confirm has been nulled.
   */
  private View tvConfirmView;

  /**
   * rlBack is bound for its click alone, so this is the only reference to it.
   */
  private View rlBackView;

  public FoodGroupOrderDetailActivity_ViewBinding(FoodGroupOrderDetailActivity target) {
    // Uses the window's decor view as the search root, which requires the activity's layout to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  public FoodGroupOrderDetailActivity_ViewBinding(final FoodGroupOrderDetailActivity target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    // Bound as a plain View with no cast.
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
    View view;
    // tv_confirm is both a field and a click source, so it is found once, cast for the field and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No field is assigned here; only the listener is attached.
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
  public void unbind() {
    FoodGroupOrderDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the cleared target.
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

    // Removing the listeners drops each view's reference to the activity through the anonymous
    // listener.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
