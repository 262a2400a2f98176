/*
 * Holds the detail of a single repair order: the same code, data and msg envelope, and a DataBean
 * with the order's attributes plus a recordList of progress records. Each RecordBean carries a
 * contentList of ContentBean pieces, and RepairsProgressDetailAdapter binds each piece as one row.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

public class PublicRepairDetailBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String companyId;
        public String contactPhone;
        public String content;
        public String endDate;
        public String endReason;
        public String endUserId;
        public String estateId;
        public String handlerEmployeeId;
        public String handlerEmployeeName;
        public String id;
        public String info;
        public String level;
        public String levelText;
        public String maintenanceScopeId;
        public String maintenanceScopeText;
        public String maintenanceStandardId;
        public String maintenanceStandardText;
        public String orderId;
        public String orderSerial;
        public String repairScopeType;
        public String roomId;
        public String roomInfo;
        public String startDate;
        public String startType;
        public String startTypeText;
        public String startUserId;
        public String status;
        public String statusText;
        public String tenantId;
        public String tenantJunbanNumber;
        public String tenantName;
        public String tenantUserId;
        public String version;
        public String imgUrls;
        public String imid;

        /**
         * Progress records in the order received, each with its own title, status and creation
         * date, all kept as strings.
         */
        public List<RecordBean> recordList;

        public static class RecordBean {

            public String createDate;
            public String id;
            public String sheetId;
            public String sheetStatus;
            public String sheetStatusText;
            public String sheetVersion;
            public String showType;
            public String title;

            public List<ContentBean> contentList;

            /**
             * One piece of a record. Type "TEXT" means content is shown as text. Any other type
             * has content read as pictures, either comma-separated URLs or JSON, and a null or
             * empty content shows nothing.
             */
            public static class ContentBean {

                public String content;
                public String type;
            }
        }
    }
}
