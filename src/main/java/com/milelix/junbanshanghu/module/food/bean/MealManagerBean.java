/*
 * Holds meal orders: a list of data entries, each with order outputs, each listing goods with an
 * amount and a status.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class MealManagerBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public List<OutputDTOBean> outputDTOS;

        public static class OutputDTOBean {

            public String bizOrderId;
            public String createTime;
            public String deskName;
            public String id;
            public String orderType;
            public String phone;
            public String remark;
            public String tableSerial;
            public List<GoodListOutputDTOBean> goodListOutputDTOS;

            /**
             * Plain int, so it reads 0 both when unset and when set to zero.
             */
            public int outSkuFlag;

            public static class GoodListOutputDTOBean {

                public int amount;
                public String id;
                public String orderSkuId;
                /**
                 * This int status defaults to 0; nothing here maps it to a meaning.
                 */
                public int outStatus;
                public String remark;
                public String skuName;
            }
        }
    }
}
