/*
 * Shows any notification content as one centred line, using the text the content formats for its
 * message. The click handler does nothing. The row is built entirely in onBind, which first stores
 * the message and position for the holder.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.notification.NotificationMessageContent;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;

/**
 * Centred grey line for notification contents that have no holder of their own (group changes,
 * invitations, reports...); the text is the content's formatted notification, which may carry
 * simple HTML colouring.
 */
public class SimpleNotificationMessageContentViewHolder extends NotificationMessageContentViewHolder {
    @BindView(R.id.notificationTextView)
    TextView notificationTextView;

    public SimpleNotificationMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message, int position) {
        super.onBind(message, position);
        // Kept on the holder so later handlers see the row that is currently bound, since holders
        // are reused.
        this.message = message;
        this.position = position;
        NotificationMessageContent content = (NotificationMessageContent) message.message.content;
        // The content formats its text from the whole message. Html.fromHtml turns any tags into
        // styled spans, and text without tags passes through unchanged.
        notificationTextView.setText(Html.fromHtml(content.formatNotification(message.message)));
    }

    /**
     * A notice has no action of its own.
     */
    @OnClick(R.id.notificationTextView)
    public void onClick(View view) {
    }
}
