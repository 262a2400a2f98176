/*
 * Adapter that binds nothing from its beans; rows show only what the layout itself contains.
 */
package com.milelix.junbanshanghu.module.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.module.home.bean.DialogUtilsBean;

import java.util.List;

public class DialogUtilsAdapter extends BaseQuickAdapter<DialogUtilsBean, BaseViewHolder> {
    public DialogUtilsAdapter(int layoutResId, @Nullable List<DialogUtilsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Empty, so no bean field ever reaches the row's views.
     */
    @Override
    protected void convert(BaseViewHolder helper, DialogUtilsBean bean) {

    }
}
