/*
 * Models one row of a house edit record list as five strings (room number, date text, editor name,
 * editor account, edit time) behind getters and setters, and offers a static factory that builds a
 * fixed list of such rows. The constructor is the only place where all five fields are set
 * together; after that, each field changes only through its own setter. No value is parsed,
 * validated or formatted here, so whatever text goes in is what a reader of the getters gets back.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.ArrayList;
import java.util.List;

public class HouseEditRecordListBean {
    /**
     * All five fields are plain strings with no checks, so a null passed to the constructor or a
     * setter is stored and later returned as null.
     */
    private String roomNum;
    private String date;
    private String editPerson;
    private String editAccount;
    private String editTime;

    /**
     * Builds a new list on every call, so a caller that sorts, removes or adds rows changes only
     * its own list, and the next call again yields all fifteen rows in the order written below.
     */
    public static List<HouseEditRecordListBean> getListData() {
        // The double-brace form declares an anonymous ArrayList subclass whose instance
        // initializer runs the add calls. Because this is a static method, the anonymous class
        // holds no reference to any HouseEditRecordListBean instance.
        return new ArrayList<HouseEditRecordListBean>(){{
            // Each entry passes its arguments in constructor order: room number, date text, editor
            // name, editor account, edit time. Since all five are strings, swapping two would put
            // text in the wrong field without any error.
            add(new HouseEditRecordListBean("123",
                    "2021-56-95 ~ 2022-89-75",
                    "李飞",
                    "534984561",
                    "2022-09-06 13:53:32"));
            add(new HouseEditRecordListBean("456",
                    "2021-56-95 ~ 2022-89-75",
                    "王飞",
                    "12341234",
                    "2022-09-06 13:53:32"));
            add(new HouseEditRecordListBean("789",
                    "2021-56-95 ~ 2022-89-75",
                    "张飞",
                    "53498123512344561",
                    "2022-09-06 13:53:32"));
            add(new HouseEditRecordListBean("132",
                    "2021-56-95 ~ 2022-89-75",
                    "嫔飞",
                    "2341234124",
                    "2022-09-06 13:53:32"));
            add(new HouseEditRecordListBean("465",
                    "2021-56-95 ~ 2022-89-75",
                    "肖飞",
                    "747485786",
                    "2022-09-06 13:53:32"));
            add(new HouseEditRecordListBean("798",
                    "2021-56-95 ~ 2022-89-75",
                    "香飞",
                    "8578526",
                    "2022-09-06 13:53:32"));
            add(new HouseEditRecordListBean("213",
                    "2021-56-95 ~ 2022-89-75",
                    "高飞",
                    "8496489",
                    "2022-09-06 13:53:32"));
            add(new HouseEditRecordListBean("546",
                    "2021-56-95 ~ 2022-89-75",
                    "刘飞",
                    "489+46+",
                    "2022-09-06 13:53:32"));
            add(new HouseEditRecordListBean("879",
                    "2021-56-95 ~ 2022-89-75",
                    "孟飞",
                    "516+156",
                    "2022-09-06 13:53:32"));
            add(new HouseEditRecordListBean("231",
                    "2021-56-95 ~ 2022-89-75",
                    "赵飞",
                    "7857",
                    "2022-09-06 13:53:32"));
            add(new HouseEditRecordListBean("564",
                    "2021-56-95 ~ 2022-89-75",
                    "孙飞",
                    "456383",
                    "2022-09-06 13:53:32"));
            add(new HouseEditRecordListBean("897",
                    "2021-56-95 ~ 2022-89-75",
                    "周飞",
                    "456348963",
                    "2022-09-06 13:53:32"));
            add(new HouseEditRecordListBean("312",
                    "2021-56-95 ~ 2022-89-75",
                    "冯飞",
                    "534896489984561",
                    "2022-09-06 13:53:32"));
            add(new HouseEditRecordListBean("645",
                    "2021-56-95 ~ 2022-89-75",
                    "韩飞",
                    "456+443532",
                    "2022-09-06 13:53:32"));
            add(new HouseEditRecordListBean("978",
                    "2021-56-95 ~ 2022-89-75",
                    "杨飞",
                    "7537856",
                    "2022-09-06 13:53:32"));
        }};
    }


    /**
     * Sets every field from its argument in parameter order. There is no no-argument constructor,
     * so new HouseEditRecordListBean() does not compile.
     */
    public HouseEditRecordListBean(String roomNum, String date, String editPerson, String editAccount, String editTime) {
        this.roomNum = roomNum;
        this.date = date;
        this.editPerson = editPerson;
        this.editAccount = editAccount;
        this.editTime = editTime;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    /**
     * Returns the date text exactly as stored; nothing here splits or parses it into separate
     * dates.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEditPerson() {
        return editPerson;
    }

    public void setEditPerson(String editPerson) {
        this.editPerson = editPerson;
    }

    /**
     * The account is kept as text, so leading zeros and non-digit characters survive unchanged.
     */
    public String getEditAccount() {
        return editAccount;
    }

    public void setEditAccount(String editAccount) {
        this.editAccount = editAccount;
    }

    /**
     * The edit time comes back as the stored string, so ordering rows by it compares text unless
     * the caller parses it.
     */
    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }
}
