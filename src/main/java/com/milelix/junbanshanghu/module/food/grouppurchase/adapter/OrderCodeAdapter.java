/*
 * Lists an order's group-buy codes. Each row gets a 1-based label, the code number and a status
 * word chosen by the code's state.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.CreateOrderResultBean;

import java.util.List;

public class OrderCodeAdapter extends BaseQuickAdapter<CreateOrderResultBean.GroupBuyCodeList, BaseViewHolder> {

    public OrderCodeAdapter(int layoutResId,@Nullable List<CreateOrderResultBean.GroupBuyCodeList> data) {
        super(layoutResId, data);

    }



    @Override
    protected void convert(BaseViewHolder helper, CreateOrderResultBean.GroupBuyCodeList item) {

        helper.setText(R.id.tv_name,"券码"+(helper.getLayoutPosition()+1));
        // State "1" leaves the status blank, "2" shows 已用, and any other value, including null,
        // shows 已退. Calling equals on the literal means a null state causes no
        // NullPointerException.
        if ("1".equals(item.state)) {
            helper.setText(R.id.tv_status,"");
        } else if ("2".equals(item.state)) {
            helper.setText(R.id.tv_status,"已用");
        }else{

            helper.setText(R.id.tv_status,"已退");
        }
        helper.setText(R.id.tv_number,item.codeNo);

    }

}
