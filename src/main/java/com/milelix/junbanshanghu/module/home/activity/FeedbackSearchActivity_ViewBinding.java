/*
 * Binds the activity's annotated fields to views found under a root view and routes taps on the
 * clear, voice and cancel views to the activity's single onClick, which tells them apart by view
 * id. Each required lookup fails if the layout lacks the id, and each cast checks the view's type.
 * The three clickable views are kept so that unbind can detach their listeners; unbind may run
 * only once.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class FeedbackSearchActivity_ViewBinding implements Unbinder {
    private FeedbackSearchActivity target;

    private View view1;
    private View view2;
    private View view3;

    /**
     * Uses the window's decor view as the search root, so this form needs the activity's content
     * view already set.
     */
    public FeedbackSearchActivity_ViewBinding(FeedbackSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackSearchActivity_ViewBinding(final FeedbackSearchActivity target, View source) {
        this.target = target;

        View view;
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onClick'");
        target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
        view1 = view;
        // The debouncing listener filters out rapid repeat taps, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
        target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.rlNum = Utils.findRequiredViewAsType(source, R.id.rlNum, "field 'rlNum'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FeedbackSearchActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views; removing the listeners
        // below drops the views' references to the activity held by the listener objects.
        target.et = null;
        target.ivSearchClose = null;
        target.ivVoice = null;
        target.tvCancle = null;
        target.ll = null;
        target.rvList = null;
        target.tvResult = null;
        target.tvNum = null;
        target.rlNum = null;
        target.refreshLayout = null;

        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
