/*
 * Binds one row per coupon code: the label shows the code with its 1-based list position, and the
 * icon shows whether that code's isCheck flag is set.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.module.food.bean.CodeBean;

import java.util.List;

public class CommerceConfirmWriteAdapter extends BaseQuickAdapter<CodeBean.DataBean, BaseViewHolder> {

    public CommerceConfirmWriteAdapter(int layoutResId, List<CodeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CodeBean.DataBean item) {
        // Layout position is 0-based, so the first row reads 券码1: followed by its codeNo.
        helper.setText(R.id.tv_name, "券码" + (helper.getLayoutPosition() + 1) + ":" + item.codeNo);
        // The flag is read only while binding, so a changed isCheck shows after the row is bound
        // again.
        if (item.isCheck) {
            GlideApp.with(mContext).load(R.mipmap.icon_check_press).into((ImageView) helper.getView(R.id.iv));
        } else {
            GlideApp.with(mContext).load(R.mipmap.icon_check_normal).into((ImageView) helper.getView(R.id.iv));
        }
    }
}
