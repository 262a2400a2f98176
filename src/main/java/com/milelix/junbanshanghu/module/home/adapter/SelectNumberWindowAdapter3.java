/*
 * Shows the name of each meter-reading entry, read through its getter, as the only text in a list
 * row; no other field is bound.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean3;

import java.util.List;

public class SelectNumberWindowAdapter3 extends BaseQuickAdapter<MeterReadingListBean3.DataBean,BaseViewHolder> {

    public SelectNumberWindowAdapter3(int layoutResId, List<MeterReadingListBean3.DataBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeterReadingListBean3.DataBean item) {
        helper.setText(R.id.content,item.getName());
    }
}
