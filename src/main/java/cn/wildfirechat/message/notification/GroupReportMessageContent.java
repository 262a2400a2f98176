/*
 * Group report notification, type 2002 and persisted, carrying one text, msg, that is shown
 * unchanged as the notification. encode wraps msg in a JSON object under key m in binaryContent,
 * and decode reads it back. Parcelling appends msg after the base data.
 */
package cn.wildfirechat.message.notification;

import android.os.Parcel;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：群举报通知
 */

@ContentTag(type = 2002, flag = PersistFlag.Persist)
public class GroupReportMessageContent extends NotificationMessageContent {
    public String msg;

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String formatNotification(Message message) {
        // Returns the raw field, so the result can be null, unlike getMsg().
        return msg;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        try {
            JSONObject objWrite = new JSONObject();
            // A null msg is not stored under "m", so decode on the other side yields "" through
            // optString.
            objWrite.put("m", msg);
            payload.binaryContent = objWrite.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        try {
            // If binaryContent is null, msg keeps its current value.
            if (payload.binaryContent != null) {
                JSONObject objRead = new JSONObject(new String(payload.binaryContent));
                msg = objRead.optString("m");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay in step with the Parcel constructor, which reads msg right after the base
        // data.
        dest.writeString(this.msg);
    }

    public GroupReportMessageContent() {
    }

    protected GroupReportMessageContent(Parcel in) {
        super(in);
        this.msg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GroupReportMessageContent> CREATOR = new Creator<GroupReportMessageContent>() {
        @Override
        public GroupReportMessageContent createFromParcel(Parcel source) {
            return new GroupReportMessageContent(source);
        }

        @Override
        public GroupReportMessageContent[] newArray(int size) {
            return new GroupReportMessageContent[size];
        }
    };
}
