/*
 * Callback notified when a group entry is tapped, receiving that group's GroupInfo.
 */
package com.milelix.junbanshanghu.im.group;

import cn.wildfirechat.model.GroupInfo;

public interface OnGroupItemClickListener {
    void onGroupClick(GroupInfo groupInfo);
}
