/*
 * Renders bulletin content blocks. A block whose type is "text" shows its content as text; any
 * other type treats the content as an image source loaded with rounded corners.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.home.bean.CommunityBulletinDetails3Bean;

import java.util.List;

public class CommunityBulletinDetails3Adapter extends BaseQuickAdapter<CommunityBulletinDetails3Bean.DataBean.PictureContentsBean, BaseViewHolder> {
    public CommunityBulletinDetails3Adapter(int layoutResId, @Nullable List<CommunityBulletinDetails3Bean.DataBean.PictureContentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBulletinDetails3Bean.DataBean.PictureContentsBean bean) {
        // Type matching is exact and case-sensitive, and a null type throws here.
        if (bean.getType().equals("text")) {
            helper.setText(R.id.tvContent, bean.getContent());
            // Clears any image a recycled holder loaded for an earlier image block, so text rows
            // show no stale picture.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.ivIcon));
        } else {
            // Empties text left on this holder by an earlier text block.
            helper.setText(R.id.tvContent, "");
            RequestOptions options = new RequestOptions().transform(new RoundedCorners(8));
            Glide.with(mContext)
                    .load(bean.getContent())
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.ivIcon));
        }
    }
}
