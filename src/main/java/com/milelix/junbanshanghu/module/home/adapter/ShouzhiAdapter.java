/*
 * Shows each income and expense order row with its number, time and total price, and turns the
 * string status code into a label and a background. The two are chosen independently: the text
 * comes from codes 1 to 3, the background from whether the status is empty.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.ShouzhiBean;

import java.util.List;

public class ShouzhiAdapter extends BaseQuickAdapter<ShouzhiBean.DataBean.RecordsBean, BaseViewHolder> {

    public ShouzhiAdapter(int layoutResId, List<ShouzhiBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShouzhiBean.DataBean.RecordsBean item) {
        helper.setText(R.id.tvOrderNum, item.getOrderNo());
        helper.setText(R.id.tvTime, item.getOrderTime());
        helper.setText(R.id.tvMonkey, item.getTotalPrice() + "元");
        // A null status throws here. Codes outside 1 to 3 clear the label text, so a
        // recycled row does not keep its previous text.
        if (item.getStatus().equals("1")) {
            helper.setText(R.id.tvType, "可退款");
        } else if (item.getStatus().equals("2")) {
            helper.setText(R.id.tvType, "已结束");
        }else if (item.getStatus().equals("3")) {
            helper.setText(R.id.tvType, "已退款");
        } else {
            helper.setText(R.id.tvType, "");
        }
        // Only an empty status gets the white background; every other value, including unknown
        // codes whose text was cleared above, gets the grey rounded background.
        if (item.getStatus().equals("")) {
            helper.setBackgroundRes(R.id.tvType, R.drawable.white_radius);
        } else {
            helper.setBackgroundRes(R.id.tvType, R.drawable.bg_color_shape_999999_4dp);
        }

    }
}
