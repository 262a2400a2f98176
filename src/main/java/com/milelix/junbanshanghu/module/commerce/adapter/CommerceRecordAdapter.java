/*
 * Shows one use record of a group-buy code, giving its time and how many portions were used.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.CreateOrderResultBean;

import java.util.List;

public class CommerceRecordAdapter extends BaseQuickAdapter<CreateOrderResultBean.CodeRecorders, BaseViewHolder> {

    public CommerceRecordAdapter(int layoutResId, @Nullable List<CreateOrderResultBean.CodeRecorders> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CreateOrderResultBean.CodeRecorders item) {
        // Four spaces separate the time from the count, so a record with num 2 ends in "    使用2份".
        helper.setText(R.id.tv_time, item.userTime + "    使用" + item.num + "份");
    }

}
