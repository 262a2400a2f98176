/*
 * A mutable holder around a single UserInfo that can be swapped through the setter and may be
 * null.
 */
package com.milelix.junbanshanghu.im.conversation.header;

import cn.wildfirechat.model.UserInfo;

/**
 * A user as a member list row shows it; pickers pass lists of these between screens as JSON.
 */
public class UIUserInfo {
    private UserInfo userInfo;

    public UIUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
