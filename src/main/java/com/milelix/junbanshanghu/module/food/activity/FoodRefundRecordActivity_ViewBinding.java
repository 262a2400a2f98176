/*
 * Connects FoodRefundRecordActivity to its layout: the constructor finds the title text view and
 * the recycler by id, stores them in the activity's fields, and sends clicks on the back control
 * to the activity's onClick. unbind undoes this and may run only once per binding.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class FoodRefundRecordActivity_ViewBinding implements Unbinder {
    private FoodRefundRecordActivity target;

    private View rlBackView;

    public FoodRefundRecordActivity_ViewBinding(FoodRefundRecordActivity target) {
        // The window's decor view is the search root, so every id may sit anywhere in the window's
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    public FoodRefundRecordActivity_ViewBinding(final FoodRefundRecordActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
        rlBackView = view;
        // The debouncing listener filters out rapid repeated taps before it passes the view on to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FoodRefundRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.recycler = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;

    }
}
