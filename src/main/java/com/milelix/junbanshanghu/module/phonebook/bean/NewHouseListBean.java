/*
 * Holds the same room-and-owner shape as HouseListBean, but as public fields with no getters and
 * no null-to-empty mapping, so owner strings may be null when read.
 */
package com.milelix.junbanshanghu.module.phonebook.bean;

import java.util.List;

public class NewHouseListBean {

    public int code;
    public String msg;
    public List<DataBean> data;


    public static class DataBean {

        public String roomId;
        public String roomName;
        /**
         * Starts false and has no counterpart in HouseListBean; nothing in this class sets it.
         */
        public boolean isSelect;
        public List<OwnerListBean> ownerList;


        public static class OwnerListBean {

            public String avatarUrl;
            public String customIdentity;
            public String identity;
            public String imUserId;
            public String junbanNumber;
            public String nickname;
            public String ownerId;
            public String ownerName;
            public String ownerPhone;
            public String roomId;
            public String roomName;
            public String userId;

        }
    }
}
