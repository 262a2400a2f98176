// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.message;

import android.os.Parcel;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

/** A group notice (公告) posted into the chat (the app's own content; its type number is given here). */
@ContentTag(type = 1007, flag = PersistFlag.Persist_And_Count)
public class GongGaoMessageContent extends MessageContent {
    private String content;

    public GongGaoMessageContent() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = content;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        content = payload.searchableContent;
    }

    @Override
    public String digest(Message message) {
        return "[群公告]" + (content == null ? "" : content);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
    }

    protected GongGaoMessageContent(Parcel in) {
        super(in);
        this.content = in.readString();
    }

    public static final Creator<GongGaoMessageContent> CREATOR = new Creator<GongGaoMessageContent>() {
        @Override
        public GongGaoMessageContent createFromParcel(Parcel source) {
            return new GongGaoMessageContent(source);
        }

        @Override
        public GongGaoMessageContent[] newArray(int size) {
            return new GongGaoMessageContent[size];
        }
    };
}
