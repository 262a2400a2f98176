/*
 * Connects a CommerceGroupDetailActivity to its layout. Eighteen views are looked up by id and
 * stored in the activity's fields, and the back bar is wired to the activity's onClick. unbind
 * reverses this by clearing every field and the back bar's listener, and it may be called only
 * once.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CommerceGroupDetailActivity_ViewBinding implements Unbinder {
  private CommerceGroupDetailActivity target;

  /**
   * Kept only so unbind can remove its listener; the activity has no field for this view.
   */
  private View rlBackView;

  /**
   * The decor view is the lookup root, so the content view must be set before this constructor
   * runs.
   */
  public CommerceGroupDetailActivity_ViewBinding(CommerceGroupDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommerceGroupDetailActivity_ViewBinding(final CommerceGroupDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id, or a view that is not the TextView or RecyclerView
    // asked for, fails here instead of leaving a null field for the activity to hit later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv_food = Utils.findRequiredViewAsType(source, R.id.rv_food, "field 'rv_food'", RecyclerView.class);
    target.tv_payamount = Utils.findRequiredViewAsType(source, R.id.tv_payamount, "field 'tv_payamount'", TextView.class);
    target.tv_discount_price = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tv_discount_price'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_limitnumber = Utils.findRequiredViewAsType(source, R.id.tv_limitnumber, "field 'tv_limitnumber'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_surplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tv_surplus'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_limitusetime = Utils.findRequiredViewAsType(source, R.id.tv_limitusetime, "field 'tv_limitusetime'", TextView.class);
    target.tv_usetime = Utils.findRequiredViewAsType(source, R.id.tv_usetime, "field 'tv_usetime'", TextView.class);
    target.tv_activitytime = Utils.findRequiredViewAsType(source, R.id.tv_activitytime, "field 'tv_activitytime'", TextView.class);
    target.tv_instructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tv_instructions'", TextView.class);
    target.tv_goods_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tv_goods_title'", TextView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.rv_detail_image = Utils.findRequiredViewAsType(source, R.id.rv_detail_image, "field 'rv_detail_image'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
    rlBackView = view;
    // Taps go through a debouncing listener, so a second tap that follows too closely does not
    // reach onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommerceGroupDetailActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen view fields are nulled so the activity no longer holds the views after
    // unbinding.
    target.title = null;
    target.tv_name = null;
    target.rv = null;
    target.rv_food = null;
    target.tv_payamount = null;
    target.tv_discount_price = null;
    target.tv_discount = null;
    target.tv_limitnumber = null;
    target.tv_number = null;
    target.tv_surplus = null;
    target.tv_time = null;
    target.tv_limitusetime = null;
    target.tv_usetime = null;
    target.tv_activitytime = null;
    target.tv_instructions = null;
    target.tv_goods_title = null;
    target.tv_describe = null;
    target.rv_detail_image = null;

    // The listener is detached before the reference is dropped, so the back bar keeps no callback
    // into the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
