/*
 * Fills ProblemReportingActivity's view fields with views looked up by id under a root view, and
 * routes clicks on the back, voice and finish views to the activity's single onClick(View)
 * handler; unbind() undoes both. The constructor binds every field in one pass. It also keeps each
 * of the three clickable views in a private reference, because unbind() must reach them after it
 * has nulled the activity's own fields. Binding needs the layout to be in place already, and
 * unbind() may run only once per instance.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ProblemReportingActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound flag: unbind() sets it to null and refuses to run again once it is
     * null.
     */
    private ProblemReportingActivity target;

    /**
     * Kept so unbind() can still detach this view's listener after target.rlBack has been nulled.
     */
    private View rlBackViewRef;
    private View tvVoiceClickViewRef;
    private View tvFinishViewRef;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set for these ids to resolve.
     */
    public ProblemReportingActivity_ViewBinding(ProblemReportingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProblemReportingActivity_ViewBinding(final ProblemReportingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is absent or the view has another class, so dropping or retyping a view in the layout
        // fails here at bind time rather than later as a null field.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        View view;
        // Clickable views are fetched untyped first so the same View object becomes both the cast
        // field value and the listener holder; the local view is reused for each of them.
        view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
        target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        rlBackViewRef = view;
        // The debouncing listener ignores further clicks until a re-enable step posted by the
        // first click has run, so a quick double tap reaches onClick once; p0 is passed on so
        // onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
        target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
        target.etText = Utils.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvVoiceClick, "field 'tvVoiceClick' and method 'onClick'");
        target.tvVoiceClick = Utils.castView(view, R.id.tvVoiceClick, "field 'tvVoiceClick'", TextView.class);
        tvVoiceClickViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
        target.tvJieshao = Utils.findRequiredViewAsType(source, R.id.tvJieshao, "field 'tvJieshao'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
        target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
        tvFinishViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ProblemReportingActivity target = this.target;
        // A second unbind() on the same instance fails here, because the first call already
        // cleared this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.rlBack = null;
        target.title = null;
        target.rightBtn = null;
        target.rightBtnImage = null;
        target.etText = null;
        target.tvVoiceClick = null;
        target.ll = null;
        target.rvPic = null;
        target.tvJieshao = null;
        target.tvFinish = null;

        // Each anonymous listener captures target, so leaving one attached would keep the activity
        // reachable through any view that outlives it.
        rlBackViewRef.setOnClickListener(null);
        rlBackViewRef = null;
        tvVoiceClickViewRef.setOnClickListener(null);
        tvVoiceClickViewRef = null;
        tvFinishViewRef.setOnClickListener(null);
        tvFinishViewRef = null;
    }
}
