/*
 * Reply model for a three-level tree of parking places: data lists parking lots, each lot lists
 * areas, and each area lists places with an id, name and isSelect flag.
 */
package com.milelix.junbanshanghu.module.notice.bean;

import java.util.List;

public class EstateNoticePlaceBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String parkingId;
        public String parkingName;
        public List<AreaBean> areaList;

        public static class AreaBean {
            public String id;
            public String name;
            public List<PlaceBean> placeList;

            public static class PlaceBean {
                public String id;
                public String name;
                public boolean isSelect;
            }
        }
    }
}
