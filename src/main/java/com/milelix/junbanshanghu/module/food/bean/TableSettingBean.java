/*
 * Holds the reply listing the company's table categories. Each category carries its id, company,
 * name, number, interval and appointment setting as text, plus a flag the tab strips use to mark
 * the selected tab. Only the appointment getter turns null into "".
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

/**
 * Response listing the company's table categories (desk types).
 */
public class TableSettingBean {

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
     * One table category with its appointment setting; ischoose is a client-side flag for the tab strips.
     */
    public static class DataBean {

        private String id;
        private String companyId;
        private String name;
        /**
         * number and intervalTime are text, not ints, so they need parsing before any arithmetic.
         */
        private String number;
        private String intervalTime;
        /**
         * "0" means the category takes no appointments.
         */
        private String whetherAppointment;
        /**
         * Starts false on every new object, so a fresh reply has no tab marked and the caller must
         * set one; nothing here keeps only one flag true.
         */
        private boolean ischoose;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(String intervalTime) {
            this.intervalTime = intervalTime;
        }

        public String getWhetherAppointment() {
            // Null becomes "", so a "0" test never throws. A category with no setting is then not
            // "0", and that test does not count it as closed to appointments.
            if (null == whetherAppointment) {
                return "";
            }
            return whetherAppointment;
        }

        public void setWhetherAppointment(String whetherAppointment) {
            this.whetherAppointment = whetherAppointment;
        }

        public boolean isIschoose() {
            return ischoose;
        }

        public void setIschoose(boolean ischoose) {
            this.ischoose = ischoose;
        }
    }
}
