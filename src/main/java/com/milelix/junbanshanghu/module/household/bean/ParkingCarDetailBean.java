/*
 * Holds a status code, a message and one parking record, each set through a setter and read back
 * through a getter. Every String getter in the nested record turns a null field into an empty
 * string, so callers can display or compare the result without a null check. The two Object-typed
 * fields are returned exactly as stored and may be null. No field is checked or derived from
 * another, and the class keeps no state beyond what was last set.
 */
package com.milelix.junbanshanghu.module.household.bean;

public class ParkingCarDetailBean {

    /**
     * Defaults to 0 until set; the class itself attaches no meaning to any value.
     */
    private int code;
    private DataDTO data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be created without an outer instance. Each setter stores its
     * argument unchanged, including null, and only the getter substitutes the empty string.
     */
    public static class DataDTO {

        private String amapName;
        private String area;
        private String estateId;
        private String id;
        private String identity;
        private String ownerName;
        private String ownerNameRemarks;
        /**
         * Typed as Object, so whatever value was set, of any type, comes back as is; callers must
         * check its type and null themselves.
         */
        private Object parkingId;
        private String parkingName;
        private String phone;
        private String placeId;
        private String placeNumber;
        private Object sex;
        private String submitTime;

        public String getAmapName() {
            // For example, after setAmapName(null) this returns "", and after setAmapName("x") it
            // returns "x"; the same pattern holds for every String getter below.
            return amapName ==null?"":amapName;
        }

        public void setAmapName(String amapName) {
            this.amapName = amapName;
        }

        public String getArea() {
            return area ==null?"":area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getEstateId() {
            return estateId ==null?"":estateId;
        }

        public void setEstateId(String estateId) {
            this.estateId = estateId;
        }

        public String getId() {
            return id ==null?"":id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdentity() {
            return identity ==null?"":identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getOwnerName() {
            return ownerName ==null?"":ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getOwnerNameRemarks() {
            return ownerNameRemarks ==null?"":ownerNameRemarks;
        }

        public void setOwnerNameRemarks(String ownerNameRemarks) {
            this.ownerNameRemarks = ownerNameRemarks;
        }

        public Object getParkingId() {
            return parkingId;
        }

        public void setParkingId(Object parkingId) {
            this.parkingId = parkingId;
        }

        public String getParkingName() {
            return parkingName ==null?"":parkingName;
        }

        public void setParkingName(String parkingName) {
            this.parkingName = parkingName;
        }

        public String getPhone() {
            return phone ==null?"":phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPlaceId() {
            return placeId ==null?"":placeId;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        public String getPlaceNumber() {
            return placeNumber ==null?"":placeNumber;
        }

        public void setPlaceNumber(String placeNumber) {
            this.placeNumber = placeNumber;
        }

        /**
         * Unlike the String getters, this one applies no empty-string fallback, so an unset value
         * comes back as null.
         */
        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public String getSubmitTime() {
            return submitTime ==null?"":submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }
    }
}
