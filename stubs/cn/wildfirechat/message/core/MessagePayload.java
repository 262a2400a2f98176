// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.message.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import cn.wildfirechat.message.MessageContentMediaType;

/** The wire form of a message content: what encode() fills and decode() reads. */
public class MessagePayload implements Parcelable {
    public int contentType;
    public String searchableContent;
    public String pushContent;
    public String pushData;
    public String content;
    public byte[] binaryContent;
    public String extra;
    public int mentionedType;
    public List<String> mentionedTargets;
    public MessageContentMediaType mediaType;
    public String remoteMediaUrl;
    public String localMediaPath;
    public String localContent;

    public MessagePayload() {
    }

    protected MessagePayload(Parcel in) {
        this.contentType = in.readInt();
        this.searchableContent = in.readString();
        this.pushContent = in.readString();
        this.pushData = in.readString();
        this.content = in.readString();
        this.binaryContent = in.createByteArray();
        this.extra = in.readString();
        this.mentionedType = in.readInt();
        this.mentionedTargets = in.createStringArrayList();
        int media = in.readInt();
        this.mediaType = media == -1 ? null : MessageContentMediaType.values()[media];
        this.remoteMediaUrl = in.readString();
        this.localMediaPath = in.readString();
        this.localContent = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.contentType);
        dest.writeString(this.searchableContent);
        dest.writeString(this.pushContent);
        dest.writeString(this.pushData);
        dest.writeString(this.content);
        dest.writeByteArray(this.binaryContent);
        dest.writeString(this.extra);
        dest.writeInt(this.mentionedType);
        dest.writeStringList(this.mentionedTargets);
        dest.writeInt(this.mediaType == null ? -1 : this.mediaType.ordinal());
        dest.writeString(this.remoteMediaUrl);
        dest.writeString(this.localMediaPath);
        dest.writeString(this.localContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessagePayload> CREATOR = new Creator<MessagePayload>() {
        @Override
        public MessagePayload createFromParcel(Parcel source) {
            return new MessagePayload(source);
        }

        @Override
        public MessagePayload[] newArray(int size) {
            return new MessagePayload[size];
        }
    };
}
