/*
 * Plain holder for category rows; onBind does nothing, so the row shows its inflated layout
 * unchanged.
 */
package com.milelix.junbanshanghu.im.conversation.forward.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    public CategoryViewHolder(View itemView) {
        super(itemView);
    }

    public void onBind() {

    }
}
