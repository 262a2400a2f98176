/*
 * Wraps the IM client's ChatManager singleton for the group screens. Construction registers this
 * object for group-info and member-change callbacks, and onCleared removes it, so each instance
 * listens exactly as long as it lives. The plain getters call ChatManager directly on the caller's
 * thread. The LiveData loaders run the same calls on the client's work handler and post the result
 * once. The operations turn the client's success or failure callback into a value on a fresh
 * LiveData returned to the caller.
 */
package com.milelix.junbanshanghu.im.group;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.ModifyGroupInfoType;
import cn.wildfirechat.model.NullGroupInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;
import cn.wildfirechat.remote.OnGroupInfoUpdateListener;
import cn.wildfirechat.remote.OnGroupMembersUpdateListener;
import cn.wildfirechat.remote.UserSettingScope;

import com.bumptech.glide.Glide;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.common.AppScopeViewModel;
import com.milelix.junbanshanghu.im.common.OperateResult;
import com.milelix.junbanshanghu.im.conversation.header.UIUserInfo;
import com.milelix.junbanshanghu.im.third.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Groups as the IM client keeps them: info, members, managers, the operations on them (add /
 * remove members, managers, name and flags, alias, quit, dismiss, favourite) as LiveData results,
 * and the group and member changes the client reports.
 */
public class GroupViewModel extends ViewModel implements AppScopeViewModel, OnGroupInfoUpdateListener, OnGroupMembersUpdateListener {

    /**
     * Created on first request; until then, updates from the client are dropped rather than
     * queued.
     */
    private MutableLiveData<List<GroupInfo>> groupInfoUpdateLiveData;
    private MutableLiveData<String> groupMembersUpdateLiveData;

    /**
     * Every instance registers itself and only onCleared undoes it, so an instance that is never
     * cleared stays registered with the singleton.
     */
    public GroupViewModel() {
        ChatManager.Instance().addGroupInfoUpdateListener(this);
        ChatManager.Instance().addGroupMembersUpdateListener(this);
    }

    @Override
    protected void onCleared() {
        ChatManager.Instance().removeGroupInfoUpdateListener(this);
        ChatManager.Instance().removeGroupMembersUpdateListener(this);
    }

    /**
     * Returns the same object on every call, so all observers share one stream.
     */
    public MutableLiveData<List<GroupInfo>> groupInfoUpdateLiveData() {
        if (groupInfoUpdateLiveData == null) {
            groupInfoUpdateLiveData = new MutableLiveData<>();
        }
        return groupInfoUpdateLiveData;
    }

    /**
     * Gets the id of each group whose members changed.
     */
    public MutableLiveData<String> groupMembersUpdateLiveData() {
        if (groupMembersUpdateLiveData == null) {
            groupMembersUpdateLiveData = new MutableLiveData<>();
        }
        return groupMembersUpdateLiveData;
    }

    @Override
    public void onGroupInfoUpdate(List<GroupInfo> groupInfos) {
        if (groupInfoUpdateLiveData != null) {
            // Uses setValue rather than postValue, so this works only if the client delivers the
            // callback on the main thread; LiveData rejects setValue on any other thread.
            groupInfoUpdateLiveData.setValue(groupInfos);
        }
    }

    @Override
    public void onGroupMembersUpdate(String groupId, List<GroupMember> groupMembers) {
        if (groupMembersUpdateLiveData != null) {
            // Only the group id is passed on; observers reload the members themselves, for example
            // through getGroupMembers.
            groupMembersUpdateLiveData.setValue(groupId);
        }
    }

    /**
     * refresh is handed to the client unchanged, and the call runs on the caller's thread, unlike
     * the LiveData loaders below.
     */
    public GroupInfo getGroupInfo(String groupId, boolean refresh) {
        return ChatManager.Instance().getGroupInfo(groupId, refresh);
    }

    public List<GroupMember> getGroupMembers(String groupId, boolean refresh) {
        return ChatManager.Instance().getGroupMembers(groupId, refresh);
    }

    public GroupMember getGroupMember(String groupId, String memberId) {
        return ChatManager.Instance().getGroupMember(groupId, memberId);
    }

    public MutableLiveData<List<GroupMember>> getGroupMembersLiveData(String groupId, boolean refresh) {
        // Returns a new LiveData per call, filled once from the work handler via postValue.
        // Callers must observe the returned object, since a later call yields a separate one.
        MutableLiveData<List<GroupMember>> data = new MutableLiveData<>();
        ChatManager.Instance().getWorkHandler().post(() -> data.postValue(ChatManager.Instance().getGroupMembers(groupId, refresh)));
        return data;
    }

