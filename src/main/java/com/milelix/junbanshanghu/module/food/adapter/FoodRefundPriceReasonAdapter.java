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
 * Single-choice list of refund price reasons; selection is matched by label text, not by position
 * or id.
 */
public class FoodRefundPriceReasonAdapter extends BaseQuickAdapter<PayTypeBean.DataBean, BaseViewHolder> {

    private ClickType clickType;
    private String select_name = "";

    /**
     * Takes effect on the next rebind, so callers must refresh the list after changing it.
     */
    public void setSelect_name(String select_name) {
        this.select_name = select_name;
    }

    public FoodRefundPriceReasonAdapter(int layoutResId, List<PayTypeBean.DataBean> dataBean) {
        super(layoutResId, dataBean);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeBean.DataBean item) {
        ImageView iv_select = helper.getView(R.id.iv_select);
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.dictLabel);
        // dictLabel must not be null or this throws; select_name may be null because equals
        // tolerates it.
        if (item.dictLabel.equals(select_name)) {
            iv_select.setImageResource(R.mipmap.icon_new_cb_select);
        } else {
            iv_select.setImageResource(R.mipmap.icon_new_cb_unselect);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only reports the label; the caller decides the new selection and
                // pushes it back through setSelect_name.
                if (clickType != null) {
                    clickType.getName(item.dictLabel);
                }
            }
        });
    }

    //定义一个选择监听接口
    public interface ClickType {
        public void getName(String name);
    }

    //定义方法传入监听对象
    public void setClickType(ClickType clickType) {
        this.clickType = clickType;
    }
}
