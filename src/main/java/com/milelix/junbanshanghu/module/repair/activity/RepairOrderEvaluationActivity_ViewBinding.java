/*
 * Binds the views of a screen to fields of RepairOrderEvaluationActivity and routes clicks on five
 * views to that activity's single onClick method. The constructor looks up each view by id under
 * one root view, stores it in the activity, and wraps clicks in debouncing listeners that forward
 * to target.onClick. The view fields here keep the clicked views so that unbind can detach their
 * listeners. Construct it once after the activity's layout is in place, and call unbind once; a
 * second call throws.
 */
package com.milelix.junbanshanghu.module.repair.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class RepairOrderEvaluationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect that the bindings were
     * already cleared.
     */
    private RepairOrderEvaluationActivity target;

    /**
     * Each of these five fields holds a view that received a click listener, so that unbind can
     * remove the listener again; the anonymous listeners capture the activity.
     */
    private View view7f0803da;
    private View view7f080c31;
    private View view7f080c2f;
    private View view7f08078c;
    private View view7f0805a4;

    public RepairOrderEvaluationActivity_ViewBinding(RepairOrderEvaluationActivity target) {
        // Using the window's decor view as the root lets every id in the activity's window be
        // found, so the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RepairOrderEvaluationActivity_ViewBinding(final RepairOrderEvaluationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // description string names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        // A view that is both a field and a click target is looked up once, then cast into the
        // field and kept in a holder field for its listener.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
        target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
        view7f0803da = view;
        // All listeners forward to one onClick, so the activity must tell the views apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter_time, "field 'tv_filter_time' and method 'onClick'");
        target.tv_filter_time = Utils.castView(view, R.id.tv_filter_time, "field 'tv_filter_time'", TextView.class);
        view7f080c31 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter_level, "field 'tv_filter_level' and method 'onClick'");
        target.tv_filter_level = Utils.castView(view, R.id.tv_filter_level, "field 'tv_filter_level'", TextView.class);
        view7f080c2f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
        // rlBack and ll_search get only click handlers and no activity field, so they are kept
        // just in the holder fields.
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
        view7f08078c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
        view7f0805a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RepairOrderEvaluationActivity target = this.target;
        // Clearing this.target before the other fields makes any later unbind fail here instead of
        // touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so code that runs after unbind must not
        // use them.
        target.tv_title = null;
        target.iv_search = null;
        target.tv_filter_time = null;
        target.tv_filter_level = null;
        target.rvList = null;
        target.refreshLayout = null;
        target.tvResult = null;

        // Removing each listener drops the last reference from these views to the activity through
        // the anonymous listener classes.
        view7f0803da.setOnClickListener(null);
        view7f0803da = null;
        view7f080c31.setOnClickListener(null);
        view7f080c31 = null;
        view7f080c2f.setOnClickListener(null);
        view7f080c2f = null;
        view7f08078c.setOnClickListener(null);
        view7f08078c = null;
        view7f0805a4.setOnClickListener(null);
        view7f0805a4 = null;
    }
}
