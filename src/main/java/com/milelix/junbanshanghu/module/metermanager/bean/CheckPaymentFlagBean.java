/*
 * Response holder with public fields: a status code, a message and a data object whose flag comes
 * with a list of rooms, each named by building, unit, room and usage type.
 */
package com.milelix.junbanshanghu.module.metermanager.bean;

import java.util.List;

/**
 * Check before billing readings: flag true when all can be billed, otherwise errorList names the
 * rooms that cannot.
 */
public class CheckPaymentFlagBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public boolean flag;
        public List<ErrorBean> errorList;

        public static class ErrorBean {
            public String usageType;
            public String houseName;
            public String unitName;
            public String roomName;
        }
    }
}
