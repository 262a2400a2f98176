/*
 * Holder for the create-conversation row; it adds no fields, so the row shows its inflated layout
 * as is.
 */
package com.milelix.junbanshanghu.im.conversation.forward.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CreateConversationViewHolder extends RecyclerView.ViewHolder {
    public CreateConversationViewHolder(View itemView) {
        super(itemView);
    }
}
