/*
 * Holds a paged list of repair sheets: msg and code around a DataBean with total, size, current
 * and pages counters and a records list. Each RecordBean carries the same kind of sheet fields as
 * CommonRepairDetailBean's DataBean, plus overdueFlag, toast and startUserNickname, but no nested
 * record list. Values are strings except evaluateFlag and the paging counters, which are ints.
 */
package com.milelix.junbanshanghu.module.repair.bean;

import java.util.List;

public class CommonRepairRecordBean {

    public String msg;
    public DataBean data;
    public int code;

    public static class DataBean {

        /**
         * These counters read 0 when never assigned, while records stays null until assigned.
         */
        public int total;
        public int size;
        public int current;
        public int pages;
        public List<RecordBean> records;

        public static class RecordBean {

            public String companyId;
            public String imgUrls;
            public String orderSerial;
            public String handlerEmployeeId;
            /**
             * overdueFlag is a string, unlike the int evaluateFlag below, so compare it as text.
             */
            public String overdueFlag;
            public String level;
            public String expensesAmount;
            public String handlerEmployeeName;
            public String maintenanceStandardText;
            public String startType;
            public String id;
            public String tenantId;
            public String expensesUpdateBy;
            public String tenantName;
            public String expensesDescription;
            public String repairScopeType;
            public String contactPhone;
            public String orderId;
            public String startUserId;
            public String typeId;
            public String tenantUserId;
            public String startDate;
            public String maintenanceStandardId;
            /**
             * Defaults to 0 when never assigned.
             */
            public int evaluateFlag;
            public String maintenanceScopeId;
            public String maintenanceScopeText;
            public String expensesUpdateDate;
            public String status;
            public String expensesCreateBy;
            public String statusText;
            public String typeText;
            public String endUserId;
            public String expensesCreateDate;
            public String estateId;
            public String endReason;
            public String endDate;
            public String levelText;
            public String tenantJunbanNumber;
            public String content;
            public String info;
            public String version;
            public String toast;
            public String roomId;
            public String roomInfo;
            public String startTypeText;
            public String startUserNickname;
        }
    }
}
