/*
 * RecyclerView holder with a findViewById helper and an empty setData hook that BaseAdapter calls.
 */
package com.milelix.junbanshanghu.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View v) {
        super(v);
    }

    /**
     * The method's own T shadows the class's T, so the result type follows the caller's
     * assignment.
     */
    public <T extends View> T getView(int id) {
        return itemView.findViewById(id);
    }

    public void setData(int position, T data) {

    }
}
