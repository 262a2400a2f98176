/*
 * Lists HangyeBean dictionary entries and marks which ones are available. Entries with dictValue 2
 * or 3 show their plain label; all others get a 暂未开通 suffix and grey text. Only value 3 shows the
 * arrow icon.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.HangyeBean;

import java.util.List;

public class HangyeAdapter extends BaseQuickAdapter<HangyeBean.DataBean, BaseViewHolder> {
    public HangyeAdapter(int layoutResId, List<HangyeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HangyeBean.DataBean bean) {
        // For example, an entry with dictValue "5" and label X shows "X(暂未开通)" in color_999999
        // with no arrow. dictValue must be non-null because equals is called on it.
        if(bean.getDictValue().equals("2") || bean.getDictValue().equals("3")){
            helper.setText(R.id.tvName, bean.getDictLabel());
            if(bean.getDictValue().equals("3")){
                helper.getView(R.id.iv_arrow).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.iv_arrow).setVisibility(View.GONE);
            }
        }else {

            helper.getView(R.id.iv_arrow).setVisibility(View.GONE);
            helper.setText(R.id.tvName, bean.getDictLabel() + "(暂未开通)");
            helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.color_999999));
        }

    }
}
