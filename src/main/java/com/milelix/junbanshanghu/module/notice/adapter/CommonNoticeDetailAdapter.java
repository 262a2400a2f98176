/*
 * Shows a notice body as a list of blocks, one row per block, switching between a text view and an
 * image view in the same row layout.
 */
package com.milelix.junbanshanghu.module.notice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.notice.bean.NoticeDetailBean;

import java.util.List;

/**
 * Body of a notice: one row per block, "text" blocks as text and "img" blocks as a picture.
 */
public class CommonNoticeDetailAdapter extends BaseQuickAdapter<NoticeDetailBean.DataBean.PictureContentBean, BaseViewHolder> {

    public CommonNoticeDetailAdapter(int layoutResId, @Nullable List<NoticeDetailBean.DataBean.PictureContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NoticeDetailBean.DataBean.PictureContentBean item) {
        TextView tv_content = helper.getView(R.id.tv_content);
        ImageView iv_content = helper.getView(R.id.iv_content);
        // Only the exact type "img" shows a picture, with content as the Glide source; any other
        // type, null included, is shown as text.
        if ("img".equals(item.type)) {
            // Both views' visibility is set on every bind because a recycled row may have shown
            // the other kind before.
            tv_content.setVisibility(View.GONE);
            iv_content.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.content).into(iv_content);
        } else {
            iv_content.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(item.content == null ? "" : item.content);
        }
    }
}
