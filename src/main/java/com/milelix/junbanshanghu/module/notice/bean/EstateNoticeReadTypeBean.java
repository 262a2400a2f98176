/*
 * Reply model for an estate notice's read state: two counts plus two lists of relation entries,
 * each tying a notice id to a user's id, name, serial, company and read type.
 */
package com.milelix.junbanshanghu.module.notice.bean;

import java.util.List;

public class EstateNoticeReadTypeBean {
    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        public int readFlagNo;
        public int readFlagYes;
        public List<RelationsBean> noRelations;
        public List<RelationsBean> yesRelations;

        public static class RelationsBean {
            public String id;
            public String noticeId;
            public String userId;
            public String userName;
            public String userSerial;
            public String companyId;
            public String readType;
        }
    }
}
