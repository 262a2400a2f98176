// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

/**
 * Record of a finished call: its status text and its length ("00:00" when it never
 * connected). The app's own content; its type number is given here.
 */
@ContentTag(type = 1004, flag = PersistFlag.Persist_And_Count)
public class CallVideoMessageContent extends MessageContent {
    private String status;
    private String time;

    public CallVideoMessageContent() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        try {
            JSONObject objWrite = new JSONObject();
            objWrite.put("s", status);
            objWrite.put("t", time);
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
                status = objRead.optString("s");
                time = objRead.optString("t");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String digest(Message message) {
        return "[通话]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.status);
        dest.writeString(this.time);
    }

    protected CallVideoMessageContent(Parcel in) {
        super(in);
        this.status = in.readString();
        this.time = in.readString();
    }

    public static final Creator<CallVideoMessageContent> CREATOR = new Creator<CallVideoMessageContent>() {
        @Override
        public CallVideoMessageContent createFromParcel(Parcel source) {
            return new CallVideoMessageContent(source);
        }

        @Override
        public CallVideoMessageContent[] newArray(int size) {
            return new CallVideoMessageContent[size];
        }
    };
}
