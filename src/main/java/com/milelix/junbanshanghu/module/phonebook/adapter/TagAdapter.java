/*
 * Shows a user's tags as read-only chips, each with its value as text. Every chip gets the same
 * background and text colour that SetTagAdapter gives to checked tags.
 */
package com.milelix.junbanshanghu.module.phonebook.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;

import java.util.List;

public class TagAdapter extends BaseQuickAdapter<UserDetailBean.DataBean.TagBean, BaseViewHolder> {
    public TagAdapter(int layoutResId, @Nullable List<UserDetailBean.DataBean.TagBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDetailBean.DataBean.TagBean item) {
        // Styling is applied without any condition, so no field of the item affects how the chip
        // looks.
        helper.getView(R.id.tv).setBackgroundResource(R.drawable.bg_color_dbe5ff_4);
        ((TextView) helper.getView(R.id.tv)).setTextColor(ContextCompat.getColor(mContext, R.color.color_0024E1));
        helper.setText(R.id.tv, item.getValue());
    }
}
