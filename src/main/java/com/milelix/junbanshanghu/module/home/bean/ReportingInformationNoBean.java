/*
 * Holds one page of resident report records under a code and a message; data wraps the records
 * list. Each record mixes String fields for identity, addresses and times with int fields for
 * types and flags. The fields are private with getters only, so reflection fills them. Missing
 * Strings stay null and missing ints stay 0.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

/**
 * Paged resident reports (community-report/pageForNo, pageForYes).
 */
public class ReportingInformationNoBean {
    private int code;
    private String msg;
    private DataBean data;

    public static class DataBean {
        private List<RecordsBean> records;

        /**
         * One report row. It is not Serializable, so unlike ReceiptBean's records it cannot be put
         * into a Bundle as a Serializable.
         */
        public static class RecordsBean {
            private String id;
            private String name;
            private String phone;
            /**
             * codeType and the other int flags default to 0 when unset, so a stored 0 and an
             * absent value look the same through these getters.
             */
            private int codeType;
            private String codeNumber;
            private int userType;
            /**
             * provinceName, cityName, areaName and startStreet are separate strings; the bean
             * builds no combined address from them.
             */
            private String provinceName;
            private String cityName;
            private String areaName;
            private String startStreet;
            private String startAddress;
            private String destinationAddress;
            /**
             * startTime, arriveTime and leaveTime are kept as unparsed text, and nothing here
             * checks their format or their order.
             */
            private String startTime;
            private int destinationLiveType;
            private String arriveTime;
            private int isArrive;
            private int report;
            private int healthyType;
            private int vaccinesType;
            private int isSymptoms;
            /**
             * isContact is a String while isArrive and isSymptoms are ints, so these three flags
             * need different kinds of comparison.
             */
            private String isContact;
            private String leaveTime;
            private String remake;
            /**
             * approveStatus is an int and is compared as a number. approveRemake beside it is free
             * text that may be null.
             */
            private int approveStatus;
            private String approveRemake;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public int getCodeType() {
                return codeType;
            }

            public String getCodeNumber() {
                return codeNumber;
            }

            public int getUserType() {
                return userType;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public String getCityName() {
                return cityName;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getStartStreet() {
                return startStreet;
            }

            public String getStartAddress() {
                return startAddress;
            }

            public String getDestinationAddress() {
                return destinationAddress;
            }

            public String getStartTime() {
                return startTime;
            }

            public int getDestinationLiveType() {
                return destinationLiveType;
            }

            public String getArriveTime() {
                return arriveTime;
            }

            public int getIsArrive() {
                return isArrive;
            }

            public int getReport() {
                return report;
            }

            public int getHealthyType() {
                return healthyType;
            }

            public int getVaccinesType() {
                return vaccinesType;
            }

            public int getIsSymptoms() {
                return isSymptoms;
            }

            public String getIsContact() {
                return isContact;
            }

            public String getLeaveTime() {
                return leaveTime;
            }

            public String getRemake() {
                return remake;
            }

            public int getApproveStatus() {
                return approveStatus;
            }

            public String getApproveRemake() {
                return approveRemake;
            }
        }

        public List<RecordsBean> getRecords() {
            return records;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }
}
