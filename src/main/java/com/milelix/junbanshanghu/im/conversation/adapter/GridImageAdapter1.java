/*
 * Reuses GridImageAdapter's counting, binding and deletion unchanged, only inflating
 * gv_filter_image1 for every cell through the protected constructor.
 */
package com.milelix.junbanshanghu.im.conversation.adapter;

import android.content.Context;

import com.milelix.junbanshanghu.R;

/**
 * Same grid as GridImageAdapter on its own cell layout (gv_filter_image1), used for the single
 * cover picture next to the main grid.
 */
public class GridImageAdapter1 extends GridImageAdapter {
    public GridImageAdapter1(Context context, onAddPicClickListener mOnAddPicClickListener) {
        super(context, mOnAddPicClickListener, R.layout.gv_filter_image1);
    }
}
