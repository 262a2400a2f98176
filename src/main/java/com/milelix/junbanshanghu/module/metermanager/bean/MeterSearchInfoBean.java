/*
 * Response holder with public fields: a status code, a message and a data object with flag,
 * errorMsg and an outputDTO giving the room id, payment account and building, unit and room names.
 */
package com.milelix.junbanshanghu.module.metermanager.bean;

/**
 * Meter of a room or payment account; flag false means it cannot be read, errorMsg says why.
 */
public class MeterSearchInfoBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public boolean flag;
        public String errorMsg;
        public OutputDTOBean outputDTO;

        public static class OutputDTOBean {
            public String roomId;
            public String payAccountNumber;
            public String houseName;
            public String unitName;
            public String roomName;
        }
    }
}
