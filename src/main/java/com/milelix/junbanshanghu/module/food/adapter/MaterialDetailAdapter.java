/*
 * Shows read-only material name and weight rows. The width of the weight column is taken from
 * setTextViewMaxWidth plus a fixed margin of 5.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.LocalMaterialBean;
import com.milelix.junbanshanghu.utils.DisplayUtil;

import java.util.List;

public class MaterialDetailAdapter extends BaseQuickAdapter<LocalMaterialBean, BaseViewHolder> {
    public MaterialDetailAdapter(int layoutResId, List<LocalMaterialBean> data) {
        super(layoutResId, data);
    }

    /**
     * Width in dp. With the default of 0, tv_number gets only the 5 margin.
     */
    float width = 0;

    /**
     * Affects only rows bound after the call, so call it before setting data or refresh
     * afterwards.
     */
    public void setTextViewMaxWidth(float width) {
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMaterialBean bean) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_number = helper.getView(R.id.tv_number);
        // Both terms are converted with dip2px separately and then added. For width 40, that is
        // dip2px(40) + dip2px(5).
        tv_number.setWidth(DisplayUtil.dip2px(mContext, width) + DisplayUtil.dip2px(mContext, 5));
        tv_name.setText(bean.name);
        tv_number.setText(bean.weight);
    }
}
