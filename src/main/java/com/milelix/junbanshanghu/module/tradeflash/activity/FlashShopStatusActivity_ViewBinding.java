/*
 * Connects FlashShopStatusActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view by id, casts it to TextView and assigns it to the
 * activity. It routes clicks on right_btn, tv_button and rlBack to the activity's onClick. unbind
 * reverses this by clearing the fields and removing the listeners, and it may be called only once.
 */
package com.milelix.junbanshanghu.module.tradeflash.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class FlashShopStatusActivity_ViewBinding implements Unbinder {
    private FlashShopStatusActivity target;
    private View rightBtnView;
    private View tvButtonView;
    private View rlBackView;

    /**
     * Binding against the window's decor view makes the whole content hierarchy searchable for the
     * ids.
     */
    public FlashShopStatusActivity_ViewBinding(FlashShopStatusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FlashShopStatusActivity_ViewBinding(FlashShopStatusActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        View view = source;
        view = Utils.findRequiredView(view, R.id.right_btn, "field 'right_btn' and method 'onClick'");
        target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
        rightBtnView = view;
        // The debouncing listener comes from the binding library and drops clicks that arrive too
        // close together, on top of the activity's own double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_button, "field 'tv_button' and method 'onClick'");
        target.tv_button = Utils.castView(view, R.id.tv_button, "field 'tv_button'", TextView.class);
        tvButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
        target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
        // rlBack has no field in the activity, so only its view is kept, so that unbind can detach
        // its listener.
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulling target first makes a second call fail with IllegalStateException rather than
     * silently doing nothing.
     */
    @Override
    public void unbind() {
        FlashShopStatusActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.right_btn = null;
        target.tv_status = null;
        target.tv_time = null;
        target.tv_button = null;
        target.tv_content = null;
        target.tv_top = null;
        target.tv_bottom = null;

        // The three click views are kept in this binder's own fields because they are needed here
        // after the activity's fields are cleared.
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
        tvButtonView.setOnClickListener(null);
        tvButtonView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
