/*
 * Shows each string of the list unchanged as the text of the row's content view, with no state or
 * click handling.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;

import java.util.List;

public class SelectNumberWindowAdapter2 extends BaseQuickAdapter<String,BaseViewHolder> {

    public SelectNumberWindowAdapter2(int layoutResId, List<String> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.content,item);
    }
}
