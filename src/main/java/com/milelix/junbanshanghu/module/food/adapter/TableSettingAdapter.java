/*
 * Binds TableSettingBean entries to rows showing name and number. tvBianji and tvDel are
 * registered for clicks on every bind, so the owning screen handles them through the adapter's
 * child-click listener.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.TableSettingBean;

import java.util.List;

public class TableSettingAdapter extends BaseQuickAdapter<TableSettingBean.DataBean, BaseViewHolder> {
    public TableSettingAdapter(int layoutResId, @Nullable List<TableSettingBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TableSettingBean.DataBean item) {
        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvNum, item.getNumber() + "");

        helper.addOnClickListener(R.id.tvBianji);
        helper.addOnClickListener(R.id.tvDel);
    }

}
