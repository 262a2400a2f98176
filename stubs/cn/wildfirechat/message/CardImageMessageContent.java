// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.message;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

/** A business-card picture with the card owner's name (the app's own content; its type number is given here). */
@ContentTag(type = 1008, flag = PersistFlag.Persist_And_Count)
public class CardImageMessageContent extends MediaMessageContent {
    private String name;
    private byte[] thumbnailBytes;

    public CardImageMessageContent() {
        this.mediaType = MessageContentMediaType.IMAGE;
    }

    public String getName() {
        return name;
    }

    public Bitmap getThumbnail() {
        if (thumbnailBytes == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(thumbnailBytes, 0, thumbnailBytes.length);
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = "[名片]";
        payload.content = name;
        payload.binaryContent = thumbnailBytes;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        name = payload.content;
        thumbnailBytes = payload.binaryContent;
    }

    @Override
    public String digest(Message message) {
        return "[名片]" + (name == null ? "" : name);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeByteArray(this.thumbnailBytes);
    }

    protected CardImageMessageContent(Parcel in) {
        super(in);
        this.name = in.readString();
        this.thumbnailBytes = in.createByteArray();
    }

    public static final Creator<CardImageMessageContent> CREATOR = new Creator<CardImageMessageContent>() {
        @Override
        public CardImageMessageContent createFromParcel(Parcel source) {
            return new CardImageMessageContent(source);
        }

        @Override
        public CardImageMessageContent[] newArray(int size) {
            return new CardImageMessageContent[size];
        }
    };
}
