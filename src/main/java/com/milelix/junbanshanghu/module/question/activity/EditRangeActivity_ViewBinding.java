/*
 * Wires the views of EditRangeActivity's layout into its fields and routes their clicks to its
 * onClick method, using ButterKnife's view-lookup helpers. The constructor looks up each view
 * under a source view, assigns seventeen fields, and attaches a debouncing click listener to
 * twelve views, seven of which are also fields and five of which are only clickable. Those twelve
 * clickable views are kept in this object so that unbind can detach their listeners later. unbind
 * must be called at most once, after the activity no longer needs its views.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class EditRangeActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which uses it as the marker for whether the bindings are still live.
     */
    private EditRangeActivity target;

    /**
     * Each of these twelve fields keeps a clicked view so unbind can clear its listener; none of
     * them is read anywhere else.
     */
    private View view7f0901ac;
    private View view7f0901ad;
    private View view7f0901af;
    private View view7f0901b0;
    private View view7f09019d;
    private View view7f0901b2;
    private View view7f0901b1;
    private View view7f090376;
    private View view7f0902b5;
    private View view7f0902fc;
    private View view7f0902fd;
    private View view7f0902cf;

    /**
     * Uses the window's decor view as the search root, so every lookup covers the whole window.
     * The activity's content must already be set, or the required lookups below find nothing.
     */
    public EditRangeActivity_ViewBinding(EditRangeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException if the id is missing under source or the
     * view has the wrong type. A failure partway leaves the earlier fields set and their listeners
     * attached.
     */
    public EditRangeActivity_ViewBinding(final EditRangeActivity target, View source) {
        this.target = target;

        View view;
        // The field tv_title is bound from the id title, not from an id named after the field, so
        // renaming either one breaks the lookup.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        // The view is looked up once and then cast, so the same instance serves as both the field
        // value and the listener holder. The description string only appears in the exception
        // message.
        view = Utils.findRequiredView(source, R.id.iv_all_user, "field 'iv_all_user' and method 'onClick'");
        target.iv_all_user = Utils.castView(view, R.id.iv_all_user, "field 'iv_all_user'", ImageView.class);
        view7f0901ac = view;
        // The debouncing listener drops rapid repeat taps before they reach doClick, so a double
        // tap on a button such as save produces one onClick call. Every listener calls the same
        // target.onClick, so the activity has to tell the sources apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_all_auth_user, "field 'iv_all_auth_user' and method 'onClick'");
        target.iv_all_auth_user = Utils.castView(view, R.id.iv_all_auth_user, "field 'iv_all_auth_user'", ImageView.class);
        view7f0901ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_all_auth_admin, "field 'iv_all_auth_admin' and method 'onClick'");
        target.iv_all_auth_admin = Utils.castView(view, R.id.iv_all_auth_admin, "field 'iv_all_auth_admin'", ImageView.class);
        view7f0901af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_part_user, "field 'iv_part_user' and method 'onClick'");
        target.iv_part_user = Utils.castView(view, R.id.iv_part_user, "field 'iv_part_user'", ImageView.class);
        view7f0901b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_select_user_num = Utils.findRequiredViewAsType(source, R.id.rl_select_user_num, "field 'rl_select_user_num'", RelativeLayout.class);
        target.tv_select_user_num = Utils.findRequiredViewAsType(source, R.id.tv_select_user_num, "field 'tv_select_user_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_can_update, "field 'iv_can_update' and method 'onClick'");
        target.iv_can_update = Utils.castView(view, R.id.iv_can_update, "field 'iv_can_update'", ImageView.class);
        view7f09019d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_admin_vote = Utils.findRequiredViewAsType(source, R.id.rl_admin_vote, "field 'rl_admin_vote'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onClick'");
        target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
        view7f0901b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These five text views are read-only bindings with no click handling.
        target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
        target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
        target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
        target.tv_four = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tv_four'", TextView.class);
        target.tv_five = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tv_five'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_select_user, "field 'tv_select_user' and method 'onClick'");
        target.tv_select_user = Utils.castView(view, R.id.tv_select_user, "field 'tv_select_user'", TextView.class);
        view7f0901b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on, only listeners are bound. These five views have no field in the activity,
        // so the listener-holder field is their only reference here.
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
        view7f090376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_image, "method 'onClick'");
        view7f0902b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_save, "method 'onClick'");
        view7f0902fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_time, "method 'onClick'");
        view7f0902fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_release, "method 'onClick'");
        view7f0902cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Detaches this binding from the activity. Calling it a second time throws, because target is
     * cleared before any other step.
     */
    @Override
    public void unbind() {
        EditRangeActivity target = this.target;
        // Guards against a double unbind. Without it, the null-outs below would throw a less clear
        // NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set, so the activity holds no views once it is
        // unbound.
        target.tv_title = null;
        target.iv_image = null;
        target.iv_all_user = null;
        target.iv_all_auth_user = null;
        target.iv_all_auth_admin = null;
        target.iv_part_user = null;
        target.rl_select_user_num = null;
        target.tv_select_user_num = null;
        target.iv_can_update = null;
        target.rl_admin_vote = null;
        target.iv_select = null;
        target.tv_one = null;
        target.tv_two = null;
        target.tv_three = null;
        target.tv_four = null;
        target.tv_five = null;
        target.tv_select_user = null;

        // Each anonymous listener captured the final target, so leaving it on the view would keep
        // the activity reachable from the view. Clearing the listener and then the field drops
        // both links.
        view7f0901ac.setOnClickListener(null);
        view7f0901ac = null;
        view7f0901ad.setOnClickListener(null);
        view7f0901ad = null;
        view7f0901af.setOnClickListener(null);
        view7f0901af = null;
        view7f0901b0.setOnClickListener(null);
        view7f0901b0 = null;
        view7f09019d.setOnClickListener(null);
        view7f09019d = null;
        view7f0901b2.setOnClickListener(null);
        view7f0901b2 = null;
        view7f0901b1.setOnClickListener(null);
        view7f0901b1 = null;
        view7f090376.setOnClickListener(null);
        view7f090376 = null;
        view7f0902b5.setOnClickListener(null);
        view7f0902b5 = null;
        view7f0902fc.setOnClickListener(null);
        view7f0902fc = null;
        view7f0902fd.setOnClickListener(null);
        view7f0902fd = null;
        view7f0902cf.setOnClickListener(null);
        view7f0902cf = null;
    }
}
