/*
 * Finds the header and pager views of the repair order screen in a source view and stores them in
 * the activity. Taps on the back, search and voice views go to the activity's onClick through
 * debouncing listeners. unbind, which may run only once, nulls the fields and removes the three
 * listeners.
 */
package com.milelix.junbanshanghu.module.repair.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binds the views of RepairOrderActivity and routes its clicks; every bound id must be in its layout.
 */
public class RepairOrderActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; the check in unbind relies on this.
     */
    private RepairOrderActivity target;

    /**
     * The three clickable views are kept here as well as in activity fields, so unbind can clear
     * their listeners after it has nulled those fields.
     */
    private View rlBackViewRef;
    private View rlClickViewRef;
    private View ivVoiceViewRef;

    public RepairOrderActivity_ViewBinding(RepairOrderActivity target) {
        // Lookups go through the decor view, so the activity's layout must already be set or every
        // required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public RepairOrderActivity_ViewBinding(final RepairOrderActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type throws IllegalStateException, and the message
        // names the field from the description string.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
        target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        rlBackViewRef = view;
        // The listener captures target, so this view keeps the activity reachable until unbind
        // sets the listener to null. The debounce flag is shared by all such listeners, so only
        // one tap per frame gets through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlClick, "field 'rlClick' and method 'onClick'");
        target.rlClick = Utils.castView(view, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
        rlClickViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
        target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        ivVoiceViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // stl and nsvp take no taps, so they get no ViewRef and no listener.
        target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
        target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RepairOrderActivity target = this.target;
        // Throws on a second call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.rlBack = null;
        target.rlClick = null;
        target.ivVoice = null;
        target.stl = null;
        target.nsvp = null;

        // These ViewRefs are non-null only if the constructor finished; clearing their listeners
        // drops the captured activity.
        rlBackViewRef.setOnClickListener(null);
        rlBackViewRef = null;
        rlClickViewRef.setOnClickListener(null);
        rlClickViewRef = null;
        ivVoiceViewRef.setOnClickListener(null);
        ivVoiceViewRef = null;
    }
}
