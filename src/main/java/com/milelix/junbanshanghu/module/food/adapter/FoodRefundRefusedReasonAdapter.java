package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.PayTypeBean;

import java.util.List;

/**
 * Single-choice list of refusal reasons, matched by label text like the price reason list.
 */
public class FoodRefundRefusedReasonAdapter extends BaseQuickAdapter<PayTypeBean.DataBean, BaseViewHolder> {

    private SelectPosition selectPosition;
    private String select_reason = "";

    public void setSelect_reason(String select_reason) {
        this.select_reason = select_reason;
    }

    public FoodRefundRefusedReasonAdapter(int layoutResId, List<PayTypeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeBean.DataBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_select = helper.getView(R.id.iv_select);

        tv_name.setText(item.dictLabel);
        // dictLabel must be non-null; a null select_reason simply selects nothing.
        if (item.dictLabel.equals(select_reason)) {
            iv_select.setImageResource(R.mipmap.icon_new_cb_select);
        } else {
            iv_select.setImageResource(R.mipmap.icon_new_cb_unselect);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Despite the interface name, the label string is passed, not a position.
                if (selectPosition != null) {
                    selectPosition.getName(item.dictLabel);
                }
            }
        });
    }

    //定义一个选择监听接口
    public interface SelectPosition {
        public void getName(String position);
    }

    //定义方法传入监听对象
    public void setSelectPosition(SelectPosition selectPosition) {
        this.selectPosition = selectPosition;
    }
}
