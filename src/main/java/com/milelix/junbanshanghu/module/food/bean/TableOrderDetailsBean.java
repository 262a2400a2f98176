/*
 * Wraps a code, a message and one order-detail record behind getters and setters, with no other
 * logic. Many record getters replace null. Text fields such as orderId, serial, waiter and remark
 * fall back to an empty string, and price and amount strings such as dueChargePrice, leftMoney and
 * deposit fall back to "0". getDeskName falls back to a fixed label. Other getters, including
 * getType, getOpenTime, getTableSerial and the list and Object getters, return null as stored.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class TableOrderDetailsBean {

    private int code;
    private String msg;
    private DataBean data;

    /**
     * getCode returns 0 when the code was never set.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the record as stored, which is null when none was set, so check it before calling
     * the record's getters.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Each getter with a fallback applies it only to null; an empty or non-numeric string is
     * returned unchanged.
     */
    public static class DataBean {

        private String orderId;
        private String serial;
        private String deskName;
        private String type;
        private String settleWay;
        private String openTime;
        /**
         * num and maxNum are plain ints, and nothing here keeps num at or below maxNum.
         */
        private int num;
        private int maxNum;
        private String earnestPrice;
        private String dueChargePrice;
        private String tableSerial;
        private String settledFlag;
        private int closeFlag;
        private String leftMoney;
        private String discountPrice;
        private String duePayPrice;
        private String mergeFlag;
        /**
         * Typed as Object, so a caller must check the runtime type before casting, and the getter
         * returns it untouched.
         */
        private Object mergeDeskName;
        private Object mergeDeskState;
        private int ooBuyFlag;
        private int noDeskFlag;
        private int typeFlag;
        private int reverseFlag;
        private int payTypeFlag;
        private int smallChangeFlag;
        private int discountFlag;
        private String waiter;
        private int placeSkuFlag;
        private String initType;
        private String allMoney;
        private String payMoney;
        private String deposit;
        private String remark;
        private List<OutputDTOSBean> outputDTOS;

        public String getOrderId() {
            // An unset orderId reads as an empty string, so isEmpty checks work but a null check
            // never fires.
            if (null==orderId){
                return "";
            }
            return orderId;
        }

        /**
         * Setters store values as given, including null; the fallback applies only when the value
         * is read.
         */
        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getSerial() {
            if (null==serial){
                return "";
            }
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public String getDeskName() {
            // Falls back to a fixed label instead of an empty string, so the result is never empty
            // when the field is null.
            if (null == deskName) {
                return "结账";
            }
            return deskName;
        }

        public void setDeskName(String deskName) {
            this.deskName = deskName;
        }

        /**
         * Returns null when unset, unlike the text getters around it.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSettleWay() {
            if (null==settleWay){
                return "";
            }
            return settleWay;
        }

        public void setSettleWay(String settleWay) {
            this.settleWay = settleWay;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getMaxNum() {
            return maxNum;
        }

        public void setMaxNum(int maxNum) {
            this.maxNum = maxNum;
        }

        public String getEarnestPrice() {
            // Null becomes "0", so an unset earnestPrice parses as zero instead of null. An empty
            // string stored by a setter is returned as is and would not parse as a number.
            if (null == earnestPrice) {
                return "0";
            }
            return earnestPrice;
        }

        public void setEarnestPrice(String earnestPrice) {
            this.earnestPrice = earnestPrice;
        }

        /**
         * Like earnestPrice, a dueChargePrice set with setDueChargePrice(null) reads back as "0".
         */
        public String getDueChargePrice() {
            if (null == dueChargePrice) {
                return "0";
            }
            return dueChargePrice;
        }

        public void setDueChargePrice(String dueChargePrice) {
            this.dueChargePrice = dueChargePrice;
        }

        public String getTableSerial() {
            // tableSerial has no fallback, so it can be null.
            return tableSerial;
        }

        public void setTableSerial(String tableSerial) {
            this.tableSerial = tableSerial;
        }

        public String getSettledFlag() {
            // settledFlag is a String with an empty fallback, while closeFlag just below is an int
            // that reads 0 when unset.
            if (null==settledFlag){
                return "";
            }
            return settledFlag;
        }

        public void setSettledFlag(String settledFlag) {
            this.settledFlag = settledFlag;
        }

        public int getCloseFlag() {
            return closeFlag;
        }

        public void setCloseFlag(int closeFlag) {
            this.closeFlag = closeFlag;
        }

        public String getLeftMoney() {
            // Uses the same "0" fallback as the other amount getters.
            if (null == leftMoney) {
                return "0";
            }
            return leftMoney;
        }

        public void setLeftMoney(String leftMoney) {
            this.leftMoney = leftMoney;
        }

        public String getDiscountPrice() {
            // discountPrice is a String amount, while discountFlag further down is a separate int.
            if (null == discountPrice) {
                return "0";
            }
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getDuePayPrice() {
            // Null duePayPrice reads as "0", like the other amounts.
            if (null == duePayPrice) {
                return "0";
            }
            return duePayPrice;
        }

        public void setDuePayPrice(String duePayPrice) {
            this.duePayPrice = duePayPrice;
        }

        public String getMergeFlag() {
            // mergeFlag falls back to an empty string, while mergeDeskName and mergeDeskState have
            // no fallback.
            if (null==mergeFlag){
                return "";
            }
            return mergeFlag;
        }

        public void setMergeFlag(String mergeFlag) {
            this.mergeFlag = mergeFlag;
        }

        /**
         * Returns the Object as stored. A cast to String or any other type is up to the caller and
         * throws if the stored type differs.
         */
        public Object getMergeDeskName() {
            return mergeDeskName;
        }

        public void setMergeDeskName(Object mergeDeskName) {
            this.mergeDeskName = mergeDeskName;
        }

        public Object getMergeDeskState() {
            return mergeDeskState;
        }

        public void setMergeDeskState(Object mergeDeskState) {
            this.mergeDeskState = mergeDeskState;
        }

        /**
         * These int flags need no fallback, because an unset int is already 0.
         */
        public int getOoBuyFlag() {
            return ooBuyFlag;
        }

        public void setOoBuyFlag(int ooBuyFlag) {
            this.ooBuyFlag = ooBuyFlag;
        }

        public int getNoDeskFlag() {
            return noDeskFlag;
        }

        public void setNoDeskFlag(int noDeskFlag) {
            this.noDeskFlag = noDeskFlag;
        }

        public int getTypeFlag() {
            return typeFlag;
        }

        public void setTypeFlag(int typeFlag) {
            this.typeFlag = typeFlag;
        }

        public int getReverseFlag() {
            return reverseFlag;
        }

        public void setReverseFlag(int reverseFlag) {
            this.reverseFlag = reverseFlag;
        }

        public int getPayTypeFlag() {
            return payTypeFlag;
        }

        public void setPayTypeFlag(int payTypeFlag) {
            this.payTypeFlag = payTypeFlag;
        }

        public int getSmallChangeFlag() {
            return smallChangeFlag;
        }

        public void setSmallChangeFlag(int smallChangeFlag) {
            this.smallChangeFlag = smallChangeFlag;
        }

        public int getDiscountFlag() {
            return discountFlag;
        }

        public void setDiscountFlag(int discountFlag) {
            this.discountFlag = discountFlag;
        }

        public String getWaiter() {
            // waiter falls back to an empty string.
            if (null == waiter) {
                return "";
            }
            return waiter;
        }

        public void setWaiter(String waiter) {
            this.waiter = waiter;
        }

        public int getPlaceSkuFlag() {
            return placeSkuFlag;
        }

        public void setPlaceSkuFlag(int placeSkuFlag) {
            this.placeSkuFlag = placeSkuFlag;
        }

        public String getInitType() {
            // initType falls back to an empty string, so calling equals on the result never throws
            // for a null field.
            if (null == initType) {
                return "";
            }
            return initType;
        }

        public void setInitType(String initType) {
            this.initType = initType;
        }

        public String getAllMoney() {
            // allMoney and payMoney use the same "0" fallback as the earlier amounts.
            if (null==allMoney){
                return "0";
            }
            return allMoney;
        }

        public void setAllMoney(String allMoney) {
            this.allMoney = allMoney;
        }

        public String getPayMoney() {
            if (null==payMoney){
                return "0";
            }
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public String getDeposit() {
            // deposit falls back to "0".
            if (null == deposit) {
                return "0";
            }
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getRemark() {
            // remark falls back to an empty string, like waiter.
            if (null == remark) {
                return "";
            }
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns the list as stored, which is null when unset; there is no empty-list fallback.
         */
        public List<OutputDTOSBean> getOutputDTOS() {
            return outputDTOS;
        }

        public void setOutputDTOS(List<OutputDTOSBean> outputDTOS) {
            this.outputDTOS = outputDTOS;
        }

        /**
         * One entry holding a type, a type name and a money string. Its getters have no null
         * fallbacks.
         */
        public static class OutputDTOSBean {

            private String payType;
            private String payTypeName;
            private String money;

            public String getPayType() {
                return payType;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public String getPayTypeName() {
                return payTypeName;
            }

            public void setPayTypeName(String payTypeName) {
                this.payTypeName = payTypeName;
            }

            public String getMoney() {
                // money is returned as stored, so unlike the record's amount getters it can be
                // null.
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
