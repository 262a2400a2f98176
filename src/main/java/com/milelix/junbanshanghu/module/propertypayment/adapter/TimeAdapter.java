/*
 * Binds owner entries as selectable chips: each row shows the owner name, and the item's own
 * isCheck flag picks the highlighted or the plain background. Selection state lives on the items,
 * so a new selection shows only after the flags are updated and the rows are bound again.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.propertypayment.bean.OwenListBean;

import java.util.List;

public class TimeAdapter extends BaseQuickAdapter<OwenListBean.DataDTO,BaseViewHolder> {
    public TimeAdapter(int layoutResId, List<OwenListBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OwenListBean.DataDTO item) {

        helper.setText(R.id.tv_time,item.getOwnerName());
        // Both branches set a background, so a recycled chip never keeps the previous owner's
        // highlight.
        if (item.isCheck()){
            helper.getView(R.id.tv_time).setBackgroundResource(R.drawable.bg_color_shape_2f32e6_4dp);
        }else {
            helper.getView(R.id.tv_time).setBackgroundResource(R.drawable.bg_color_f8f8ff_4);
        }

    }
}
