/*
 * Message content registered as type 1005, persisted and counted, with no fields of its own.
 * encode starts from the base payload, then stores safeMode and the read time as a JSON string in
 * extra. decode reads nothing back. Parcelling passes through to MessageContent, so a rebuilt
 * instance holds only base-class state.
 */
package cn.wildfirechat.message;

import android.os.Parcel;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授权消息
 */

@ContentTag(type = 1005, flag = PersistFlag.Persist_And_Count)
public class TemporaryCallMessageContent extends MessageContent {

    public TemporaryCallMessageContent() {
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        try {
            JSONObject objWrite = new JSONObject();
            objWrite.put("safe_mode", safeMode);
            // The read time comes from the base getter, so it must be set on this object before
            // encode is called.
            objWrite.put("readTime", this.getReadTime());
            this.extra = objWrite.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public void decode(MessagePayload messagePayload) {

    }
    @Override
    public String digest(Message message) {
      // The preview text is fixed and does not depend on the message.
      return "[授权]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected TemporaryCallMessageContent(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild instances through the protected Parcel constructor.
     */
    public static final Creator<TemporaryCallMessageContent> CREATOR = new Creator<TemporaryCallMessageContent>() {
        @Override
        public TemporaryCallMessageContent createFromParcel(Parcel source) {
            return new TemporaryCallMessageContent(source);
        }

        @Override
        public TemporaryCallMessageContent[] newArray(int size) {
            return new TemporaryCallMessageContent[size];
        }
    };
}
