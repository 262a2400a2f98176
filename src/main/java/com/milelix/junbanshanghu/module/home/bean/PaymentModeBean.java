/*
 * Payment-mode dictionary. Unlike HangyeBean, its entries have setters and a choose flag, so a
 * screen can build, relabel and mark entries itself.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

/**
 * Dictionary list of payment modes; the screens also build their own choice lists from it.
 */
public class PaymentModeBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public static class DataBean {
        private String dictValue;
        private String dictLabel;
        /**
         * Selection mark for the choice list, false unless set. Nothing here ensures that only one
         * entry is chosen at a time.
         */
        private boolean choose;

        public String getDictValue() {
            return dictValue;
        }

        public void setDictValue(String dictValue) {
            this.dictValue = dictValue;
        }

        public String getDictLabel() {
            return dictLabel;
        }

        public void setDictLabel(String dictLabel) {
            this.dictLabel = dictLabel;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the response has no data array; hand-built choice lists are held by the caller.
     */
    public List<DataBean> getData() {
        return data;
    }
}
