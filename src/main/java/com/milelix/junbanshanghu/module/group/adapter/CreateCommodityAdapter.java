/*
 * Lists plain strings with a checkbox and marks as chosen the row whose adapter position equals
 * choiceNum, checking it and coloring its name color_0024E1 while all others stay unchecked in
 * color_3.
 */
package com.milelix.junbanshanghu.module.group.adapter;

import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;

import java.util.List;

public class CreateCommodityAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public CreateCommodityAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Static, so all instances share one selection; -1 matches no row.
     */
    private static int choiceNum = -1;// 单选标记
    /**
     * Instance method writing the shared field; bound rows update only when rebound.
     */
    public void clearOtherChecked(int num) {

        choiceNum = num;
    }
    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        helper.setText(R.id.tvName, item);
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
