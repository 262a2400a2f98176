/*
 * Wraps an item view in a RecyclerView holder with no fields, binding or behaviour of its own.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LoadingViewHolder extends RecyclerView.ViewHolder {
    public LoadingViewHolder(View itemView) {
        super(itemView);
    }
}
