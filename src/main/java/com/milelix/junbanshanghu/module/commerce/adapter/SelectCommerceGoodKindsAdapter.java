/*
 * Binds one top-level market category per row. It shows the category name and marks selected ones
 * with a check icon and a different stroked background.
 */
package com.milelix.junbanshanghu.module.commerce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.commerce.bean.MarketKindsAllBean;

import java.util.List;

/**
 * 市场商品1级分类选择
 */
public class SelectCommerceGoodKindsAdapter extends BaseQuickAdapter<MarketKindsAllBean.DataBean, BaseViewHolder> {
    /**
     * The layout must contain rl_item, tv_name and iv_select.
     */
    public SelectCommerceGoodKindsAdapter(int layoutResId, List<MarketKindsAllBean.DataBean> data) {
            super(layoutResId, data);
        }

        /**
         * Selection lives only in bean.isSelect. Both branches set the icon and the background, so
         * each bind matches the bean. Nothing here clears other rows, so single or multiple
         * selection is decided by whoever changes isSelect and rebinds.
         */
        @Override
        protected void convert(BaseViewHolder helper, MarketKindsAllBean.DataBean bean) {
            RelativeLayout rl_item=helper.getView(R.id.rl_item);
            TextView tv_name=helper.getView(R.id.tv_name);
            ImageView iv_select=helper.getView(R.id.iv_select);

            tv_name.setText(bean.name);
            if (bean.isSelect) {
                iv_select.setVisibility(View.VISIBLE);
                rl_item.setBackgroundResource(R.drawable.bg_border_stroke_0024e1_4);
            } else {
                iv_select.setVisibility(View.GONE);
                rl_item.setBackgroundResource(R.drawable.bg_border_stroke_d0d6e6_4);
            }
        }
}
