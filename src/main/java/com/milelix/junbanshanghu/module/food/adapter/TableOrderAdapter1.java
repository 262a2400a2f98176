/*
 * Draws table tiles with the same three states as TableOrderAdapter, chosen by state and then
 * whetherUse. Unlike TableOrderAdapter, it never sets the text or visibility of tvNum2, though
 * taps on tvNum2 and on the corner badge are still registered as child clicks. The badge follows
 * nearBook only on enabled tiles.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.TableOrderListBean;

import java.util.List;

public class TableOrderAdapter1 extends BaseQuickAdapter<TableOrderListBean.DataBean, BaseViewHolder> {
    public TableOrderAdapter1(int layoutResId, List<TableOrderListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TableOrderListBean.DataBean item) {
        helper.setText(R.id.tvNum, item.getName());//桌位
        helper.setText(R.id.tvNum1, item.getOrderNum() + "/" + item.getPeopleNumber());//人数
        helper.addOnClickListener(R.id.ivBiao);
        helper.addOnClickListener(R.id.tvNum2);
        // Disabled takes priority: whetherUse and nearBook are not read when state is "0".
        if (item.getState().equals("0")) {//停用
            helper.setText(R.id.tvName, "停用");
            helper.setVisible(R.id.tvName, true);
            helper.setBackgroundRes(R.id.rlBg, R.drawable.bg_color_b3b7cf_top_8);
            helper.setVisible(R.id.tvTime, false);
            helper.setVisible(R.id.tvMonkey, false);
            helper.setVisible(R.id.ivBiao, false);
        } else {
            if (item.getWhetherUse().equals("0")) {//空闲
                helper.setText(R.id.tvName, "空闲");
                helper.setVisible(R.id.tvName, true);
                helper.setVisible(R.id.tvTime, false);
                helper.setVisible(R.id.tvMonkey, false);
                helper.setBackgroundRes(R.id.rlBg, R.drawable.bg_color_b3b7cf_top_8);
            } else {
                // Occupied tiles hide the status label, which keeps its earlier text while
                // invisible, and show the open time and the amount prefixed with ￥.
                helper.setVisible(R.id.tvName, false);
                helper.setVisible(R.id.tvTime, true);
                helper.setVisible(R.id.tvMonkey, true);

                helper.setText(R.id.tvTime, item.getOpenTime());
                helper.setText(R.id.tvMonkey, "￥" + item.getMoney());
                helper.setBackgroundRes(R.id.rlBg, R.drawable.bg_color_5153d3_top_8);
            }
            // An empty nearBook hides the corner badge and any other value shows it.
            if (item.getNearBook().equals("")) {
                helper.setVisible(R.id.ivBiao, false);//角标
            } else {
                helper.setVisible(R.id.ivBiao, true);//角标
            }
        }
    }
}
