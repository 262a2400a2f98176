/*
 * Bottom level of the parking place nesting: each place's name goes into tv_name, with no further
 * nesting and no tap handling.
 */
package com.milelix.junbanshanghu.module.notice.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticePlaceBean;

import java.util.List;

public class NoticeDetailEstatePlaceAdapter3 extends BaseQuickAdapter<EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean, BaseViewHolder> {
    public NoticeDetailEstatePlaceAdapter3(int layoutResId, @Nullable List<EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean> data) {
        super(layoutResId, data);
    }

    /**
     * Both the parking lot adapter and the area adapter use this as their grid cell adapter,
     * always with the place_3 layout.
     */
    @Override
    protected void convert(BaseViewHolder helper, final EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean bean) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(bean.name);
    }
}
