/*
 * Binds each house entry into a list row, showing a label and an icon chosen by the row's place in
 * the list. The label joins three parts with no separator: a text looked up from the usage type,
 * the entry's name, and a fixed suffix. The icon cycles through four colours as rows advance, so
 * the pattern repeats every four rows and never depends on the data.
 */
package com.milelix.junbanshanghu.module.phonebook.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.module.phonebook.bean.SectionList1Bean;
import com.milelix.junbanshanghu.utils.CommonUtil;

import java.util.List;

public class SectionListAdapter extends BaseQuickAdapter<SectionList1Bean.DataBean.HouseListBean, BaseViewHolder> {
    public SectionListAdapter(int layoutResId, @Nullable List<SectionList1Bean.DataBean.HouseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionList1Bean.DataBean.HouseListBean item) {
        // CommonUtil.getHouseMapValue turns the item's usage type into the text placed before the
        // name.
        helper.setText(R.id.tv_name, CommonUtil.getHouseMapValue(mContext, item.getUsageType()) + item.getName() + "栋");
        // The 1-based position modulo 4 picks the icon: rows 1 and 5 get blue, row 2 green, row 3
        // red, rows 4 and 8 yellow. The four branches cover every remainder, so each row gets
        // exactly one icon.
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
