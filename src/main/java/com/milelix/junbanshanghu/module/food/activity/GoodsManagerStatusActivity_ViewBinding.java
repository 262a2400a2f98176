/*
 * Connects GoodsManagerStatusActivity's six annotated fields to their layout views. It sends
 * clicks on right_btn, iv_search_close, rlBack and iv_voice to the activity's single onClick,
 * which switches on the view id. Each clickable view is kept in its own field so that unbind can
 * remove the listener, and the target's fields are nulled.
 */
package com.milelix.junbanshanghu.module.food.activity;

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

public class GoodsManagerStatusActivity_ViewBinding implements Unbinder {
    private GoodsManagerStatusActivity target;

    private View view7f080781;
    private View view7f0803db;
    private View view7f08078c;
    private View view7f08040f;

    public GoodsManagerStatusActivity_ViewBinding(GoodsManagerStatusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodsManagerStatusActivity_ViewBinding(final GoodsManagerStatusActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        // right_btn is both a field and a click target, so it is looked up once as a plain View.
        // castView then requires that view to be a TextView.
        view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onClick'");
        target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
        view7f080781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
        target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", ViewPager.class);
        target.edt_food_name = Utils.findRequiredViewAsType(source, R.id.edt_food_name, "field 'edt_food_name'", EditText.class);
        // The clear icon is found as a View for its listener and cast to ImageView for the field,
        // in the same way as right_btn.
        view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'iv_search_close' and method 'onClick'");
        target.iv_search_close = Utils.castView(view, R.id.iv_search_close, "field 'iv_search_close'", ImageView.class);
        view7f0803db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rlBack and iv_voice are click targets only, so no activity field is assigned for them.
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
        GoodsManagerStatusActivity target = this.target;
        // Throws on a second call, because target was nulled by the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.right_btn = null;
        target.stl = null;
        target.nsvp = null;
        target.edt_food_name = null;
        target.iv_search_close = null;

        // Removing the listeners means the detached views no longer hold callbacks into the
        // activity after unbinding.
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
