/*
 * Binds LookCommodityBean items to rows of the given layout, but convert writes nothing, so every
 * row shows only what the layout itself contains.
 */
package com.milelix.junbanshanghu.module.group.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.module.group.bean.LookCommodityBean;

import java.util.List;

/**
 * 查看商品列表
 */

public class LookCommodityAdapter extends BaseQuickAdapter<LookCommodityBean, BaseViewHolder> {
    public LookCommodityAdapter(int layoutResId, List<LookCommodityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LookCommodityBean item) {
    }
}
