/*
 * Draws one tile per table, choosing among three looks from two string flags. State "0" gives a
 * disabled tile; otherwise whetherUse "0" gives an idle tile; any other value gives an occupied
 * tile with its open time and amount. Taps on the corner badge and the dish count are registered
 * as child clicks, which BaseQuickAdapter delivers to its item child click listener.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.TableOrderListBean;

import java.util.List;

public class TableOrderAdapter extends BaseQuickAdapter<TableOrderListBean.DataBean, BaseViewHolder> {
    public TableOrderAdapter(int layoutResId, List<TableOrderListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TableOrderListBean.DataBean item) {
        helper.setText(R.id.tvNum, item.getName());//桌位
        // Shown as orderNum/peopleNumber; for example, 3 and 6 give "3/6".
        helper.setText(R.id.tvNum1, item.getOrderNum() + "/" + item.getPeopleNumber());
        helper.setText(R.id.tvNum2, item.getGoodNum() + "");
        helper.addOnClickListener(R.id.ivBiao);
        helper.addOnClickListener(R.id.tvNum2);
        // A null state throws NullPointerException here; the same holds for whetherUse and
        // nearBook further down.
        if (item.getState().equals("0")) {//停用
            helper.setText(R.id.tvName, "停用");
            helper.setVisible(R.id.tvName, true);
            helper.setBackgroundRes(R.id.rlBg, R.drawable.bg_color_b3b7cf_top_8);
            helper.setVisible(R.id.tvTime, false);
            helper.setVisible(R.id.tvMonkey, false);
            // A disabled tile hides the badge whatever nearBook holds, because the nearBook check
            // runs only in the enabled branch.
            helper.setVisible(R.id.ivBiao, false);
            helper.setVisible(R.id.tvNum2, false);//菜
        } else {
            if (item.getWhetherUse().equals("0")) {//空闲
                helper.setText(R.id.tvName, "空闲");
                helper.setVisible(R.id.tvName, true);
                helper.setVisible(R.id.tvTime, false);
                helper.setVisible(R.id.tvMonkey, false);
                helper.setVisible(R.id.tvNum2, false);
                helper.setBackgroundRes(R.id.rlBg, R.drawable.bg_color_b3b7cf_top_8);
            } else {
                helper.setVisible(R.id.tvName, false);
                helper.setVisible(R.id.tvTime, true);
                helper.setVisible(R.id.tvMonkey, true);
                // Occupied tiles show the dish count only when it is nonzero; for example, goodNum
                // 0 hides tvNum2 even though its text was set above.
                if (item.getGoodNum() == 0) {
                    helper.setVisible(R.id.tvNum2, false);//菜
                } else {
                    helper.setVisible(R.id.tvNum2, true);//菜
                }

                helper.setText(R.id.tvTime, item.getOpenTime());
                helper.setText(R.id.tvMonkey, "￥" + item.getMoney());
                helper.setBackgroundRes(R.id.rlBg, R.drawable.bg_color_5153d3_top_8);
            }
            // An empty nearBook hides the corner badge and any other value shows it, for idle and
            // occupied tiles alike.
            if (item.getNearBook().equals("")) {
                helper.setVisible(R.id.ivBiao, false);//角标
            } else {
                helper.setVisible(R.id.ivBiao, true);//角标
            }
        }
    }
}
