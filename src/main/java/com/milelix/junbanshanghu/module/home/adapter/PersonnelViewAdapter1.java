/*
 * Binds a single-choice list of house entries under a community, each showing a name and a
 * checkbox. A row is checked and highlighted only when its adapter position equals the static
 * choiceNum that callers set through clearOtherChecked.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.CommunityBean;

import java.util.List;

public class PersonnelViewAdapter1 extends BaseQuickAdapter<CommunityBean.DataBean.HouseOutputDTOSBean, BaseViewHolder> {

    /**
     * Shared by all instances and never reset by the constructor; the starting value -1 matches no
     * real position.
     */
    private static int choiceNum = -1;

    public static void clearOtherChecked(int i) {
        choiceNum = i;
    }

    public PersonnelViewAdapter1(int layoutResId, @Nullable List<CommunityBean.DataBean.HouseOutputDTOSBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBean.DataBean.HouseOutputDTOSBean item) {

        helper.setText(R.id.tvName, item.getName());

        helper.getView(R.id.list_choice).setClickable(false);
        CheckBox chk_person = helper.getView(R.id.list_choice);
        // The position is stored as the checkbox tag and read back for the comparison; with
        // choiceNum 2, for example, only the row at position 2 gets the check, the tinted
        // background and the blue text, and every other row is reset.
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
