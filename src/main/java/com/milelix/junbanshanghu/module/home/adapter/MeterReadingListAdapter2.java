/*
 * Binds meter-reading records into rows that show the room path, current reading, consumption and
 * read date. It routes the edit and reading buttons to the host's child-click listener.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.MeterReadingListBean2;

import java.util.List;

public class MeterReadingListAdapter2 extends BaseQuickAdapter<MeterReadingListBean2.DataBean.RecordsBean, BaseViewHolder> {


    public MeterReadingListAdapter2(int layoutResId, List<MeterReadingListBean2.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MeterReadingListBean2.DataBean.RecordsBean item) {

        // A null reading, consumption or time shows "--"; a read time keeps its first ten
        // characters, so a non-null value shorter than ten throws.
        holder.setText(R.id.tv_detail_room, item.houseName + "-" + item.unitName + "-" + item.roomName)
                .setText(R.id.tv_read_num, item.currentReading == null ? "--" : item.currentReading)
                .setText(R.id.tv_use_num, item.currentConsumption == null ? "--" : item.currentConsumption)
                .setText(R.id.tv_date, item.readTime != null ? item.readTime.substring(0, 10) : "--");
        holder.addOnClickListener(R.id.tvBianji);
        holder.addOnClickListener(R.id.tvDushu);


    }
}
