/*
 * Plugs the refund-management row layout into the project's BaseAdapter. Its holder adds no
 * binding of its own, so anything shown beyond the layout's static content comes from the base
 * classes.
 */
package com.milelix.junbanshanghu.module.payrepair.adapter;

import android.content.Context;
import android.view.View;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseAdapter;
import com.milelix.junbanshanghu.base.BaseViewHolder;

public class PaybackManageAdapter extends BaseAdapter<String, PaybackManageAdapter.PaybackManageHolder> {
    public PaybackManageAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public PaybackManageHolder createVH(View view) {
        return new PaybackManageHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_payback_manage;
    }

    /**
     * Extends BaseViewHolder<String> without overriding setData, so any binding comes from the
     * base holder alone.
     */
    public class PaybackManageHolder extends BaseViewHolder<String>{

        public PaybackManageHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        return 10;
    }
}
