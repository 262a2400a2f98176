/*
 * Binds FeedbackDengjiActivity's view fields to layout views by id and routes taps on the voice
 * button, the finish button and the back area to its onClick. The constructor fills each field
 * through the findRequired helpers, which fail when a view is missing or has the wrong type. It
 * keeps every clickable view so that unbind can detach its listener. unbind clears all references
 * and can succeed only once.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class FeedbackDengjiActivity_ViewBinding implements Unbinder {
    private FeedbackDengjiActivity target;

    private View tvVoiceClickView;
    private View tvFinishView;
    private View rlBackView;

    /**
     * Searches the window's decor view, so the layout must already be set before this runs.
     */
    public FeedbackDengjiActivity_ViewBinding(FeedbackDengjiActivity activityFeedbackDengji) {
        this(activityFeedbackDengji, activityFeedbackDengji.getWindow().getDecorView());
    }

    public FeedbackDengjiActivity_ViewBinding(FeedbackDengjiActivity target, View source) {
        this.target = target;

        // Fields that have no click handling are looked up and cast in one step.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tvVoiceClick, "field 'tvVoiceClick' and method 'onClick'");
        target.tvVoiceClick = Utils.castView(view, R.id.tvVoiceClick, "field 'tvVoiceClick'", TextView.class);
        tvVoiceClickView = view;
        // The tapped view is forwarded so that onClick can switch on its id.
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
        // rlBack has no field, so only its view is stored, to detach the listener later.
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
        FeedbackDengjiActivity target = this.target;
        // A second call throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.etText = null;
        target.et_remark = null;
        target.rvPic = null;
        target.tvVoiceClick = null;
        target.tvFinish = null;

        tvVoiceClickView.setOnClickListener(null);
        tvVoiceClickView = null;
        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
