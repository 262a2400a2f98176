/*
 * Binds a single-choice list of rooms, each showing a name with a checkbox. The row at the
 * position stored in the static choiceNum is checked, tinted and shown in blue text, and
 * clearOtherChecked changes that position for later binds.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.RoomBean;

import java.util.List;

public class PersonnelViewAdapter3 extends BaseQuickAdapter<RoomBean.DataBean, BaseViewHolder> {

    /**
     * Shared across all instances and not cleared when a new adapter is built; at -1 no row is
     * selected.
     */
    private static int choiceNum = -1;

    public static void clearOtherChecked(int i) {
        choiceNum = i;
    }

    public PersonnelViewAdapter3(int layoutResId, @Nullable List<RoomBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean.DataBean item) {

        helper.setText(R.id.tvName, item.getName());

        // Because the checkbox cannot be clicked, taps never flip it by themselves, and the
        // checked state comes only from choiceNum when the row is bound.
        helper.getView(R.id.list_choice).setClickable(false);
        CheckBox chk_person = helper.getView(R.id.list_choice);
        chk_person.setTag(helper.getAdapterPosition());
        int myTag = (int) chk_person.getTag();
        if (myTag == choiceNum) {
            chk_person.setChecked(true);
            helper.getView(R.id.list_father).setBackgroundResource(R.drawable.bg_color_f3f5fa_4);
            helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext,R.color.color_0024E1));
        } else {
            helper.getView(R.id.list_father).setBackgroundResource(R.color.white);
            helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext,R.color.color_3));
            chk_person.setChecked(false);
        }
    }
}
