/*
 * Wraps a server reply of code, message and a list in which each DataDTO pairs one refund status
 * with the number of requests in it.
 */
package com.milelix.junbanshanghu.module.payrepair.bean;

import java.util.List;

/**
 * Number of paid-repair refund requests per status.
 */
public class PayBackAccountBean {

    private int code;
    private String msg;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * Here the status is a string, unlike the int status of the item counts in PPGoodsAcountBean.
     */
    public static class DataDTO {

        /**
         * INIT, REFUNDING, CLOSE, SUCCESS or FAIL.
         */
        private String status;
        private int count;

        public String getStatus() {
            return status;
        }

        public int getCount() {
            return count;
        }
    }
}
