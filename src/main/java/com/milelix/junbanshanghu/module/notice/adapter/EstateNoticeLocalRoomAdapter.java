/*
 * Lists buildings, each row nesting a vertical list of its rooms bound by
 * EstateNoticeLocalRoomChildAdapter.
 */
package com.milelix.junbanshanghu.module.notice.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.notice.bean.LocalParseRoomBean;

import java.util.List;

/**
 * One building per row with its room names listed beneath.
 */
public class EstateNoticeLocalRoomAdapter extends BaseQuickAdapter<LocalParseRoomBean, BaseViewHolder> {

    public EstateNoticeLocalRoomAdapter(int layoutResId, @Nullable List<LocalParseRoomBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LocalParseRoomBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        RecyclerView rv_child = helper.getView(R.id.rv_child);
        tv_name.setText(item.buildName);
        // The nested list cannot scroll vertically, so gestures go to the outer list; a new layout
        // manager and child adapter are made on every bind, replacing whatever a recycled row
        // showed.
        rv_child.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_child.setAdapter(new EstateNoticeLocalRoomChildAdapter(R.layout.item_estate_notice_local_room_child, item.rooms));
    }
}
