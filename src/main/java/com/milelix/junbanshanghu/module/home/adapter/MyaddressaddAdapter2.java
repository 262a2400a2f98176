/*
 * Binds one row per Children2 entry of the address data, setting its label and a letter heading.
 * The heading shows only at position 0 and where the first character changes from the previous
 * row, so a list sorted by first character groups rows under one heading each.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.GetAddressBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class MyaddressaddAdapter2 extends BaseQuickAdapter<GetAddressBean.Data.Children.Children1.Children2, BaseViewHolder> {

    private List<GetAddressBean.Data.Children.Children1.Children2> data;

    public MyaddressaddAdapter2(int layoutResId, @Nullable List<GetAddressBean.Data.Children.Children1.Children2> data) {
        super(layoutResId, data);
        this.data = data;

    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, GetAddressBean.Data.Children.Children1.Children2 item) {
        helper.setText(R.id.tvName, item.getDictLabel());
        // Position 0 always gets the heading because there is no earlier row to compare with.
        int position = helper.getAdapterPosition();
        if (position == 0) {
            helper.getView(R.id.tvZm).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvZm, "" + item.getFirstChar());
        } else {
            if (item.getFirstChar() != data.get(position - 1).getFirstChar()) {
                helper.getView(R.id.tvZm).setVisibility(View.VISIBLE);
                helper.setText(R.id.tvZm, "" + item.getFirstChar());
            } else {
                // INVISIBLE rather than GONE hides the letter but keeps its space in the layout,
                // so labels in one group keep the same offset as the group's first row.
                helper.getView(R.id.tvZm).setVisibility(View.INVISIBLE);
            }
        }

    }
}
