/*
 * Holds a result code, a message and a list of department nodes that form a tree: each
 * ChildrenBean keeps its own children list and a list of employees. Besides the data fields, each
 * node carries an expand flag and a selected count, and each employee carries a selection flag,
 * all as public fields. Nothing here keeps selectNum in step with how many employees have isSelect
 * set, so whoever changes one must update the other.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

public class DeptAllBean {
    public int code;
    public List<ChildrenBean> data;
    public String msg;
    public static class ChildrenBean {
        public String companyId;
        public String createDate;
        public String deptName;
        /**
         * depth and displayOrder are strings, so sorting by them compares text, where "10" sorts
         * before "9", unless they are parsed first.
         */
        public String depth;
        public String displayOrder;
        public String id;
        public String parentId;
        public String parentIds;
        //是否展开
        public boolean isExpand;
        //选中数量
        public int selectNum;
        //员工范围
        public List<EmployBean> employees;

        public List<ChildrenBean> children;

        public static class EmployBean{
            public String accountId;
            public String avatar;
            public String banFlag;
            public String businessCardId;
            public String codeSearchSettings;
            public String companyId;
            public String createBy;
            public String createDate;
            public String deptId;
            public String employDate;
            public String employeeName;
            public String employeeOwner;
            public String founderFlag;
            public String gender;
            public String id;
            public String junbanNumber;
            public String junbanSearchSettings;
            public String phone;
            public String remark;
            public String soundSettings;
            public String updateBy;
            public String updateDate;
            public String vibrationSettings;
            public boolean isSelect;
        }
    }
}
