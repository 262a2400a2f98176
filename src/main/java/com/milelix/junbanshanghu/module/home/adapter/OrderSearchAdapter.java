/*
 * Row adapter for order search results. convert binds nothing, so each row shows its layout as
 * inflated and the items only set the row count.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.module.home.bean.OrderSearchBean;

import java.util.List;

public class OrderSearchAdapter extends BaseQuickAdapter<OrderSearchBean, BaseViewHolder> {

    public OrderSearchAdapter(int layoutResId, List<OrderSearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSearchBean item) {
    }

}
