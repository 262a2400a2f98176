/*
 * Reuses PPOrderTitleAdapter's rows and binding unchanged, replacing only the item size with full
 * parent width and a fixed 37dp height.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.milelix.junbanshanghu.base.BaseAdapter;

public class PPGoodsTitleAdapter extends PPOrderTitleAdapter {
    public PPGoodsTitleAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }

    @Override
    public ViewGroup.LayoutParams initLayoutParams(PPOrderTitleHolder holder) {
        // dp2px converts 37 density-independent pixels into device pixels, so the row height
        // scales with screen density.
        return createLayoutParams(holder, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(37));
    }
}
