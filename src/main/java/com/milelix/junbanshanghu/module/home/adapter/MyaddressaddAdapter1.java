/*
 * Binds one row per Children1 entry of the address data, showing its label under an optional
 * letter heading. The heading appears on the first row and wherever an item's first character
 * differs from the row before it, so a list sorted by first character shows one heading per letter
 * group.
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

public class MyaddressaddAdapter1 extends BaseQuickAdapter<GetAddressBean.Data.Children.Children1, BaseViewHolder> {

    private List<GetAddressBean.Data.Children.Children1> data;

    public MyaddressaddAdapter1(int layoutResId, @Nullable List<GetAddressBean.Data.Children.Children1> data) {
        super(layoutResId, data);
        this.data = data;

    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, GetAddressBean.Data.Children.Children1 item) {
        // The previous row is read from the list given to the constructor. For example, first
        // characters A, A, B show the heading at rows 0 and 2 and hide it at row 1.
        int position = helper.getAdapterPosition();
        if (position == 0) {
            helper.getView(R.id.tvZm).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvZm, "" + item.getFirstChar());
        } else {
            if (item.getFirstChar() != data.get(position - 1).getFirstChar()) {
                helper.getView(R.id.tvZm).setVisibility(View.VISIBLE);
                helper.setText(R.id.tvZm, "" + item.getFirstChar());
            } else {
                helper.getView(R.id.tvZm).setVisibility(View.INVISIBLE);
            }
        }
        helper.setText(R.id.tvName, item.getDictLabel());

    }
}
