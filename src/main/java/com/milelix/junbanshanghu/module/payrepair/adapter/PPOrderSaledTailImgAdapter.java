/*
 * Shows a list of image beans, loading each item's preview image URL with Glide into the
 * R.id.image view. That view must exist in the layout resource passed to the constructor, since
 * convert casts it to ImageView.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.payrepair.bean.PPOrderSaledTailImgBean;

import java.util.List;

public class PPOrderSaledTailImgAdapter extends BaseQuickAdapter<PPOrderSaledTailImgBean, BaseViewHolder> {

    public PPOrderSaledTailImgAdapter(int layoutResId, List<PPOrderSaledTailImgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PPOrderSaledTailImgBean item) {
        Glide.with(mContext).load(item.getPreimage()).into((ImageView) helper.getView(R.id.image));
    }
}
