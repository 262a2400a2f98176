/*
 * Renders one named area per row: its name, then a grid of its place names drawn by
 * NoticeDetailEstatePlaceAdapter3.
 */
package com.milelix.junbanshanghu.module.notice.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticePlaceBean;

import java.util.List;

public class NoticeDetailEstatePlaceAdapter2 extends BaseQuickAdapter<EstateNoticePlaceBean.DataBean.AreaBean, BaseViewHolder> {

    public NoticeDetailEstatePlaceAdapter2(int layoutResId, @Nullable List<EstateNoticePlaceBean.DataBean.AreaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EstateNoticePlaceBean.DataBean.AreaBean bean) {
        TextView tv_name = helper.getView(R.id.tv_name);
        RecyclerView rv_child = helper.getView(R.id.rv_child);
        // Six columns with vertical scrolling off, so every place shows at full height inside the
        // outer list.
        rv_child.setLayoutManager(new GridLayoutManager(mContext,6) {
            @Override
            public boolean canScrollVertically() { return false;}});
        rv_child.setAdapter(new NoticeDetailEstatePlaceAdapter3(R.layout.item_notice_detail_estate_place_3, bean.placeList));
        // Adds the area suffix only when the name does not already end with it. name must be
        // non-null here, unlike in the building and unit adapters, which skip a null name.
        if (bean.name.endsWith("区")){
            tv_name.setText(bean.name);
        } else {
            tv_name.setText(bean.name+"区");
        }
    }
}
