// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UnreadCount implements Parcelable {
    public int unread;
    public int unreadMention;
    public int unreadMentionAll;
    // unread group notices (公告)
    public int unreadNotice;

    public UnreadCount() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.unread);
        dest.writeInt(this.unreadMention);
        dest.writeInt(this.unreadMentionAll);
        dest.writeInt(this.unreadNotice);
    }

    protected UnreadCount(Parcel in) {
        this.unread = in.readInt();
        this.unreadMention = in.readInt();
        this.unreadMentionAll = in.readInt();
        this.unreadNotice = in.readInt();
    }

    public static final Creator<UnreadCount> CREATOR = new Creator<UnreadCount>() {
        @Override
        public UnreadCount createFromParcel(Parcel source) {
            return new UnreadCount(source);
        }

        @Override
        public UnreadCount[] newArray(int size) {
            return new UnreadCount[size];
        }
    };
}
