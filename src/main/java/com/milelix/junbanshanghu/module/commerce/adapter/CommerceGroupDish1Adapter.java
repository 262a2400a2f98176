/*
 * Binds one dish group as a name row holding a nested vertical list of its items. The type field,
 * set from outside, decides whether the edit and delete actions show on every row.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.commerce.bean.AddCommerceBean;

import java.util.List;

public class CommerceGroupDish1Adapter extends BaseQuickAdapter<AddCommerceBean, BaseViewHolder> {
    /**
     * Starts as the empty string, so rows stay read-only until setType("edit") is called; a null
     * passed to setType would make convert throw on equals.
     */
    String type = "";

    public CommerceGroupDish1Adapter(int layoutResId, @Nullable List<AddCommerceBean> data) {
        super(layoutResId, data);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddCommerceBean item) {
        helper.setText(R.id.tv_name, item.name);

        // Compared on each bind, so after setType the caller must refresh the list for rows
        // already on screen to change.
        if (type.equals("edit")) {
            helper.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_del).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_edit).setVisibility(View.GONE);
            helper.getView(R.id.tv_del).setVisibility(View.GONE);
        }

        RecyclerView rv = helper.getView(R.id.rv);
        // A new layout manager and child adapter are made on every bind, and the child adapter is
        // handed item.data as its list.
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        CommerceGroupDishChild1Adapter adapter = new CommerceGroupDishChild1Adapter(R.layout.rv_item_food_order_dish_child1, item.data);
        rv.setAdapter(adapter);

        helper.addOnClickListener(R.id.tv_edit, R.id.tv_del);
    }

}
