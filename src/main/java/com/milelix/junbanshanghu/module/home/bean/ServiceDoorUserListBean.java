/*
 * Holds a list of employee entries, each an id, a name and an int amount, with a code and message.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

public class ServiceDoorUserListBean  {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public int amount;
        public String employeeName;
        public String id;

    }
}
