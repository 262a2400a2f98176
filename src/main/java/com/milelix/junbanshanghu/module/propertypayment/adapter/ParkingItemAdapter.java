/*
 * Lists parking lots by name, writing each item's name into the content text view of its row. The
 * data list given to BaseQuickAdapter is the only state the rows depend on.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.ParkingListBean;

import java.util.List;

public class ParkingItemAdapter extends BaseQuickAdapter<ParkingListBean.DataDTO, BaseViewHolder> {
    boolean isFirst;

    public ParkingItemAdapter(int rv_item, @Nullable List<ParkingListBean.DataDTO> data) {
        super(rv_item, data);
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ParkingListBean.DataDTO item) {
        // The holder caches this view by id, so repeated binds of a recycled row skip the
        // view-tree search.
        TextView tvType = helper.getView(R.id.content);
        tvType.setText(item.getName());
    }
}
