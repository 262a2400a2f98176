/*
 * Binds one row per coupon code with the same output as CommerceConfirmWriteAdapter: a label
 * numbered from 1 plus the codeNo, and a check icon taken from isCheck.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.module.food.bean.CodeBean;

import java.util.List;

public class CommerceConfirmWriteAdapter2 extends BaseQuickAdapter<CodeBean.DataBean, BaseViewHolder> {

    public CommerceConfirmWriteAdapter2(int layoutResId, List<CodeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CodeBean.DataBean item) {
        // The position is 0-based, so the row at position 2 is labelled 券码3: followed by its code.
        helper.setText(R.id.tv_name, "券码" + (helper.getLayoutPosition()+1) + ":" + item.codeNo);
        // Both icons load through GlideApp; the flag is only read while binding, so a change needs
        // a rebind.
        if (item.isCheck) {
            GlideApp.with(mContext).load(R.mipmap.icon_check_press).into((ImageView) helper.getView(R.id.iv));
        } else {
            GlideApp.with(mContext).load(R.mipmap.icon_check_normal).into((ImageView) helper.getView(R.id.iv));
        }
    }
}
