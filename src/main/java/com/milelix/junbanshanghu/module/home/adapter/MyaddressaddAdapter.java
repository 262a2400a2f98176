/*
 * Lists address options grouped by first letter and shows a letter header on a row only when its
 * letter differs from the row above. Grouping therefore works only when the list arrives sorted by
 * that letter.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.GetAddressBean;

import java.util.List;

/**
 * 列表数据的适配器
 */

public class MyaddressaddAdapter extends BaseQuickAdapter<GetAddressBean.Data.Children, BaseViewHolder> {

    /**
     * The same list given to the superclass, kept here to look up the previous row's letter.
     */
    private List<GetAddressBean.Data.Children> data;

    public MyaddressaddAdapter(int layoutResId, List<GetAddressBean.Data.Children> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAddressBean.Data.Children item) {
        int position = helper.getAdapterPosition();
        if (position == 0) {
            helper.getView(R.id.tvZm).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvZm, item.getFirstChar() + "");
        } else {
            // Letters A, A, B give headers on rows 0 and 2; INVISIBLE keeps the header's space so
            // the rows stay aligned.
            if (item.getFirstChar() != (data.get(position - 1).getFirstChar())) {
                helper.getView(R.id.tvZm).setVisibility(View.VISIBLE);
                helper.setText(R.id.tvZm, item.getFirstChar() + "");
            } else {
                helper.getView(R.id.tvZm).setVisibility(View.INVISIBLE);
            }
        }
        helper.setText(R.id.tvName, item.getDictLabel());
    }
}
