// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

/** A shared shop or place card (type 1002, as the collect list names it). */
@ContentTag(type = 1002, flag = PersistFlag.Persist_And_Count)
public class ShareShopMessageContent extends MessageContent {
    private String title;
    private String subTitle;
    private String url;
    private String mobile;
    // the place as JSON
    private String dataJson;

    public ShareShopMessageContent() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = title;
        try {
            JSONObject objWrite = new JSONObject();
            objWrite.put("t", title);
            objWrite.put("s", subTitle);
            objWrite.put("u", url);
            objWrite.put("m", mobile);
            objWrite.put("d", dataJson);
            payload.binaryContent = objWrite.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        title = payload.searchableContent;
        try {
            if (payload.binaryContent != null) {
                JSONObject objRead = new JSONObject(new String(payload.binaryContent));
                title = objRead.optString("t", title);
                subTitle = objRead.optString("s");
                url = objRead.optString("u");
                mobile = objRead.optString("m");
                dataJson = objRead.optString("d");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String digest(Message message) {
        return "[分享]" + (title == null ? "" : title);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.url);
        dest.writeString(this.mobile);
        dest.writeString(this.dataJson);
    }

    protected ShareShopMessageContent(Parcel in) {
        super(in);
        this.title = in.readString();
        this.subTitle = in.readString();
        this.url = in.readString();
        this.mobile = in.readString();
        this.dataJson = in.readString();
    }

    public static final Creator<ShareShopMessageContent> CREATOR = new Creator<ShareShopMessageContent>() {
        @Override
        public ShareShopMessageContent createFromParcel(Parcel source) {
            return new ShareShopMessageContent(source);
        }

        @Override
        public ShareShopMessageContent[] newArray(int size) {
            return new ShareShopMessageContent[size];
        }
    };
}
