/*
 * A named, numbered specification group holding its kinds; the int ids default to zero when unset.
 */
package com.milelix.junbanshanghu.module.food.bean;

import java.util.List;

public class LocalSpecificationsBean {

    public int id;

    public String name;


    public List<SpecificationsKindsBean> specificationsKindsBeans;
    public static class SpecificationsKindsBean{
        public int id;

        public String name;

        public String number;
    }
}
