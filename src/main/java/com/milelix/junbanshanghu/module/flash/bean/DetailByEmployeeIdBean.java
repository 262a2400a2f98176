/*
 * Holds a response for one employee's record: receive limit, auto-receive flag, deadline, id and
 * resident area, with latitude and longitude kept as strings rather than numbers.
 */
package com.milelix.junbanshanghu.module.flash.bean;

public class DetailByEmployeeIdBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int receiveLimit;
        public String riderEmployeeId;
        public String latitude;
        public String longitude;
        public int autoReceiveOrderFlag;
        public String deadline;
        public String id;
        public int residentArea;


    }
}
