/*
 * Shows a list of already-built strings, each set as the tv_value text of the given row layout.
 */
package com.milelix.junbanshanghu.module.food.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanshanghu.R;

import java.util.List;

public class EatInOrderDetailPriceAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
    public EatInOrderDetailPriceAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * No formatting happens here, so callers must build each price line before passing the list.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        TextView tv_value = holder.getView(R.id.tv_value);

        tv_value.setText(item);
    }
}
