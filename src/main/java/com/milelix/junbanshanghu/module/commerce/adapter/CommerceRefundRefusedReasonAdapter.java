/*
 * Lists refusal reasons from a dictionary response and marks the one whose label matches
 * select_reason with a checked icon. Tapping a row only reports its label through SelectPosition.
 * For the mark to move, the caller must pass the new label to setSelect_reason and refresh the
 * list.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;

import java.util.List;

public class CommerceRefundRefusedReasonAdapter extends BaseQuickAdapter<PayTypeBean.DataBean, BaseViewHolder> {
    /**
     * Compared with each row's dictLabel using exact string equality.
     */
    private String select_reason = "";

    public CommerceRefundRefusedReasonAdapter(int layoutResId, @Nullable List<PayTypeBean.DataBean> data) {
        super(layoutResId, data);
    }

    public void setSelect_reason(String select_reason) {
        this.select_reason = select_reason;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeBean.DataBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_select = helper.getView(R.id.iv_select);
        tv_name.setText(item.dictLabel);

        // dictLabel must be non-null, because equals is called on it.
        if (item.dictLabel.equals(select_reason)) {
            iv_select.setImageResource(R.mipmap.icon_new_cb_select);
        } else {
            iv_select.setImageResource(R.mipmap.icon_new_cb_unselect);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered SelectPosition, a tap does nothing.
                if (selectPosition != null) {
                    selectPosition.getName(item.dictLabel);
                }
            }
        });
    }

    /**
     * Receives the dictLabel of the tapped row.
     */
    public interface SelectPosition {
        void getName(String name);
    }

    private SelectPosition selectPosition;

    public void setSelectPosition(SelectPosition selectPosition) {
        this.selectPosition = selectPosition;
    }
}
