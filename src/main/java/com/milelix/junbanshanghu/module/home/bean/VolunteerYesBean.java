/*
 * Holds one page of volunteer applications under a code and a message. VolunteerYesFragment
 * fetches this type and checks for code 1 before reading data. Each record keeps identity,
 * contact, estate, address, avatar and remark strings, plus int serviceTime and serviceItem.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

/**
 * Paged volunteer applications awaiting review (community-volunteer/pageForNo).
 */
public class VolunteerYesBean {
    private int code;
    private String msg;
    private DataBean data;

    /**
     * The wrapper holds only records, so the fragment sees no total and keeps paging on every
     * pull-up.
     */
    public static class DataBean {
        private List<RecordsBean> records;

        /**
         * These rows carry no audit fields, unlike VolunteerNoBean's rows, and their ints default
         * to 0 when unset.
         */
        public static class RecordsBean {
            private String id;
            private String name;
            private String phone;
            private String idNumber;
            private String estate;
            private String address;
            private String avatar;
            private String remark;
            private int serviceTime;
            private int serviceItem;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getIdNumber() {
                return idNumber;
            }

            public String getEstate() {
                return estate;
            }

            public String getAddress() {
                return address;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getRemark() {
                return remark;
            }

            public int getServiceTime() {
                return serviceTime;
            }

            public int getServiceItem() {
                return serviceItem;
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
