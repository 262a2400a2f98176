/*
 * Shows one withdrawal settlement record per row: withdrawal number, company name, creation time
 * and amount as given, with no formatting beyond the currency suffix.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.SettlementListBean;

import java.util.List;

public class SettlementListAdapter extends BaseQuickAdapter<SettlementListBean.DataBean.RecordsBean, BaseViewHolder> {

    public SettlementListAdapter(int layoutResId, List<SettlementListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SettlementListBean.DataBean.RecordsBean item) {
        helper.setText(R.id.tvOrderNum,item.getWithdrawalNo());
        helper.setText(R.id.orderName,item.getCompanyName());
        helper.setText(R.id.tvTime,item.getCreateTime());
        // Appends the yuan unit to the money value, so e.g. 12.5 shows as "12.5元".
        helper.setText(R.id.tvPrice,item.getMoney()+"元");
    }
}
