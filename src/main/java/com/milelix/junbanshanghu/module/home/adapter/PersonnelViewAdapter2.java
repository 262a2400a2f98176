/*
 * Binds a single-choice list of plain strings, each shown as a name with a checkbox. The row whose
 * adapter position equals the static choiceNum is checked and highlighted, and clearOtherChecked
 * moves that choice for the next bind.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;

import java.util.List;

public class PersonnelViewAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Static, so the choice carries over to any new instance of this adapter; -1 selects no row.
     */
    private static int choiceNum = -1;

    public static void clearOtherChecked(int i) {
        choiceNum = i;
    }

    public PersonnelViewAdapter2(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.tvName, item);

        helper.getView(R.id.list_choice).setClickable(false);
        CheckBox chk_person = helper.getView(R.id.list_choice);
        chk_person.setTag(helper.getAdapterPosition());
        int myTag = (int) chk_person.getTag();
        // Both branches set the checkbox, the background and the text color, so a recycled row
        // cannot keep another row's highlight.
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
