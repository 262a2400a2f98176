/*
 * Shows each dish of an order with its name, quantity and serving status. A tap on the status
 * sends the dish id to ClickType, but only while the dish shows 待出餐. MealManagerAdapter nests this
 * adapter and turns that id into a one-item list.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.MealManagerBean;

import java.util.List;

public class MealManagerChildAdapter extends BaseQuickAdapter<MealManagerBean.DataBean.OutputDTOBean.GoodListOutputDTOBean, BaseViewHolder> {
    public interface ClickType {
        //获取id
        void getId(String id);
    }

    private ClickType clickType;

    public void setClickType(ClickType clickType) {
        this.clickType = clickType;
    }

    public MealManagerChildAdapter(int layoutResId, List<MealManagerBean.DataBean.OutputDTOBean.GoodListOutputDTOBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MealManagerBean.DataBean.OutputDTOBean.GoodListOutputDTOBean bean) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvNum = helper.getView(R.id.tv_num);
        TextView tv_status = helper.getView(R.id.tv_status);
        tvName.setText(bean.skuName);
        // The quantity is shown with a prefix; for an amount of 3 the text is "x 3".
        tvNum.setText("x " + bean.amount);
        // Only outStatus values 1 to 4 change the status view. Any other value leaves the text,
        // colour and background from whatever row was last bound to this view.
        if (bean.outStatus == 1) {
            // Passing 0 removes any background left from a 待出餐 row that this view showed before.
            tv_status.setBackgroundResource(0);
            tv_status.setText("等叫中");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else if (bean.outStatus == 2) {
            tv_status.setText("待出餐");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_ff6119));
            tv_status.setBackgroundResource(R.drawable.bg_border_stroke_ff5200_4);
        } else if (bean.outStatus == 3) {
            tv_status.setText("已出餐");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            tv_status.setBackgroundResource(0);
        } else if (bean.outStatus == 4) {
            tv_status.setText("已退菜");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            tv_status.setBackgroundResource(0);
        }
        tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the shown text, which is 待出餐 only when outStatus is 2, so other
                // statuses ignore taps.
                if (tv_status.getText().toString().equals("待出餐")) {
                    // A tap that comes too soon after the previous one is dropped, so the id is
                    // sent once.
                    if (DoubleUtils.isFastDoubleClick()) {
                        return;
                    } else {
                        if (clickType != null) {
                            clickType.getId(bean.id);
                        }
                    }
                }

            }
        });
    }

}
