/*
 * Binds each tag string to the tv_type label of the row layout given to the constructor, so that
 * layout must contain tv_type; the list passed in becomes the adapter's data.
 */
package com.milelix.junbanshanghu.im.other;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;

import java.util.List;

/**
 * Tags of a place, one label each.
 */
public class ShopTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShopTypeAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_type, item);
    }
}
