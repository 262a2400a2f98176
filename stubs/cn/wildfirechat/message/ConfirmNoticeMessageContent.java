// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;
import cn.wildfirechat.message.notification.NotificationMessageContent;
import cn.wildfirechat.remote.ChatManager;

/**
 * Notice that a user turned the group's join confirmation on (type "1") or back off
 * (the app's own content; its type number is given here).
 */
@ContentTag(type = 2004, flag = PersistFlag.Persist)
public class ConfirmNoticeMessageContent extends NotificationMessageContent {
    public String userId;
    public String type;

    public ConfirmNoticeMessageContent() {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String formatNotification(Message message) {
        String who = fromSelf ? "你" : ChatManager.Instance().getUserDisplayName(userId);
        if ("1".equals(type)) {
            return who + "已启用“群聊邀请确认”，新成员入群需群主或群管理员确认才能进群。";
        }
        return who + "已恢复默认进群方式";
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        try {
            JSONObject objWrite = new JSONObject();
            objWrite.put("u", userId);
            objWrite.put("t", type);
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
                userId = objRead.optString("u");
                type = objRead.optString("t");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.userId);
        dest.writeString(this.type);
    }

    protected ConfirmNoticeMessageContent(Parcel in) {
        super(in);
        this.userId = in.readString();
        this.type = in.readString();
    }

    public static final Creator<ConfirmNoticeMessageContent> CREATOR = new Creator<ConfirmNoticeMessageContent>() {
        @Override
        public ConfirmNoticeMessageContent createFromParcel(Parcel source) {
            return new ConfirmNoticeMessageContent(source);
        }

        @Override
        public ConfirmNoticeMessageContent[] newArray(int size) {
            return new ConfirmNoticeMessageContent[size];
        }
    };
}
