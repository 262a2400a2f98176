/*
 * Groups filter options under one heading. The constructor keeps the given list by reference, so
 * later changes to that list show through.
 */
package com.milelix.junbanshanghu.module.payrepair.bean;

import java.util.List;

public class PPOrderFilterTitleBean {
    public String title;
    public List<PPOrderFilterContentBean> content;

    public PPOrderFilterTitleBean(String title, List<PPOrderFilterContentBean> content) {
        this.title = title;
        this.content = content;
    }
}
