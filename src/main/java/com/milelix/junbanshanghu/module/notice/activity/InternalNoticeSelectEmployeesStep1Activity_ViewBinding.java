/*
 * A ButterKnife binder for the selection activity. It looks up the title, right button, list and
 * empty-state view in the activity's layout, and it routes clicks on the right button and the back
 * area to the activity's onClick. It keeps the two clickable views so that unbind can detach their
 * listeners.
 */
package com.milelix.junbanshanghu.module.notice.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class InternalNoticeSelectEmployeesStep1Activity_ViewBinding implements Unbinder {
    private InternalNoticeSelectEmployeesStep1Activity target;

    private View rightBtnView;
    private View rlBackView;

    public InternalNoticeSelectEmployeesStep1Activity_ViewBinding(InternalNoticeSelectEmployeesStep1Activity target) {
        // Binds against the window's decor view, so every id is looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public InternalNoticeSelectEmployeesStep1Activity_ViewBinding(final InternalNoticeSelectEmployeesStep1Activity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        // A required lookup fails at bind time with the given description if the id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
        target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
        rightBtnView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap on the right button
        // sets the result only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv_build = Utils.findRequiredViewAsType(source, R.id.rv_build, "field 'rv_build'", RecyclerView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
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
        InternalNoticeSelectEmployeesStep1Activity target = this.target;
        // A second call finds target already null and throws, so unbind must run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.right_btn = null;
        target.rv_build = null;
        target.tvResult = null;

        // Listeners are removed so the views no longer point back to the activity after unbinding.
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
    }
}
