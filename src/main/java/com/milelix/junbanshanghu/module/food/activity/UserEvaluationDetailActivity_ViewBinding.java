/*
 * Binds the fifteen views that UserEvaluationDetailActivity uses to show an evaluation and
 * connects the back button to its onClick. The two-argument constructor does every lookup against
 * a supplied root, and the one-argument form passes the window's decor view as that root. unbind
 * undoes both the field assignments and the listener. The target reference doubles as the flag
 * that tells whether the binding is still live.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds views of UserEvaluationDetailActivity and routes the back button to its onClick.
 */
public class UserEvaluationDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which reads it to detect a repeat call.
     */
    private UserEvaluationDetailActivity target;

    /**
     * The rlBack view, held only so that unbind can clear its listener.
     */
    private View view7f08078c;

    public UserEvaluationDetailActivity_ViewBinding(UserEvaluationDetailActivity target) {
        // The decor view is the lookup root, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required and type-checked; a missing or mistyped view throws here instead of
     * leaving the field null.
     */
    public UserEvaluationDetailActivity_ViewBinding(final UserEvaluationDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        // The layout's view must be a CircleImageView, or the type check fails here.
        target.iv_user_header = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'iv_user_header'", CircleImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_evaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'tv_evaluation'", TextView.class);
        // rl_image and rvPic are bound separately because the activity sets their visibility
        // independently.
        target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
        target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.iv_star_1 = Utils.findRequiredViewAsType(source, R.id.iv_star_1, "field 'iv_star_1'", ImageView.class);
        target.iv_star_2 = Utils.findRequiredViewAsType(source, R.id.iv_star_2, "field 'iv_star_2'", ImageView.class);
        target.iv_star_3 = Utils.findRequiredViewAsType(source, R.id.iv_star_3, "field 'iv_star_3'", ImageView.class);
        target.iv_star_4 = Utils.findRequiredViewAsType(source, R.id.iv_star_4, "field 'iv_star_4'", ImageView.class);
        target.iv_star_5 = Utils.findRequiredViewAsType(source, R.id.iv_star_5, "field 'iv_star_5'", ImageView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
        target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
        // The description string names the method and appears in the exception if rlBack is absent
        // from the layout.
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
        // Kept so unbind can detach this listener later.
        view7f08078c = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so finish is triggered only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is forwarded so onClick can switch on its id.
                target.onClick(p0);
            }
        });
    }

    /**
     * May be called only once; the second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        UserEvaluationDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field assigned in the constructor is reset here, in the same order.
        target.tvTitle = null;
        target.iv_user_header = null;
        target.tv_name = null;
        target.tv_evaluation = null;
        target.rl_image = null;
        target.rvPic = null;
        target.tv_time = null;
        target.iv_star_1 = null;
        target.iv_star_2 = null;
        target.iv_star_3 = null;
        target.iv_star_4 = null;
        target.iv_star_5 = null;
        target.tv_score = null;
        target.tv_order_number = null;
        target.tv_create_time = null;

        // Detaches the listener, which captures the activity, then drops the view reference.
        view7f08078c.setOnClickListener(null);
        view7f08078c = null;
    }
}
