/*
 * Shows the payment type name of each order-details output entry in the row's content view; the
 * entry's other fields are not bound here.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.TableOrderDetailsBean;

import java.util.List;

public class SelectNumberWindowAdapter6 extends BaseQuickAdapter<TableOrderDetailsBean.DataBean.OutputDTOSBean,BaseViewHolder> {

    public SelectNumberWindowAdapter6(int layoutResId, List<TableOrderDetailsBean.DataBean.OutputDTOSBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TableOrderDetailsBean.DataBean.OutputDTOSBean item) {
        helper.setText(R.id.content,item.getPayTypeName());
    }
}
