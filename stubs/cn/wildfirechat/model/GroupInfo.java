// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupInfo implements Parcelable {

    public enum GroupType {
        // owner manages the group
        Normal(0),
        // everyone may manage the group
        Free(1),
        // owner and managers manage the group
        Restricted(2);

        private int value;

        GroupType(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

        public static GroupType type(int type) {
            for (GroupType t : values()) {
                if (t.value == type) {
                    return t;
                }
            }
            throw new IllegalArgumentException("type " + type + " is not valid");
        }
    }

    // the group id
    public String target;
    public String name;
    public String portrait;
    public String owner;
    public GroupType type = GroupType.Restricted;
    public int memberCount;
    // JSON of the app (e.g. {"groupType":"2"} for a company group)
    public String extra;
    public long updateDt;
    // 0 anyone may join, 2 joining needs the owner's or a manager's confirmation
    public int joinType;
    // only owner and managers may change the group's settings
    public boolean isManagerGroup;
    // the name was set by a user, not made up from the members' names
    public boolean isEditGroupName;

    public GroupInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.target);
        dest.writeString(this.name);
        dest.writeString(this.portrait);
        dest.writeString(this.owner);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.memberCount);
        dest.writeString(this.extra);
        dest.writeLong(this.updateDt);
        dest.writeInt(this.joinType);
        dest.writeByte(this.isManagerGroup ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEditGroupName ? (byte) 1 : (byte) 0);
    }

    protected GroupInfo(Parcel in) {
        this.target = in.readString();
        this.name = in.readString();
        this.portrait = in.readString();
        this.owner = in.readString();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : GroupType.values()[tmpType];
        this.memberCount = in.readInt();
        this.extra = in.readString();
        this.updateDt = in.readLong();
        this.joinType = in.readInt();
        this.isManagerGroup = in.readByte() != 0;
        this.isEditGroupName = in.readByte() != 0;
    }

    public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel source) {
            return new GroupInfo(source);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };
}
