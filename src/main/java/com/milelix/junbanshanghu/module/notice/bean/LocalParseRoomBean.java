/*
 * Pairs one building name with the room strings listed under it.
 */
package com.milelix.junbanshanghu.module.notice.bean;

import java.util.List;

public class LocalParseRoomBean {
    public String buildName;
    public List<String> rooms;
}