    /**
     * The members as users (their group alias filled in).
     */
    public MutableLiveData<List<UIUserInfo>> getGroupMemberUIUserInfosLiveData(String groupId, boolean refresh) {
        MutableLiveData<List<UIUserInfo>> data = new MutableLiveData<>();
        ChatManager.Instance().getWorkHandler().post(() -> data.postValue(toUIUserInfos(groupId, ChatManager.Instance().getGroupMembers(groupId, refresh))));
        return data;
    }

    /**
     * The owner and the managers as users, the owner first.
     */
    public MutableLiveData<List<UIUserInfo>> getGroupManagerUIUserInfosLiveData(String groupId, boolean refresh) {
        MutableLiveData<List<UIUserInfo>> data = new MutableLiveData<>();
        // Keeps the order from getGroupManagers, so the owner's id is first in the ids handed to
        // getUserInfos.
        ChatManager.Instance().getWorkHandler().post(() -> data.postValue(toUIUserInfos(groupId, getGroupManagers(groupId, refresh))));
        return data;
    }

    /**
     * Ids of the owner and the managers.
     */
    public List<String> getGroupManagerIds(String groupId) {
        // Reads without refresh; the ids come out in getGroupManagers order, owner first.
        List<String> ids = new ArrayList<>();
        for (GroupMember member : getGroupManagers(groupId, false)) {
            ids.add(member.memberId);
        }
        return ids;
    }

    /**
     * One pass over the members: the owner is inserted at index 0, managers are appended in member
     * order and other types are dropped. For example, members [A manager, B normal, C owner, D
     * manager] give [C, A, D].
     */
    private List<GroupMember> getGroupManagers(String groupId, boolean refresh) {
        List<GroupMember> managers = new ArrayList<>();
        for (GroupMember member : ChatManager.Instance().getGroupMembers(groupId, refresh)) {
            if (member.type == GroupMember.GroupMemberType.Owner) {
                managers.add(0, member);
            } else if (member.type == GroupMember.GroupMemberType.Manager) {
                managers.add(member);
            }
        }
        return managers;
    }

    private List<UIUserInfo> toUIUserInfos(String groupId, List<GroupMember> members) {
        // Collects the ids in member order and asks the client for all the users in one call,
        // passing groupId along.
        List<String> memberIds = new ArrayList<>(members.size());
        for (GroupMember member : members) {
            memberIds.add(member.memberId);
        }
        List<UIUserInfo> result = new ArrayList<>();
        for (UserInfo userInfo : ChatManager.Instance().getUserInfos(memberIds, groupId)) {
            result.add(new UIUserInfo(userInfo));
        }
        return result;
    }

