/*
 * Shows a list of FilePicBean images, loading each bean's preview image into a RectImageView. One
 * adapter-wide flag decides whether every row also shows the disText label.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseAdapter;
import com.milelix.junbanshanghu.base.BaseViewHolder;
import com.milelix.junbanshanghu.im.third.utils.ImageUtils;
import com.milelix.junbanshanghu.module.payrepair.bean.FilePicBean;
import com.milelix.junbanshanghu.module.payrepair.view.RectImageView;

public class GoodsDetailPicAdapter extends BaseAdapter<FilePicBean, GoodsDetailPicAdapter.GoodsDetailPicHolder> {

    /**
     * Applies to all rows at once and is read only during binding. After changing it, the caller
     * must refresh the adapter for the rows to show the change.
     */
    public boolean forUnable = false;

    public GoodsDetailPicAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_goodsdetail_pic;
    }

    @Override
    public GoodsDetailPicHolder createVH(View view) {
        return new GoodsDetailPicHolder(view);
    }

    public class GoodsDetailPicHolder extends BaseViewHolder<FilePicBean> {

        RectImageView pic;
        TextView disText;

        public GoodsDetailPicHolder(View itemView) {
            super(itemView);
            pic = getView(R.id.pic);
            disText = getView(R.id.disText);
        }

        @Override
        public void setData(int position, FilePicBean filePicBean) {
            super.setData(position, filePicBean);
            ImageUtils.loadRectImage(context, filePicBean.getPreimage(), pic);
            // Set in both directions on every bind, so a recycled row never keeps the label state
            // from an earlier item.
            disText.setVisibility(forUnable ? View.VISIBLE : View.GONE);
        }
    }

}
