/*
 * Lists published community activities. Each row has its name, a publish-time label and an image
 * loaded through Glide with 8-pixel rounded corners.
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
import com.milelix.junbanshanghu.module.home.bean.CommunityNoBean;

import java.util.List;

public class CommunityActivityYesAdapter extends BaseQuickAdapter<CommunityNoBean.DataBean.RecordsBean, BaseViewHolder> {
    public CommunityActivityYesAdapter(int layoutResId, @Nullable List<CommunityNoBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityNoBean.DataBean.RecordsBean bean) {
        // The time text is the fixed prefix joined to the raw publish time, with no reformatting.
        helper.setText(R.id.tvTitle, bean.getName())
                .setText(R.id.tvTime, "发布时间：" + bean.getPublishTime());
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(8));
        // Glide targets the holder's icon view, so a new load on a recycled holder replaces the
        // request made for its earlier item.
        Glide.with(mContext)
                .load(bean.getImage())
                .apply(options)
                .into((ImageView) helper.getView(R.id.ivIcon));
    }
}
