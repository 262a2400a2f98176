/*
 * Lists published community bulletins with title, a shortened publish time and an image loaded by
 * Glide with 8-pixel rounded corners.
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

public class CommunityYesAdapter extends BaseQuickAdapter<CommunityNoBean.DataBean.RecordsBean, BaseViewHolder> {
    public CommunityYesAdapter(int layoutResId, @Nullable List<CommunityNoBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityNoBean.DataBean.RecordsBean bean) {
        // The publish time loses its last three characters, so "abcdef" shows "abc". A null time,
        // or one shorter than three characters, throws.
        helper.setText(R.id.tvTitle, bean.getTitle())
                .setText(R.id.tvTime, bean.getPublishTime().substring(0, bean.getPublishTime().length() - 3));
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(8));
        Glide.with(mContext)
                .load(bean.getImage())
                .apply(options)
                .into((ImageView) helper.getView(R.id.ivIcon));
    }

    /**
     * Every position is a distinct view type, so a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
