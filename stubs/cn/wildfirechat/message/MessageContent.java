// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;
import cn.wildfirechat.remote.ChatManager;

/**
 * Base of every message content. Subclasses carry an @ContentTag with their type number,
 * fill a payload in encode() and read it back in decode().
 */
public abstract class MessageContent implements Parcelable {
    // 0 none, 1 some users (mentionedTargets), 2 everyone
    public int mentionedType;
    public List<String> mentionedTargets = new ArrayList<>();
    public String extra;
    // the app's "safe mode" mark ("0"/"1" or a signature), kept with the content
    public String safeMode;
    private long readTime;

    public MessageContent() {
    }

    public MessagePayload encode() {
        MessagePayload payload = new MessagePayload();
        payload.contentType = getMessageContentType();
        payload.mentionedType = mentionedType;
        payload.mentionedTargets = mentionedTargets;
        payload.extra = extra;
        return payload;
    }

    public abstract void decode(MessagePayload payload);

    // The ChatManager is used by contents that hold other messages (CompositeMessageContent).
    public void decode(MessagePayload payload, ChatManager chatManager) {
        decode(payload);
    }

    public abstract String digest(Message message);

    public final int getMessageContentType() {
        ContentTag tag = getClass().getAnnotation(ContentTag.class);
        return tag == null ? 0 : tag.type();
    }

    public final PersistFlag getPersistFlag() {
        ContentTag tag = getClass().getAnnotation(ContentTag.class);
        return tag == null ? PersistFlag.No_Persist : tag.flag();
    }

    public String getSafeMode() {
        return safeMode;
    }

    public void setSafeMode(String safeMode) {
        this.safeMode = safeMode;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mentionedType);
        dest.writeStringList(this.mentionedTargets);
        dest.writeString(this.extra);
        dest.writeString(this.safeMode);
        dest.writeLong(this.readTime);
    }

    protected MessageContent(Parcel in) {
        this.mentionedType = in.readInt();
        this.mentionedTargets = in.createStringArrayList();
        this.extra = in.readString();
        this.safeMode = in.readString();
        this.readTime = in.readLong();
    }
}
