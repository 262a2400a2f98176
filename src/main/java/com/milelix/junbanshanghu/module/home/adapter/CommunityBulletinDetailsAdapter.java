/*
 * Renders bulletin content blocks. Blocks typed "text" show as text, and any other block's content
 * is loaded as an image with 8-pixel rounded corners.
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
import com.milelix.junbanshanghu.module.home.bean.CommunityBulletinDetailsBean;

import java.util.List;

public class CommunityBulletinDetailsAdapter extends BaseQuickAdapter<CommunityBulletinDetailsBean.DataBean.PictureContentsBean, BaseViewHolder> {
    public CommunityBulletinDetailsAdapter(int layoutResId, @Nullable List<CommunityBulletinDetailsBean.DataBean.PictureContentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBulletinDetailsBean.DataBean.PictureContentsBean bean) {
        // Each branch sets only its own view. A text row keeps any image a recycled holder loaded
        // before, and an image row keeps any earlier text.
        if (bean.getType().equals("text")) {
            helper.setText(R.id.tvContent, bean.getContent());
        }else{
            RequestOptions options = new RequestOptions().transform(new RoundedCorners(8));
            Glide.with(mContext)
                    .load(bean.getContent())
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.ivIcon));
        }
    }
}
