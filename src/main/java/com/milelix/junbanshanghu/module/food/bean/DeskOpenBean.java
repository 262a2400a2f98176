/*
 * Holds a result code, a message and a payload behind private fields. The plain getters and
 * setters store and return values unchanged, so any getter may return null, unlike the
 * empty-string getters in AddFoodBean.
 */
package com.milelix.junbanshanghu.module.food.bean;

public class DeskOpenBean {


    private int code;
    private String msg;
    private DataBean data;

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

    /**
     * getData returns null when no payload was set, so callers check it before calling any
     * DataBean getter.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String bizOrderId;
        private String companyId;
        private String deskName;
        /**
         * num is typed Object, so a caller must check its runtime type before treating it as a
         * number or a string; getNum and setNum pass it through untouched.
         */
        private Object num;
        private String orderPayId;
        /**
         * remark is also an Object and needs the same type check before use.
         */
        private Object remark;
        private String tableSerial;
        private String waiter;

        public String getBizOrderId() {
            return bizOrderId;
        }

        public void setBizOrderId(String bizOrderId) {
            this.bizOrderId = bizOrderId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getDeskName() {
            return deskName;
        }

        public void setDeskName(String deskName) {
            this.deskName = deskName;
        }

        public Object getNum() {
            return num;
        }

        public void setNum(Object num) {
            this.num = num;
        }

        public String getOrderPayId() {
            return orderPayId;
        }

        public void setOrderPayId(String orderPayId) {
            this.orderPayId = orderPayId;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getTableSerial() {
            return tableSerial;
        }

        public void setTableSerial(String tableSerial) {
            this.tableSerial = tableSerial;
        }

        public String getWaiter() {
            return waiter;
        }

        public void setWaiter(String waiter) {
            this.waiter = waiter;
        }
    }
}
