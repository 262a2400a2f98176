/*
 * Fills a tracking row for an order record with its creation date, its title as the heading and
 * its order-state text as the detail. The mark view is hidden on every bind, so no row shows it.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderBean;

import java.util.List;

public class PayRepairGenzAdapter extends BaseQuickAdapter<PPOrderBean.RecordBean, BaseViewHolder> {
    public PayRepairGenzAdapter(int layoutResId, @Nullable List<PPOrderBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PPOrderBean.RecordBean item) {
        //当前时间
        helper.setText(R.id.time,item.createDate);
        //订单状态
        helper.setText(R.id.tv_status,item.title);
        // tv_content gets orderStateText, while tv_status above gets the title rather than the
        // state.
        helper.setText(R.id.tv_content,item.orderStateText);
        ((TextView)helper.getView(R.id.mark)).setVisibility(View.GONE);
    }
}
