/*
 * Wraps a server reply of code, message and a list of per-status counts; each DataBean pairs one
 * status with its item count, and a status absent from the list has no entry.
 */
package com.milelix.junbanshanghu.module.payrepair.bean;

import java.util.List;

/**
 * Number of the company's repair service items per status (1 on sale, 2 off sale).
 */
public class PPGoodsAcountBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int status;
        private int count;

        public int getStatus() {
            return status;
        }

        public int getCount() {
            return count;
        }
    }
}
