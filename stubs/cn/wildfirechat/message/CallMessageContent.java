// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

/**
 * Record of a voice or video call in the chat (the app's own content; its type number is
 * given here, the code does not name it).
 */
@ContentTag(type = 1001, flag = PersistFlag.Persist_And_Count)
public class CallMessageContent extends MessageContent {
    // who dialled ("boda") or the call id
    private String callId;
    private boolean audioOnly;
    // text shown for the call, e.g. "已拒接"
    private String status;
    // call length as the app formats it
    private String time;
    private boolean connect;

    public CallMessageContent() {
    }

    public CallMessageContent(String callId) {
        this.callId = callId;
    }

    public String getCallId() {
        return callId;
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }

    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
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

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.content = callId;
        try {
            JSONObject objWrite = new JSONObject();
            objWrite.put("a", audioOnly ? 1 : 0);
            objWrite.put("s", status);
            objWrite.put("t", time);
            objWrite.put("c", connect ? 1 : 0);
            payload.binaryContent = objWrite.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        callId = payload.content;
        try {
            if (payload.binaryContent != null) {
                JSONObject objRead = new JSONObject(new String(payload.binaryContent));
                audioOnly = objRead.optInt("a") == 1;
                status = objRead.optString("s");
                time = objRead.optString("t");
                connect = objRead.optInt("c") == 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String digest(Message message) {
        return audioOnly ? "[语音通话]" : "[视频通话]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.callId);
        dest.writeByte(this.audioOnly ? (byte) 1 : (byte) 0);
        dest.writeString(this.status);
        dest.writeString(this.time);
        dest.writeByte(this.connect ? (byte) 1 : (byte) 0);
    }

    protected CallMessageContent(Parcel in) {
        super(in);
        this.callId = in.readString();
        this.audioOnly = in.readByte() != 0;
        this.status = in.readString();
        this.time = in.readString();
        this.connect = in.readByte() != 0;
    }

    public static final Creator<CallMessageContent> CREATOR = new Creator<CallMessageContent>() {
        @Override
        public CallMessageContent createFromParcel(Parcel source) {
            return new CallMessageContent(source);
        }

        @Override
        public CallMessageContent[] newArray(int size) {
            return new CallMessageContent[size];
        }
    };
}
