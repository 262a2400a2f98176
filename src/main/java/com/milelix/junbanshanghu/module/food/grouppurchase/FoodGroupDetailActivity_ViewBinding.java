/*
 * Connects FoodGroupDetailActivity's annotated fields to views looked up by id under a root view,
 * and sends clicks on the back row to the activity's onClick. unbind undoes this: it clears every
 * field, removes the click listener and drops the activity reference. A second call to unbind
 * throws.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class FoodGroupDetailActivity_ViewBinding implements Unbinder {
    private FoodGroupDetailActivity target;
    /**
     * Kept so that unbind can remove the listener it set.
     */
    private View rlBackView;

    public FoodGroupDetailActivity_ViewBinding(FoodGroupDetailActivity target) {
        // Uses the window's decor view as the root, so the id lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public FoodGroupDetailActivity_ViewBinding(final FoodGroupDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, and the
        // error names the field given in the description string.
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
        target.tv_activitytime = Utils.findRequiredViewAsType(source, R.id.tv_activitytime, "field 'tv_activitytime'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_limitusetime = Utils.findRequiredViewAsType(source, R.id.tv_limitusetime, "field 'tv_limitusetime'", TextView.class);
        target.tv_usetime = Utils.findRequiredViewAsType(source, R.id.tv_usetime, "field 'tv_usetime'", TextView.class);
        target.tv_instructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tv_instructions'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
        rlBackView = view;
        // Rapid repeat clicks are suppressed by this listener before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        FoodGroupDetailActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later call fails the check above.
        this.target = null;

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
        target.tv_activitytime = null;
        target.tv_time = null;
        target.tv_limitusetime = null;
        target.tv_usetime = null;
        target.tv_instructions = null;

        // Removing the listener stops the view from still referring to the activity through the
        // anonymous class.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
