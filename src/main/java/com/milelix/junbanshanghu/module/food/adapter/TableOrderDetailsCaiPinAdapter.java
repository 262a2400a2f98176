/*
 * Lists the dishes of a table order. Each row shows the dish name, the waiter and time, the
 * quantity and any remark, with an original price beside a current price. The original price is
 * skuPrice plus the sum of every spec's price. It is struck through and joined by the current
 * dueChargePrice when the dish is returned, discounted or gifted. Separate tags for pre-order,
 * gift, returned, hurry-up and discount each follow one flag, and both branches of every flag set
 * visibility so recycled rows stay correct.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.TableOrderDetailsCaiPinBean;

import java.util.List;

public class TableOrderDetailsCaiPinAdapter extends BaseQuickAdapter<TableOrderDetailsCaiPinBean.DataBean, BaseViewHolder> {
    public TableOrderDetailsCaiPinAdapter(int layoutResId, List<TableOrderDetailsCaiPinBean.DataBean> data) {
        super(layoutResId, data);
    }

    private String waiter = "";

    public void getWaitre(String msg) {
        waiter = msg;
    }

    @Override
    protected void convert(BaseViewHolder helper, TableOrderDetailsCaiPinBean.DataBean item) {
        TextView tvYuding = helper.getView(R.id.tvYuding);//预定
        TextView tvZeng = helper.getView(R.id.tvZeng);//赠
        TextView tvPrice = helper.getView(R.id.tvPrice);//价格(原价）
        // A returned dish always shows the struck price together with the current price, whatever
        // its discount and gift flags hold.
        if (item.getUnwantedFlag().equals("1")) {
            // setFlags replaces all paint flags rather than adding one; the plain-dish branch clears
            // the strike-through so a recycled row does not keep it.
            tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
            helper.setVisible(R.id.tvPrice1, true);
        } else {
            if (item.getDiscountFlag().equals("1") || item.getGiftedFlag().equals("1")) {
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
                helper.setVisible(R.id.tvPrice1, true);
            } else {
                tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                helper.setVisible(R.id.tvPrice1, false);
            }
        }

        TextView tvTui = helper.getView(R.id.tvTui);//已退菜
        TextView tvDeng = helper.getView(R.id.tvDeng);//催叫
        TextView tvZhe = helper.getView(R.id.tvZhe);//折


        helper.setText(R.id.tvName, item.getSkuName());//设置菜品名称
        // Takes indices 10 to 15 of createTime; for a timestamp laid out as yyyy-MM-dd HH:mm:ss,
        // that is the space before the hour plus HH:mm. A string shorter than 16 characters throws
        // StringIndexOutOfBoundsException.
        helper.setText(R.id.tvNameWait, item.getWaiter() + "    " + item.getCreateTime().substring(10, 16));//时间戳
        double num = 0;
        // Spec prices are parsed with Double.parseDouble and summed; for example, skuPrice "12"
        // with specs "3.5" and "1" shows ￥16.50 after the two-decimal format. A price that is not
        // a number throws NumberFormatException.
        if (item.getSpecList().size() != 0) {
            for (TableOrderDetailsCaiPinBean.DataBean.SpecListBean bean : item.getSpecList()) {
                num = num + Double.parseDouble(bean.getPrice());
            }
        }
        //设置原价
        tvPrice.setText("￥" + String.format("%.2f", Double.parseDouble(item.getSkuPrice()) + num));
        //设置现价
        helper.setText(R.id.tvPrice1, "￥" + item.getDueChargePrice());
        // An empty remark clears the text rather than showing a bare label, so a recycled row
        // loses the previous dish's remark.
        if (!item.getRemark().equals("")) {
            helper.setText(R.id.tvBeizhu, "备注：" + item.getRemark());//设置备注
        } else {
            helper.setText(R.id.tvBeizhu, "");///设置备注
        }
        helper.setText(R.id.tvNum, "x " + item.getAmount());//设置菜品数量
        //预定
        if (item.getPayType().equals("DOWN")) {
            // Only the pay type DOWN shows the pre-order tag; any other value hides it.
            tvYuding.setVisibility(View.VISIBLE);
        } else {
            tvYuding.setVisibility(View.GONE);
        }
        //赠
        if (item.getGiftedFlag().equals("1")) {
            tvZeng.setVisibility(View.VISIBLE);
        } else {
            tvZeng.setVisibility(View.GONE);
        }
        //已退菜
        if (item.getUnwantedFlag().equals("1")) {
            tvTui.setVisibility(View.VISIBLE);
        } else {
            tvTui.setVisibility(View.GONE);
        }
        //催叫
        if (item.getUpFlag().equals("1")) {
            tvDeng.setVisibility(View.VISIBLE);
        } else {
            tvDeng.setVisibility(View.GONE);
        }
        //折
        if (item.getDiscountFlag().equals("1")) {
            tvZhe.setVisibility(View.VISIBLE);
        } else {
            tvZhe.setVisibility(View.GONE);
        }
    }
}
