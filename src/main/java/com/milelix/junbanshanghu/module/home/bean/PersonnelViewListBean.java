/*
 * Response with a code and a flat list of residents, each giving an owner name, room name, phone
 * and identity as strings.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

/**
 * Residents registered at an address.
 */
public class PersonnelViewListBean {
    private int code;
    private List<DataBean> data;

    public static class DataBean {
        private String ownerName;
        private String roomName;
        private String phone;
        /**
         * Any of the four strings stays null when the response omits it. Only getters exist, so
         * entries are read as received.
         */
        private String identity;

        public String getOwnerName() {
            return ownerName;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getPhone() {
            return phone;
        }

        public String getIdentity() {
            return identity;
        }
    }

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }
}
