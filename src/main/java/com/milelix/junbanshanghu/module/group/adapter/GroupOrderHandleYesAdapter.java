/*
 * Binds rows whose item data is never read. Each row's tvJiedan posts the same non-sticky
 * MessageEvent, 团购订单退款拒绝 with an empty second value. Whichever EventBus subscriber handles that
 * text decides what follows, without knowing which row was tapped.
 */
package com.milelix.junbanshanghu.module.group.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.group.bean.GroupOrderHandleYesBean;
import com.milelix.junbanshanghu.utils.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 团购订单处理适配器
 */
public class GroupOrderHandleYesAdapter extends BaseQuickAdapter<GroupOrderHandleYesBean, BaseViewHolder> {

    public GroupOrderHandleYesAdapter(int layoutResId, List<GroupOrderHandleYesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupOrderHandleYesBean item) {
        helper.setOnClickListener(R.id.tvJiedan, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new MessageEvent("团购订单退款拒绝", ""));
            }
        });
    }
}
