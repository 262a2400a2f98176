/*
 * Connects the views of CommerceUserEvaluationActivity to that activity's fields and sends clicks
 * on three views to its onClick, then reverses all of it in unbind. The constructor finds each
 * view by id in the source hierarchy and writes it directly into the activity's package-visible
 * fields. The activity therefore cannot use those fields before this constructor runs or after
 * unbind. The three clickable views are also kept here so that unbind can remove their listeners.
 * A binding can be unbound only once; a second call throws.
 */
package com.milelix.junbanshanghu.module.commerce.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.weight.ViewPagerForScrollView;

public class CommerceUserEvaluationActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose twelve fields are filled. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private CommerceUserEvaluationActivity target;

    /**
     * Kept only so unbind can remove the click listener set on this view. The same is true of the
     * next two fields.
     */
    private View view7f08078c;

    private View view7f08050d;

    private View view7f08050e;

    public CommerceUserEvaluationActivity_ViewBinding(CommerceUserEvaluationActivity target) {
        // Uses the window's decor view as the root, so a view anywhere in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public CommerceUserEvaluationActivity_ViewBinding(final CommerceUserEvaluationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is missing or the view has another type. A layout change therefore fails at bind time
        // instead of leaving a null field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.iv_star_1 = Utils.findRequiredViewAsType(source, R.id.iv_star_1, "field 'iv_star_1'", ImageView.class);
        target.iv_star_2 = Utils.findRequiredViewAsType(source, R.id.iv_star_2, "field 'iv_star_2'", ImageView.class);
        target.iv_star_3 = Utils.findRequiredViewAsType(source, R.id.iv_star_3, "field 'iv_star_3'", ImageView.class);
        target.iv_star_4 = Utils.findRequiredViewAsType(source, R.id.iv_star_4, "field 'iv_star_4'", ImageView.class);
        target.iv_star_5 = Utils.findRequiredViewAsType(source, R.id.iv_star_5, "field 'iv_star_5'", ImageView.class);
        target.tv_evaluate_all = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_all, "field 'tv_evaluate_all'", TextView.class);
        target.view_evaluate_all = Utils.findRequiredView(source, R.id.view_evaluate_all, "field 'view_evaluate_all'");
        target.tv_evaluate_image = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_image, "field 'tv_evaluate_image'", TextView.class);
        target.view_evaluate_image = Utils.findRequiredView(source, R.id.view_evaluate_image, "field 'view_evaluate_image'");
        target.nsvp = Utils.findRequiredViewAsType(source, R.id.nsvp, "field 'nsvp'", ViewPagerForScrollView.class);
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
        view7f08078c = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
        // handled. All three listeners pass the clicked view to the same onClick, which has to
        // tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_evaluate_all, "method 'onClick'");
        view7f08050d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_evaluate_image, "method 'onClick'");
        view7f08050e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommerceUserEvaluationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so the check above fails on any later call.
        this.target = null;

        target.tvTitle = null;
        target.tv_score = null;
        target.iv_star_1 = null;
        target.iv_star_2 = null;
        target.iv_star_3 = null;
        target.iv_star_4 = null;
        target.iv_star_5 = null;
        target.tv_evaluate_all = null;
        target.view_evaluate_all = null;
        target.tv_evaluate_image = null;
        target.view_evaluate_image = null;
        target.nsvp = null;

        // Removing the listeners releases the anonymous classes that capture the activity, so
        // these views no longer hold a reference to it.
        view7f08078c.setOnClickListener(null);
        view7f08078c = null;
        view7f08050d.setOnClickListener(null);
        view7f08050d = null;
        view7f08050e.setOnClickListener(null);
        view7f08050e = null;
    }
}
