/*
 * Lists dish names from a search result. A tap on a row's container passes that row's whole
 * DishesBean.DataBean to the ClickItem callback set through setClickItem. While no callback is
 * set, taps do nothing.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.DishesBean;

import java.util.List;

public class SearchFoodNameAdapter extends BaseQuickAdapter<DishesBean.DataBean, BaseViewHolder> {

    private ClickItem clickItem;

    public SearchFoodNameAdapter(int layoutResId, @Nullable List<DishesBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DishesBean.DataBean item) {
        LinearLayout list_father = (LinearLayout) helper.getView(R.id.list_father);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);

        tv_name.setText(item.name);

        // The listener is on the row container, not the name text, so a tap anywhere in the row
        // counts.
        list_father.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickItem != null) {
                    clickItem.itemDetail(item);
                }
            }
        });

    }

    public void setClickItem(ClickItem clickItem) {
        this.clickItem = clickItem;
    }

    /**
     * Implemented by the host screen to receive the dish the user picked from the search list.
     */
    public interface ClickItem {
        void itemDetail(DishesBean.DataBean item);
    }
}
