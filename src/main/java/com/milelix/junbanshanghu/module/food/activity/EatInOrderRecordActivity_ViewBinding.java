/*
 * Connects EatInOrderRecordActivity to its layout with ButterKnife. The constructor finds the
 * title, recycler and tvResult views under a root view and assigns them to the activity's fields,
 * and it routes clicks on rlBack to the activity's onClick. unbind reverses both steps so the
 * activity stops holding these views.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class EatInOrderRecordActivity_ViewBinding implements Unbinder {
    private EatInOrderRecordActivity target;

    private View rlBackView;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set when this runs.
     */
    public EatInOrderRecordActivity_ViewBinding(EatInOrderRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EatInOrderRecordActivity_ViewBinding(final EatInOrderRecordActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
        // The rlBack view is kept in rlBackView only so unbind can remove its listener later.
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EatInOrderRecordActivity target = this.target;
        // A second call to unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.recycler = null;
        target.tvResult = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
