/*
 * Lists unit numbers given as plain strings, adding a fixed suffix to each. It alternates two
 * icons by row so that neighbouring units differ.
 */
package com.milelix.junbanshanghu.module.phonebook.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;

import java.util.List;

public class UnitListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public UnitListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item + "单元");
        // Even 1-based rows (positions 1, 3, 5) get green and odd ones (positions 0, 2, 4) get
        // blue, so the list starts with blue.
        if ((helper.getAdapterPosition() + 1) % 2 == 0) {
            GlideApp.with(mContext).load(R.mipmap.icon_unit_green).into((ImageView) helper.getView(R.id.iv));
        } else {
            GlideApp.with(mContext).load(R.mipmap.icon_unit_blue).into((ImageView) helper.getView(R.id.iv));
        }
    }
}
