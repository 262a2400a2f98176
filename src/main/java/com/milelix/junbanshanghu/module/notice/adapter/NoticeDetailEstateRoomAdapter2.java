/*
 * Middle level of the room tree: each unit row shows its name above a six-column, non-scrolling
 * grid of its rooms drawn by NoticeDetailEstateRoomAdapter3.
 */
package com.milelix.junbanshanghu.module.notice.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticeRoomBean;

import java.util.List;

public class NoticeDetailEstateRoomAdapter2 extends BaseQuickAdapter<EstateNoticeRoomBean.DataBean.ChildBean, BaseViewHolder> {

    public NoticeDetailEstateRoomAdapter2(int layoutResId, @Nullable List<EstateNoticeRoomBean.DataBean.ChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EstateNoticeRoomBean.DataBean.ChildBean bean) {
        TextView tv_name = helper.getView(R.id.tv_name);
        RecyclerView rv_child = helper.getView(R.id.rv_child);
        rv_child.setLayoutManager(new GridLayoutManager(mContext,6) {
            @Override
            public boolean canScrollVertically() { return false;}});
        // Rooms use the place_3 cell layout, the same cell as parking places.
        rv_child.setAdapter(new NoticeDetailEstateRoomAdapter3(R.layout.item_notice_detail_estate_place_3, bean.children));
        // A null name is skipped. Otherwise the unit suffix is appended only when absent, checked
        // with contains, so a name that holds it mid-string is left unchanged.
        if (bean.name!=null){
            if (bean.name.contains("单元")){
                tv_name.setText(bean.name);
            } else {
                tv_name.setText(bean.name+"单元");
            }
        }
    }
}
