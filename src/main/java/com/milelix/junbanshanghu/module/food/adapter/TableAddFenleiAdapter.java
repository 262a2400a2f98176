/*
 * Binds each table category's name into the single text view of its row; this adapter handles no
 * clicks and keeps no state.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.TableSettingBean;

import java.util.List;

public class TableAddFenleiAdapter extends BaseQuickAdapter<TableSettingBean.DataBean, BaseViewHolder> {
    public TableAddFenleiAdapter(int layoutResId, List<TableSettingBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TableSettingBean.DataBean item) {
        helper.setText(R.id.content, item.getName());
    }
}
