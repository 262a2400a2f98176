/*
 * Groups parking and room trees, reusing the reply types; both lists start empty rather than null.
 */
package com.milelix.junbanshanghu.module.notice.bean;

import java.util.ArrayList;
import java.util.List;

public class LocalSelectSendBean {
    public List<EstateNoticePlaceBean.DataBean> placeList = new ArrayList<>();//停车区域
    public List<EstateNoticeRoomBean.DataBean> roomList = new ArrayList<>();//房间
}
