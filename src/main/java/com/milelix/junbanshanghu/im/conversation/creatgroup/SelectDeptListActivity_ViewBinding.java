/*
 * Connects a SelectDeptListActivity to its layout: each named view is found by id and stored in
 * the activity's fields. Clicks on the back, title-button and more views go to onViewClicked. The
 * three clickable views are held here so unbind can remove their listeners, after which the
 * activity's fields are cleared.
 */
package com.milelix.junbanshanghu.im.conversation.creatgroup;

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
 * Binds the views of a SelectDeptListActivity by id and sends the clicks its @OnClick names to onViewClicked;
 * unbind() reverses every assignment made here.
 */
public class SelectDeptListActivity_ViewBinding implements Unbinder {
    private SelectDeptListActivity target;

    /**
     * The three view fields keep the clickable views so unbind can detach their listeners even
     * after the activity fields are nulled.
     */
    private View viewSource;

    private View viewSource1;

    private View viewSource2;

    @UiThread
    public SelectDeptListActivity_ViewBinding(SelectDeptListActivity target) {
        // Without an explicit root, views are looked up from the window's decor view, so the
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectDeptListActivity_ViewBinding(final SelectDeptListActivity target, View source) {
        this.target = target;

        View view;
        // A required view missing from the layout makes Utils throw, with the quoted field name in
        // the message.
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewSource = view;
        // The debouncing listener drops a repeat click that arrives before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_more_title, "field 'tvMoreTitle' and method 'onViewClicked'");
        target.tvMoreTitle = Utils.castView(view, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
        target.expandlv = Utils.findRequiredViewAsType(source, R.id.expandlv, "field 'expandlv'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectDeptListActivity target = this.target;
        // A second unbind call throws, because target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rl = null;
        target.ivBack = null;
        target.tvName = null;
        target.iv = null;
        target.tvMoreTitle = null;
        target.ivMore = null;
        target.llCheck = null;
        target.expandlv = null;

        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
    }
}
