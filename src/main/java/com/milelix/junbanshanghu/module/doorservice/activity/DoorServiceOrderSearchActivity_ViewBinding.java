/*
 * Connects DoorServiceOrderSearchActivity's view fields to its layout and sends clicks on the
 * clear icon, voice icon and cancel text to the activity's onClick. The constructor assigns each
 * field from a required lookup under the root view. unbind, allowed once, nulls those fields and
 * removes the three listeners.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.milelix.junbanshanghu.R;

public class DoorServiceOrderSearchActivity_ViewBinding implements Unbinder {

    private DoorServiceOrderSearchActivity target;
    private View ivSearchCloseView;
    private View ivVoiceView;
    private View tvCancleView;

    public DoorServiceOrderSearchActivity_ViewBinding(DoorServiceOrderSearchActivity target) {
        // Searches from the window's decor view, so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public DoorServiceOrderSearchActivity_ViewBinding(DoorServiceOrderSearchActivity target,
            View source) {
        this.target = target;

        // A missing id, or a view of another class, throws IllegalStateException naming the quoted
        // field.
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onClick'");
        target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
        ivSearchCloseView = view;
        // Debounced so rapid repeat taps reach onClick once; the activity's switch on the view id
        // picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
        target.ivVoice = Utils.castView(view2, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        ivVoiceView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // tv_cancle has only a click handler, with no activity field.
        View view3 = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
        tvCancleView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DoorServiceOrderSearchActivity target = this.target;
        // A second unbind call throws here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et = null;
        target.ivSearchClose = null;
        target.ivVoice = null;
        target.ll = null;
        target.rvList = null;
        target.tvResult = null;
        target.refreshLayout = null;

        // Removing the listeners drops their references to the activity.
        ivSearchCloseView.setOnClickListener(null);
        ivSearchCloseView = null;
        ivVoiceView.setOnClickListener(null);
        ivVoiceView = null;
        tvCancleView.setOnClickListener(null);
        tvCancleView = null;
    }
}
