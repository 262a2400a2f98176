/*
 * Turns ChatManager's user-info callbacks into LiveData. The listener is added when the view model
 * is built and removed in onCleared, and each update batch is posted to observers. getUsers is a
 * static lookup that needs no instance.
 */
package com.milelix.junbanshanghu.im.conversation.header;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.OnUserInfoUpdateListener;

import java.util.List;

/**
 * Reports user info changes from ChatManager and looks users up.
 */
public class UserViewModel extends ViewModel implements OnUserInfoUpdateListener {
    /**
     * Keeps only the latest batch. postValue accepts callbacks on any thread, and batches posted
     * before observers run may collapse into the last one.
     */
    private MutableLiveData<List<UserInfo>> userInfoLiveData = new MutableLiveData<>();

    public UserViewModel() {
        ChatManager.Instance().addUserInfoUpdateListener(this);
    }

    @Override
    protected void onCleared() {
        ChatManager.Instance().removeUserInfoUpdateListener(this);
    }

    public MutableLiveData<List<UserInfo>> userInfoLiveData() {
        return userInfoLiveData;
    }

    /**
     * The users with these ids, with their names as members of the group (groupId may be null).
     */
    public static List<UserInfo> getUsers(List<String> ids, String groupId) {
        return ChatManager.Instance().getUserInfos(ids, groupId);
    }

    @Override
    public void onUserInfoUpdate(List<UserInfo> userInfos) {
        userInfoLiveData.postValue(userInfos);
    }
}
