/*
 * Lists plain strings with a checkbox and marks as chosen every row whose text equals name, set
 * through setSelectItem. Chosen rows are checked with the name colored color_0024E1; the rest are
 * unchecked in color_3.
 */
package com.milelix.junbanshanghu.module.group.adapter;

import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;

import java.util.List;

public class CreateCommodityAdapter0 extends BaseQuickAdapter<String, BaseViewHolder> {

    public CreateCommodityAdapter0(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    private static int choiceNum = -1;// 单选标记

    public void clearOtherChecked(int num) {

        choiceNum = num;
    }

    private String name="";     // 设置默认选

    /**
     * name must not be null, since convert calls name.equals on it; if several items share the
     * text, all of them show as chosen.
     */
    public void setSelectItem(String name) {
        this.name = name;
    }


    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        helper.setText(R.id.tvName, item);
        // Taps on the checkbox are ignored, so only setSelectItem decides what is checked.
        helper.getView(R.id.list_choice).setClickable(false);
        CheckBox checkBox = (CheckBox) helper.getView(R.id.list_choice);
        if (name.equals(item)) {

            checkBox.setChecked(true);
            helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.color_0024E1));
        } else {
            checkBox.setChecked(false);
            helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.color_3));
        }

    }

}
