/*
 * Holds the reply listing one category's tables for the ordering screen. Each table carries its
 * enabled and in-use codes, seat and diner counts, pending dish count, the order ids tied to it,
 * its opening time, its amount and its nearest booking. Only the state, use and booking getters
 * turn null into an empty string; every other getter returns exactly what was set.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

/**
 * Response listing the tables of one category for ordering, with their use state.
 */
public class TableOrderListBean {

    private int code;
    private String msg;
    /**
     * Null when the reply has no data; callers check before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One table. state "0" means disabled; whetherUse "0" means free.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String deskTypeId;
        private String state;
        private String whetherUse;
        /**
         * peopleNumber is an int like orderNum, so a missing value reads as 0; nothing here
         * compares seats with diners.
         */
        private int peopleNumber;
        /**
         * Diners seated at the table now.
         */
        private int orderNum;
        /**
         * Dishes waiting to be confirmed for the table.
         */
        private int goodNum;
        /**
         * orderId and inUseOrderId are independent strings with no null guard, and nothing here
         * keeps them equal.
         */
        private String orderId;
        private String inUseOrderId;
        /**
         * openTime and money are raw text. Sums need parsing, and times get no format check.
         */
        private String openTime;
        private String money;
        /**
         * Text of the nearest booking; empty when there is none.
         */
        private String nearBook;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDeskTypeId() {
            return deskTypeId;
        }

        public void setDeskTypeId(String deskTypeId) {
            this.deskTypeId = deskTypeId;
        }

        public String getState() {
            // Null becomes "", so getState().equals("0") never throws. A missing state is then not
            // "0", and a disabled-table test does not count it as disabled.
            if (null == state) {
                return "";
            }
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getWhetherUse() {
            // Same null guard as state. A table with no use value reads "", which differs from
            // "0", so a free-table test treats it as not free.
            if (null == whetherUse) {
                return "";
            }
            return whetherUse;
        }

        public void setWhetherUse(String whetherUse) {
            this.whetherUse = whetherUse;
        }

        public int getPeopleNumber() {
            return peopleNumber;
        }

        public void setPeopleNumber(int peopleNumber) {
            this.peopleNumber = peopleNumber;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public int getGoodNum() {
            return goodNum;
        }

        public void setGoodNum(int goodNum) {
            this.goodNum = goodNum;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getInUseOrderId() {
            return inUseOrderId;
        }

        public void setInUseOrderId(String inUseOrderId) {
            this.inUseOrderId = inUseOrderId;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getNearBook() {
            // Callers can test getNearBook().isEmpty() directly, because null and an empty field
            // both read as no booking.
            if (null == nearBook) {
                return "";
            }
            return nearBook;
        }

        public void setNearBook(String nearBook) {
            this.nearBook = nearBook;
        }
    }
}
