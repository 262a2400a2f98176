package com.milelix.junbanshanghu.module.notice.bean;

import java.util.List;

/**
 * Place and room trees kept together for picking who a notice goes to.
 */
public class LocalSelectSendBean {
    public List<EstateNoticePlaceBean.DataBean> placeList;//停车区域
    public List<EstateNoticeRoomBean.DataBean> roomList;//房间
}
