/*
 * Binds each ordered SKU to a row showing its name, its spec names joined with "+", its quantity
 * and its line total. The total is (base price + sum of spec prices) × amount, formatted by
 * NumberUtils.getFormatPrice. Null or empty prices count as zero, but amount must parse as an
 * integer.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.ReserveOrderDetailBean;
import com.milelix.junbanshanghu.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ReserveOrderDetailAdapter extends BaseQuickAdapter<ReserveOrderDetailBean.DataBean.SkuBean, BaseViewHolder> {


    public ReserveOrderDetailAdapter(int layoutResId, @Nullable List<ReserveOrderDetailBean.DataBean.SkuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReserveOrderDetailBean.DataBean.SkuBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);//商品名称
        TextView tv_label = helper.getView(R.id.tv_label);//规格标签
        TextView tv_amount = helper.getView(R.id.tv_amount);//商品数量
        TextView tv_price = helper.getView(R.id.tv_price);//商品总价

        tv_name.setText(item.skuName);
        List<String> specStringList = new ArrayList<>();
        // specList must not be null, and it is walked a second time below to add up spec prices.
        // An empty list hides the label.
        for (ReserveOrderDetailBean.DataBean.SkuBean.SpecBean spec : item.specList) {
            specStringList.add(spec.name);
        }
        if (specStringList.size() > 0) {
            tv_label.setVisibility(View.VISIBLE);
            tv_label.setText(String.join("+", specStringList));
        } else {
            tv_label.setVisibility(View.GONE);
        }
        tv_amount.setText("x" + item.amount);
        // 原价（用于计算）
        String originPriceCalc = item.skuPrice == null || item.skuPrice.isEmpty() ? "0" : item.skuPrice;
        // 单价
        float allPrice = Float.parseFloat(originPriceCalc);
        // 规格总价
        float specAllPrice = 0;
        // For example, skuPrice "10", spec prices "2" and "1.5", and amount "3" give (10 + 3.5) ×
        // 3 = 40.5.
        for (int i = 0; i < item.specList.size(); i++) {
            String price = item.specList.get(i).price == null || item.specList.get(i).price.isEmpty() ? "0" : item.specList.get(i).price;
            specAllPrice += Float.parseFloat(price);
        }
        // 数量
        int number = Integer.parseInt(item.amount);
        // 计算出来的总价
        float countMoney = (allPrice + specAllPrice) * number;
        // The float is turned into text before formatting, so 40.5 is passed as "40.5".
        String money = "" + countMoney;
        tv_price.setText("￥" + NumberUtils.getFormatPrice(money));
    }
}
