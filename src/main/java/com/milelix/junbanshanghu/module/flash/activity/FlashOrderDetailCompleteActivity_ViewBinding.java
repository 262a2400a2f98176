/*
 * Finds the views of a flash order detail screen (completion, cancellation, route, errand and fee
 * views), stores them in the activity's fields, and sends clicks on four views to the activity's
 * single onClick method, using the ButterKnife binding helpers. Views are searched under a source
 * view passed by the caller or, by default, the window's decor view, so the layout must already be
 * set; any missing id makes its required lookup throw. The four clickable views are kept in fields
 * only so unbind can remove their listeners. unbind nulls every field it assigned and may run only
 * once.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

/**
 * Implements Unbinder so the owner can release every binding through one unbind call.
 */
public class FlashOrderDetailCompleteActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; unbind sets it to null, so it also marks whether the
     * bindings were already cleared.
     */
    private FlashOrderDetailCompleteActivity target;

    /**
     * Clickable view kept only so unbind can detach its listener; the three fields below serve the
     * same purpose.
     */
    private View view2131232222;

    private View view2131232221;

    private View view2131231549;

    private View view2131232188;

    /**
     * Uses the window's decor view as the search root, so each bound id must exist in the
     * activity's current content.
     */
    public FlashOrderDetailCompleteActivity_ViewBinding(FlashOrderDetailCompleteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it and calls back into it.
     */
    public FlashOrderDetailCompleteActivity_ViewBinding(final FlashOrderDetailCompleteActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text only goes into the error thrown when the id is missing or the view is
        // not a TextView.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        // tv_status is first found as a plain View so that the same instance can be cast into the
        // field and also given a click listener.
        view = Utils.findRequiredView(source, R.id.tv_status, "field 'tv_status' and method 'onClick'");
        target.tv_status = Utils.castView(view, R.id.tv_status, "field 'tv_status'", TextView.class);
        view2131232222 = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself on
        // the main thread, then passes the clicked view on; onClick must tell the four sources
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are found and cast in one step.
        target.tv_rider = Utils.findRequiredViewAsType(source, R.id.tv_rider, "field 'tv_rider'", TextView.class);
        target.ll_complete = Utils.findRequiredViewAsType(source, R.id.ll_complete, "field 'll_complete'", LinearLayout.class);
        target.tv_complete_time = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tv_complete_time'", TextView.class);
        target.tv_complete_time_one = Utils.findRequiredViewAsType(source, R.id.tv_complete_time_one, "field 'tv_complete_time_one'", TextView.class);
        target.ll_cancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
        target.tv_cancel_reason = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'tv_cancel_reason'", TextView.class);
        target.tv_cancel_time = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tv_cancel_time'", TextView.class);
        target.tv_order_info = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tv_order_info'", TextView.class);
        target.tv_remark_single = Utils.findRequiredViewAsType(source, R.id.tv_remark_single, "field 'tv_remark_single'", TextView.class);
        target.iv_extend_order_info = Utils.findRequiredViewAsType(source, R.id.iv_extend_order_info, "field 'iv_extend_order_info'", ImageView.class);
        target.tv_remark_all = Utils.findRequiredViewAsType(source, R.id.tv_remark_all, "field 'tv_remark_all'", TextView.class);
        target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
        target.tv_start_info = Utils.findRequiredViewAsType(source, R.id.tv_start_info, "field 'tv_start_info'", TextView.class);
        target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
        target.tv_end_info = Utils.findRequiredViewAsType(source, R.id.tv_end_info, "field 'tv_end_info'", TextView.class);
        target.tv_errand_distance = Utils.findRequiredViewAsType(source, R.id.tv_errand_distance, "field 'tv_errand_distance'", TextView.class);
        target.tv_errand_fee = Utils.findRequiredViewAsType(source, R.id.tv_errand_fee, "field 'tv_errand_fee'", TextView.class);
        target.iv_extend_errand = Utils.findRequiredViewAsType(source, R.id.iv_extend_errand, "field 'iv_extend_errand'", ImageView.class);
        target.ll_errand = Utils.findRequiredViewAsType(source, R.id.ll_errand, "field 'll_errand'", LinearLayout.class);
        // Only the RecyclerView itself is bound; no adapter or layout manager is set here.
        target.rv_pay_info = Utils.findRequiredViewAsType(source, R.id.rv_pay_info, "field 'rv_pay_info'", RecyclerView.class);
        // Same find-then-cast pattern as tv_status, because this layout is both a field and a
        // click source.
        view = Utils.findRequiredView(source, R.id.rl_extend_order_info, "field 'rl_extend_order_info' and method 'onClick'");
        target.rl_extend_order_info = Utils.castView(view, R.id.rl_extend_order_info, "field 'rl_extend_order_info'", RelativeLayout.class);
        view2131232221 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rl_one = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rl_one'", RelativeLayout.class);
        target.tv_base_price = Utils.findRequiredViewAsType(source, R.id.tv_base_price, "field 'tv_base_price'", TextView.class);
        target.rl_two = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rl_two'", RelativeLayout.class);
        target.tv_add_distance = Utils.findRequiredViewAsType(source, R.id.tv_add_distance, "field 'tv_add_distance'", TextView.class);
        target.tv_add_distance_price = Utils.findRequiredViewAsType(source, R.id.tv_add_distance_price, "field 'tv_add_distance_price'", TextView.class);
        target.rl_three = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rl_three'", RelativeLayout.class);
        target.tv_add_weight_price = Utils.findRequiredViewAsType(source, R.id.tv_add_weight_price, "field 'tv_add_weight_price'", TextView.class);
        target.rl_four = Utils.findRequiredViewAsType(source, R.id.rl_four, "field 'rl_four'", RelativeLayout.class);
        target.tv_add_weight_price_one = Utils.findRequiredViewAsType(source, R.id.tv_add_weight_price_one, "field 'tv_add_weight_price_one'", TextView.class);
        target.rl_five = Utils.findRequiredViewAsType(source, R.id.rl_five, "field 'rl_five'", RelativeLayout.class);
        target.tv_add_time_price = Utils.findRequiredViewAsType(source, R.id.tv_add_time_price, "field 'tv_add_time_price'", TextView.class);
        target.rl_six = Utils.findRequiredViewAsType(source, R.id.rl_six, "field 'rl_six'", RelativeLayout.class);
        target.tv_change_address_price = Utils.findRequiredViewAsType(source, R.id.tv_change_address_price, "field 'tv_change_address_price'", TextView.class);
        target.rl_seven = Utils.findRequiredViewAsType(source, R.id.rl_seven, "field 'rl_seven'", RelativeLayout.class);
        target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
        // rlBack gets a listener but no activity field, so this reference is the only one the
        // binding keeps for later cleanup.
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
        view2131231549 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like rlBack, this view is a click source only, with no field in the activity.
        view = Utils.findRequiredView(source, R.id.rl_extend_errand, "method 'onClick'");
        view2131232188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * After this runs, every view field listed below is null, so any later activity code that
     * calls a method on one of them throws NullPointerException.
     */
    @Override
    public void unbind() {
        FlashOrderDetailCompleteActivity target = this.target;
        // A second call ends here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so this binding no longer refers to the activity.
        this.target = null;

        // Nulling each field drops the activity's references to the layout's views.
        target.tv_title = null;
        target.tv_status = null;
        target.tv_rider = null;
        target.ll_complete = null;
        target.tv_complete_time = null;
        target.tv_complete_time_one = null;
        target.ll_cancel = null;
        target.tv_cancel_reason = null;
        target.tv_cancel_time = null;
        target.tv_order_info = null;
        target.tv_remark_single = null;
        target.iv_extend_order_info = null;
        target.tv_remark_all = null;
        target.tv_start_address = null;
        target.tv_start_info = null;
        target.tv_end_address = null;
        target.tv_end_info = null;
        target.tv_errand_distance = null;
        target.tv_errand_fee = null;
        target.iv_extend_errand = null;
        target.ll_errand = null;
        target.rv_pay_info = null;
        target.rl_extend_order_info = null;
        target.rl_one = null;
        target.tv_base_price = null;
        target.rl_two = null;
        target.tv_add_distance = null;
        target.tv_add_distance_price = null;
        target.rl_three = null;
        target.tv_add_weight_price = null;
        target.rl_four = null;
        target.tv_add_weight_price_one = null;
        target.rl_five = null;
        target.tv_add_time_price = null;
        target.rl_six = null;
        target.tv_change_address_price = null;
        target.rl_seven = null;
        target.tv_coupon = null;

        // Removing each listener cuts the link from the view to the anonymous listener, which
        // holds the activity through the captured target.
        view2131232222.setOnClickListener(null);
        view2131232222 = null;
        view2131232221.setOnClickListener(null);
        view2131232221 = null;
        view2131231549.setOnClickListener(null);
        view2131231549 = null;
        view2131232188.setOnClickListener(null);
        view2131232188 = null;
    }
}
