/*
 * Reply model holding two employee string lists, employeeNo and employeeYes, within code and msg.
 */
package com.milelix.junbanshanghu.module.notice.bean;

import java.util.List;

public class InternalNoticeReadTypeBean {
    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        public List<String> employeeNo;
        public List<String> employeeYes;
    }
}
