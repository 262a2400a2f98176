/*
 * Connects DoorServiceOrderDetailActivity's view fields to the views of its layout and routes
 * clicks on four views to the activity's onClick. The constructor looks up each view by resource
 * id under a root view, casts it to the field's type and assigns it straight into the activity, so
 * the activity's fields are usable only after construction. Listeners are kept on this object's
 * own view fields so that unbind can detach them. unbind then nulls every assigned activity field
 * and may be called only once per binding.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.view.TextTextView;

public class DoorServiceOrderDetailActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound. unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private DoorServiceOrderDetailActivity target;
    /**
     * Clickable views are kept here as well as in the activity's fields, so unbind can still
     * remove their listeners after the activity fields are nulled. rlBackView has no matching
     * activity field at all.
     */
    private View tvStatusView;
    private View tvCancelOrderView;
    private View tvReceiveView;
    private View rlBackView;

    public DoorServiceOrderDetailActivity_ViewBinding(DoorServiceOrderDetailActivity target) {
        // The window's decor view is the search root, so every id below must appear somewhere in
        // the activity's inflated window. Calling this before the content view is set makes the
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public DoorServiceOrderDetailActivity_ViewBinding(DoorServiceOrderDetailActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException when the id is absent or, for the
        // typed forms, when the view is of another class. The quoted string names the field in
        // that error message.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        // Found as a plain View first because the same view both fills a field and gets a
        // listener; the cast happens on the next line.
        View view = Utils.findRequiredView(source, R.id.tv_status, "field 'tv_status' and method 'onClick'");
        target.tv_status = Utils.castView(view, R.id.tv_status, "field 'tv_status'", TextView.class);
        tvStatusView = view;
        // DebouncingOnClickListener is ButterKnife's listener that drops a click arriving before
        // the previous one has been released on the main thread, so a double tap on status reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same onClick, which has to tell the views apart by
                // their id.
                target.onClick(p0);
            }
        });
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.ll_door_service_user_info = Utils.findRequiredViewAsType(source, R.id.ll_door_service_user_info, "field 'll_door_service_user_info'", LinearLayout.class);
        target.iv_user_header = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'iv_user_header'", ImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_user_score = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'tv_user_score'", TextView.class);
        target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
        target.tv_user_message = Utils.findRequiredViewAsType(source, R.id.tv_user_message, "field 'tv_user_message'", TextView.class);
        target.tv_receive_order_time = Utils.findRequiredViewAsType(source, R.id.tv_receive_order_time, "field 'tv_receive_order_time'", TextView.class);
        // Bound without a type, so view_line is a plain View.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.tv_receive_order_model = Utils.findRequiredViewAsType(source, R.id.tv_receive_order_model, "field 'tv_receive_order_model'", TextView.class);
        // These fields use the app's own TextTextView class. If the layout uses a different class
        // for these ids, the typed lookup fails at bind time.
        target.tv_create_order_user = Utils.findRequiredViewAsType(source, R.id.tv_create_order_user, "field 'tv_create_order_user'", TextTextView.class);
        target.tv_create_order_phone = Utils.findRequiredViewAsType(source, R.id.tv_create_order_phone, "field 'tv_create_order_phone'", TextTextView.class);
        target.tv_create_order_address = Utils.findRequiredViewAsType(source, R.id.tv_create_order_address, "field 'tv_create_order_address'", TextTextView.class);
        target.tv_create_order_reserve_time = Utils.findRequiredViewAsType(source, R.id.tv_create_order_reserve_time, "field 'tv_create_order_reserve_time'", TextTextView.class);
        target.tv_create_order_remark = Utils.findRequiredViewAsType(source, R.id.tv_create_order_remark, "field 'tv_create_order_remark'", TextTextView.class);
        target.tv_service_detail = Utils.findRequiredViewAsType(source, R.id.tv_service_detail, "field 'tv_service_detail'", TextView.class);
        target.iv_service_logo = Utils.findRequiredViewAsType(source, R.id.iv_service_logo, "field 'iv_service_logo'", ImageView.class);
        target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
        target.tv_service_label = Utils.findRequiredViewAsType(source, R.id.tv_service_label, "field 'tv_service_label'", TextView.class);
        target.tv_service_price = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tv_service_price'", TextView.class);
        target.tv_service_num = Utils.findRequiredViewAsType(source, R.id.tv_service_num, "field 'tv_service_num'", TextView.class);
        target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
        target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
        target.tv_deduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'tv_deduction'", TextView.class);
        target.tv_real_price = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
        target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
        target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
        target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
        target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
        target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
        target.ll_operation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'll_operation'", LinearLayout.class);
        target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tv_cancel_order' and method 'onClick'");
        target.tv_cancel_order = Utils.castView(view2, R.id.tv_cancel_order, "field 'tv_cancel_order'", TextView.class);
        tvCancelOrderView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_receive, "field 'tv_receive' and method 'onClick'");
        target.tv_receive = Utils.castView(view3, R.id.tv_receive, "field 'tv_receive'", TextView.class);
        tvReceiveView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_re_receive = Utils.findRequiredViewAsType(source, R.id.tv_re_receive, "field 'tv_re_receive'", TextView.class);
        // rlBack only carries a click handler and is never assigned to the activity.
        View view4 = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
        rlBackView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DoorServiceOrderDetailActivity target = this.target;
        // Guards against a second call. After the first unbind, target is null and both the field
        // clearing and the listener removal below have already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the check above fails on any later call.
        this.target = null;

        // Nulling the activity's view fields lets the view tree be released while the activity
        // object is still referenced. Any later use of these fields in the activity hits a
        // NullPointerException.
        target.tv_title = null;
        target.tv_status = null;
        target.tv_content = null;
        target.tv_remark = null;
        target.ll_door_service_user_info = null;
        target.iv_user_header = null;
        target.tv_user_name = null;
        target.tv_user_score = null;
        target.tv_user_phone = null;
        target.tv_user_message = null;
        target.tv_receive_order_time = null;
        target.view_line = null;
        target.tv_receive_order_model = null;
        target.tv_create_order_user = null;
        target.tv_create_order_phone = null;
        target.tv_create_order_address = null;
        target.tv_create_order_reserve_time = null;
        target.tv_create_order_remark = null;
        target.tv_service_detail = null;
        target.iv_service_logo = null;
        target.tv_service_name = null;
        target.tv_service_label = null;
        target.tv_service_price = null;
        target.tv_service_num = null;
        target.tv_total_price = null;
        target.tv_discount = null;
        target.tv_deduction = null;
        target.tv_real_price = null;
        target.tv_order_no = null;
        target.tv_copy = null;
        target.tv_create_time = null;
        target.tv_pay_type = null;
        target.tv_pay_time = null;
        target.ll_operation = null;
        target.tv_contact = null;
        target.tv_cancel_order = null;
        target.tv_receive = null;
        target.tv_re_receive = null;

        // Each listener holds a reference back to the activity, so removing it breaks that link.
        // The order of these four pairs does not matter.
        tvStatusView.setOnClickListener(null);
        tvStatusView = null;
        tvCancelOrderView.setOnClickListener(null);
        tvCancelOrderView = null;
        tvReceiveView.setOnClickListener(null);
        tvReceiveView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
