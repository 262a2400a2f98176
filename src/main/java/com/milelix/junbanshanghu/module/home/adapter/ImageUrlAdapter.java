/*
 * Lists plain URL strings as thumbnails loaded by Glide and marks any URL that ends in ".mp4" with
 * a video badge.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;

import java.util.List;

/**
 * 列表数据的适配器
 */

public class ImageUrlAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageUrlAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_image = helper.getView(R.id.iv_one);

        ImageView isVideo = helper.getView(R.id.is_mp4);
        // The test checks the ending, so a URL with ".mp4" only in its middle gets no badge; a
        // null item throws.
        if (item.endsWith(".mp4")) {
            isVideo.setVisibility(View.VISIBLE);
        } else {
            isVideo.setVisibility(View.GONE);
        }
        Glide.with(mContext)
                .load(item)
                .into(iv_image);
    }
}
