/*
 * Lists dish groups by name, each with a nested list of its items bound through
 * GroupDishChildAdapter; unlike FoodGroupDishAdapter it has no edit or delete controls.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.AddFoodBean;

import java.util.List;

public class GroupDishAdapter extends BaseQuickAdapter<AddFoodBean, BaseViewHolder> {

    public GroupDishAdapter(int layoutResId, @Nullable List<AddFoodBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AddFoodBean item) {

        helper.setText(R.id.tv_name, item.getName());
        RecyclerView rv = helper.getView(R.id.rv);
        // The layout manager and child adapter are replaced on every bind, so a recycled row shows
        // the current group's items and never the previous one's.
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(new GroupDishChildAdapter(R.layout.rv_item_group_dish_child, item.getBeanList()));

    }
}
