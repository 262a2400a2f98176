/*
 * Binds work items into paid-bill rows. Each of the four text views, for room id, amount, room and
 * time, receives the same item id field.
 */
package com.milelix.junbanshanghu.module.propertypayment.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.NewWorkBean;

import java.util.List;

public class PaidBillsItemAdapter extends BaseQuickAdapter<NewWorkBean.DataBean, BaseViewHolder> {
    boolean isFirst;

    public PaidBillsItemAdapter(int rv_item, @Nullable List<NewWorkBean.DataBean> data) {
        super(rv_item, data);
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewWorkBean.DataBean item) {
        // The id field is read directly from the bean, not through a getter.
        helper.setText(R.id.tv_roomid, item.id);
        helper.setText(R.id.tv_amount, item.id);
        helper.setText(R.id.tv_room, item.id);
        helper.setText(R.id.tv_time, item.id);
    }
}
