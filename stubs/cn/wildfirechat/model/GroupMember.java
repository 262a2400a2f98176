// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupMember implements Parcelable {

    public enum GroupMemberType {
        Normal(0),
        Manager(1),
        Owner(2),
        Muted(3),
        Removed(4);

        private int value;

        GroupMemberType(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        public static GroupMemberType type(int type) {
            for (GroupMemberType t : values()) {
                if (t.value == type) {
                    return t;
                }
            }
            throw new IllegalArgumentException("type " + type + " is not valid");
        }
    }

    public String groupId;
    public String memberId;
    // the member's nickname in this group
    public String alias;
    public GroupMemberType type = GroupMemberType.Normal;
    public long updateDt;
    public long createDt;

    public GroupMember() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupId);
        dest.writeString(this.memberId);
        dest.writeString(this.alias);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeLong(this.updateDt);
        dest.writeLong(this.createDt);
    }

    protected GroupMember(Parcel in) {
        this.groupId = in.readString();
        this.memberId = in.readString();
        this.alias = in.readString();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : GroupMemberType.values()[tmpType];
        this.updateDt = in.readLong();
        this.createDt = in.readLong();
    }

    public static final Creator<GroupMember> CREATOR = new Creator<GroupMember>() {
        @Override
        public GroupMember createFromParcel(Parcel source) {
            return new GroupMember(source);
        }

        @Override
        public GroupMember[] newArray(int size) {
            return new GroupMember[size];
        }
    };
}
