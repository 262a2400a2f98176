/*
 * Binds each dish (SKU) line of an eat-in order: its name, its spec names with quantity, a
 * computed total price, an optional remark, and tags for returned, gifted or discounted dishes.
 * When any of those three flags is set, the computed price is greyed and struck through, and the
 * charged price is shown beside it. The tags are exclusive: a returned dish shows only the
 * returned tag and a gifted one only the gifted tag, so the checks run in that order of
 * precedence.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.EatInOrderBean;
import com.milelix.junbanshanghu.utils.NumberUtils;
import com.milelix.junbanshanghu.utils.TextViewUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class EatInSkuAdapter extends BaseQuickAdapter<EatInOrderBean.DataBean.RecordBean.SkuBean, BaseViewHolder> {

    /**
     * Shared formatter giving two decimal places for the discount tag.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public EatInSkuAdapter(int layoutResId, List<EatInOrderBean.DataBean.RecordBean.SkuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EatInOrderBean.DataBean.RecordBean.SkuBean item) {

        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_tag_free = helper.getView(R.id.tv_tag_free);
        TextView tv_tag_return = helper.getView(R.id.tv_tag_return);
        TextView tv_tag_discount = helper.getView(R.id.tv_tag_discount);
        TextView tv_specification = helper.getView(R.id.tv_specification);
        TextView tv_discount = helper.getView(R.id.tv_discount);
        TextView tv_remark = helper.getView(R.id.tv_remark);

        List<String> list = new ArrayList<>();
        // specList must be non-null because it is iterated directly; for example, specs 大 and 辣
        // with amount 2 give "大,辣x2".
        for (EatInOrderBean.DataBean.RecordBean.SkuBean.SpecBean bean : item.specList) {
            list.add(bean.name);
        }
        tv_specification.setText(String.join(",", list) + "x" + item.amount);

        tv_name.setText(item.skuName);

        //价格按（单价 + 各规格价）x 数量计算

        float skuPriceF = Float.parseFloat(item.skuPrice != null && !item.skuPrice.isEmpty() ? item.skuPrice : "0");
        // Null or empty prices count as 0, while other non-numeric text makes parseFloat throw.
        // With skuPrice 12.5, spec prices 2 and 0.5 and amount 2, the total is (12.5 + 2.5) x 2 =
        // 30.
        float specPriceF = 0;
        for (int i = 0; i < item.specList.size(); i++) {
            specPriceF += Float.parseFloat(item.specList.get(i).price != null && !item.specList.get(i).price.isEmpty() ? item.specList.get(i).price : "0");
        }
        tv_price.setText("￥" + NumberUtils.getFormatPrice((skuPriceF + specPriceF) * item.amount + ""));

        //可能经历退菜 赠菜 打折 这里划线
        if (item.giftedFlag == 1 || item.unwantedFlag == 1 || item.discountFlag == 1) {
            tv_price.setTextColor(mContext.getResources().getColor(R.color.color_999999));//设置为灰色
            TextViewUtils.setStrikethrougnSpan(tv_price, 0, item.skuAmountPrice.length() + 1);
            tv_discount.setVisibility(View.VISIBLE);
            // Shows the price actually due next to the struck-through computed total.
            tv_discount.setText("￥" + item.dueChargePrice);
            // A returned dish is charged nothing, so its due price is replaced by ￥0.00.
            if (item.unwantedFlag == 1) {
                tv_discount.setText("￥0.00");
            }
        } else {
            tv_price.setTextColor(mContext.getResources().getColor(R.color.color_333333));//设置为正常黑色
            // 没有就之前得到的状态都隐藏
            tv_discount.setVisibility(View.INVISIBLE);
        }
        tv_remark.setText(item.remark);

        if (item.discountFlag == 0) {
            // 没有就之前得到的状态都隐藏
            tv_tag_discount.setVisibility(View.GONE);
        } else {
            tv_tag_discount.setVisibility(View.VISIBLE);
            // discountPercent is divided by 10 to give the tag value, so 85 becomes 8.50折.
            double aDouble = Double.parseDouble(String.valueOf(item.discountPercent));
            double aDouble1 = Double.parseDouble("10");
            tv_tag_discount.setText(df.format((aDouble / aDouble1)) + "折");
        }
        if (item.giftedFlag == 0) {
            // 没有就之前得到的状态都隐藏
            tv_tag_free.setVisibility(View.GONE);
        } else {
            // A gifted dish hides the discount tag even if it is also discounted.
            tv_tag_discount.setVisibility(View.GONE);
            tv_tag_free.setVisibility(View.VISIBLE);
        }
        if (item.unwantedFlag == 0) {
            // 没有就之前得到的状态都隐藏
            tv_tag_return.setVisibility(View.GONE);
        } else {
            // Returning a dish hides both other tags, so this check must come last to take
            // precedence.
            tv_tag_discount.setVisibility(View.GONE);
            tv_tag_free.setVisibility(View.GONE);
            tv_tag_return.setVisibility(View.VISIBLE);
        }

    }
}
