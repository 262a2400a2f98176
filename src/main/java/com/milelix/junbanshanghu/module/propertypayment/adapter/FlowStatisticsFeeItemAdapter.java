/*
 * Binds one NewWorkBean entry per row by writing the entry's id field into each of four text
 * views: fee, two descriptions and percent.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.NewWorkBean;

import java.util.List;

public class FlowStatisticsFeeItemAdapter extends BaseQuickAdapter<NewWorkBean.DataBean, BaseViewHolder> {
    boolean isFirst;

    /**
     * 同一layout下的不同item展示
     *
     * @param data 列表数据
     */
    public FlowStatisticsFeeItemAdapter(int layoutResId, List<NewWorkBean.DataBean> data) {
        super(layoutResId, data);
    }

    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewWorkBean.DataBean item) {
        // The id is passed straight to setText, so it appears exactly as given, with no formatting
        // or suffix.
        helper.setText(R.id.tv_fee, item.id);
        helper.setText(R.id.tv_desc1, item.id);
        helper.setText(R.id.tv_desc2, item.id);
        helper.setText(R.id.tv_percent, item.id);
    }
}
