package com.milelix.junbanshanghu.module.food.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.FoodRefundDetailBean;
import com.milelix.junbanshanghu.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders one refunded SKU row; the line total is recomputed here from base and spec prices rather
 * than taken from the refund amount.
 */
public class FoodRefundDetailAdapter extends BaseQuickAdapter<FoodRefundDetailBean.DataBean.SkuBean, BaseViewHolder> {
    public FoodRefundDetailAdapter(int layoutResId, List<FoodRefundDetailBean.DataBean.SkuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodRefundDetailBean.DataBean.SkuBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_total_price = helper.getView(R.id.tv_total_price);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_number = helper.getView(R.id.tv_number);
        TextView tv_refund_money = helper.getView(R.id.tv_refund_money);
        TextView tv_pack_price = helper.getView(R.id.tv_pack_price);

        List<String> lis = new ArrayList<>();
        for (FoodRefundDetailBean.DataBean.SkuBean.SpecBean bean : item.specList) {
            lis.add(bean.name);
        }
        // Spec names joined by commas, then the quantity, e.g. "大份,加辣x2"; with no specs only "x2"
        // is shown.
        tv_number.setText(String.join(",", lis) + "x" + item.amount);
        tv_name.setText(item.skuName);
        tv_price.setText("￥" + item.skuPrice);
        tv_refund_money.setText("退款金额：￥" + item.dueRefundPrice);
        // Null or empty prices count as 0; any other non-numeric text throws
        // NumberFormatException.
        float basePrice = Float.parseFloat((item.skuPrice == null || item.skuPrice.isEmpty()) ? "0" : item.skuPrice);
        float specPrice = 0f;
        // Each spec price is added once per unit, e.g. base 12.5 plus specs 2 and 1.5 gives 16 per
        // unit, so amount 3 shows 48.
        for (int i = 0; i < item.specList.size(); i++) {
            specPrice += Float.parseFloat((item.specList.get(i).price == null || item.specList.get(i).price.isEmpty()) ? "0" : item.specList.get(i).price);
        }
        // amount must be an integer string; null, empty or decimal text throws here.
        tv_total_price.setText("￥" + NumberUtils.getFormatPrice((basePrice + specPrice) * Integer.parseInt(item.amount) + ""));
    }
}
