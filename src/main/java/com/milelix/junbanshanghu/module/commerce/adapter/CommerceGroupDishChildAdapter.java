/*
 * Binds one dish item row from a food bean, showing the name, the quantity with a unit suffix and
 * a price with the currency sign. It is the inner list of the read-only dish-group adapter.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.AddFoodBean;

import java.util.List;

public class CommerceGroupDishChildAdapter extends BaseQuickAdapter<AddFoodBean.AddFoodItemBean, BaseViewHolder> {

    public CommerceGroupDishChildAdapter(int layoutResId, @Nullable List<AddFoodBean.AddFoodItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddFoodBean.AddFoodItemBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // A number of 2 shows as "2份|"; the trailing bar separates it from the price that follows.
        helper.setText(R.id.tv_number, item.getNumber() + "份|");
        helper.setText(R.id.tv_price, "￥" + item.getPrice());

    }

}
