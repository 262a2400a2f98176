// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

/** A shared group-buy offer (the app's own content; its type number is given here). */
@ContentTag(type = 1006, flag = PersistFlag.Persist_And_Count)
public class ShareGroupFoodMessageContent extends MessageContent {
    private String title;
    private String discountPrice;
    private String originPrice;
    private String picUrl;

    public ShareGroupFoodMessageContent() {
    }

    public String getTitle() {
        return title;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getPicUrl() {
        return picUrl;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = title;
        try {
            JSONObject objWrite = new JSONObject();
            objWrite.put("d", discountPrice);
            objWrite.put("o", originPrice);
            objWrite.put("p", picUrl);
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
                discountPrice = objRead.optString("d");
                originPrice = objRead.optString("o");
                picUrl = objRead.optString("p");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String digest(Message message) {
        return "[团购]" + (title == null ? "" : title);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.discountPrice);
        dest.writeString(this.originPrice);
        dest.writeString(this.picUrl);
    }

    protected ShareGroupFoodMessageContent(Parcel in) {
        super(in);
        this.title = in.readString();
        this.discountPrice = in.readString();
        this.originPrice = in.readString();
        this.picUrl = in.readString();
    }

    public static final Creator<ShareGroupFoodMessageContent> CREATOR = new Creator<ShareGroupFoodMessageContent>() {
        @Override
        public ShareGroupFoodMessageContent createFromParcel(Parcel source) {
            return new ShareGroupFoodMessageContent(source);
        }

        @Override
        public ShareGroupFoodMessageContent[] newArray(int size) {
            return new ShareGroupFoodMessageContent[size];
        }
    };
}
