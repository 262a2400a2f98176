/*
 * Binds OrderCancelOrRefusedActivity's @BindView fields and its @OnClick handler to the views in
 * its layout. The constructor looks up each id in the source view, the window's decor view by
 * default, assigns the fields, and puts a DebouncingOnClickListener on the four clickable views,
 * each forwarding to target.onClick with the tapped view. unbind undoes this: it nulls the fields,
 * removes the listeners and marks the binding as spent, so it can run once only.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class OrderCancelOrRefusedActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind is detected.
     */
    private OrderCancelOrRefusedActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners even after the target's
     * fields are cleared.
     */
    private View rlBackView;
    private View rl1View;
    private View tvVoiceClickView;
    private View tvFinishView;

    public OrderCancelOrRefusedActivity_ViewBinding(OrderCancelOrRefusedActivity target) {
        // With only an activity given, lookups start from its window decor view, which contains
        // the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    public OrderCancelOrRefusedActivity_ViewBinding(final OrderCancelOrRefusedActivity target, View source) {
        this.target = target;

        View view;
        // Fails when the id is absent from the layout, with the quoted field description in the
        // error message.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        // The view is looked up once, then cast into the field and given a listener, since the
        // same view is both a field and a click target.
        view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
        target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // Debouncing drops a click that arrives while an earlier one is still being handled, so
        // the activity's switch sees one event per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
        target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
        target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tvChoose, "field 'tvChoose'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'onClick'");
        target.rl1 = Utils.castView(view, R.id.rl1, "field 'rl1'", RelativeLayout.class);
        rl1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvVoiceClick, "field 'tvVoiceClick' and method 'onClick'");
        target.tvVoiceClick = Utils.castView(view, R.id.tvVoiceClick, "field 'tvVoiceClick'", TextView.class);
        tvVoiceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
        target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
        tvFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderCancelOrRefusedActivity target = this.target;
        // Calling unbind twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.rlBack = null;
        target.title = null;
        target.rightBtn = null;
        target.rightBtnImage = null;
        target.tvChoose = null;
        target.rl1 = null;
        target.etText = null;
        target.tvVoiceClick = null;
        target.tvFinish = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // call into the activity.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rl1View.setOnClickListener(null);
        rl1View = null;
        tvVoiceClickView.setOnClickListener(null);
        tvVoiceClickView = null;
        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
    }
}
