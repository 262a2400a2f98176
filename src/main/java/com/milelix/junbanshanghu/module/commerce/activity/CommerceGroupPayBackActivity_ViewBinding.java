/*
 * Connects CommerceGroupPayBackActivity to its layout: it finds each required view under a root
 * view, assigns it to the matching activity field, and sends clicks on the reason text, back,
 * confirm and cancel views to the activity's onClick. ButterKnife's DebouncingOnClickListener
 * drops clicks that come in quick succession. unbind reverses the work by clearing the fields and
 * listeners, and it may run only once.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class CommerceGroupPayBackActivity_ViewBinding implements Unbinder {
    private CommerceGroupPayBackActivity target;
    /**
     * The click-bound views are kept so that unbind can remove their listeners.
     */
    private View     tvReasonView;
    private View     rlBackView;
    private View     tvConfirmView;
    private View     tvCancleView;

    @UiThread
    public CommerceGroupPayBackActivity_ViewBinding(CommerceGroupPayBackActivity target) {
        // With only the activity given, the window's decor view is used as the root under which
        // every view is looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommerceGroupPayBackActivity_ViewBinding(final CommerceGroupPayBackActivity target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // tv_reason is both a field and a click source, so one lookup serves both roles and the
        // error text names each of them.
        View       reasonView = Utils.findRequiredView(source,R.id.tv_reason,"field 'tv_reason' and method 'onClick'");
        target.tv_reason = Utils.castView(reasonView,R.id.tv_reason,"field 'tv_reason'",TextView.class);
        tvReasonView = reasonView;
        reasonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.et_sort = Utils.findRequiredViewAsType(source, R.id.et_sort, "field 'et_sort'", EditText.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        // These three views are bound only for clicks; the activity has no fields for them.
        rlBackView = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
        rlBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        tvConfirmView = Utils.findRequiredView(source,R.id.tv_confirm,"method 'onClick'");
        tvConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        tvCancleView = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
        tvCancleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommerceGroupPayBackActivity target = this.target;
        // Because target is set to null right after this check, a second unbind call throws here
        // instead of clearing the bindings again.
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.title = null;
        target.tv_reason = null;
        target.rv = null;
        target.et_sort = null;
        target.tv_num = null;
        // Removing the listeners keeps the views from calling back into the activity after the
        // bindings have been cleared.
        tvReasonView.setOnClickListener(null);
        tvReasonView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        tvCancleView.setOnClickListener(null);
        tvCancleView = null;
    }
}
