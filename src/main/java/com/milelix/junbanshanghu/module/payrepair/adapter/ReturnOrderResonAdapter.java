/*
 * Lists return-order reasons by dictionary label. Each row has a check image that shows free4 when
 * the item's choose flag is set and free5 otherwise.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.ReasonBean;

import java.util.List;

public class ReturnOrderResonAdapter extends BaseQuickAdapter<ReasonBean.DataBean ,BaseViewHolder> {

    public ReturnOrderResonAdapter(int layoutResId, @Nullable List<ReasonBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReasonBean.DataBean item) {
        helper.setText(R.id.content,item.dictLabel);
        // Both states set the image, so recycled rows always reflect their own item's flag.
        if(item.isChoose()){
            helper.setImageResource(R.id.check,R.mipmap.free4);
        }else {
            helper.setImageResource(R.id.check,R.mipmap.free5);
        }
    }
}
