// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat;

import java.util.List;

import cn.wildfirechat.model.ModifyMyInfoEntry;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.GeneralCallback;
import cn.wildfirechat.remote.SearchUserCallback;

/** The app's own source of user profiles, set with ChatManager.setUserSource. */
public interface UserSource {
    UserInfo getUser(String userId);

    void modifyMyInfo(List<ModifyMyInfoEntry> values, GeneralCallback callback);

    void searchUser(String keyword, SearchUserCallback callback);
}
