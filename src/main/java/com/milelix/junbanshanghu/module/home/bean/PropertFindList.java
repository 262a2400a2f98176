/*
 * Carries a status code, a message and a list of push-setting rows, each with a push type, three
 * push values and a status, all kept as text. The fields are private and have only getters, so
 * only reflection can fill them, as a JSON parser does. Nothing here validates, parses or defaults
 * them.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

/**
 * Reminder (push) settings of the estate.
 */
public class PropertFindList {
    private int code;
    private String msg;
    private List<DataBean> data;

    public static class DataBean {
        private String pushType;
        private String firstPush;
        private String secondPush;
        private String thirdPush;
        private String status;

        public String getPushType() {
            return pushType;
        }

        public String getFirstPush() {
            return firstPush;
        }

        public String getSecondPush() {
            return secondPush;
        }

        public String getThirdPush() {
            return thirdPush;
        }

        public String getStatus() {
            return status;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }
}
