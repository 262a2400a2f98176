// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.model;

public enum ModifyGroupInfoType {
    Modify_Group_Name(0),
    Modify_Group_Portrait(1),
    Modify_Group_Extra(2),
    Modify_Group_Mute(3),
    Modify_Group_JoinType(4),
    Modify_Group_PrivateChat(5),
    Modify_Group_Searchable(6),
    // "1": only owner and managers manage the group, "0": every member may
    Modify_Group_Manager(7);

    private int value;

    ModifyGroupInfoType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
