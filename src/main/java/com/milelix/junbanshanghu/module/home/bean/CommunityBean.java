/*
 * Two-level list of estates, each with its buildings as HouseOutputDTOSBean entries that carry an
 * id and a name. Only getters exist, so the lists are read exactly as they were filled.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

/**
 * Estates of the community with their buildings.
 */
public class CommunityBean {
    private int code;
    /**
     * A list that was never set stays null, so callers that iterate data or houseOutputDTOS need a
     * null check before looping.
     */
    private List<DataBean> data;

    public static class DataBean {
        private String id;
        private String name;
        private List<HouseOutputDTOSBean> houseOutputDTOS;

        public static class HouseOutputDTOSBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<HouseOutputDTOSBean> getHouseOutputDTOS() {
            return houseOutputDTOS;
        }
    }

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }
}
