/*
 * Binds a single-choice list of CommunityBean items, each showing a name and a checkbox that is
 * checked only when the row's position equals the static choiceNum. Callers set the choice through
 * clearOtherChecked, and rows show it only when they are bound again.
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

public class PersonnelViewAdapter extends BaseQuickAdapter<CommunityBean.DataBean, BaseViewHolder> {

    /**
     * Static, so every instance of this adapter shares it, and the constructor does not reset it;
     * -1 matches no real position, so at first no row is checked.
     */
    private static int choiceNum = -1;

    public static void clearOtherChecked(int i) {
        choiceNum = i;
    }

    public PersonnelViewAdapter(int layoutResId, @Nullable List<CommunityBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBean.DataBean item) {

        helper.setText(R.id.tvName, item.getName());

        // The checkbox is not clickable, so its checked state comes only from choiceNum during
        // binding.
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
