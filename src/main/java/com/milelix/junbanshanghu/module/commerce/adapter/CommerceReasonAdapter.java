/*
 * Draws one selectable reason row with its dictionary label and a check icon that follows the
 * bean's choose flag. Selection lives in the beans, so the caller flips isChoose and refreshes the
 * row to change the icon.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.module.home.bean.ReasonBean;

import java.util.List;

public class CommerceReasonAdapter extends BaseQuickAdapter<ReasonBean.DataBean, BaseViewHolder> {

    public CommerceReasonAdapter(int layoutResId, @Nullable List<ReasonBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReasonBean.DataBean item) {
        helper.setText(R.id.name, item.dictLabel);

        // Both icons are local mipmap resources loaded through Glide, so every bind sets the icon
        // and a recycled row never keeps the previous row's check state.
        if (item.isChoose()) {
            GlideApp.with(mContext)
                    .load(R.mipmap.icon_check_press)
                    .into((ImageView) helper.getView(R.id.check));

        } else {
            GlideApp.with(mContext)
                    .load(R.mipmap.icon_check_normal)
                    .into((ImageView) helper.getView(R.id.check));
        }

    }

}
