/*
 * Fee-item list wrapped with code and msg. Unlike most beans here, the entry type has setters, so
 * screens can create and fill entries without a response.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

/**
 * Fee items of an estate (property-charge-type/findList); the same DataBean also carries the
 * id/label pairs that screens build locally for their pick lists.
 */
public class HouseStatusDiaBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public static class DataBean {
        private String id;
        private String chargeName;
        private String unit;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getChargeName() {
            return chargeName;
        }

        public void setChargeName(String chargeName) {
            this.chargeName = chargeName;
        }

        public String getUnit() {
            // Maps a null unit to the empty string, so callers can append it to text without a
            // check. The field itself still holds null.
            return unit == null ? "" : unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the response has no data array; hand-built entries live in the caller's own list,
     * not here.
     */
    public List<DataBean> getData() {
        return data;
    }
}
