/*
 * Connects FoodRefundDepositActivity to its layout with ButterKnife. The constructor finds each
 * view under a root and stores it in the matching activity field. It also routes clicks on rlBack,
 * tv_update, tv_finish, tv_reason, tv_confirm and tv_cancel to the activity's single onClick. Each
 * clickable view is also kept in a private field here, so unbind can detach its listener after
 * clearing the activity's view fields.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class FoodRefundDepositActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind is detected.
     */
    private FoodRefundDepositActivity target;

    private View tvReasonView;
    private View rlBackView;
    private View tvUpdateView;
    private View tvFinishView;
    private View tvCancelView;
    private View tvConfirmView;

    /**
     * Searches from the window's decor view, so the layout must already be inflated into the
     * activity.
     */
    public FoodRefundDepositActivity_ViewBinding(FoodRefundDepositActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FoodRefundDepositActivity_ViewBinding(final FoodRefundDepositActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is missing or the view has
        // another type, which names the field or method that could not be bound.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        target.rl_show = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.rl_edit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
        target.edt_price = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edt_price'", EditText.class);
        target.tv_max = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tv_max'", TextView.class);
        // tv_reason is both a field and a click target. It is looked up once and then cast, and
        // the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_reason, "field 'tv_reason' and method 'onClick'");
        target.tv_reason = Utils.castView(view, R.id.tv_reason, "field 'tv_reason'", TextView.class);
        tvReasonView = view;
        // The debouncing listener drops clicks that arrive in quick succession, then forwards to
        // onClick. onClick tells the buttons apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        // The remaining click targets are stored only here, not on the activity, since onClick
        // needs only their ids.
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_update, "method 'onClick'");
        tvUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
        tvFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FoodRefundDepositActivity target = this.target;
        // Calling unbind twice throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.rl_show = null;
        target.tv_price = null;
        target.rl_edit = null;
        target.edt_price = null;
        target.tv_max = null;
        target.tv_reason = null;
        target.edt_content = null;
        target.tv_number = null;

        // Removing the listeners means the views no longer reference the activity through the
        // anonymous listener objects.
        tvReasonView.setOnClickListener(null);
        tvReasonView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvUpdateView.setOnClickListener(null);
        tvUpdateView = null;
        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
