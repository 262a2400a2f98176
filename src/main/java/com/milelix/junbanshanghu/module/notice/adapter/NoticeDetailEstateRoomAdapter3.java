/*
 * Bottom level of the room tree: each room's name goes straight into tv_name, with no suffix and
 * no tap handling.
 */
package com.milelix.junbanshanghu.module.notice.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticeRoomBean;

import java.util.List;

public class NoticeDetailEstateRoomAdapter3 extends BaseQuickAdapter<EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean, BaseViewHolder> {
    public NoticeDetailEstateRoomAdapter3(int layoutResId, @Nullable List<EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean> data) {
        super(layoutResId, data);
    }

    /**
     * Unlike the building and unit levels, there is no null check and no suffix here, so the room
     * name shows exactly as given.
     */
    @Override
    protected void convert(BaseViewHolder helper, final EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean bean) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(bean.name);
    }
}
