/*
 * Holds one repair sheet response: msg and code around a DataBean with the sheet's fields and a
 * recordList of entries, each with its own contentList of type and content pairs. Callers walk
 * data.recordList, then each record's contentList, to reach the innermost values. Only
 * evaluateFlag is numeric. Ids, dates, amounts, levels and statuses all stay strings, so any
 * arithmetic or ordering needs parsing first.
 */
package com.milelix.junbanshanghu.module.repair.bean;

import java.util.List;

public class CommonRepairDetailBean {

    public String msg;
    public DataBean data;
    public int code;

    public static class DataBean {

        public String repairScopeType;
        public String imgUrls;
        public String orderSerial;
        public String contactPhone;
        public String orderId;
        public String startUserId;
        public String typeId;
        public String handlerEmployeeId;
        public String tenantUserId;
        public String startDate;
        public String level;
        public String maintenanceStandardId;
        /**
         * evaluateFlag is an int, unlike the string fields around it, so an unassigned value reads
         * 0 rather than null.
         */
        public int evaluateFlag;
        public String maintenanceScopeId;
        public String expensesAmount;
        public String handlerEmployeeName;
        public String maintenanceStandardText;
        public String startType;
        public String id;
        public String version;
        public String tenantId;
        public String expensesUpdateBy;
        public String tenantName;
        public String expensesDescription;
        public String companyId;
        public String roomId;
        public String maintenanceScopeText;
        public String startImId;
        public String expensesUpdateDate;
        public String status;
        public String expensesCreateBy;
        public String statusText;
        public String typeText;
        public String endUserId;
        public String expensesCreateDate;
        public String estateId;
        public String tenantJunbanNumber;
        public String content;
        public String info;
        public String endReason;
        public String endDate;
        public String levelText;
        public String imid;
        public String roomInfo;
        public String startUserName;
        public String startTypeText;
        /**
         * recordList stays null until assigned, and so does each record's contentList, so check
         * both before iterating.
         */
        public List<RecordBean> recordList;

        public static class RecordBean {
            public String showType;
            public String createDate;
            public String sheetId;
            public String sheetStatusText;
            public String sheetStatus;
            public String sheetVersion;
            public String id;
            public String title;
            public List<ContentBean> contentList;

            public static class ContentBean {

                public String type;
                public String content;
            }
        }
    }
}
