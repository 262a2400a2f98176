/*
 * Recursive department node: each child is itself a DeptListBean, so the tree can be walked depth
 * first through getChildren. The string getters never return null.
 */
package com.milelix.junbanshanghu.module.phonebook.bean;

import java.util.List;

/**
 * One node of the company department tree (dept/tree); children holds the sub-departments in
 * the same shape. Parsed with fastjson, so every field has a setter.
 */
public class DeptListBean {

    private String id;
    private String deptName;
    private List<DeptListBean> children;

    public String getId() {
        // The null-to-empty mapping lets callers compare ids and show names without null checks.
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeptName() {
        return deptName == null ? "" : deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public List<DeptListBean> getChildren() {
        // Unlike the string getters, this returns the list exactly as parsed, which can be null
        // for a leaf. Callers must check before iterating.
        return children;
    }

    public void setChildren(List<DeptListBean> children) {
        this.children = children;
    }

}
