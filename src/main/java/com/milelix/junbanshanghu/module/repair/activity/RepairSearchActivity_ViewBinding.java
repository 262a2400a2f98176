/*
 * Binds the search screen: the input field, the clear, cancel and voice buttons, the result text,
 * the refreshable result list and the count row. Three of these views take taps, and all three go
 * to the activity's single onClick through debouncing listeners; the rest are only stored. unbind
 * nulls every field, removes the three listeners and may run only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of RepairSearchActivity and routes its clicks; every bound id must be in its layout.
 */
public class RepairSearchActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how unbind detects a second call.
     */
    private RepairSearchActivity target;

    private View ivSearchCloseViewRef;
    private View tvCancleViewRef;
    private View ivVoiceViewRef;

    public RepairSearchActivity_ViewBinding(RepairSearchActivity target) {
        // The decor view covers the whole window, so the activity's layout must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public RepairSearchActivity_ViewBinding(final RepairSearchActivity target, View source) {
        this.target = target;

        View view;
        // iv_search_close is found once and then cast, so the activity field, the ViewRef and the
        // listener share one instance.
        view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onClick'");
        target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
        ivSearchCloseViewRef = view;
        // DebouncingOnClickListener uses one flag shared by all instances and turns it back on
        // with a post to the main thread. A tap on cancel in the same frame as a tap on clear is
        // therefore dropped. The listener also captures target until unbind clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The input field gets no listener here, so text changes or the keyboard's search action
        // depend on the activity.
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        tvCancleViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
        target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        ivVoiceViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvResult, refreshLayout, rvList, tvNum and rlNum are only stored. A missing id or a
        // different view type throws IllegalStateException naming the field.
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.rlNum = Utils.findRequiredViewAsType(source, R.id.rlNum, "field 'rlNum'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RepairSearchActivity target = this.target;
        // Throws on a second call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once nulled, any use of these fields in the activity fails with NullPointerException.
        target.ivSearchClose = null;
        target.et = null;
        target.tvCancle = null;
        target.ll = null;
        target.ivVoice = null;
        target.tvResult = null;
        target.refreshLayout = null;
        target.rvList = null;
        target.tvNum = null;
        target.rlNum = null;

        // Clearing each listener means these views no longer reach the activity; the ViewRefs are
        // set only if the constructor finished.
        ivSearchCloseViewRef.setOnClickListener(null);
        ivSearchCloseViewRef = null;
        tvCancleViewRef.setOnClickListener(null);
        tvCancleViewRef = null;
        ivVoiceViewRef.setOnClickListener(null);
        ivVoiceViewRef = null;
    }
}
