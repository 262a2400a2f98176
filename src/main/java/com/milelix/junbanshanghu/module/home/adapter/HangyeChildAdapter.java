/*
 * Uses the same labelling as HangyeAdapter but has no arrow icon. Entries whose dictValue is 2 or
 * 3 show their label unchanged, while any other value appends 暂未开通 and greys the text with
 * color_999999.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.HangyeBean;

import java.util.List;

public class HangyeChildAdapter extends BaseQuickAdapter<HangyeBean.DataBean, BaseViewHolder> {
    public HangyeChildAdapter(int layoutResId, List<HangyeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HangyeBean.DataBean bean) {
        // getDictValue must return non-null, since equals is called on it directly.
        if(bean.getDictValue().equals("2") || bean.getDictValue().equals("3")){
            helper.setText(R.id.tvName, bean.getDictLabel());
        }else {

            helper.setText(R.id.tvName, bean.getDictLabel() + "(暂未开通)");
            helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.color_999999));
        }

    }
}
