/*
 * Reuses the read-status row layout for a plain list of names: each string goes into tv_name, and
 * the id and detail views are hidden.
 */
package com.milelix.junbanshanghu.module.notice.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;

import java.util.List;

public class InternalNoticeReadTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public InternalNoticeReadTypeAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_id = helper.getView(R.id.tv_id);
        TextView tv_search_detail = helper.getView(R.id.tv_search_detail);
        tv_name.setText(item);
        // GONE rather than INVISIBLE, so these views take no space and the row shows only the
        // name.
        tv_id.setVisibility(View.GONE);
        tv_search_detail.setVisibility(View.GONE);
    }
}
