/*
 * Draws one tab header with its name, a selected state and an unread count badge. The selected
 * state is read from each bean's isCheck flag, so the caller changes the flags and refreshes to
 * move the selection.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceTitleBean;

import java.util.List;

public class CommerceGroupTitleAdapter extends BaseQuickAdapter<CommerceTitleBean, BaseViewHolder> {

    public CommerceGroupTitleAdapter(int layoutResId, List<CommerceTitleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommerceTitleBean item) {
        helper.setText(R.id.tv_all, item.name);

        // The checked tab gets the highlight colour and an underline view, and others get the
        // default colour. INVISIBLE keeps the underline's space so the tabs do not shift when the
        // selection changes.
        if (item.isCheck) {
            ((TextView) helper.getView(R.id.tv_all)).setTextColor(ContextCompat.getColor(mContext, R.color.color_0024E1));
            helper.getView(R.id.view_all).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.view_all).setVisibility(View.INVISIBLE);
            ((TextView) helper.getView(R.id.tv_all)).setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
        }

        TextView tvRead = helper.getView(R.id.tv_number);
        // A count of 0 hides the badge fully. Any other value, negative ones too, shows it.
        if (item.number == 0) {
            tvRead.setVisibility(View.GONE);
        } else {
            tvRead.setVisibility(View.VISIBLE);
            // Counts over 99 shrink to "99+" at 10sp so the badge keeps its width, e.g. 150 shows
            // "99+" and 42 shows "42" at 12sp.
            if (item.number > 99) {
                tvRead.setText("99+");
                tvRead.setTextSize(10f);
            } else {
                tvRead.setText("" + item.number);
                tvRead.setTextSize(12f);
            }
        }
    }
}
