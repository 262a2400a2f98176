/*
 * Binds one dish item row, showing its name, quantity and a price with the currency sign in front.
 * It is the inner list used by the editable dish-group adapter.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.commerce.bean.AddCommerceBean;

import java.util.List;

public class CommerceGroupDishChild1Adapter extends BaseQuickAdapter<AddCommerceBean.AddFoodItemBean, BaseViewHolder> {

    public CommerceGroupDishChild1Adapter(int layoutResId, @Nullable List<AddCommerceBean.AddFoodItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddCommerceBean.AddFoodItemBean item) {
        helper.setText(R.id.tv_name, item.name);
        // The quantity is set as it stands, with no unit; the sibling child adapter adds "份|"
        // after it.
        helper.setText(R.id.tv_number, item.number);
        helper.setText(R.id.tv_price, "￥" + item.price);

    }

}
