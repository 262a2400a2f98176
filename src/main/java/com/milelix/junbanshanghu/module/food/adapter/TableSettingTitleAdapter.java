/*
 * Binds TableSettingBean entries as tabs that always show the name. The entry whose ischoose flag
 * is set gets color_0024E1 text and a visible tbsView. Every other entry gets color_3 text with
 * tbsView hidden. The flag is only read here, so any change to it needs a refresh to show.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.TableSettingBean;

import java.util.List;

public class TableSettingTitleAdapter extends BaseQuickAdapter<TableSettingBean.DataBean, BaseViewHolder> {
    public TableSettingTitleAdapter(int layoutResId, @Nullable List<TableSettingBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TableSettingBean.DataBean item) {
        TextView tvName = helper.getView(R.id.tvName);
        tvName.setText(item.getName());
        if (item.isIschoose()) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_0024E1));
            helper.setVisible(R.id.tbsView, true);
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_3));
            helper.setVisible(R.id.tbsView, false);
        }
    }
}
