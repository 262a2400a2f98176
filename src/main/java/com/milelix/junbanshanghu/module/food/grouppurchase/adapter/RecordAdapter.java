/*
 * Shows one text line for each CodeRecorders entry, built from its userTime and num.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.CreateOrderResultBean;

import java.util.List;

/**
 * Use history of a group-buy order's codes: when each use happened and how many portions it took.
 */
public class RecordAdapter extends BaseQuickAdapter<CreateOrderResultBean.CodeRecorders, BaseViewHolder> {

    public RecordAdapter(int layoutResId, @Nullable List<CreateOrderResultBean.CodeRecorders> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreateOrderResultBean.CodeRecorders item) {
        // Example: a record with num 2 shows its userTime, then four spaces, then "使用2份".
        helper.setText(R.id.tv_time, item.userTime + "    使用" + item.num + "份");
    }
}
