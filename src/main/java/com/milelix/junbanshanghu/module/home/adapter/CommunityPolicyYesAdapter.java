/*
 * Lists published community policies as rows with title and a publish-time label.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.CommunityPolicyYesBean;

import java.util.List;

public class CommunityPolicyYesAdapter extends BaseQuickAdapter<CommunityPolicyYesBean.DataBean.RecordsBean, BaseViewHolder> {
    public CommunityPolicyYesAdapter(int layoutResId, @Nullable List<CommunityPolicyYesBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityPolicyYesBean.DataBean.RecordsBean bean) {
        // The time is shown raw after the fixed prefix.
        helper.setText(R.id.tvTitle, bean.getTitle())
                .setText(R.id.tvTime, "发布时间："+bean.getPublishTime());
    }
}
