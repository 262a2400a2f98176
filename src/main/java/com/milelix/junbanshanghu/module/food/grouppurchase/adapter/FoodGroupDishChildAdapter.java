/*
 * Shows one dish item read-only as name, quantity and a ￥-prefixed price; FoodGroupDishAdapter
 * uses it for each group's nested list.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.AddFoodBean;

import java.util.List;

public class FoodGroupDishChildAdapter extends BaseQuickAdapter<AddFoodBean.AddFoodItemBean, BaseViewHolder> {

    public FoodGroupDishChildAdapter(int layoutResId, @Nullable List<AddFoodBean.AddFoodItemBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AddFoodBean.AddFoodItemBean item) {

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_number, item.getNumber());
        // The price is printed as stored; string concatenation turns a null price into ￥null.
        helper.setText(R.id.tv_price, "￥" + item.getPrice());
    }

}
