/*
 * Shows each fee item's charge name as one line of text in the view with id content. The row holds
 * nothing else, so binding needs only that one call.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.FeeCallBean;

import java.util.List;

public class PaidFeeAdapter extends BaseQuickAdapter<FeeCallBean.DataDTO, BaseViewHolder> {
    boolean isFirst;

    public PaidFeeAdapter(int rv_item, @Nullable List<FeeCallBean.DataDTO> data) {
        super(rv_item, data);
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FeeCallBean.DataDTO item) {
        // BaseViewHolder caches views by id, so this lookup runs once per row view.
        TextView tvType = helper.getView(R.id.content);
        tvType.setText(item.getChargeName());
    }
}
