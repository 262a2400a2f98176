/*
 * Lists user names one per row by writing each string unchanged into the row's tv_name; the layout
 * passed in must contain that TextView, and there is no tap handling.
 */
package com.milelix.junbanshanghu.module.notice.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;

import java.util.List;

public class NoticeDetailUserAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public NoticeDetailUserAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String userName) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(userName);
    }
}
