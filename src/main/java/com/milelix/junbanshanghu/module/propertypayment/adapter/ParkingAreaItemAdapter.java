/*
 * Shows each parking area string unchanged in the content text view, one row per entry. A null
 * entry shows as empty text.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;

import java.util.List;

public class ParkingAreaItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    boolean isFirst;

    public ParkingAreaItemAdapter(int rv_item, @Nullable List<String> data) {
        super(rv_item, data);
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        TextView tvType = helper.getView(R.id.content);
        // The string item is set directly, with no formatting.
        tvType.setText(item);
    }
}
