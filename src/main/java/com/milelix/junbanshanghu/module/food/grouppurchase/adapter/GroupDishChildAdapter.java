/*
 * Shows one dish item read-only: its name, its quantity wrapped as (N份) and its price after ￥.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.AddFoodBean;

import java.util.List;

public class GroupDishChildAdapter extends BaseQuickAdapter<AddFoodBean.AddFoodItemBean, BaseViewHolder> {

    public GroupDishChildAdapter(int layoutResId, @Nullable List<AddFoodBean.AddFoodItemBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AddFoodBean.AddFoodItemBean item) {

        helper.setText(R.id.tv_name, item.getName());
        // A number of "2" shows as (2份); the value is printed as stored, not parsed.
        helper.setText(R.id.tv_number,"("+ item.getNumber()+"份)");
        helper.setText(R.id.tv_price,"￥"+ item.getPrice());
    }

}
