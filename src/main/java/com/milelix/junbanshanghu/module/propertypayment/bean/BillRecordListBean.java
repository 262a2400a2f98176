/*
 * Holds an asset's bill history: the server's code and message plus a list of records, each with a
 * date, a type code and an amount. The type is a boxed Integer that is null when absent, so
 * unboxing it then throws; the amount stays a string.
 */
package com.milelix.junbanshanghu.module.propertypayment.bean;

import java.util.List;

/**
 * Bill history of an asset (billRecordList).
 */
public class BillRecordListBean {

    private Integer code;
    private String msg;
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String billDate;
        /**
         * 0: unpaid, 1: paid, other: owing
         */
        private Integer billTpye;
        /**
         * Amount as text; one record type covers unpaid, paid and owing rows, so what the amount
         * means follows billTpye.
         */
        private String amount;

        public String getBillDate() {
            return billDate;
        }

        public void setBillDate(String billDate) {
            this.billDate = billDate;
        }

        public Integer getBillTpye() {
            return billTpye;
        }

        public void setBillTpye(Integer billTpye) {
            this.billTpye = billTpye;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