    public MutableLiveData<Boolean> addGroupMember(GroupInfo groupInfo, List<String> newMembers, MessageContent notifyMsg, List<Integer> notifyLines) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        // groupInfo.target serves as the group id; the result is only true or false, because
        // booleanCallback drops the client's error code.
        ChatManager.Instance().addGroupMembers(groupInfo.target, newMembers, notifyLines, notifyMsg, booleanCallback(result));
        return result;
    }

    public MutableLiveData<Boolean> removeGroupMember(GroupInfo groupInfo, List<String> memberIds, MessageContent notifyMsg, List<Integer> notifyLines) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        ChatManager.Instance().removeGroupMembers(groupInfo.target, memberIds, notifyLines, notifyMsg, booleanCallback(result));
        return result;
    }

    public MutableLiveData<Boolean> quitGroup(String groupId, List<Integer> lines, MessageContent notifyMsg) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        ChatManager.Instance().quitGroup(groupId, lines, notifyMsg, booleanCallback(result));
        return result;
    }

    public MutableLiveData<Boolean> dismissGroup(String groupId, List<Integer> lines, MessageContent notifyMsg) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        ChatManager.Instance().dismissGroup(groupId, lines, notifyMsg, booleanCallback(result));
        return result;
    }

    /**
     * Unlike the boolean operations, this reports the client's error code through OperateResult.
     */
    public MutableLiveData<OperateResult<Boolean>> setGroupManager(String groupId, boolean isSet, List<String> memberIds, MessageContent notifyMsg, List<Integer> lines) {
        MutableLiveData<OperateResult<Boolean>> result = new MutableLiveData<>();
        ChatManager.Instance().setGroupManager(groupId, isSet, memberIds, lines, notifyMsg, operateCallback(result));
        return result;
    }

    /**
     * Same OperateResult pattern; modifyType picks which group attribute newValue replaces.
     */
    public MutableLiveData<OperateResult<Boolean>> modifyGroupInfo(String groupId, ModifyGroupInfoType modifyType, String newValue, MessageContent notifyMsg, List<Integer> notifyLines) {
        MutableLiveData<OperateResult<Boolean>> result = new MutableLiveData<>();
        ChatManager.Instance().modifyGroupInfo(groupId, modifyType, newValue, notifyLines, notifyMsg, operateCallback(result));
        return result;
    }

    public MutableLiveData<OperateResult<Boolean>> modifyMyGroupAlias(String groupId, String alias, MessageContent notifyMsg, List<Integer> notifyLines) {
        MutableLiveData<OperateResult<Boolean>> result = new MutableLiveData<>();
        ChatManager.Instance().modifyGroupAlias(groupId, alias, notifyLines, notifyMsg, operateCallback(result));
        return result;
    }

    /**
     * The groups the user marked as favourite (kept in the user's settings on the IM server).
     */
    public MutableLiveData<OperateResult<List<GroupInfo>>> getFavGroups() {
        MutableLiveData<OperateResult<List<GroupInfo>>> result = new MutableLiveData<>();
        // Runs on the work handler. It reads the FavoriteGroup settings map and keeps only keys
        // whose value is "1"; setFavGroup writes "0" on removal, so those entries are skipped. It
        // also drops ids the client resolves to NullGroupInfo. The result always carries code 0,
        // even for an empty list.
        ChatManager.Instance().getWorkHandler().post(() -> {
            Map<String, String> groupIds = ChatManager.Instance().getUserSettings(UserSettingScope.FavoriteGroup);
            List<GroupInfo> groups = new ArrayList<>();
            for (Map.Entry<String, String> entry : groupIds.entrySet()) {
                if ("1".equals(entry.getValue())) {
                    GroupInfo info = ChatManager.Instance().getGroupInfo(entry.getKey(), false);
                    if (!(info instanceof NullGroupInfo)) {
                        groups.add(info);
                    }
                }
            }
            result.postValue(new OperateResult<>(groups, 0));
        });
        return result;
    }

    public MutableLiveData<OperateResult<Boolean>> setFavGroup(String groupId, boolean fav) {
        MutableLiveData<OperateResult<Boolean>> result = new MutableLiveData<>();
        // Writes "1" or "0" under the group id, the two values getFavGroups tells apart.
        ChatManager.Instance().setUserSetting(UserSettingScope.FavoriteGroup, groupId, fav ? "1" : "0", operateCallback(result));
        return result;
    }

    /**
     * Draws the users' portraits (up to nine) as a grid and saves it as a PNG in the cache
     * directory; returns its path, or null when no portrait could be drawn. Loads images
     * synchronously, so it must run off the main thread.
     */
    public @Nullable String generateGroupPortrait(Context context, List<UserInfo> userInfos) throws Exception {
        int size = 60;
        List<Bitmap> bitmaps = new ArrayList<>();
        for (UserInfo userInfo : userInfos) {
            // Checked before loading, so at most nine images are fetched; with twelve users the
            // loop stops at the tenth.
            if (bitmaps.size() == 9) {
                break;
            }
            Bitmap bitmap;
            try {
                bitmap = Glide.with(context.getApplicationContext()).asBitmap().load(userInfo.portrait).submit(size, size).get();
            } catch (Exception e) {
                // Any load failure falls back to the default avatar, so one bad URL still gets its
                // tile instead of shrinking the grid.
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.avatar_def);
            }
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        }
        Bitmap grid = ImageUtils.combineBitmaps(bitmaps, size);
        // A null grid means no file is written and the caller gets null.
        if (grid == null) {
            return null;
        }
        // The millisecond timestamp gives each call a new file name; older files are not removed
        // here.
        File file = new File(context.getCacheDir(), "group_portrait_" + System.currentTimeMillis() + ".png");
        FileOutputStream fos = new FileOutputStream(file);
        try {
            // Quality 100 is ignored for lossless PNG. The stream is closed in finally even if
            // compress or flush throws, and the exception then reaches the caller.
            grid.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * postValue lets the client's callback arrive on any thread; onFail maps every error code to
     * false.
     */
    private static GeneralCallback booleanCallback(MutableLiveData<Boolean> result) {
        return new GeneralCallback() {
            @Override
            public void onSuccess() {
                result.postValue(true);
            }

            @Override
            public void onFail(int errorCode) {
                result.postValue(false);
            }
        };
    }

    /**
     * Success posts true with code 0; failure posts false with the client's error code.
     */
    private static GeneralCallback operateCallback(MutableLiveData<OperateResult<Boolean>> result) {
        return new GeneralCallback() {
            @Override
            public void onSuccess() {
                result.postValue(new OperateResult<>(true, 0));
            }

            @Override
            public void onFail(int errorCode) {
                result.postValue(new OperateResult<>(false, errorCode));
            }
        };
    }
}
