/*
 * Lists languages by name and shows the check mark only for the entry whose getIsCheck is true.
 * The caller changes that flag and refreshes.
 */
package com.milelix.junbanshanghu.im.other.translate.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.db.LanNormalBean;

import java.util.List;

public class LanNormalItemAdapter extends BaseQuickAdapter<LanNormalBean, BaseViewHolder> {
    public LanNormalItemAdapter(int layoutResId, List<LanNormalBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, LanNormalBean item) {
        helper.setText(R.id.tv,item.getName());
        // Both branches set visibility so a recycled row does not keep a previous row's check
        // mark.
        if (item.getIsCheck()){
            helper.getView(R.id.iv).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.iv).setVisibility(View.GONE);
        }
    }

}
