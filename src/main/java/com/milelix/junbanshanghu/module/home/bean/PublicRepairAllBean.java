/*
 * Holds a paged list of repair orders read from a response: a code-and-msg envelope around
 * DataBean, whose records list holds one RecordBean per order. Every type here is a plain holder
 * of public fields with no logic.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

public class PublicRepairAllBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        /**
         * Paging counters: the current page, the page count, the page size and the total number of
         * records.
         */
        public int current;
        public int pages;
        public int size;
        public int total;
        public List<RecordBean> records;

        /**
         * Every order attribute, including dates, status codes, level and overdueFlag, is stored
         * as a String. Callers must convert any value they compare or calculate with.
         */
        public static class RecordBean {

            public String companyId;
            public String contactPhone;
            public String endDate;
            public String endReason;
            public String endUserId;
            public String estateId;
            public String handlerEmployeeId;
            public String handlerEmployeeName;
            public String id;
            public String info;
            public String maintenanceScopeId;
            public String maintenanceScopeText;
            public String maintenanceStandardId;
            public String maintenanceStandardText;
            public String status;
            public String statusText;
            public String tenantId;
            public String tenantJunbanNumber;
            public String tenantName;
            public String tenantUserId;
            public String version;
            public String orderSerial;

            public String levelText;
            public String roomId;
            public String orderId;
            public String repairScopeType;
            public String roomInfo;
            public String content;
            public String startType;
            public String level;
            public String startTypeText;
            public String startDate;
            public String startUserId;
            public String imgUrls;
            public String overdueFlag;

        }
    }
}
