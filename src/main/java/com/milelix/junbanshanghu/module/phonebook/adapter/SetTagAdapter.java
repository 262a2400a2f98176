/*
 * Renders selectable tags as chips whose look follows each item's check flag. Checked tags get the
 * dbe5ff background with 0024E1 text, and the others get the f2 background with 666666 text. A
 * toggled tag shows its new look only once its flag is changed on the item and the row is bound
 * again.
 */
package com.milelix.junbanshanghu.module.phonebook.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.phonebook.bean.TagLIstBean;

import java.util.List;

public class SetTagAdapter extends BaseQuickAdapter<TagLIstBean.DataBean, BaseViewHolder> {
    public SetTagAdapter(int layoutResId, @Nullable List<TagLIstBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagLIstBean.DataBean item) {
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // style of the tag it showed before.
        if (item.isCheck()) {
            helper.getView(R.id.tv).setBackgroundResource(R.drawable.bg_color_dbe5ff_4);
            ((TextView) helper.getView(R.id.tv)).setTextColor(ContextCompat.getColor(mContext, R.color.color_0024E1));
        } else {
            helper.getView(R.id.tv).setBackgroundResource(R.drawable.bg_color_f2_4);
            ((TextView) helper.getView(R.id.tv)).setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        }

        helper.setText(R.id.tv, item.getValue());
    }
}
