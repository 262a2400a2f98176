/*
 * Top level of the room tree: each building row shows its name and nests a non-scrolling list of
 * units drawn by NoticeDetailEstateRoomAdapter2, which in turn nests a grid of rooms.
 */
package com.milelix.junbanshanghu.module.notice.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticeRoomBean;

import java.util.List;

public class NoticeDetailEstateRoomAdapter1 extends BaseQuickAdapter<EstateNoticeRoomBean.DataBean, BaseViewHolder> {
    public NoticeDetailEstateRoomAdapter1(int layoutResId, @Nullable List<EstateNoticeRoomBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EstateNoticeRoomBean.DataBean bean) {
        TextView tv_name = helper.getView(R.id.tv_name);
        RecyclerView rv_child = helper.getView(R.id.rv_child);
        rv_child.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() { return false;}});
        // Reuses the place_2 row layout, so that layout must hold both tv_name and rv_child.
        rv_child.setAdapter(new NoticeDetailEstateRoomAdapter2(R.layout.item_notice_detail_estate_place_2, bean.children));
        // A null name leaves tv_name as it is. Otherwise the building suffix is added only when
        // the name does not contain it anywhere; this uses contains, not endsWith.
        if (bean.name!=null){
            if (bean.name.contains("栋")){
                tv_name.setText(bean.name);
            } else {
                tv_name.setText(bean.name+"栋");
            }
        }
    }
}
