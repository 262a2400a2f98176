/*
 * ButterKnife binding for SelectTagListActivity that looks up each annotated view by id in a
 * source view, casts it and stores it in the activity's fields. The one-argument constructor uses
 * the window's decor view as the source. Three views also get a DebouncingOnClickListener that
 * forwards to onViewClicked, and each of these views is kept in a viewSource field so the listener
 * can be detached later. unbind nulls the fields and detaches the listeners; a second call throws
 * because target is already null.
 */
package com.milelix.junbanshanghu.im.conversation.creatgroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class SelectTagListActivity_ViewBinding implements Unbinder {

    private SelectTagListActivity target;

    /**
     * Back button, held only so unbind can clear its click listener.
     */
    private View viewSource;

    /**
     * Choose button, held only so unbind can clear its click listener.
     */
    private View viewSource1;

    /**
     * Select-all row, held only so unbind can clear its click listener.
     */
    private View viewSource2;

    @UiThread
    public SelectTagListActivity_ViewBinding(SelectTagListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectTagListActivity_ViewBinding(final SelectTagListActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout; the text names the field
        // and method for that error message.
        View view
                = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewSource = view;
        // The debouncing listener blocks repeated taps within a short window, so one tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more_title, "field 'tvMoreTitle' and method 'onViewClicked'");
        target.tvMoreTitle = Utils.castView(view, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onViewClicked'");
        target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    /**
     * Must run at most once per binding; the check on target is what rejects a repeated call.
     */
    @Override
    @CallSuper
    public void unbind() {
        SelectTagListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvName = null;
        target.tvMoreTitle = null;
        target.ivMore = null;
        target.rl = null;
        target.rv = null;
        target.iv = null;
        target.llCheck = null;
        target.tvEmpty = null;

        // Listeners are removed before the view references are dropped, so the views stop calling
        // into the activity.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
    }
}
