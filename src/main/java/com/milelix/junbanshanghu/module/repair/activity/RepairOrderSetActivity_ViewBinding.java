/*
 * Binds the views of the order settings screen to RepairOrderSetActivity and sends clicks on six
 * views to the activity's onClick, which tells them apart by view id. Seven views go into activity
 * fields, and two of them, the unit labels, are also click targets. Each view with a listener is
 * kept in a holder field here so that unbind can detach it. Create it once after the layout is set
 * and unbind once; a second unbind throws.
 */
package com.milelix.junbanshanghu.module.repair.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class RepairOrderSetActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; null means the bindings were already cleared.
     */
    private RepairOrderSetActivity target;

    /**
     * Six holder fields, one for each view given a click listener, so that unbind can remove those
     * listeners.
     */
    private View view7f080cc3;
    private View view7f080e9d;
    private View view7f08078c;
    private View view7f080a3f;
    private View view7f08081e;
    private View view7f080822;

    public RepairOrderSetActivity_ViewBinding(RepairOrderSetActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RepairOrderSetActivity_ViewBinding(final RepairOrderSetActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong view type throws here, with the field named in the description
        // string.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        target.edt_new_order_time = Utils.findRequiredViewAsType(source, R.id.edt_new_order_time, "field 'edt_new_order_time'", EditText.class);
        // The unit label is looked up once, stored as a field for its text, and kept as a click
        // target for the minute and hour toggle.
        view = Utils.findRequiredView(source, R.id.tv_new_order_time_unit, "field 'tv_new_order_time_unit' and method 'onClick'");
        target.tv_new_order_time_unit = Utils.castView(view, R.id.tv_new_order_time_unit, "field 'tv_new_order_time_unit'", TextView.class);
        view7f080cc3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_select_new_order_user = Utils.findRequiredViewAsType(source, R.id.tv_select_new_order_user, "field 'tv_select_new_order_user'", TextView.class);
        target.edt_urgent_order_time = Utils.findRequiredViewAsType(source, R.id.edt_urgent_order_time, "field 'edt_urgent_order_time'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_urgent_order_time_unit, "field 'tv_urgent_order_time_unit' and method 'onClick'");
        target.tv_urgent_order_time_unit = Utils.castView(view, R.id.tv_urgent_order_time_unit, "field 'tv_urgent_order_time_unit'", TextView.class);
        view7f080e9d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_select_urgent_order_user = Utils.findRequiredViewAsType(source, R.id.tv_select_urgent_order_user, "field 'tv_select_urgent_order_user'", TextView.class);
        // rlBack, tvFinish and the two user rows get only click handlers, so the activity doesn't
        // hold these views as fields.
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
        view7f08078c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFinish, "method 'onClick'");
        view7f080a3f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select_new_order_user, "method 'onClick'");
        view7f08081e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select_urgent_order_user, "method 'onClick'");
        view7f080822 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RepairOrderSetActivity target = this.target;
        // A second unbind fails here, because this.target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, the activity's view fields are null, so nothing that runs after unbind may
        // use them.
        target.tv_title = null;
        target.edt_new_order_time = null;
        target.tv_new_order_time_unit = null;
        target.tv_select_new_order_user = null;
        target.edt_urgent_order_time = null;
        target.tv_urgent_order_time_unit = null;
        target.tv_select_urgent_order_user = null;

        // Detaching each listener removes the references from these views back to the activity
        // held by the anonymous listeners.
        view7f080cc3.setOnClickListener(null);
        view7f080cc3 = null;
        view7f080e9d.setOnClickListener(null);
        view7f080e9d = null;
        view7f08078c.setOnClickListener(null);
        view7f08078c = null;
        view7f080a3f.setOnClickListener(null);
        view7f080a3f = null;
        view7f08081e.setOnClickListener(null);
        view7f08081e = null;
        view7f080822.setOnClickListener(null);
        view7f080822 = null;
    }
}
