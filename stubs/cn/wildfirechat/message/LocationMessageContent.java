// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessageContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = MessageContentType.ContentType_Location, flag = PersistFlag.Persist_And_Count)
public class LocationMessageContent extends MessageContent {
    private String title;
    private double lat;
    private double lng;
    // JPEG bytes of the map snapshot
    private byte[] thumbnailBytes;

    public LocationMessageContent() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public byte[] getThumbnailBytes() {
        return thumbnailBytes;
    }

    public void setThumbnailBytes(byte[] thumbnailBytes) {
        this.thumbnailBytes = thumbnailBytes;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = title;
        // The map snapshot bytes and the two coordinates are stored as given. The wildfirechat
        // SDK's class is different: it holds an Android Location and a Bitmap thumbnail, and
        // compresses the bitmap to JPEG while encoding.
        payload.binaryContent = thumbnailBytes;
        try {
            JSONObject objWrite = new JSONObject();
            objWrite.put("lat", lat);
            objWrite.put("long", lng);
            payload.content = objWrite.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        title = payload.searchableContent;
        thumbnailBytes = payload.binaryContent;
        if (payload.content != null && payload.content.length() > 0) {
            try {
                JSONObject objRead = new JSONObject(payload.content);
                lat = objRead.optDouble("lat");
                lng = objRead.optDouble("long");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String digest(Message message) {
        return "[位置]" + (title == null ? "" : title);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeByteArray(this.thumbnailBytes);
    }

    protected LocationMessageContent(Parcel in) {
        super(in);
        this.title = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.thumbnailBytes = in.createByteArray();
    }

    public static final Creator<LocationMessageContent> CREATOR = new Creator<LocationMessageContent>() {
        @Override
        public LocationMessageContent createFromParcel(Parcel source) {
            return new LocationMessageContent(source);
        }

        @Override
        public LocationMessageContent[] newArray(int size) {
            return new LocationMessageContent[size];
        }
    };
}
