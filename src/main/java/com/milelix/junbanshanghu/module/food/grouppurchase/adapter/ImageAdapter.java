/*
 * Loads each ImageBean's url into the row's image view through Glide and shows every item as a
 * still picture.
 */
package com.milelix.junbanshanghu.module.food.grouppurchase.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public ImageAdapter(int layoutResId,@Nullable List<ImageBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        GlideApp.with(mContext).load(item.url).into(((ImageView)helper.getView(R.id.iv_one)));
        // The item layout has an is_mp4 marker; it is hidden on every bind, so no row in this list
        // shows it.
        helper.getView(R.id.is_mp4).setVisibility(View.GONE);
    }
}
