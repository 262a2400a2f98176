/*
 * Wires an already-inflated activity layout to CommerceGoodsManagerStatusActivity. The constructor
 * looks up each required view under a root, stores six of them in the activity's fields and routes
 * clicks from four views to the activity's single onClick. It keeps those four views so unbind can
 * detach them. unbind must be called at most once; it clears the activity's fields and the
 * listeners, dropping references back to the activity.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.milelix.junbanshanghu.R;

public class CommerceGoodsManagerStatusActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind uses null here to detect a second call.
     */
    private CommerceGoodsManagerStatusActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners; rlBack and iv_voice have
     * no activity field, so this is the only reference held to them.
     */
    private View view7f080781;
    private View view7f0803db;
    private View view7f08078c;
    private View view7f08040f;

    public CommerceGoodsManagerStatusActivity_ViewBinding(CommerceGoodsManagerStatusActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CommerceGoodsManagerStatusActivity_ViewBinding(final CommerceGoodsManagerStatusActivity target, View source) {
        this.target = target;

        // Utils throws IllegalStateException naming the field if the id is absent or the view has
        // the wrong type, so a layout change fails at bind time rather than later with a null.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
        target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
        view7f080781 = view;
        // The debouncing listener drops further clicks posted before the current one is handled,
        // so a double tap calls onClick once; the activity tells the four views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
        target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", ViewPager.class);
        target.edt_food_name = Utils.findRequiredViewAsType(source, R.id.edt_food_name, "field 'edt_food_name'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'iv_search_close' and method 'onClick'");
        target.iv_search_close = Utils.castView(view, R.id.iv_search_close, "field 'iv_search_close'", ImageView.class);
        view7f0803db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rlBack and iv_voice are bound for clicks only and get no activity field.
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
        view7f08078c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice, "method 'onClick'");
        view7f08040f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommerceGoodsManagerStatusActivity target = this.target;
        // A second call fails fast rather than dereferencing the already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.right_btn = null;
        target.stl = null;
        target.nsvp = null;
        target.edt_food_name = null;
        target.iv_search_close = null;

        view7f080781.setOnClickListener(null);
        view7f080781 = null;
        view7f0803db.setOnClickListener(null);
        view7f0803db = null;
        view7f08078c.setOnClickListener(null);
        view7f08078c = null;
        view7f08040f.setOnClickListener(null);
        view7f08040f = null;
    }
}
