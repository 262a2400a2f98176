/*
 * Holds an employee selection as name-and-id pairs, plus separate string lists of ids and
 * departments.
 */
package com.milelix.junbanshanghu.module.notice.bean;

import java.util.List;

public class LocalSelectEmployBean {
    public List<SelectEmployBean> employNames;//姓名
    public List<String> employIds;//id
    public List<String> deptList;

    public static class SelectEmployBean {
        public String employeeName;
        public String id;
    }
}
