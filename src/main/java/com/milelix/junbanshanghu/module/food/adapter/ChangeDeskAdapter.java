/*
 * Shows each ChangeDeskBean.DataBean as one row in the layout passed to the constructor, with the
 * item's name as the row's content text.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.ChangeDeskBean;

import java.util.List;

public class ChangeDeskAdapter extends BaseQuickAdapter<ChangeDeskBean.DataBean, BaseViewHolder> {
    public ChangeDeskAdapter(int layoutResId, @Nullable List<ChangeDeskBean.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, ChangeDeskBean.DataBean item) {
        // The name is the only field bound.
        holder.setText(R.id.content, item.getName());
    }
}
