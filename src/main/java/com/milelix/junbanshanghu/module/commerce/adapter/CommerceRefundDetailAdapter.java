/*
 * Binds one refunded SKU from a refund detail into a row. The row shows the image, name, joined
 * spec names, unit price times quantity, the amount due back, and a computed line total. The total
 * adds the spec prices to the SKU price before multiplying by the quantity.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.FoodRefundDetailBean;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class CommerceRefundDetailAdapter extends BaseQuickAdapter<FoodRefundDetailBean.DataBean.SkuBean, BaseViewHolder> {
    public CommerceRefundDetailAdapter(int layoutResId, @Nullable List<FoodRefundDetailBean.DataBean.SkuBean> data) {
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
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // An empty image path shows the default menu icon without calling Glide, and a failed load
        // falls back to the same icon.
        if (CommonUtil.getImage(item.skuMainImage).isEmpty()) {
            iv_icon.setImageResource(R.mipmap.icon_new_menu_defalut);
        } else {
            Glide.with(mContext).load(CommonUtil.getImage(item.skuMainImage)).error(R.mipmap.icon_new_menu_defalut).into(iv_icon);
        }

        List<String> specNames = new ArrayList<>();
        // specList must be non-null. An empty list leaves the spec text blank.
        for (FoodRefundDetailBean.DataBean.SkuBean.SpecBean specBean : item.specList) {
            specNames.add(specBean.name);
        }

        tv_number.setText(String.join(",", specNames));

        tv_name.setText(item.skuName);

        // This line shows the bare SKU price without spec surcharges, while the total below
        // includes them.
        tv_price.setText("￥" + item.skuPrice + "x" + item.amount);
        tv_refund_money.setText("退款金额：￥" + item.dueRefundPrice);

        // Null or empty prices count as 0. For example, skuPrice "12.5" with spec prices "1" and
        // "0.5" and amount "2" gives (12.5 + 1.5) × 2 = 28 before formatting.
        float price = Float.parseFloat(item.skuPrice != null && !item.skuPrice.isEmpty() ? item.skuPrice : "0");
        float specPrice = 0;
        for (int i = 0; i < item.specList.size(); i++) {
            specPrice += Float.parseFloat(item.specList.get(i).price != null && !item.specList.get(i).price.isEmpty() ? item.specList.get(i).price : "0");
        }

        // amount must parse as an integer, or Integer.parseInt throws NumberFormatException. The
        // product is computed in float and passed as a string to NumberUtils for formatting.
        tv_total_price.setText("￥" + NumberUtils.getFormatPrice((price + specPrice) * Integer.parseInt(item.amount) + ""));
    }
}
