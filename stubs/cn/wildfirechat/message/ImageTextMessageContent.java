// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessageContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

/** A link card: title, text, link url and a picture url. */
@ContentTag(type = MessageContentType.ContentType_ImageText, flag = PersistFlag.Persist_And_Count)
public class ImageTextMessageContent extends MessageContent {
    private String title;
    private String content;
    private String url;
    // url of the picture
    private String thumbnail;

    public ImageTextMessageContent() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = title;
        payload.content = content;
        try {
            JSONObject objWrite = new JSONObject();
            objWrite.put("u", url);
            objWrite.put("t", thumbnail);
            payload.binaryContent = objWrite.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        title = payload.searchableContent;
        content = payload.content;
        try {
            if (payload.binaryContent != null) {
                JSONObject objRead = new JSONObject(new String(payload.binaryContent));
                url = objRead.optString("u");
                thumbnail = objRead.optString("t");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String digest(Message message) {
        return "[链接]" + (title == null ? "" : title);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeString(this.thumbnail);
    }

    protected ImageTextMessageContent(Parcel in) {
        super(in);
        this.title = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.thumbnail = in.readString();
    }

    public static final Creator<ImageTextMessageContent> CREATOR = new Creator<ImageTextMessageContent>() {
        @Override
        public ImageTextMessageContent createFromParcel(Parcel source) {
            return new ImageTextMessageContent(source);
        }

        @Override
        public ImageTextMessageContent[] newArray(int size) {
            return new ImageTextMessageContent[size];
        }
    };
}
