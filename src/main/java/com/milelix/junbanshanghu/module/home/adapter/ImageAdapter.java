/*
 * Shows one thumbnail per image bean, loading it with Glide and overlaying a video badge when the
 * bean's url contains ".mp4". A non-empty preimage is preferred over url as the picture source. A
 * null bean, or one with no preimage and a null or empty url, hides both the thumbnail and the
 * badge.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.view.View;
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

public class ImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public ImageAdapter(int layoutResId, List<ImageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        ImageView iv_image = helper.getView(R.id.iv_one);
        ImageView isVideo = helper.getView(R.id.is_mp4);
        // Every branch sets both views' visibility, so a recycled row never keeps an earlier
        // item's thumbnail or badge.
        if (item != null) {
            if (item.preimage != null && !item.preimage.isEmpty()) {
                iv_image.setVisibility(View.VISIBLE);
                // The badge test reads url even when the picture comes from preimage, so url must
                // be non-null whenever preimage is set.
                if (item.url.contains(".mp4")) {
                    isVideo.setVisibility(View.VISIBLE);
                } else {
                    isVideo.setVisibility(View.GONE);
                }
                Glide.with(mContext)
                        .load(item.preimage)
                        .into(iv_image);
            } else if (item.url != null) {
                if (item.url.isEmpty()) {
                    iv_image.setVisibility(View.GONE);
                    isVideo.setVisibility(View.GONE);
                } else {
                    iv_image.setVisibility(View.VISIBLE);
                    if (item.url.contains(".mp4")) {
                        isVideo.setVisibility(View.VISIBLE);
                    } else {
                        isVideo.setVisibility(View.GONE);
                    }

                    Glide.with(mContext)
                            .load(item.url)
                            .into(iv_image);
                }
            } else {
                iv_image.setVisibility(View.GONE);
                isVideo.setVisibility(View.GONE);
            }
        } else {
            iv_image.setVisibility(View.GONE);
            isVideo.setVisibility(View.GONE);
        }
    }
}
