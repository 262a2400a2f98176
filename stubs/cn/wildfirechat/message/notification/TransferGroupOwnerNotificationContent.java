// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.message.notification;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessageContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;
import cn.wildfirechat.remote.ChatManager;

@ContentTag(type = MessageContentType.ContentType_TRANSFER_GROUP_OWNER, flag = PersistFlag.Persist)
public class TransferGroupOwnerNotificationContent extends GroupNotificationMessageContent {
    public String operator;
    public String newOwner;

    public TransferGroupOwnerNotificationContent() {
    }

    @Override
    public String formatNotification(Message message) {
        StringBuilder sb = new StringBuilder();
        sb.append(fromSelf ? "您" : ChatManager.Instance().getGroupMemberDisplayName(groupId, operator));
        sb.append("把群主转让给了");
        if (newOwner != null && newOwner.equals(ChatManager.Instance().getUserId())) {
            sb.append("您");
        } else {
            sb.append(ChatManager.Instance().getGroupMemberDisplayName(groupId, newOwner));
        }
        return sb.toString();
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        try {
            JSONObject objWrite = new JSONObject();
            objWrite.put("g", groupId);
            objWrite.put("o", operator);
            objWrite.put("m", newOwner);
            payload.binaryContent = objWrite.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        try {
            if (payload.binaryContent != null) {
                JSONObject objRead = new JSONObject(new String(payload.binaryContent));
                groupId = objRead.optString("g");
                operator = objRead.optString("o");
                newOwner = objRead.optString("m");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.operator);
        dest.writeString(this.newOwner);
    }

    protected TransferGroupOwnerNotificationContent(Parcel in) {
        super(in);
        this.operator = in.readString();
        this.newOwner = in.readString();
    }

    public static final Creator<TransferGroupOwnerNotificationContent> CREATOR = new Creator<TransferGroupOwnerNotificationContent>() {
        @Override
        public TransferGroupOwnerNotificationContent createFromParcel(Parcel source) {
            return new TransferGroupOwnerNotificationContent(source);
        }

        @Override
        public TransferGroupOwnerNotificationContent[] newArray(int size) {
            return new TransferGroupOwnerNotificationContent[size];
        }
    };
}
