/*
 * Wraps the pending table-side dishes in two layers, data and then list, so reaching a dish takes
 * two null checks. Each dish keeps its id, name, count and unit price as sent, plus a selection
 * flag that the confirmation screen toggles.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

/**
 * Response with the dishes guests added at the table that wait for the staff's confirmation.
 */
public class TableKedianBean {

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stays null when the reply holds no list; a missing list and an empty one must be handled
         * alike.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One dish; checked is a client-side selection flag.
         */
        public static class ListBean {

            private String id;
            private String skuName;
            /**
             * The count is an int and reads 0 when absent, while skuPrice stays text. A line total
             * such as 3 × "12.50" = 37.50 therefore needs the price parsed first.
             */
            private int amount;
            private String skuPrice;
            /**
             * Starts false on every new instance, so any selections are lost when a fresh reply
             * replaces the list.
             */
            private boolean checked;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSkuName() {
                return skuName;
            }

            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public String getSkuPrice() {
                return skuPrice;
            }

            public void setSkuPrice(String skuPrice) {
                this.skuPrice = skuPrice;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
