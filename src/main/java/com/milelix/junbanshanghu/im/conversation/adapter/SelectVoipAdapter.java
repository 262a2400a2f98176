/*
 * Binds each String in the data list as the text of view tv in the row layout the caller supplies;
 * BaseQuickAdapter handles inflation, holders and item click dispatch.
 */
package com.milelix.junbanshanghu.im.conversation.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;

import java.util.List;

/**
 * Option rows of the call and file pop-ups: one title each.
 */
public class SelectVoipAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectVoipAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv, item);
    }
}
