/*
 * Binds each photo of a place's album to one grid cell: Glide fetches the photo's URL into the
 * cell's image view, showing the empty-state icon until the image arrives.
 */
package com.milelix.junbanshanghu.im.other;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.bean.ArroundPlaceBean;

import java.util.List;

/**
 * The photo album of a place as a grid of rounded thumbnails.
 */
public class SpotImageAdapter extends BaseQuickAdapter<ArroundPlaceBean.DataBean.PhotosBean, BaseViewHolder> {

    public SpotImageAdapter(int layoutResId, List<ArroundPlaceBean.DataBean.PhotosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArroundPlaceBean.DataBean.PhotosBean item) {
        // CenterCrop runs before RoundedCorners, so the photo first fills the cell and then the
        // corners of that cropped image are rounded by 10 pixels; in the reverse order the
        // rounding would be applied to the uncropped bitmap.
        GlideApp.with(mContext).load(item.getUrl()).placeholder(R.mipmap.icon_main_emptey)
                .transforms(new CenterCrop(), new RoundedCorners(10))
                .into((ImageView) helper.getView(R.id.iv));
    }
}
