/*
 * Supplies the item_pppic layout for a list of FilePicBean items. Its holder only calls the
 * BaseViewHolder constructor and overrides nothing, so any binding comes from BaseViewHolder
 * alone.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import android.content.Context;
import android.view.View;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseAdapter;
import com.milelix.junbanshanghu.base.BaseViewHolder;
import com.milelix.junbanshanghu.module.payrepair.bean.FilePicBean;

public class PPPicAdapter extends BaseAdapter<FilePicBean, PPPicAdapter.PPPicHolder> {

    public PPPicAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public PPPicHolder createVH(View item) {
        return new PPPicHolder(item);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_pppic;
    }

    public class PPPicHolder extends BaseViewHolder<FilePicBean> {

        public PPPicHolder(View view) {
            super(view);
        }
    }
}
