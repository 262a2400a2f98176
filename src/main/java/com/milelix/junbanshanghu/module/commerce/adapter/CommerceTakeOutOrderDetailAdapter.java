/*
 * Binds each SKU line of an order: its name, an image with a default icon for an empty path or
 * failed load, the quantity, and a line total of (base price plus all spec prices) times amount.
 * Spec names are joined with "+" into the label, but the label is kept invisible.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.food.bean.EatInOrderBean;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class CommerceTakeOutOrderDetailAdapter extends BaseQuickAdapter<EatInOrderBean.DataBean.RecordBean.SkuBean, BaseViewHolder> {
    public CommerceTakeOutOrderDetailAdapter(int layoutResId, List<EatInOrderBean.DataBean.RecordBean.SkuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EatInOrderBean.DataBean.RecordBean.SkuBean item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_label = helper.getView(R.id.tv_label);
        TextView tv_amount = helper.getView(R.id.tv_amount);
        TextView tv_price = helper.getView(R.id.tv_price);

        tv_name.setText(item.skuName);
        // The same CommonUtil.getImage result decides between the default icon and a Glide load,
        // so an empty path never reaches Glide.
        if (CommonUtil.getImage(item.skuMainImage).isEmpty()) {
            iv_icon.setImageResource(R.mipmap.icon_new_menu_defalut);
        } else {
            Glide.with(mContext)
                    .load(CommonUtil.getImage(item.skuMainImage))
                    .error(R.mipmap.icon_new_menu_defalut)
                    .into(iv_icon);
        }
        List<String> spec_list = new ArrayList<>();
        // specList is iterated directly here and below, so it must be non-null; an empty list
        // yields an empty label and adds no spec price.
        for (EatInOrderBean.DataBean.RecordBean.SkuBean.SpecBean specBean : item.specList) {
            spec_list.add(specBean.name);
        }
        tv_label.setVisibility(View.INVISIBLE);//不展示规格信息
        tv_label.setText(String.join("+", spec_list));
        tv_amount.setText("x" + item.amount);
        // Null or empty price strings count as 0, but any other non-numeric text makes
        // Float.parseFloat throw NumberFormatException and stops the bind.
        float sku_price = Float.parseFloat((item.skuPrice == null || item.skuPrice.isEmpty()) ? "0" : item.skuPrice);//商品本身的基本价格
        float spec_price = 0;
        for (int i = 0; i < item.specList.size(); i++) {
            float j_price = Float.parseFloat((item.specList.get(i).price == null || item.specList.get(i).price.isEmpty()) ? "0" : item.specList.get(i).price);//规格价格
            spec_price += j_price;
        }
        // Example: base 12.5, spec prices 2 and 1, amount 2 gives (12.5 + 3) × 2 = 31.0, passed to
        // NumberUtils as a string for display; float arithmetic can add tiny rounding error before
        // formatting.
        tv_price.setText("￥" + NumberUtils.getFormatPrice((sku_price + spec_price) * item.amount + ""));//(基本商品价格+规格价格)*数量=商品的总价

    }
}
