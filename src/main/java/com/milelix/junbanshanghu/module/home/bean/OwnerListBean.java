/*
 * Holds one room's id and name with a list of owner entries, inside a code and message envelope.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

public class OwnerListBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String roomId;
        public String roomName;
        public List<OwnerBean> ownerList;

        /**
         * Every field, times and identity values included, is a String; OwnerBean repeats roomId,
         * which nothing here keeps equal to the parent's.
         */
        public static class OwnerBean {

            public String auditTime;
            public String avatarUrl;
            public String customIdentity;
            public String id;
            public String identity;
            public String junBanType;
            public String ownerId;
            public String ownerName;
            public String phone;
            public String roomId;
            public String unbindingReason;
            public String unbindingTime;
            public String userId;
        }
    }
}
