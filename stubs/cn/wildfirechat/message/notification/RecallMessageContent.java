// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.message.notification;

import android.os.Parcel;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessageContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

/** Takes the place of a recalled message. */
@ContentTag(type = MessageContentType.ContentType_Recall, flag = PersistFlag.Persist)
public class RecallMessageContent extends NotificationMessageContent {
    public String operatorId;
    public long messageUid;

    public RecallMessageContent() {
    }

    public RecallMessageContent(String operatorId, long messageUid) {
        this.operatorId = operatorId;
        this.messageUid = messageUid;
    }

    @Override
    public String formatNotification(Message message) {
        if (fromSelf) {
            return "您撤回了一条消息";
        }
        String name;
        if (message != null && message.conversation != null
                && message.conversation.type == Conversation.ConversationType.Group) {
            name = ChatManager.Instance().getGroupMemberDisplayName(message.conversation.target, operatorId);
        } else {
            name = ChatManager.Instance().getUserDisplayName(operatorId);
        }
        return name + "撤回了一条消息";
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.content = operatorId;
        payload.binaryContent = String.valueOf(messageUid).getBytes();
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        operatorId = payload.content;
        try {
            messageUid = payload.binaryContent == null ? 0 : Long.parseLong(new String(payload.binaryContent));
        } catch (NumberFormatException e) {
            messageUid = 0;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.operatorId);
        dest.writeLong(this.messageUid);
    }

    protected RecallMessageContent(Parcel in) {
        super(in);
        this.operatorId = in.readString();
        this.messageUid = in.readLong();
    }

    public static final Creator<RecallMessageContent> CREATOR = new Creator<RecallMessageContent>() {
        @Override
        public RecallMessageContent createFromParcel(Parcel source) {
            return new RecallMessageContent(source);
        }

        @Override
        public RecallMessageContent[] newArray(int size) {
            return new RecallMessageContent[size];
        }
    };
}
