/*
 * Renders the notice shown when a group's join-confirmation setting changes, building the text
 * straight from the message content without any network call. The subject is "you" when the notice
 * came from the current user. Otherwise it is the display name ChatManager returns for userId.
 */
package com.milelix.junbanshanghu.im.conversation.message.viewholder.notice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.wildfirechat.message.ConfirmNoticeMessageContent;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.annotation.MessageContentType;
import com.milelix.junbanshanghu.im.conversation.ConversationFragment;
import com.milelix.junbanshanghu.im.conversation.message.model.UiMessage;
import com.milelix.junbanshanghu.im.conversation.message.viewholder.NotificationMessageContentViewHolder;

@MessageContentType(ConfirmNoticeMessageContent.class)
public class ConfirmNoticeMessageContentViewHolder extends NotificationMessageContentViewHolder {

    @BindView(R.id.notificationTextView)
    TextView notificationTextView;
    public String type="";
    public String userId="";
    public boolean fromSelf;

    public ConfirmNoticeMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message, int position) {
        super.onBind(message,position);
        onBind(message);
    }

    protected void onBind(UiMessage message) {
        ConfirmNoticeMessageContent content = (ConfirmNoticeMessageContent) message.message.content;
        type=content.type;
        userId=content.userId;
        fromSelf=content.fromSelf;
        StringBuilder builder=new StringBuilder();
        if (fromSelf){
            builder.append("你");
        }else{
            builder.append(ChatManager.Instance().getUserDisplayName(userId));
        }
        // Type "1" means confirmation was turned on, so new members need the owner or an admin to
        // approve them. Any other value, empty included, gives "has restored the default way to
        // join".
        if (type.equals("1")){
            builder.append("已启用“群聊邀请确认”，新成员入群需群主或群管理员确认才能进群。");
        }else{
            builder.append("已恢复默认进群方式");
        }
        notificationTextView.setText(builder.toString());
    }

    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        return true;
    }

}
