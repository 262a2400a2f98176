/*
 * Returns the accepted pay methods as one comma-joined string inside data.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

/**
 * Pay methods the estate accepts (getPaySetting); paySetting holds payment_mode codes, comma-separated.
 */
public class PaySetingBean {

    private Integer code;
    private String msg;
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Split on commas to get the codes; for example, "1,3".split(",") gives ["1","3"]. A test
         * for code 1 should compare whole parts, because a substring search would also match "11".
         */
        private String paySetting;

        public String getPaySetting() {
            return paySetting;
        }

        public void setPaySetting(String paySetting) {
            this.paySetting = paySetting;
        }
    }
}
