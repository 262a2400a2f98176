/*
 * Holds a list of dictionary entries, each with label, value and style strings, plus a selection
 * flag.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

public class ReasonBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String cssClass;
        public String dictLabel;
        public String dictValue;
        public String listClass;
        /**
         * Private unlike its siblings, reached through isChoose and setChoose; starts false.
         */
        private boolean isChoose;

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }
    }
}
