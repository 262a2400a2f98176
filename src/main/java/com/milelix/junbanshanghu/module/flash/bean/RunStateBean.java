/*
 * Holds a response for an audit result: an integer auditStatus and an auditRemark string under
 * data.
 */
package com.milelix.junbanshanghu.module.flash.bean;

public class RunStateBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int auditStatus;
        public String auditRemark;

    }

}
