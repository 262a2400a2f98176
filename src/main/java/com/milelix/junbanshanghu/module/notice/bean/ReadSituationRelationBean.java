/*
 * Reply model with two string lists inside data, one for room relations and one for place
 * relations.
 */
package com.milelix.junbanshanghu.module.notice.bean;

import java.util.List;

public class ReadSituationRelationBean {
    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        public List<String> roomRelations;
        public List<String> placeRelations;
    }
}
