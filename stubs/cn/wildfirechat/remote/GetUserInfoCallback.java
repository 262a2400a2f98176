// Part of a small in-process replacement for the wildfirechat IM SDK (not served), written from the app's calls.
package cn.wildfirechat.remote;

import cn.wildfirechat.model.UserInfo;

public interface GetUserInfoCallback {
    void onSuccess(UserInfo userInfo);

    void onFail(int errorCode);
}
