/*
 * Binds each Fenlei entry to a row that shows its name. The entry whose choose flag is set gets a
 * white background, and every other entry gets color_F5F5F5.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.TableOrderNowFenleiBean;

import java.util.List;

public class TableOrderNowFenleiAdapter extends BaseQuickAdapter<TableOrderNowFenleiBean.DataBean, BaseViewHolder> {
    public TableOrderNowFenleiAdapter(int layoutResId, @Nullable List<TableOrderNowFenleiBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TableOrderNowFenleiBean.DataBean item) {
        helper.setText(R.id.tvName, item.getName());
        // Both branches set the background because rows are recycled. Without the else, a reused
        // row would keep the white background of a previously chosen entry.
        if (item.isChoose()) {
            helper.setBackgroundColor(R.id.rlBg, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundColor(R.id.rlBg, mContext.getResources().getColor(R.color.color_F5F5F5));
        }
    }
}
