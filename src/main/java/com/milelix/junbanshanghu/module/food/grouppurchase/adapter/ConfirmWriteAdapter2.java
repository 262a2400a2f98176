/*
 * Shows CodeBean entries as numbered, checkable code rows: a 1-based label with the codeNo, plus a
 * pressed or normal check icon taken from isCheck.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.module.food.bean.CodeBean;

import java.util.List;

public class ConfirmWriteAdapter2 extends BaseQuickAdapter<CodeBean.DataBean, BaseViewHolder> {

    public ConfirmWriteAdapter2(int layoutResId, @Nullable List<CodeBean.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CodeBean.DataBean item) {

        // With getLayoutPosition() at 2, the label reads 券码3: followed by the code number.
        helper.setText(R.id.tv_name, "券码" + (helper.getLayoutPosition()+1) + ":" + item.codeNo);
        // Each bind loads one of the two icons, so recycled rows always match the current item's
        // isCheck value.
        if (item.isCheck) {
            GlideApp.with(mContext).load(R.mipmap.icon_check_press).into((ImageView) helper.getView(R.id.iv));
        } else {
            GlideApp.with(mContext).load(R.mipmap.icon_check_normal).into((ImageView) helper.getView(R.id.iv));
        }
    }

}
