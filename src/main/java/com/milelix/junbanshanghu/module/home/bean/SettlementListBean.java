/*
 * Holds one page of withdrawal records under a status code. data wraps the list, and each record
 * gives an id, withdrawal number, company name, creation time and amount, all as strings.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged withdrawal records of the settlement centre.
 */
public class SettlementListBean {
    private int code;
    private DataBean data;

    public static class DataBean {
        private List<RecordsBean> records;

        /**
         * Serializable, so one record can travel whole in a Bundle or Intent extra; its String
         * fields need no extra handling.
         */
        public static class RecordsBean implements Serializable {
            private String id;
            private String withdrawalNo;
            private String companyName;
            private String createTime;
            /**
             * money is text, so totals need parsing first, and a missing value is null.
             */
            private String money;

            public String getId() {
                return id;
            }

            public String getWithdrawalNo() {
                return withdrawalNo;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getMoney() {
                return money;
            }
        }

        public List<RecordsBean> getRecords() {
            return records;
        }
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }
}
