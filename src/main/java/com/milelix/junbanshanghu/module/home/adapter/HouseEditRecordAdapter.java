/*
 * Binds ReceiptBean records into rows. The room line joins building, unit and room with 栋 and 单元,
 * so building 3, unit 2, room 501 reads "3栋2单元501".
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.ReceiptBean;

import java.util.List;

public class HouseEditRecordAdapter extends BaseQuickAdapter<ReceiptBean.DataBean.RecordsBean, BaseViewHolder> {

    public HouseEditRecordAdapter( int layoutResId, List<ReceiptBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiptBean.DataBean.RecordsBean bean) {
        helper
                .setText(R.id.roomNum, bean.getBuilding()+"栋"+bean.getBuildingUnit()+"单元"+bean.getRoom())
                .setText(R.id.date, bean.getPaymentCycle())
                .setText(R.id.editPerson, bean.getEmployeeName())
                .setText(R.id.tvRemark, bean.getRemark())
                .setText(R.id.editAccount, bean.getJunBanNumber()+"")
                .setText(R.id.editTime, bean.getPayTime());

    }
}
