/*
 * Holds a code, a message and a category tree whose nodes nest their own children, so a walk must
 * stop at null or empty lists.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class LevelBean {

    public int code;
    public String msg;
    public List<ChildrenBean> data;

    public static class ChildrenBean {

        public String id;
        public String name;
        public String level;
        public String bizTypes;
        public String cateSort;
        public String icon;
        public String bizTypesName;
        public List<ChildrenBean> children;
    }
}
