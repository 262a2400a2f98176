/*
 * Binds each room forecast row into a list item that shows an asset's name with its paid, owed and
 * collectable amounts, each followed by the yuan sign 元. A row whose asset id is the string "-1"
 * is drawn as a placeholder instead: every text shows "-" and the detail block is hidden.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.RoomForecastListBean;

import java.util.List;

public class FlowStatisticsItemAdapter extends BaseQuickAdapter<RoomForecastListBean.DataDTO, BaseViewHolder> {
    boolean isFirst;

    public FlowStatisticsItemAdapter(int rv_item, @Nullable List<RoomForecastListBean.DataDTO> data) {
        super(rv_item, data);
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RoomForecastListBean.DataDTO item) {
        // equals is called on the id itself, so a null asset id throws here. Only the exact string
        // "-1" selects the placeholder layout.
        if (item.getAssetId().equals("-1")) {
            helper.getView(R.id.ll_detail).setVisibility(View.GONE);
            helper.setText(R.id.tv_type, "-");
            helper.setText(R.id.tv_name, "-");
            helper.setText(R.id.tv_totalamount, "-");
            helper.setText(R.id.tv_order_num, "-");
        } else {
            // Each branch sets the detail visibility and all four texts. BaseQuickAdapter recycles
            // item views, so this keeps a placeholder's hidden block or dashes from carrying over
            // to a real row.
            helper.getView(R.id.ll_detail).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_type, item.getAssetName());
            helper.setText(R.id.tv_name, item.getPaidAmount() + "元");
            helper.setText(R.id.tv_totalamount, item.getCyOwedAmount() + "元");
            helper.setText(R.id.tv_order_num, item.getCyCollectableAmount() + "元");
        }

    }
}
