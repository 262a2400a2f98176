/*
 * Holder for an order-statistics response; its counts and price are kept as Strings.
 */
package com.milelix.junbanshanghu.module.login.bean;

public class FlashOrderAdminBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        /**
         * The nested rider figures repeat several top-level names (price, timeOutNum, todayNum,
         * monthNum, pendingOrderNum), so read each value from the level you mean.
         */
        public RiderOutputDTOBean riderOutputDTO;
        public String price;
        public String timeOutNum;
        public String todayNum;
        public String monthNum;
        public String pendingOrderNum;
        public String errorNum;
        public String treatFinishNum;

        public static class RiderOutputDTOBean {

            public String price;
            public String timeOutNum;
            public String todayNum;
            public String monthNum;
            public String pickUpNum;
            public String pendingOrderNum;
            public String noDeliveryNum;
        }
    }
}
