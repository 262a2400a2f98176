/*
 * Binds FlashRulerActivity's six rule text views, found under a given source view or by default
 * the window's decor view. Clicks on iv_back go through a debouncing listener to the activity's
 * onClick. unbind clears the fields and the listener and may run only once; a second call throws
 * IllegalStateException.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class FlashRulerActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null and checks it there to detect a repeated call.
     */
    private FlashRulerActivity target;

    /**
     * The back icon is kept only so unbind can remove its listener; the activity has no field for
     * it.
     */
    private View view2131231549;

    /**
     * The activity's layout must already be set; a missing id makes the required lookup throw.
     */
    public FlashRulerActivity_ViewBinding(FlashRulerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FlashRulerActivity_ViewBinding(final FlashRulerActivity target, View source) {
        this.target = target;

        View view;
        target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
        target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
        target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
        target.tv_four = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tv_four'", TextView.class);
        target.tv_five = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tv_five'", TextView.class);
        target.tv_six = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tv_six'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131231549 = view;
        // Repeat clicks that arrive before the debouncing listener re-enables itself are dropped,
        // so a fast double tap normally reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FlashRulerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_one = null;
        target.tv_two = null;
        target.tv_three = null;
        target.tv_four = null;
        target.tv_five = null;
        target.tv_six = null;

        // Removing the listener stops the view from holding the anonymous listener and, through
        // it, the activity.
        view2131231549.setOnClickListener(null);
        view2131231549 = null;
    }
}
