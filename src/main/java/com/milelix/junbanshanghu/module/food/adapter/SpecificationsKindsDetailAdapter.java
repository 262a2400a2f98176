/*
 * Prints one specification option per row as a name and a value taken from its price. The value
 * column gets a fixed width so rows line up across groups.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.GoodsDetailBean;
import com.milelix.junbanshanghu.utils.DisplayUtil;

import java.util.List;

public class SpecificationsKindsDetailAdapter extends BaseQuickAdapter<GoodsDetailBean.DataBean.SkuSpecBean, BaseViewHolder> {
    public SpecificationsKindsDetailAdapter(int layoutResId, List<GoodsDetailBean.DataBean.SkuSpecBean> data) {
        super(layoutResId, data);
    }

    float width = 0;

    public void setTextViewMaxWidth(float max) {
        width = max;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean.DataBean.SkuSpecBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_number = helper.getView(R.id.tv_number);

        // The width is the configured dp value plus a 5 dp pad, each converted by
        // DisplayUtil.dip2px and then summed; if width is left at 0, the column is only the 5 dp
        // pad wide.
        tv_number.setWidth(DisplayUtil.dip2px(mContext, width) + DisplayUtil.dip2px(mContext, 5));

        tv_name.setText(item.name);
        tv_number.setText(item.price);
    }
}
