/*
 * Binds section entries into list rows that show only the entry's name. It uses the same
 * four-colour icon rotation as the house list, so neighbouring rows differ. Colour follows
 * position alone, so reordering the list recolours the rows.
 */
package com.milelix.junbanshanghu.module.phonebook.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.module.phonebook.bean.SectionListBean;

import java.util.List;

public class SectionListAdapter1 extends BaseQuickAdapter<SectionListBean.DataBean, BaseViewHolder> {
    public SectionListAdapter1(int layoutResId, @Nullable List<SectionListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Adding 1 starts the cycle at the first row: position 0 gives remainder 1 (blue),
        // position 1 gives 2 (green), position 2 gives 3 (red) and position 3 gives 0 (yellow).
        if ((helper.getAdapterPosition() + 1) % 4 == 0) {
            GlideApp.with(mContext).load(R.mipmap.icon_section_yelow).into((ImageView) helper.getView(R.id.iv));
        } else if ((helper.getAdapterPosition() + 1) % 4 == 3) {
            GlideApp.with(mContext).load(R.mipmap.icon_section_red).into((ImageView) helper.getView(R.id.iv));
        } else if ((helper.getAdapterPosition() + 1) % 4 == 2) {
            GlideApp.with(mContext).load(R.mipmap.icon_section_green).into((ImageView) helper.getView(R.id.iv));
        } else if ((helper.getAdapterPosition() + 1) % 4 == 1) {
            GlideApp.with(mContext).load(R.mipmap.icon_section_blue).into((ImageView) helper.getView(R.id.iv));
        }
    }
}
