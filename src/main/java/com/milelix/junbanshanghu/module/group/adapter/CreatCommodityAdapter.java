/*
 * Lists goods types by name with a checkbox, marking as chosen the row whose adapter position
 * equals choiceNum. The chosen row's checkbox is checked and its name colored color_0024E1; all
 * others are unchecked in color_3.
 */
package com.milelix.junbanshanghu.module.group.adapter;

import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.group.bean.GroupBuyTypeBean;

import java.util.List;

public class CreatCommodityAdapter extends BaseQuickAdapter<GroupBuyTypeBean.DataBean,BaseViewHolder> {


    public CreatCommodityAdapter(int layoutResId, List<GroupBuyTypeBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Static, so every instance shares one selection and it outlives any single adapter; -1
     * matches no row.
     */
    private static int choiceNum = -1;// 单选标记
    /**
     * Only stores the position; rows already bound change when they are next rebound.
     */
    public static void clearOtherChecked(int num) {

        choiceNum = num;
    }
    @Override
    protected void convert(final BaseViewHolder helper, GroupBuyTypeBean.DataBean item) {
        helper.setText(R.id.tvName, item.name);
        // The checkbox ignores taps, so the chosen row is set only through choiceNum.
        helper.getView(R.id.list_choice).setClickable(false);
        CheckBox checkBox = (CheckBox)helper.getView(R.id.list_choice);
        checkBox.setTag(helper.getAdapterPosition());
        if (((int)checkBox.getTag()) == choiceNum) {
            checkBox.setChecked(true);
            helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.color_0024E1));
        } else {
            helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.color_3));
            checkBox.setChecked(false);
        }
    }

}
