/*
 * Pairs an id string with display text and supplies three fixed option lists built from such
 * pairs. Each static factory creates a new list on every call, so a caller may edit its copy
 * without changing what later calls return.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.ArrayList;
import java.util.List;

public class PopSelectBean {
    private String id;
    private String content;

    /**
     * Neither argument is checked, so a null id or content is stored as given.
     */
    public PopSelectBean(String id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public static List<PopSelectBean> getCostNameData() {
        // Double-brace form: an anonymous ArrayList subclass whose initializer adds five entries
        // with ids "1" to "5".
        return new ArrayList<PopSelectBean>() {{
            add(new PopSelectBean("1", "学杂费"));
            add(new PopSelectBean("2", "物业费"));
            add(new PopSelectBean("3", "保护费"));
            add(new PopSelectBean("4", "玉清费"));
            add(new PopSelectBean("5", "免费"));
        }};
    }

    public static List<PopSelectBean> getCostStatusData() {
        return new ArrayList<PopSelectBean>() {{
            add(new PopSelectBean("1", "已缴"));
            add(new PopSelectBean("2", "未缴"));
        }};
    }

    /**
     * Thirteen entries where each id equals its text, from "1" to "13"; ids are strings, so
     * compare them as text, not numbers.
     */
    public static List<PopSelectBean> getNumberData() {
        return new ArrayList<PopSelectBean>() {{
            add(new PopSelectBean("1","1"));
            add(new PopSelectBean("2","2"));
            add(new PopSelectBean("3","3"));
            add(new PopSelectBean("4","4"));
            add(new PopSelectBean("5","5"));
            add(new PopSelectBean("6","6"));
            add(new PopSelectBean("7","7"));
            add(new PopSelectBean("8","8"));
            add(new PopSelectBean("9","9"));
            add(new PopSelectBean("10","10"));
            add(new PopSelectBean("11","11"));
            add(new PopSelectBean("12","12"));
            add(new PopSelectBean("13","13"));
        }};
    }
}
