/*
 * Shows each picked target's avatar as a row in the horizontal strip. The list passed in is shared
 * with the caller, who edits it and then calls notifyDataSetChanged.
 */
package com.milelix.junbanshanghu.im.conversation.forward.pick.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;

import java.util.List;

/**
 * Avatars of the picked targets (one URL each); the row layout has an ImageView R.id.iv.
 */
public class CheckImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CheckImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv);
        // Each row loads its URL into R.id.iv with Glide; mine_header is shown while the image
        // loads.
        Glide.with(mContext).load(item).placeholder(R.mipmap.mine_header).into(iv);
    }
}
