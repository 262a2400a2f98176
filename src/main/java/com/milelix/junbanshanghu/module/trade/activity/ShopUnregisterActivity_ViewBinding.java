/*
 * Wires ShopUnregisterActivity's annotated fields to the views in its layout, and routes clicks on
 * the back area, the contact button and the unregister button to its onClick. The one-argument
 * constructor searches the window's decor view, while the two-argument one accepts any root view.
 * Each clickable view is also kept in a field of this class so that unbind can remove its
 * listener. unbind nulls the activity's fields and may run only once.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ShopUnregisterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here means the bindings have already been cleared.
     */
    private ShopUnregisterActivity target;

    private View rightBtnView;
    private View tvUnregisterView;
    /**
     * The back area has no field in the activity, so this is the only reference to it, kept for
     * removing its listener.
     */
    private View rlBackView;

    public ShopUnregisterActivity_ViewBinding(ShopUnregisterActivity target) {
        // Using the decor view as the root makes the lookups cover the window's entire content.
        this(target, target.getWindow().getDecorView());
    }

    public ShopUnregisterActivity_ViewBinding(final ShopUnregisterActivity target, View source) {
        this.target = target;


        // findRequiredViewAsType throws, naming the field in its message, if the id is missing
        // from the layout or the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        View rightBtnView = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
        target.right_btn = Utils.castView(rightBtnView, R.id.right_btn, "field 'right_btn'", TextView.class);
        this.rightBtnView = rightBtnView;
        // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession,
        // so a double tap reaches onClick only once.
        rightBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_shop_name_tip = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_tip, "field 'tv_shop_name_tip'", TextView.class);
        target.tv_order_ing_num = Utils.findRequiredViewAsType(source, R.id.tv_order_ing_num, "field 'tv_order_ing_num'", TextView.class);
        target.tv_have_ing_tip = Utils.findRequiredViewAsType(source, R.id.tv_have_ing_tip, "field 'tv_have_ing_tip'", TextView.class);
        target.rl_have_one = Utils.findRequiredViewAsType(source, R.id.rl_have_one, "field 'rl_have_one'", RelativeLayout.class);
        target.rl_no_one = Utils.findRequiredViewAsType(source, R.id.rl_no_one, "field 'rl_no_one'", RelativeLayout.class);
        target.rl_have_two = Utils.findRequiredViewAsType(source, R.id.rl_have_two, "field 'rl_have_two'", RelativeLayout.class);
        target.rl_no_two = Utils.findRequiredViewAsType(source, R.id.rl_no_two, "field 'rl_no_two'", RelativeLayout.class);
        View tv_unregister = Utils.findRequiredView(source, R.id.tv_unregister, "field 'tv_unregister' and method 'onClick'");
        target.tv_unregister = Utils.castView(tv_unregister, R.id.tv_unregister, "field 'tv_unregister'", TextView.class);
        tvUnregisterView = tv_unregister;
        tv_unregister.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // This view is only a click target; the activity has no field for it.
        View rlBack = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
        rlBackView = rlBack;
        rlBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShopUnregisterActivity target = this.target;
        // A second call throws instead of working on fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so the guard above trips on any later call.
        this.target = null;

        target.tvTitle = null;
        target.right_btn = null;
        target.tv_shop_name_tip = null;
        target.tv_order_ing_num = null;
        target.tv_have_ing_tip = null;
        target.rl_have_one = null;
        target.rl_no_one = null;
        target.rl_have_two = null;
        target.rl_no_two = null;
        target.tv_unregister = null;
        // Removing the listeners means these views no longer hold anonymous listeners that
        // reference the activity.
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
        tvUnregisterView.setOnClickListener(null);
        tvUnregisterView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
