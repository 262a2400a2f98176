/*
 * Shows each of a user's tags as one line of text, with the tag value in the name view and no
 * styling or click handling of its own. It takes the same tag type as TagAdapter but writes to a
 * different view id.
 */
package com.milelix.junbanshanghu.module.phonebook.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;

import java.util.List;

public class UserTagAdatper extends BaseQuickAdapter<UserDetailBean.DataBean.TagBean, BaseViewHolder> {
    public UserTagAdatper(int layoutResId, @Nullable List<UserDetailBean.DataBean.TagBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDetailBean.DataBean.TagBean item) {
        helper.setText(R.id.tv_name, item.getValue());
    }
}
