/*
 * Connects ProblemReportingActivity's annotated view fields and its click handler to the views
 * under a given root, and undoes that connection in unbind. Each required view is found by id,
 * cast to the field's type and assigned to the target. rlBack, tvVoiceClick and tvFinish also get
 * a DebouncingOnClickListener that forwards to target.onClick. Those three clickable views are
 * kept in fields so unbind can remove their listeners.
 */
package com.milelix.junbanshanghu.module.repair.activity;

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
    private ProblemReportingActivity target;

    private View rlBackView;
    private View tvVoiceClickView;
    private View tvFinishView;

    /**
     * Uses the activity's decor view as the root, so each lookup searches the whole window.
     */
    public ProblemReportingActivity_ViewBinding(ProblemReportingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProblemReportingActivity_ViewBinding(final ProblemReportingActivity target, View source) {
        this.target = target;

        View view;
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        // findRequiredView fails with the given description when the id is not found. The
        // description names both the field and the method, so the error says which binding broke.
        view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
        target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks. All three listeners call the
        // same onClick, which tells the views apart by id.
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
        tvVoiceClickView = view;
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
        tvFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Can succeed only once: the second call throws, because target has already been set to null.
     * The fields are nulled and the listeners removed, so the views no longer hold listeners that
     * reference the activity.
     */
    @Override
    public void unbind() {
        ProblemReportingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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

        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvVoiceClickView.setOnClickListener(null);
        tvVoiceClickView = null;
        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
    }
}
