/*
 * Binds one dish group as a name row with a nested vertical list of its items. Each bind builds a
 * fresh LinearLayoutManager and child adapter for the inner RecyclerView.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.AddFoodBean;

import java.util.List;

public class CommerceGroupDishAdapter extends BaseQuickAdapter<AddFoodBean, BaseViewHolder> {

    public CommerceGroupDishAdapter(int layoutResId, @Nullable List<AddFoodBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddFoodBean item) {
        helper.setText(R.id.tv_name, item.getName());

        RecyclerView rv = helper.getView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The group's bean list becomes the child adapter's data, and each item is drawn with the
        // item_commerce_group_dish_child layout.
        CommerceGroupDishChildAdapter adapter = new CommerceGroupDishChildAdapter(R.layout.item_commerce_group_dish_child, item.getBeanList());
        rv.setAdapter(adapter);
    }

}
