/*
 * Loads each image bean's url into the row's image view with Glide, with no checks or
 * placeholders.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;

import java.util.List;

/**
 * 列表数据的适配器
 */

public class ImageAdapter1 extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public ImageAdapter1(int layoutResId, List<ImageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        ImageView iv_image = helper.getView(R.id.iv);
        // A null item throws here, since its url field is read without a check.
        Glide.with(mContext)
                .load(item.url)
                .into(iv_image);
    }
}
