/*
 * Looks up each view of a detail screen by id in the given root, casts it, and stores it in the
 * activity's fields. Fifteen views also get a click listener that forwards to the activity's
 * single onClick, which must tell them apart by the view it receives. The constructor must run
 * after the layout is inflated and before the activity uses any bound field. unbind reverses
 * everything exactly once, nulling every field and removing every listener. Private ref fields
 * keep the clickable views so the listeners can be detached, including for the two ids that have
 * no field.
 */
package com.milelix.junbanshanghu.module.repair.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

/**
 * Binds the views of CommonRepairDetailActivity and routes its clicks; every bound id must be in its layout.
 */
public class CommonRepairDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null here marks the binding as
     * released.
     */
    private CommonRepairDetailActivity target;

    /**
     * One reference per clickable view, kept apart from the activity's fields because unbind nulls
     * those fields before it detaches listeners, and because rlBack and tv_ok_order have no field
     * at all.
     */
    private View tvContactViewRef;
    private View tvDealViewRef;
    private View tvStartRepairViewRef;
    private View tvRepairFinishViewRef;
    private View tvCancelRepairViewRef;
    private View tvCloseOrderViewRef;
    private View tvChangeHideViewRef;
    private View tvSearchProgressViewRef;
    private View tvInputPriceViewRef;
    private View rlLevelViewRef;
    private View tvDealProblemViewRef;
    private View tvCreateProblemViewRef;
    private View tvChangeUserViewRef;
    private View rlBackViewRef;
    private View tvOkOrderViewRef;

    /**
     * Uses the window's decor view as the root, so the activity's content view must be set before
     * this runs; every id is then searched in the whole window.
     */
    public CommonRepairDetailActivity_ViewBinding(CommonRepairDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it; source is only the search
     * root and is not stored.
     */
    public CommonRepairDetailActivity_ViewBinding(final CommonRepairDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found untyped, cast into the field, saved in its
        // ref, and then given a listener.
        View view;
        // The layout id is title while the field is tv_title; the quoted text appears only in the
        // exception thrown when the id is missing or the view is not a TextView.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        // Typed as EditText, so a plain TextView with this id fails the cast with
        // IllegalStateException here rather than later, when it is used.
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
        target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
        target.tv_come_type = Utils.findRequiredViewAsType(source, R.id.tv_come_type, "field 'tv_come_type'", TextView.class);
        // The description names both the field and the handler, so a missing id reports which
        // binding needed it.
        view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tv_contact' and method 'onClick'");
        target.tv_contact = Utils.castView(view, R.id.tv_contact, "field 'tv_contact'", TextView.class);
        tvContactViewRef = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it by posting to the main thread. A second click on any bound view before
        // that post runs is dropped, not only a repeat on the same view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged; it is the only thing that tells
                // onClick which of the fifteen sources fired.
                target.onClick(p0);
            }
        });
        // Fields assigned directly here must be at least package-visible in
        // CommonRepairDetailActivity, which is in this same package.
        target.tv_create_user_name = Utils.findRequiredViewAsType(source, R.id.tv_create_user_name, "field 'tv_create_user_name'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        // tv_deal follows the same find, cast, store and listen sequence. If any lookup in this
        // constructor throws, fields bound before it stay assigned on the activity and no Unbinder
        // is returned.
        view = Utils.findRequiredView(source, R.id.tv_deal, "field 'tv_deal' and method 'onClick'");
        target.tv_deal = Utils.castView(view, R.id.tv_deal, "field 'tv_deal'", TextView.class);
        tvDealViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_repair, "field 'tv_start_repair' and method 'onClick'");
        target.tv_start_repair = Utils.castView(view, R.id.tv_start_repair, "field 'tv_start_repair'", TextView.class);
        tvStartRepairViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_repair_finish, "field 'tv_repair_finish' and method 'onClick'");
        target.tv_repair_finish = Utils.castView(view, R.id.tv_repair_finish, "field 'tv_repair_finish'", TextView.class);
        tvRepairFinishViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_repair, "field 'tv_cancel_repair' and method 'onClick'");
        target.tv_cancel_repair = Utils.castView(view, R.id.tv_cancel_repair, "field 'tv_cancel_repair'", TextView.class);
        tvCancelRepairViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_close_order, "field 'tv_close_order' and method 'onClick'");
        target.tv_close_order = Utils.castView(view, R.id.tv_close_order, "field 'tv_close_order'", TextView.class);
        tvCloseOrderViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The display-only views from here to tv_tip get no listener and no ref; unbind only nulls
        // them.
        target.tv_wait_repair = Utils.findRequiredViewAsType(source, R.id.tv_wait_repair, "field 'tv_wait_repair'", TextView.class);
        target.tv_result_time = Utils.findRequiredViewAsType(source, R.id.tv_result_time, "field 'tv_result_time'", TextView.class);
        target.tv_result_content = Utils.findRequiredViewAsType(source, R.id.tv_result_content, "field 'tv_result_content'", TextView.class);
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_change_hide, "field 'tv_change_hide' and method 'onClick'");
        target.tv_change_hide = Utils.castView(view, R.id.tv_change_hide, "field 'tv_change_hide'", TextView.class);
        tvChangeHideViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_change_hide = Utils.findRequiredViewAsType(source, R.id.iv_change_hide, "field 'iv_change_hide'", ImageView.class);
        // Three RecyclerView fields are bound by type only; this binding sets no adapter or layout
        // manager on them.
        target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
        target.rv_info = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'rv_info'", RecyclerView.class);
        target.rv_result = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rv_result'", RecyclerView.class);
        target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
        target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
        target.tv_status_time = Utils.findRequiredViewAsType(source, R.id.tv_status_time, "field 'tv_status_time'", TextView.class);
        // Bind order has no effect on behaviour because each lookup is independent; it only
        // decides which missing id is reported first.
        view = Utils.findRequiredView(source, R.id.tv_search_progress, "field 'tv_search_progress' and method 'onClick'");
        target.tv_search_progress = Utils.castView(view, R.id.tv_search_progress, "field 'tv_search_progress'", TextView.class);
        tvSearchProgressViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_input_price, "field 'tv_input_price' and method 'onClick'");
        target.tv_input_price = Utils.castView(view, R.id.tv_input_price, "field 'tv_input_price'", TextView.class);
        tvInputPriceViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_repair_price = Utils.findRequiredViewAsType(source, R.id.tv_repair_price, "field 'tv_repair_price'", TextView.class);
        target.tv_repair_price_info = Utils.findRequiredViewAsType(source, R.id.tv_repair_price_info, "field 'tv_repair_price_info'", TextView.class);
        target.tv_repair_price_time = Utils.findRequiredViewAsType(source, R.id.tv_repair_price_time, "field 'tv_repair_price_time'", TextView.class);
        target.tv_repair_price_user = Utils.findRequiredViewAsType(source, R.id.tv_repair_price_user, "field 'tv_repair_price_user'", TextView.class);
        target.tv_status_content = Utils.findRequiredViewAsType(source, R.id.tv_status_content, "field 'tv_status_content'", TextView.class);
        target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
        target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
        // rl_level is a RelativeLayout row, yet it is wired to the same onClick as the text views;
        // a view of another type with this id fails the cast.
        view = Utils.findRequiredView(source, R.id.rl_level, "field 'rl_level' and method 'onClick'");
        target.rl_level = Utils.castView(view, R.id.rl_level, "field 'rl_level'", RelativeLayout.class);
        rlLevelViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_deal_problem, "field 'tv_deal_problem' and method 'onClick'");
        target.tv_deal_problem = Utils.castView(view, R.id.tv_deal_problem, "field 'tv_deal_problem'", TextView.class);
        tvDealProblemViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as LinearLayout, so these ids must name LinearLayouts or subclasses of it.
        target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
        target.rv_problem = Utils.findRequiredViewAsType(source, R.id.rv_problem, "field 'rv_problem'", RecyclerView.class);
        target.ll_problem = Utils.findRequiredViewAsType(source, R.id.ll_problem, "field 'll_problem'", LinearLayout.class);
        target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
        target.ll_operation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'll_operation'", LinearLayout.class);
        target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_create_problem, "field 'tv_create_problem' and method 'onClick'");
        target.tv_create_problem = Utils.castView(view, R.id.tv_create_problem, "field 'tv_create_problem'", TextView.class);
        tvCreateProblemViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_user, "field 'tv_change_user' and method 'onClick'");
        target.tv_change_user = Utils.castView(view, R.id.tv_change_user, "field 'tv_change_user'", TextView.class);
        tvChangeUserViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rl_order_type = Utils.findRequiredViewAsType(source, R.id.rl_order_type, "field 'rl_order_type'", RelativeLayout.class);
        // Bound as the framework ScrollView; a NestedScrollView with this id would fail the cast,
        // since it does not extend ScrollView.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.ll_tip_operation = Utils.findRequiredViewAsType(source, R.id.ll_tip_operation, "field 'll_tip_operation'", LinearLayout.class);
        // rlBack is bound for its click only, so the activity needs no field for it, and only
        // rlBackViewRef can later detach the listener.
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
        rlBackViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the same method-only binding as rlBack; tv_ok_order must still exist in the
        // layout or findRequiredView throws.
        view = Utils.findRequiredView(source, R.id.tv_ok_order, "method 'onClick'");
        tvOkOrderViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Must be called at most once; afterwards the activity's bound fields are null, and any use of
     * them throws NullPointerException.
     */
    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before any other work, so a
        // repeated call fails at the check instead of clearing things twice.
        CommonRepairDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, 49 in all, in the same order they were
        // bound.
        target.tv_title = null;
        target.tv_status = null;
        target.et_remark = null;
        target.tv_order_num = null;
        target.tv_create_time = null;
        target.tv_come_type = null;
        target.tv_contact = null;
        target.tv_create_user_name = null;
        target.tv_content = null;
        target.tv_deal = null;
        target.tv_start_repair = null;
        target.tv_repair_finish = null;
        target.tv_cancel_repair = null;
        target.tv_close_order = null;
        target.tv_wait_repair = null;
        target.tv_result_time = null;
        target.tv_result_content = null;
        target.tv_level = null;
        target.tv_tip = null;
        target.tv_change_hide = null;
        target.iv_change_hide = null;
        target.rv_image = null;
        target.rv_info = null;
        target.rv_result = null;
        target.tv_order_type = null;
        target.ll_result = null;
        target.tv_status_time = null;
        target.tv_search_progress = null;
        target.tv_input_price = null;
        target.tv_repair_price = null;
        target.tv_repair_price_info = null;
        target.tv_repair_price_time = null;
        target.tv_repair_price_user = null;
        target.tv_status_content = null;
        target.ll_price = null;
        target.ll_info = null;
        target.rl_level = null;
        target.tv_deal_problem = null;
        target.ll_tip = null;
        target.rv_problem = null;
        target.ll_problem = null;
        target.ll_image = null;
        target.ll_operation = null;
        target.ll_remark = null;
        target.tv_create_problem = null;
        target.tv_change_user = null;
        target.rl_order_type = null;
        target.scrollView = null;
        target.ll_tip_operation = null;

        // Listeners are detached through the saved refs because the activity's fields are already
        // null; this breaks the link from each view to the anonymous listener that captured the
        // activity.
        tvContactViewRef.setOnClickListener(null);
        tvContactViewRef = null;
        tvDealViewRef.setOnClickListener(null);
        tvDealViewRef = null;
        tvStartRepairViewRef.setOnClickListener(null);
        tvStartRepairViewRef = null;
        tvRepairFinishViewRef.setOnClickListener(null);
        tvRepairFinishViewRef = null;
        tvCancelRepairViewRef.setOnClickListener(null);
        tvCancelRepairViewRef = null;
        tvCloseOrderViewRef.setOnClickListener(null);
        tvCloseOrderViewRef = null;
        tvChangeHideViewRef.setOnClickListener(null);
        tvChangeHideViewRef = null;
        tvSearchProgressViewRef.setOnClickListener(null);
        tvSearchProgressViewRef = null;
        tvInputPriceViewRef.setOnClickListener(null);
        tvInputPriceViewRef = null;
        rlLevelViewRef.setOnClickListener(null);
        rlLevelViewRef = null;
        tvDealProblemViewRef.setOnClickListener(null);
        tvDealProblemViewRef = null;
        tvCreateProblemViewRef.setOnClickListener(null);
        tvCreateProblemViewRef = null;
        tvChangeUserViewRef.setOnClickListener(null);
        tvChangeUserViewRef = null;
        // The two method-only views are detached last; their refs were the only handle to them
        // here.
        rlBackViewRef.setOnClickListener(null);
        rlBackViewRef = null;
        tvOkOrderViewRef.setOnClickListener(null);
        tvOkOrderViewRef = null;
    }
}
