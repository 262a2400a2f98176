/*
 * Shows each dish group with its name and a nested list of its items, bound through
 * FoodGroupDishChildAdapter. The type string set by setType decides whether edit and delete
 * buttons appear on every row; their taps go to the child-click listener.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.AddFoodBean;

import java.util.List;

public class FoodGroupDishAdapter extends BaseQuickAdapter<AddFoodBean, BaseViewHolder> {

    /**
     * Defaults to an empty string, which hides the edit and delete buttons. setType must not
     * receive null, since convert calls type.equals.
     */
    String type = "";

    /**
     * Affects only rows bound after the call, so visible rows change only once the list is
     * refreshed.
     */
    public void setType(String type) {
        this.type = type;
    }

    public FoodGroupDishAdapter(int layoutResId, @Nullable List<AddFoodBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AddFoodBean item) {

        helper.setText(R.id.tv_name, item.getName());

        if(type.equals("edit")){
            helper.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_del).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.tv_edit).setVisibility(View.GONE);
            helper.getView(R.id.tv_del).setVisibility(View.GONE);
        }


        RecyclerView rv = helper.getView(R.id.rv);
        // A new layout manager and child adapter are built on every bind, so the nested list
        // always shows the current item's getBeanList.
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(new FoodGroupDishChildAdapter(R.layout.rv_item_food_order_dish_child, item.getBeanList()));

        helper.addOnClickListener(R.id.tv_edit, R.id.tv_del);

    }
}
