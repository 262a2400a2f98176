/*
 * Binds an ApplyMoreActivity's views to its layout and routes its taps, using Butter Knife's
 * runtime helpers. The constructor looks up each required view by resource id under a source view,
 * stores it in a field on the activity, and sends taps on six views to the activity's single
 * onClick method through debouncing listeners. The binding keeps its own references to those six
 * clickable views so that unbind can detach their listeners. unbind then clears every assigned
 * field and may run only once, after the constructor has finished.
 */
package com.milelix.junbanshanghu.module.trade.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class ApplyMoreActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind; null means the bindings were already cleared, which unbind checks for.
     */
    private ApplyMoreActivity target;

    /**
     * These views are held here, apart from the activity's fields, because rlBack,
     * rl_certification_this and rl_certification get no field on the activity, so this binding is
     * the only place that can later remove their listeners.
     */
    private View rightBtnView;
    private View tvApplyView;
    private View tvDeleteApplyRecordView;
    private View rlBackView;
    private View rlCertificationThisView;
    private View rlCertificationView;

    public ApplyMoreActivity_ViewBinding(ApplyMoreActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set, or the required lookups below will fail.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyMoreActivity_ViewBinding(final ApplyMoreActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes the lookup throw, and the quoted
        // description names the binding in the error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);

        // Finding the view first and casting it separately lets the same view object be stored in
        // the field, kept for unbinding, and given a listener.
        View right_btnView = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
        target.right_btn = Utils.castView(right_btnView, R.id.right_btn, "field 'right_btn'", TextView.class);
        this.rightBtnView = right_btnView;
        // The debouncing listener suppresses rapid repeated taps before handing the click to
        // doClick.
        right_btnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every handler calls the same onClick with the tapped view, so the activity must
                // tell the sources apart by the view's id.
                target.onClick(v);
            }
        });

        target.rl_top_info = Utils.findRequiredViewAsType(source, R.id.rl_top_info, "field 'rl_top_info'", RelativeLayout.class);
        target.iv_top_info = Utils.findRequiredViewAsType(source, R.id.iv_top_info, "field 'iv_top_info'", ImageView.class);
        target.tv_top_info = Utils.findRequiredViewAsType(source, R.id.tv_top_info, "field 'tv_top_info'", TextView.class);
        target.ll_auth_ed = Utils.findRequiredViewAsType(source, R.id.ll_auth_ed, "field 'll_auth_ed'", LinearLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_apply_time = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tv_apply_time'", TextView.class);
        target.tv_auth_status = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tv_auth_status'", TextView.class);
        target.ll_reason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'll_reason'", LinearLayout.class);
        target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
        target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
        target.ll_certification = Utils.findRequiredViewAsType(source, R.id.ll_certification, "field 'll_certification'", LinearLayout.class);
        target.tv_certification = Utils.findRequiredViewAsType(source, R.id.tv_certification, "field 'tv_certification'", TextView.class);
        target.tv_certification_this = Utils.findRequiredViewAsType(source, R.id.tv_certification_this, "field 'tv_certification_this'", TextView.class);

        View tv_applyView = Utils.findRequiredView(source, R.id.tv_apply, "field 'tv_apply' and method 'onClick'");
        target.tv_apply = Utils.castView(tv_applyView, R.id.tv_apply, "field 'tv_apply'", TextView.class);
        this.tvApplyView = tv_applyView;
        tv_applyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View tv_delete_apply_recordView = Utils.findRequiredView(source, R.id.tv_delete_apply_record, "field 'tv_delete_apply_record' and method 'onClick'");
        target.tv_delete_apply_record = Utils.castView(tv_delete_apply_recordView, R.id.tv_delete_apply_record, "field 'tv_delete_apply_record'", TextView.class);
        this.tvDeleteApplyRecordView = tv_delete_apply_recordView;
        tv_delete_apply_recordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Bound only for clicks, with no activity field, as the description string records.
        View rlBackView = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
        this.rlBackView = rlBackView;
        rlBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View rl_certification_thisView = Utils.findRequiredView(source, R.id.rl_certification_this, "method 'onClick'");
        this.rlCertificationThisView = rl_certification_thisView;
        rl_certification_thisView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View rl_certificationView = Utils.findRequiredView(source, R.id.rl_certification, "method 'onClick'");
        this.rlCertificationView = rl_certificationView;
        rl_certificationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyMoreActivity target = this.target;
        // A second unbind call, or one made after a failed constructor left target unset, ends
        // here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other steps, so any repeated call hits the guard above.
        this.target = null;

        // The activity keeps no references to these views after unbinding; any later use of the
        // fields sees null.
        target.tvTitle = null;
        target.right_btn = null;
        target.rl_top_info = null;
        target.iv_top_info = null;
        target.tv_top_info = null;
        target.ll_auth_ed = null;
        target.tv_name = null;
        target.tv_apply_time = null;
        target.tv_auth_status = null;
        target.ll_reason = null;
        target.tv_reason = null;
        target.tv_complete = null;
        target.ll_certification = null;
        target.tv_certification = null;
        target.tv_certification_this = null;
        target.tv_apply = null;
        target.tv_delete_apply_record = null;

        // Each anonymous listener captures target, so a view that outlives the binding would keep
        // the activity reachable until its listener is removed.
        this.rightBtnView.setOnClickListener(null);
        this.rightBtnView = null;
        this.tvApplyView.setOnClickListener(null);
        this.tvApplyView = null;
        this.tvDeleteApplyRecordView.setOnClickListener(null);
        this.tvDeleteApplyRecordView = null;
        this.rlBackView.setOnClickListener(null);
        this.rlBackView = null;
        this.rlCertificationThisView.setOnClickListener(null);
        this.rlCertificationThisView = null;
        this.rlCertificationView.setOnClickListener(null);
        this.rlCertificationView = null;
    }
}
