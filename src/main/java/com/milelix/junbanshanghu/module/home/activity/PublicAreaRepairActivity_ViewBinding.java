/*
 * Connects PublicAreaRepairActivity's bound fields to views found by id, and sends clicks on the
 * back and search views to the activity's onClick(View), which switches on the view id; unbind()
 * reverses both steps. Every lookup is required, so the layout must hold all ten ids with matching
 * view classes. Only the two clickable views are also kept in private references, since unbind()
 * still has to detach their listeners after the activity's fields are nulled.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.milelix.junbanshanghu.R;

public class PublicAreaRepairActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); the check there turns a repeated call into an IllegalStateException.
     */
    private PublicAreaRepairActivity target;

    private View rlBackViewRef;
    private View rlClickViewRef;

    public PublicAreaRepairActivity_ViewBinding(PublicAreaRepairActivity target) {
        // Searches from the window's decor view, so the content view has to be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public PublicAreaRepairActivity_ViewBinding(final PublicAreaRepairActivity target, View source) {
        this.target = target;

        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        View view;
        // Fetched as a plain View first, so the same object is cast into the typed field and also
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
        target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        rlBackViewRef = view;
        // Rapid repeated taps are dropped by the debouncing listener, so a double tap on back
        // calls finish() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", TextView.class);
        target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
        // ivVoice is bound for display only; rlBack and rlClick are the only views given
        // listeners.
        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlClick, "field 'rlClick' and method 'onClick'");
        target.rlClick = Utils.castView(view, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
        rlClickViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The tab layout and pager bound here are what the activity's initLoad() uses to attach
        // the adapter and link the tabs.
        target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
        target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", ViewPager.class);
        target.lll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'lll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PublicAreaRepairActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.rlBack = null;
        target.title = null;
        target.rightBtn = null;
        target.rightBtnImage = null;
        target.ivVoice = null;
        target.rlClick = null;
        target.stl = null;
        target.nsvp = null;
        target.lll = null;

        // Listeners are removed because each anonymous listener holds the activity through the
        // captured target.
        rlBackViewRef.setOnClickListener(null);
        rlBackViewRef = null;
        rlClickViewRef.setOnClickListener(null);
        rlClickViewRef = null;
    }
}
