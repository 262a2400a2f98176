/*
 * Connects an activity's layout to its fields and sends clicks from nine views to the activity's
 * single onClick method. The constructor looks up each required view by id under a root view,
 * casting it to the field's type, and sets a debounced listener on each clickable view. Each
 * clickable view is also kept in a field of this object so unbind can detach its listener later.
 * unbind clears every field it filled and may run only once, so activity code must not touch these
 * fields afterwards.
 */
package com.milelix.junbanshanghu.module.propertypayment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class DetailsPayManagementActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private DetailsPayManagementActivity target;

    /**
     * Clickable views, in order for rlBack, tv_change and tip1 to tip7, kept only so unbind can
     * remove their listeners.
     */
    private View view7f08078c;
    private View view7f080b87;
    private View view7f08097f;
    private View view7f080980;
    private View view7f080981;
    private View view7f080982;
    private View view7f080983;
    private View view7f080984;
    private View view7f080985;

    /**
     * Searches the window's decor view, so the activity's content view must already be set before
     * this runs, or the lookups below find nothing.
     */
    public DetailsPayManagementActivity_ViewBinding(DetailsPayManagementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup uses source as the root, so every id below must exist somewhere in that view
     * tree.
     */
    public DetailsPayManagementActivity_ViewBinding(final DetailsPayManagementActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error reported when the view is missing or has
        // the wrong type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvFeeName = Utils.findRequiredViewAsType(source, R.id.tv_fee_name, "field 'tvFeeName'", TextView.class);
        target.tvFeeId = Utils.findRequiredViewAsType(source, R.id.tv_feeid, "field 'tvFeeId'", TextView.class);
        // rv and rvPark are only looked up here; their adapters and layout managers are not set by
        // this class.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.rvPark = Utils.findRequiredViewAsType(source, R.id.rv_park, "field 'rvPark'", RecyclerView.class);
        target.tvNewTime = Utils.findRequiredViewAsType(source, R.id.tv_new_time, "field 'tvNewTime'", TextView.class);
        target.tv_water_time = Utils.findRequiredViewAsType(source, R.id.tv_water_time, "field 'tv_water_time'", TextView.class);
        target.tv_water_number = Utils.findRequiredViewAsType(source, R.id.tv_water_number, "field 'tv_water_number'", TextView.class);
        target.tv_water_curtime = Utils.findRequiredViewAsType(source, R.id.tv_water_curtime, "field 'tv_water_curtime'", TextView.class);
        target.tv_water_curnumber = Utils.findRequiredViewAsType(source, R.id.tv_water_curnumber, "field 'tv_water_curnumber'", TextView.class);
        target.tv_water_meter = Utils.findRequiredViewAsType(source, R.id.tv_water_meter, "field 'tv_water_meter'", TextView.class);
        target.tv_water_pay = Utils.findRequiredViewAsType(source, R.id.tv_water_pay, "field 'tv_water_pay'", TextView.class);
        target.tv_water_discount = Utils.findRequiredViewAsType(source, R.id.tv_water_discount, "field 'tv_water_discount'", TextView.class);
        target.tv_water_real_amount = Utils.findRequiredViewAsType(source, R.id.tv_water_real_amount, "field 'tv_water_real_amount'", TextView.class);
        target.tv_total_payableamount = Utils.findRequiredViewAsType(source, R.id.tv_total_payableamount, "field 'tv_total_payableamount'", TextView.class);
        target.tv_total_discount_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_discount_amount, "field 'tv_total_discount_amount'", TextView.class);
        target.tv_total_real_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_real_amount, "field 'tv_total_real_amount'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        // view is a reused local; only the copy in the field survives the constructor, for use by
        // unbind.
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
        view7f08078c = view;
        // The debounced listener drops clicks that arrive too soon after an earlier one, then
        // passes the clicked view to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All nine listeners call the same onClick, so the activity must tell them apart
                // by the id of v.
                target.onClick(v);
            }
        });
        // Same pattern as rlBack: find the view, remember it, attach a listener that forwards to
        // onClick.
        view = Utils.findRequiredView(source, R.id.tv_change, "method 'onClick'");
        view7f080b87 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tip1 to tip7 are found without a cast because only setOnClickListener, which every View
        // has, is called on them.
        view = Utils.findRequiredView(source, R.id.tip1, "method 'onClick'");
        view7f08097f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tip2, "method 'onClick'");
        view7f080980 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tip3, "method 'onClick'");
        view7f080981 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tip4, "method 'onClick'");
        view7f080982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tip5, "method 'onClick'");
        view7f080983 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tip6, "method 'onClick'");
        view7f080984 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tip7, "method 'onClick'");
        view7f080985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the fields be cleared after this.target is set to null.
        DetailsPayManagementActivity target = this.target;
        // A repeated unbind fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling first means any later unbind hits the check above.
        this.target = null;

        // Dropping these references lets the view tree be collected even if the activity object
        // lives on.
        target.title = null;
        target.tvFeeName = null;
        target.tvFeeId = null;
        target.rv = null;
        target.rvPark = null;
        target.tvNewTime = null;
        target.tv_water_time = null;
        target.tv_water_number = null;
        target.tv_water_curtime = null;
        target.tv_water_curnumber = null;
        target.tv_water_meter = null;
        target.tv_water_pay = null;
        target.tv_water_discount = null;
        target.tv_water_real_amount = null;
        target.tv_total_payableamount = null;
        target.tv_total_discount_amount = null;
        target.tv_total_real_amount = null;
        target.tvName = null;
        target.tvDate = null;

        // Each listener refers to the activity, so it is removed from its view before the view
        // reference is dropped.
        view7f08078c.setOnClickListener(null);
        view7f08078c = null;
        view7f080b87.setOnClickListener(null);
        view7f080b87 = null;
        view7f08097f.setOnClickListener(null);
        view7f08097f = null;
        view7f080980.setOnClickListener(null);
        view7f080980 = null;
        view7f080981.setOnClickListener(null);
        view7f080981 = null;
        view7f080982.setOnClickListener(null);
        view7f080982 = null;
        view7f080983.setOnClickListener(null);
        view7f080983 = null;
        view7f080984.setOnClickListener(null);
        view7f080984 = null;
        // The last of the nine listener removals; all the clickable views are released when this
        // finishes.
        view7f080985.setOnClickListener(null);
        view7f080985 = null;
    }
}
