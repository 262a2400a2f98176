/*
 * Holds a result code, a message and a list of desk records; reservePeopleNum and peopleNumber are
 * ints defaulting to 0, while state, status and whetherUse are strings.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class DeskForAppBean {


    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public int reservePeopleNum;
        public String id;
        public String companyId;
        public String deskTypeId;
        public String number;
        public String name;
        public int peopleNumber;
        public String whetherAppointment;
        public String state;
        public String whetherUse;
        public String status;
    }
}
