/*
 * Lists the group-buy codes of an order, each labelled by its place in the list and marked with a
 * status taken from the code's state.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.CreateOrderResultBean;

import java.util.List;

public class CommerceOrderCodeAdapter extends BaseQuickAdapter<CreateOrderResultBean.GroupBuyCodeList, BaseViewHolder> {

    public CommerceOrderCodeAdapter(int layoutResId, @Nullable List<CreateOrderResultBean.GroupBuyCodeList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CreateOrderResultBean.GroupBuyCodeList item) {
        // Labels are numbered from 1 by layout position, so the third row reads "券码3".
        helper.setText(R.id.tv_name, "券码" + (helper.getLayoutPosition() + 1));
        // State "1" leaves the status blank and "2" marks the code used. Any other value, null
        // included, marks it refunded.
        if ("1".equals(item.state)) {
            helper.setText(R.id.tv_status, "");
        } else if ("2".equals(item.state)) {
            helper.setText(R.id.tv_status, "已用");
        } else {
            helper.setText(R.id.tv_status, "已退");
        }
        helper.setText(R.id.tv_number, item.codeNo);
    }

}
