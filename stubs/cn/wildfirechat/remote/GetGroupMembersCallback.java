// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.remote;

import java.util.List;

import cn.wildfirechat.model.GroupMember;

public interface GetGroupMembersCallback {
    void onSuccess(List<GroupMember> groupMembers);

    void onFail(int errorCode);
}
