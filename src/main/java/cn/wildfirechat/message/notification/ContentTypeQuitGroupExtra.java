/*
 * Group notification for a member quitting, registered as type 122 and not persisted. It carries
 * the inherited groupId, plus operator and groupExtra. encode writes these three into
 * binaryContent as JSON keys g, o and n, and decode reads them back with optString.
 * formatNotification returns null, so this content supplies no display text. Parcelling appends
 * operator and groupExtra after the base class's data.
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
 * 自定义退群notice
 */

@ContentTag(type = 122, flag = PersistFlag.No_Persist)
public class ContentTypeQuitGroupExtra extends GroupNotificationMessageContent {
    public String operator;
    /**
     * Starts as an empty string, but the Parcel constructor or decode may replace it. After decode
     * it is "" when key n is missing.
     */
    public String groupExtra="";


    public ContentTypeQuitGroupExtra() {
    }

    protected ContentTypeQuitGroupExtra(Parcel in) {
        super(in);
        this.operator = in.readString();
        this.groupExtra = in.readString();
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        try {
            JSONObject objWrite = new JSONObject();
            objWrite.put("g", groupId);
            objWrite.put("o", operator);
            objWrite.put("n", groupExtra);
            payload.binaryContent = objWrite.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        // If binaryContent is null, groupId, operator and groupExtra all keep their current
        // values.
        try {
            if (payload.binaryContent != null) {
                JSONObject objRead = new JSONObject(new String(payload.binaryContent));
                groupId = objRead.optString("g");
                operator = objRead.optString("o");
                groupExtra = objRead.optString("n");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String formatNotification(Message message) {
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: base data, then operator, then groupExtra.
        super.writeToParcel(dest, flags);
        dest.writeString(this.operator);
        dest.writeString(this.groupExtra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContentTypeQuitGroupExtra> CREATOR = new Creator<ContentTypeQuitGroupExtra>() {
        @Override
        public ContentTypeQuitGroupExtra createFromParcel(Parcel source) {
            return new ContentTypeQuitGroupExtra(source);
        }

        @Override
        public ContentTypeQuitGroupExtra[] newArray(int size) {
            return new ContentTypeQuitGroupExtra[size];
        }
    };
}
