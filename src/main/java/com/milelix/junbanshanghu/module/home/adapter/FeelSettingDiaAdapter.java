/*
 * Binds each HangyeBean.DataBean entry to a row, showing only its dictLabel in tvName. No click
 * handling is registered here, so selection is left to whatever listener the owning code sets on
 * the adapter.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.HangyeBean;

import java.util.List;

public class FeelSettingDiaAdapter extends BaseQuickAdapter<HangyeBean.DataBean, BaseViewHolder> {
    public FeelSettingDiaAdapter(int layoutResId, List<HangyeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HangyeBean.DataBean bean) {
        helper.setText(R.id.tvName,bean.getDictLabel());
    }
}
