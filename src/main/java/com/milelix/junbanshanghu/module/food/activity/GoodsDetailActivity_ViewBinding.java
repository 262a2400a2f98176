/*
 * Binds GoodsDetailActivity's view fields to views in its layout and sends back-control clicks to
 * onClick. The constructor fills all thirty fields at once and raises an error if a required id is
 * missing or has the wrong type. unbind then nulls every field and removes the listener, and it
 * may be called only once. The fields must be bound before the activity's initView or detail
 * callbacks touch them.
 */
package com.milelix.junbanshanghu.module.food.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanshanghu.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks this binding as already released.
     */
    private GoodsDetailActivity target;

    /**
     * Kept only so that unbind can detach its click listener.
     */
    private View rlBackView;

    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        // Searches from the decor view, so ids are resolved anywhere in the window's view tree.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        // Each lookup checks that the id exists and casts the view to the declared type; the
        // quoted string names the field in the error raised when either check fails.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
        target.tv_kinds = Utils.findRequiredViewAsType(source, R.id.tv_kinds, "field 'tv_kinds'", TextView.class);
        target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
        // ll_image and rvPic are bound separately because showImage hides the container on its own
        // and fills the recycler on its own.
        target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
        target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
        target.tv_taste = Utils.findRequiredViewAsType(source, R.id.tv_taste, "field 'tv_taste'", TextView.class);
        target.tv_pack_price = Utils.findRequiredViewAsType(source, R.id.tv_pack_price, "field 'tv_pack_price'", TextView.class);
        target.tv_recommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
        target.tv_must = Utils.findRequiredViewAsType(source, R.id.tv_must, "field 'tv_must'", TextView.class);
        target.tv_support = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tv_support'", TextView.class);
        target.ll_element = Utils.findRequiredViewAsType(source, R.id.ll_element, "field 'll_element'", LinearLayout.class);
        target.ll_calories = Utils.findRequiredViewAsType(source, R.id.ll_calories, "field 'll_calories'", LinearLayout.class);
        target.tv_calories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'tv_calories'", TextView.class);
        target.ll_fat = Utils.findRequiredViewAsType(source, R.id.ll_fat, "field 'll_fat'", LinearLayout.class);
        target.tv_fat = Utils.findRequiredViewAsType(source, R.id.tv_fat, "field 'tv_fat'", TextView.class);
        target.ll_vitamin = Utils.findRequiredViewAsType(source, R.id.ll_vitamin, "field 'll_vitamin'", LinearLayout.class);
        target.tv_vitamin = Utils.findRequiredViewAsType(source, R.id.tv_vitamin, "field 'tv_vitamin'", TextView.class);
        target.ll_carbohydrate = Utils.findRequiredViewAsType(source, R.id.ll_carbohydrate, "field 'll_carbohydrate'", LinearLayout.class);
        target.tv_carbohydrate = Utils.findRequiredViewAsType(source, R.id.tv_carbohydrate, "field 'tv_carbohydrate'", TextView.class);
        target.ll_protein = Utils.findRequiredViewAsType(source, R.id.ll_protein, "field 'll_protein'", LinearLayout.class);
        target.tv_protein = Utils.findRequiredViewAsType(source, R.id.tv_protein, "field 'tv_protein'", TextView.class);
        target.tv_main_material_name = Utils.findRequiredViewAsType(source, R.id.tv_main_material_name, "field 'tv_main_material_name'", TextView.class);
        target.tv_main_material_number = Utils.findRequiredViewAsType(source, R.id.tv_main_material_number, "field 'tv_main_material_number'", TextView.class);
        target.rv_material = Utils.findRequiredViewAsType(source, R.id.rv_material, "field 'rv_material'", RecyclerView.class);
        target.rv_limit = Utils.findRequiredViewAsType(source, R.id.rv_limit, "field 'rv_limit'", RecyclerView.class);
        target.ll_label = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'll_label'", LinearLayout.class);

        View view;
        // The back control has no field in the activity; it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClick'");
        rlBackView = view;
        // Clicks pass through a debouncing listener, so taps that arrive in quick succession reach
        // onClick once instead of asking for finish several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // A second unbind call fails at once instead of quietly nulling fields on an activity that
        // was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field drops the activity's references to its views; any code that runs
        // after unbind, such as a late detail result reaching showDisplay, will find these fields
        // null.
        target.tvTitle = null;
        target.tv_category = null;
        target.tv_kinds = null;
        target.tv_sort = null;
        target.tv_name = null;
        target.tv_price = null;
        target.tv_weight = null;
        target.ll_image = null;
        target.rvPic = null;
        target.tv_taste = null;
        target.tv_pack_price = null;
        target.tv_recommend = null;
        target.tv_must = null;
        target.tv_support = null;
        target.ll_element = null;
        target.ll_calories = null;
        target.tv_calories = null;
        target.ll_fat = null;
        target.tv_fat = null;
        target.ll_vitamin = null;
        target.tv_vitamin = null;
        target.ll_carbohydrate = null;
        target.tv_carbohydrate = null;
        target.ll_protein = null;
        target.tv_protein = null;
        target.tv_main_material_name = null;
        target.tv_main_material_number = null;
        target.rv_material = null;
        target.rv_limit = null;
        target.ll_label = null;

        // Removing the listener drops the back view's link to the activity held by the anonymous
        // listener.
        rlBackView.setOnClickListener(null);
        rlBackView = null;

    }
}
