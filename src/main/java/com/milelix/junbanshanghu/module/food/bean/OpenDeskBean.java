/*
 * Public fields hold a code, a message and one nested record of string fields; anything left unset
 * stays null or zero.
 */
package com.milelix.junbanshanghu.module.food.bean;

public class OpenDeskBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String companyId;
        public String bizOrderId;
        public String orderPayId;
        public String tableSerial;
        public String waiter;
        public String remark;
    }
}
