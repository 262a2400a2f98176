/*
 * Binds payment receipt records, showing the order number, the pay time, the paid amount with a
 * currency suffix and an address line.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.ReceiptBean;

import java.util.List;

public class ReceiptAdapter extends BaseQuickAdapter<ReceiptBean.DataBean.RecordsBean, BaseViewHolder> {

    public ReceiptAdapter(int layoutResId, @Nullable List<ReceiptBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiptBean.DataBean.RecordsBean item) {

        helper.setText(R.id.tvOrderNum, item.getOrderNo());
        helper.setText(R.id.tvTime, item.getPayTime());
        helper.setText(R.id.tvPrice, item.getPaidAmount()+"元");
        // usageType "0" puts a commercial prefix before the address and leaves out the building
        // suffix; building "3", unit "2" and room "501" give "商业32单元501", while any other
        // usageType gives "3栋2单元501".
        if (item.getUsageType().equals("0")){
            helper.setText(R.id.orderName, "商业"+ item.getBuilding()+item.getBuildingUnit()+"单元"+item.getRoom());
        }else {
            helper.setText(R.id.orderName, item.getBuilding()+"栋"+item.getBuildingUnit()+"单元"+item.getRoom());
        }

    }
}
