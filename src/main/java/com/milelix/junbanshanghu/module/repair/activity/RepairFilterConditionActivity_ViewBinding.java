/*
 * Looks up every view of the filter screen in a source view, stores each in the matching activity
 * field, and sends every clickable one to the activity's single onClick through a debouncing
 * listener. The two-argument constructor does all the work. The one-argument constructor passes
 * the window's decor view, so the activity's content view must already be set. unbind undoes this:
 * it nulls the activity's fields, detaches every listener and forgets the activity, and it may run
 * only once per binding.
 */
package com.milelix.junbanshanghu.module.repair.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

/**
 * Binds the views of RepairFilterConditionActivity and routes its clicks; every bound id must be in its layout.
 */
public class RepairFilterConditionActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind and null afterwards; unbind checks this null to detect a
     * second call.
     */
    private RepairFilterConditionActivity target;

    /**
     * Each ...ViewRef keeps the clickable view itself, so unbind can remove its listener without
     * going through the activity. For rlBack, tv_reset and tv_confirm it is the only reference,
     * since the activity has no field for them.
     */
    private View tvMoreViewRef;
    private View rlCommonOrderViewRef;
    private View rlImportantOrderViewRef;
    private View rlUserPortViewRef;
    private View rlMerchantPortViewRef;
    private View rlHaveEvaluationViewRef;
    private View rlNoEvaluationViewRef;
    private View rlHavePriceViewRef;
    private View rlNoPriceViewRef;
    private View rlBackViewRef;
    private View tvResetViewRef;
    private View tvConfirmViewRef;

    public RepairFilterConditionActivity_ViewBinding(RepairFilterConditionActivity target) {
        // The decor view spans the whole window, so any id in the activity's layout is found from
        // it. If this runs before the layout is set, every required lookup below throws.
        this(target, target.getWindow().getDecorView());
    }

    public RepairFilterConditionActivity_ViewBinding(final RepairFilterConditionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type, and the message names the field from the description string. The view
        // with id title is stored in tv_title.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        // A view that is both a field and a click target is found once and then cast, so the
        // field, the ViewRef and the listener all share one instance.
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
        target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
        tvMoreViewRef = view;
        // The anonymous listener captures target, so this view keeps the activity reachable until
        // unbind clears the listener. DebouncingOnClickListener uses one enabled flag shared by
        // all its instances and turns it back on with a post to the main thread. A second tap
        // anywhere on the screen within the same frame is therefore dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All twelve click targets reach this same onClick, which has to tell them apart
                // by the clicked view's id.
                target.onClick(p0);
            }
        });
        // The eight iv_ views and eight tv_ views from here on are only stored and get no
        // listener; taps go to the rl_ rows bound after them.
        target.iv_common_order = Utils.findRequiredViewAsType(source, R.id.iv_common_order, "field 'iv_common_order'", ImageView.class);
        target.iv_important_order = Utils.findRequiredViewAsType(source, R.id.iv_important_order, "field 'iv_important_order'", ImageView.class);
        target.iv_user_port = Utils.findRequiredViewAsType(source, R.id.iv_user_port, "field 'iv_user_port'", ImageView.class);
        target.iv_merchant_port = Utils.findRequiredViewAsType(source, R.id.iv_merchant_port, "field 'iv_merchant_port'", ImageView.class);
        target.iv_have_evaluation = Utils.findRequiredViewAsType(source, R.id.iv_have_evaluation, "field 'iv_have_evaluation'", ImageView.class);
        target.iv_no_evaluation = Utils.findRequiredViewAsType(source, R.id.iv_no_evaluation, "field 'iv_no_evaluation'", ImageView.class);
        target.iv_have_price = Utils.findRequiredViewAsType(source, R.id.iv_have_price, "field 'iv_have_price'", ImageView.class);
        target.iv_no_price = Utils.findRequiredViewAsType(source, R.id.iv_no_price, "field 'iv_no_price'", ImageView.class);
        target.tv_common_order = Utils.findRequiredViewAsType(source, R.id.tv_common_order, "field 'tv_common_order'", TextView.class);
        target.tv_important_order = Utils.findRequiredViewAsType(source, R.id.tv_important_order, "field 'tv_important_order'", TextView.class);
        target.tv_user_port = Utils.findRequiredViewAsType(source, R.id.tv_user_port, "field 'tv_user_port'", TextView.class);
        target.tv_merchant_port = Utils.findRequiredViewAsType(source, R.id.tv_merchant_port, "field 'tv_merchant_port'", TextView.class);
        target.tv_have_evaluation = Utils.findRequiredViewAsType(source, R.id.tv_have_evaluation, "field 'tv_have_evaluation'", TextView.class);
        target.tv_no_evaluation = Utils.findRequiredViewAsType(source, R.id.tv_no_evaluation, "field 'tv_no_evaluation'", TextView.class);
        target.tv_have_price = Utils.findRequiredViewAsType(source, R.id.tv_have_price, "field 'tv_have_price'", TextView.class);
        target.tv_no_price = Utils.findRequiredViewAsType(source, R.id.tv_no_price, "field 'tv_no_price'", TextView.class);
        // Eight filter rows, bound in pairs: common/important order, user/merchant port, have/no
        // evaluation and have/no price. Each row gets the same find, cast, ViewRef and listener
        // steps as tv_more.
        view = Utils.findRequiredView(source, R.id.rl_common_order, "field 'rl_common_order' and method 'onClick'");
        target.rl_common_order = Utils.castView(view, R.id.rl_common_order, "field 'rl_common_order'", RelativeLayout.class);
        rlCommonOrderViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_important_order, "field 'rl_important_order' and method 'onClick'");
        target.rl_important_order = Utils.castView(view, R.id.rl_important_order, "field 'rl_important_order'", RelativeLayout.class);
        rlImportantOrderViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_port, "field 'rl_user_port' and method 'onClick'");
        target.rl_user_port = Utils.castView(view, R.id.rl_user_port, "field 'rl_user_port'", RelativeLayout.class);
        rlUserPortViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_merchant_port, "field 'rl_merchant_port' and method 'onClick'");
        target.rl_merchant_port = Utils.castView(view, R.id.rl_merchant_port, "field 'rl_merchant_port'", RelativeLayout.class);
        rlMerchantPortViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_have_evaluation, "field 'rl_have_evaluation' and method 'onClick'");
        target.rl_have_evaluation = Utils.castView(view, R.id.rl_have_evaluation, "field 'rl_have_evaluation'", RelativeLayout.class);
        rlHaveEvaluationViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_no_evaluation, "field 'rl_no_evaluation' and method 'onClick'");
        target.rl_no_evaluation = Utils.castView(view, R.id.rl_no_evaluation, "field 'rl_no_evaluation'", RelativeLayout.class);
        rlNoEvaluationViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_have_price, "field 'rl_have_price' and method 'onClick'");
        target.rl_have_price = Utils.castView(view, R.id.rl_have_price, "field 'rl_have_price'", RelativeLayout.class);
        rlHavePriceViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_no_price, "field 'rl_no_price' and method 'onClick'");
        target.rl_no_price = Utils.castView(view, R.id.rl_no_price, "field 'rl_no_price'", RelativeLayout.class);
        rlNoPriceViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rv_type gets no listener here, so any item clicks on it depend on the activity.
        target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
        // No activity field is assigned for rlBack, tv_reset or tv_confirm. After the constructor
        // returns, the ViewRef is the only place that still holds each of them.
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
        rlBackViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
        tvResetViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        tvConfirmViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RepairFilterConditionActivity target = this.target;
        // A second unbind throws instead of passing quietly, because the first call set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so the check above fails on every later call.
        this.target = null;

        // After this, any use of these fields in the activity fails with NullPointerException
        // rather than touching a view from the discarded layout.
        target.tv_title = null;
        target.tv_more = null;
        target.iv_common_order = null;
        target.iv_important_order = null;
        target.iv_user_port = null;
        target.iv_merchant_port = null;
        target.iv_have_evaluation = null;
        target.iv_no_evaluation = null;
        target.iv_have_price = null;
        target.iv_no_price = null;
        target.tv_common_order = null;
        target.tv_important_order = null;
        target.tv_user_port = null;
        target.tv_merchant_port = null;
        target.tv_have_evaluation = null;
        target.tv_no_evaluation = null;
        target.tv_have_price = null;
        target.tv_no_price = null;
        target.rl_common_order = null;
        target.rl_important_order = null;
        target.rl_user_port = null;
        target.rl_merchant_port = null;
        target.rl_have_evaluation = null;
        target.rl_no_evaluation = null;
        target.rl_have_price = null;
        target.rl_no_price = null;
        target.rv_type = null;

        // Setting each listener to null drops the captured activity from the view. These ViewRefs
        // are non-null only if the constructor ran to the end.
        tvMoreViewRef.setOnClickListener(null);
        tvMoreViewRef = null;
        rlCommonOrderViewRef.setOnClickListener(null);
        rlCommonOrderViewRef = null;
        rlImportantOrderViewRef.setOnClickListener(null);
        rlImportantOrderViewRef = null;
        rlUserPortViewRef.setOnClickListener(null);
        rlUserPortViewRef = null;
        rlMerchantPortViewRef.setOnClickListener(null);
        rlMerchantPortViewRef = null;
        rlHaveEvaluationViewRef.setOnClickListener(null);
        rlHaveEvaluationViewRef = null;
        rlNoEvaluationViewRef.setOnClickListener(null);
        rlNoEvaluationViewRef = null;
        rlHavePriceViewRef.setOnClickListener(null);
        rlHavePriceViewRef = null;
        rlNoPriceViewRef.setOnClickListener(null);
        rlNoPriceViewRef = null;
        rlBackViewRef.setOnClickListener(null);
        rlBackViewRef = null;
        tvResetViewRef.setOnClickListener(null);
        tvResetViewRef = null;
        tvConfirmViewRef.setOnClickListener(null);
        tvConfirmViewRef = null;
    }
}
