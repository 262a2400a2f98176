/*
 * Hands a list of GroupDaiBean items and a row layout to BaseQuickAdapter, which inflates that
 * layout per item; convert writes nothing from the item.
 */
package com.milelix.junbanshanghu.module.group.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.module.group.bean.GroupDaiBean;

import java.util.List;

public class GroupDaiAdapter extends BaseQuickAdapter<GroupDaiBean, BaseViewHolder> {
    public GroupDaiAdapter(int layoutResId, List<GroupDaiBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDaiBean item) {


    }
}
