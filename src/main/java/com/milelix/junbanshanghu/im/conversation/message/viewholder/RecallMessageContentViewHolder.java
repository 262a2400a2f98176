/*
 * Shows a recalled-message notice and, when the current user recalled the message and its text was
 * kept, a re-edit link. onBind fills the notice from the message digest and decides whether the
 * link shows. The click handler reads the same content again and passes its extra text to the
 * fragment's input. The click handler therefore relies on onBind having stored the message first.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.notification.RecallMessageContent;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.MessageContentType;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;

/**
 * "xx撤回了一条消息". The re-edit link shows on the current user's own recall when the recalled
 * text is kept with it (the content's extra), and puts that text back into the input.
 */
@MessageContentType(RecallMessageContent.class)
public class RecallMessageContentViewHolder extends NotificationMessageContentViewHolder {
    @BindView(R.id.notificationTextView)
    TextView notificationTextView;
    @BindView(R.id.reeditTextView)
    TextView reeditTextView;

    public RecallMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message, int position) {
        super.onBind(message, position);
        // Stored so that onClick reads the content of the row bound now, not the content from an
        // earlier use of this recycled holder.
        this.message = message;
        this.position = position;
        RecallMessageContent content = (RecallMessageContent) message.message.content;
        notificationTextView.setText(message.message.digest());
        // Both conditions must hold. A recall by someone else, or one with empty extra text, hides
        // the link. The hide branch matters because a recycled holder may still have the link
        // visible from a previous row, and GONE collapses its space.
        if (TextUtils.equals(content.operatorId, ChatManager.Instance().getUserId()) && !TextUtils.isEmpty(content.extra)) {
            reeditTextView.setVisibility(View.VISIBLE);
        } else {
            reeditTextView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.reeditTextView)
    public void onClick(View view) {
        RecallMessageContent content = (RecallMessageContent) message.message.content;
        // Only fills the input box with the recalled text; nothing is sent until the user sends it
        // again.
        fragment.setInputText(content.extra);
    }
}
