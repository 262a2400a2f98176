/*
 * Shows each child business dictionary item as a row that holds only its dictLabel, using the
 * layout passed to the constructor.
 */
package com.milelix.junbanshanghu.module.trade.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.trade.bean.NewBusinessBean;

import java.util.List;

public class NewBusinessChildrenAdapter extends BaseQuickAdapter<NewBusinessBean.DataBean, BaseViewHolder> {

    public NewBusinessChildrenAdapter(int layoutResId, List<NewBusinessBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewBusinessBean.DataBean item) {
        // No dictValue check is done here, unlike the parent adapter, so every child row looks the
        // same.
        helper.setText(R.id.tvName, item.dictLabel);
    }
}
