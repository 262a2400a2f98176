/*
 * Reply model for a three-level room tree: top entries carry an id, name and usage type name,
 * middle entries only a name, and leaves an id, name and isSelect flag.
 */
package com.milelix.junbanshanghu.module.notice.bean;

import java.util.List;

public class EstateNoticeRoomBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String name;
        public String usageTypeName;
        public List<ChildBean> children;

        public static class ChildBean {
            public String name;
            public List<ChildrenBean> children;

            public static class ChildrenBean {
                public String id;
                public String name;
                public boolean isSelect;
            }
        }
    }
}
