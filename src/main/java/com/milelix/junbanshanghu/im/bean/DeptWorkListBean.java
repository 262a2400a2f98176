/*
 * Two-level tree in which each department DataBean holds a list of EmployeeListBean entries. Both
 * levels carry check and showCate flags next to the server fields, so a list that toggles them
 * changes the data itself, and a freshly loaded list starts with every flag false. Keeping a
 * department's check in step with its employees' checks is left to the caller, since nothing here
 * links them.
 */
package com.milelix.junbanshanghu.im.bean;

import java.util.List;

/**
 * Departments with their employees; check and showCate are list state.
 */
public class DeptWorkListBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String deptName;
        /**
         * Primitive flags start false, so a new list shows nothing checked or expanded.
         */
        private boolean check;
        private boolean showCate;
        /**
         * Null until set, so guard it before iterating or counting employees.
         */
        private List<EmployeeListBean> employeeList;

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isShowCate() {
            return showCate;
        }

        public void setShowCate(boolean showCate) {
            this.showCate = showCate;
        }

        public List<EmployeeListBean> getEmployeeList() {
            return employeeList;
        }

        public void setEmployeeList(List<EmployeeListBean> employeeList) {
            this.employeeList = employeeList;
        }

        /**
         * An employee row with its own pair of flags. They are separate fields from the
         * department's, so setting one level never changes the other.
         */
        public static class EmployeeListBean {

            private String employeeName;
            /**
             * Image address as text; null when unset.
             */
            private String avatarUrl;
            private boolean check;
            private boolean showCate;

            public String getEmployeeName() {
                return employeeName;
            }

            public void setEmployeeName(String employeeName) {
                this.employeeName = employeeName;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public boolean isShowCate() {
                return showCate;
            }

            public void setShowCate(boolean showCate) {
                this.showCate = showCate;
            }

        }

    }

}
