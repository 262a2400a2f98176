/*
 * Adapter over string items whose convert binds nothing, so every row shows only its layout's
 * default content.
 */
package com.milelix.junbanshanghu.module.doorservice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PicShoufeiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PicShoufeiAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {



    }
}
