/*
 * Abstract base for notification-style rows that keeps the inherited constructor and answers the
 * context-menu hooks the same way for every tag: the filter returns true, and no menu title or
 * confirmation prompt is supplied.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;

public abstract class NotificationMessageContentViewHolder extends MessageContentViewHolder {

    public NotificationMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        return true;
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        // A null title and a null prompt are returned whatever the tag or context.
        return null;
    }

    @Override
    public String contextConfirmPrompt(Context context, String tag) {
        return null;
    }
}
