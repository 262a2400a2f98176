/*
 * Binds business-type dictionary items into list rows. Items with dictValue "2", "3" or "6" show
 * their plain label, and only "3" also shows an arrow. All other items get a not-yet-open suffix,
 * grey text and no arrow.
 */
package com.milelix.junbanshanghu.module.trade.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.trade.bean.NewBusinessBean;

import java.util.List;

public class NewBusinessAdapter extends BaseQuickAdapter<NewBusinessBean.DataBean, BaseViewHolder> {

    public NewBusinessAdapter(int layoutResId, List<NewBusinessBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewBusinessBean.DataBean item) {
        // dictValue is compared as a string, so "2" matches but "02" or a null value falls through
        // to the else branch.
        if ("2".equals(item.dictValue) || "3".equals(item.dictValue) || "6".equals(item.dictValue)) {
            helper.setText(R.id.tvName, item.dictLabel);
            if ("3".equals(item.dictValue)) {
                helper.getView(R.id.iv_arrow).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_arrow).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.iv_arrow).setVisibility(View.GONE);
            // For example, dictValue "5" with label X is shown as X followed by the not-yet-open
            // mark, in color_999999.
            helper.setText(R.id.tvName, item.dictLabel + "(暂未开通)");
            helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.color_999999));
        }
    }
}
