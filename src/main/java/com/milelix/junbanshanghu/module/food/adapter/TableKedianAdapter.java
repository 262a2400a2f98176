/*
 * Lists ordered dishes with a check toggle per row, showing the name, the amount prefixed with ×
 * and the price prefixed with ￥. Tapping the check icon flips the item's checked flag in place, so
 * the beans hold the selection and the caller can read it from there.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.TableKedianBean;

import java.util.List;

public class TableKedianAdapter extends BaseQuickAdapter<TableKedianBean.DataBean.ListBean, BaseViewHolder> {
    public TableKedianAdapter(int layoutResId, List<TableKedianBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TableKedianBean.DataBean.ListBean item) {
        holder.setOnClickListener(R.id.ivChoose, view -> {
            if (item.isChecked()) {
                item.setChecked(false);
                // The icon is swapped here directly, without a rebind, so the row updates at once.
                holder.setImageResource(R.id.ivChoose, R.drawable.icon_house_unchecked);
            } else {
                item.setChecked(true);
                holder.setImageResource(R.id.ivChoose, R.drawable.icon_house_checked);
            }
        });
        // Set from the flag on every bind so a recycled row shows its own item's state instead of
        // the last one's.
        holder.setImageResource(R.id.ivChoose, item.isChecked() ? R.drawable.icon_house_checked : R.drawable.icon_house_unchecked);
        holder.setText(R.id.tvName, item.getSkuName());//设置菜品名称
        holder.setText(R.id.tvNum, "×" + item.getAmount());
        holder.setText(R.id.tvMonkey, "￥" + item.getSkuPrice());
    }
}
