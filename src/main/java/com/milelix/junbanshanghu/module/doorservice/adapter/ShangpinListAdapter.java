/*
 * Adapter over the same unpaid-bill record type that PiliangGuanliAdapter binds. Its convert is
 * empty, so rows show their layout unchanged and no record field is read.
 */
package com.milelix.junbanshanghu.module.doorservice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.module.propertypayment.bean.UnpaidBillListBean;

import java.util.List;

public class ShangpinListAdapter extends BaseQuickAdapter<UnpaidBillListBean.DataDTO.RecordsDTO, BaseViewHolder> {
    public ShangpinListAdapter(int layoutResId, List<UnpaidBillListBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UnpaidBillListBean.DataDTO.RecordsDTO item) {



    }
}
