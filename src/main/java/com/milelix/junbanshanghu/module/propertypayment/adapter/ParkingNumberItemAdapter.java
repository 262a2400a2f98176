/*
 * Lists parking space numbers, one per row, by writing each item's number into the content text
 * view. The data list handed to BaseQuickAdapter drives the row count and order.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.ParkingNumberBean;

import java.util.List;

public class ParkingNumberItemAdapter extends BaseQuickAdapter<ParkingNumberBean.DataDTO, BaseViewHolder> {
    boolean isFirst;

    public ParkingNumberItemAdapter(int rv_item, @Nullable List<ParkingNumberBean.DataDTO> data) {
        super(rv_item, data);
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ParkingNumberBean.DataDTO item) {
        // The holder caches this view by id, so a recycled row does not search its view tree
        // again.
        TextView tvType = helper.getView(R.id.content);
        tvType.setText(item.getNumber());
    }
}
