/*
 * Connects PickHouseActivity to its layout by looking up eight required views into the activity's
 * fields. It makes iv_back, ll_check and tv_more_title call onViewClicked. viewSource, viewSource1
 * and viewSource2 remember those three views in that order so unbind() can detach them. unbind()
 * may run only once.
 */
package com.milelix.junbanshanghu.im.conversation.forward.pick;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

/**
 * Binds the views of a PickHouseActivity by id and sends the clicks its @OnClick names to onViewClicked;
 * unbind() reverses every assignment made here.
 */
public class PickHouseActivity_ViewBinding implements Unbinder {
    private PickHouseActivity target;

    private View viewSource;

    private View viewSource1;

    private View viewSource2;

    @UiThread
    public PickHouseActivity_ViewBinding(PickHouseActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PickHouseActivity_ViewBinding(final PickHouseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the field if iv_back is missing,
        // and castView throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewSource = view;
        // The debounced listener drops a click that comes before the previous click's re-enable
        // step has run, so a quick repeat reaches onViewClicked once. Because all three listeners
        // call the same method, the activity must branch on the passed view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onViewClicked'");
        target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_title, "field 'tvMoreTitle' and method 'onViewClicked'");
        target.tvMoreTitle = Utils.castView(view, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // expandlv through ivMore get no listener; only the activity's own code uses them. A
        // missing one fails construction after the earlier fields were already assigned.
        target.expandlv = Utils.findRequiredViewAsType(source, R.id.expandlv, "field 'expandlv'", ExpandableListView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PickHouseActivity target = this.target;
        // Fails on a second call, because the first call nulls this.target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.llCheck = null;
        target.tvMoreTitle = null;
        target.expandlv = null;
        target.tvName = null;
        target.iv = null;
        target.rl = null;
        target.ivMore = null;

        // Removing the listeners drops their captured reference to the activity.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
    }
}
