/*
 * Read-only binder for a product's SKU specifications. It puts each spec's name, price and stock
 * into three text views, one spec per row.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.commerce.bean.MarketGoodsDetailBean;

import java.util.List;

/**
 * 商品信息-商品展示页（规格用）
 */
public class MarketDetailSpecificationsAdapter extends BaseQuickAdapter<MarketGoodsDetailBean.DataBean.SkuSpecBean, BaseViewHolder> {
    /**
     * The layout must provide tv_label, tv_price and tv_number.
     */
    public MarketDetailSpecificationsAdapter(int layoutResId, List<MarketGoodsDetailBean.DataBean.SkuSpecBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketGoodsDetailBean.DataBean.SkuSpecBean bean) {
        TextView tv_label = helper.getView(R.id.tv_label);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_number = helper.getView(R.id.tv_number);

        // Values are displayed as given, with no formatting, units or currency sign added.
        tv_label.setText(bean.name);
        tv_price.setText(bean.price);
        tv_number.setText(bean.stock);
    }
}
