/*
 * Binds a list of plain strings to rows of the given layout, writing each string unchanged into
 * the row's tv_name; the layout must contain a TextView with that id.
 */
package com.milelix.junbanshanghu.module.notice.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;

import java.util.List;

public class EstateNoticeLocalRoomChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EstateNoticeLocalRoomChildAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String data) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(data);
    }
}
