/*
 * Holds a result code, a message and a list of DataBean nodes; each node nests more nodes of its
 * own type, so the data forms a tree.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

public class NewWorkBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String bizType;
        public int clientFlag;
        public String componentPath;
        public int displayOrder;
        public String employeeId;
        public int enableFlag;
        public String icon;
        public String id;
        public boolean isSelect;
        public Object notes;
        public String parentId;
        public String resName;
        public int resType;
        public String resValue;
        public String resourceId;
        /**
         * Null until set, so a walker over the tree must handle both a null and an empty children
         * list.
         */
        public List<DataBean> children;


    }
}
