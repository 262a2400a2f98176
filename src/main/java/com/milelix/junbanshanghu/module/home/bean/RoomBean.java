/*
 * Holds a result code, a message and a list of room records, each exposed only through getters and
 * setters. The fields are private and every accessor reads or writes one field with no checks,
 * conversion or copying, so a set value comes back unchanged. Room records mix typed fields
 * (double areas, int flags, String ids) with several declared as Object, whose runtime type
 * depends on whatever stored them.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

public class RoomBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this bean;
     * null until setData is called.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference; later edits to that list show up here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One room record; numeric fields default to 0 or 0.0 and reference fields to null until set.
     */
    public static class DataBean {

        /**
         * area and netArea are doubles, so sums and comparisons carry binary floating-point
         * rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double area;
        /**
         * Int flags here, like isExtension, isLease and isPropertyRight below, have no range
         * checks; an unset flag reads as 0.
         */
        private int associatedOwnerFlag;
        /**
         * Declared as Object, as are billWater, extensionStartTime, faceType, houseName, leaseFlag
         * and sizeType; callers must check the runtime type before casting, or a wrong guess
         * throws ClassCastException.
         */
        private Object billPower;
        private Object billWater;
        private String companyId;
        private String companyParentId;
        /**
         * Kept as a raw String; nothing here parses or checks its format.
         */
        private String date;
        private String estateId;
        private Object extensionStartTime;
        private Object faceType;
        private String houseId;
        private Object houseName;
        private String id;
        private int isExtension;
        private int isLease;
        private int isPropertyRight;
        private Object leaseFlag;
        private String name;
        private double netArea;
        private String remarks;
        private Object sizeType;
        private String status;
        private String unitName;
        private String usageType;

        public double getArea() {
            return area;
        }

        public void setArea(double area) {
            this.area = area;
        }

        public int getAssociatedOwnerFlag() {
            return associatedOwnerFlag;
        }

        public void setAssociatedOwnerFlag(int associatedOwnerFlag) {
            this.associatedOwnerFlag = associatedOwnerFlag;
        }

        /**
         * Returns whatever object was stored, uncast; the caller decides how to read it.
         */
        public Object getBillPower() {
            return billPower;
        }

        public void setBillPower(Object billPower) {
            this.billPower = billPower;
        }

        public Object getBillWater() {
            return billWater;
        }

        public void setBillWater(Object billWater) {
            this.billWater = billWater;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCompanyParentId() {
            return companyParentId;
        }

        public void setCompanyParentId(String companyParentId) {
            this.companyParentId = companyParentId;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getEstateId() {
            return estateId;
        }

        public void setEstateId(String estateId) {
            this.estateId = estateId;
        }

        public Object getExtensionStartTime() {
            return extensionStartTime;
        }

        public void setExtensionStartTime(Object extensionStartTime) {
            this.extensionStartTime = extensionStartTime;
        }

        public Object getFaceType() {
            return faceType;
        }

        public void setFaceType(Object faceType) {
            this.faceType = faceType;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        /**
         * houseName is an Object while name is a String, so only name can be used as text without
         * a cast.
         */
        public Object getHouseName() {
            return houseName;
        }

        public void setHouseName(Object houseName) {
            this.houseName = houseName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the raw int; nothing maps it to a boolean, so callers decide what nonzero means.
         */
        public int getIsExtension() {
            return isExtension;
        }

        public void setIsExtension(int isExtension) {
            this.isExtension = isExtension;
        }

        public int getIsLease() {
            return isLease;
        }

        public void setIsLease(int isLease) {
            this.isLease = isLease;
        }

        public int getIsPropertyRight() {
            return isPropertyRight;
        }

        public void setIsPropertyRight(int isPropertyRight) {
            this.isPropertyRight = isPropertyRight;
        }

        public Object getLeaseFlag() {
            return leaseFlag;
        }

        public void setLeaseFlag(Object leaseFlag) {
            this.leaseFlag = leaseFlag;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Independent of getArea; nothing here relates the two values or requires netArea not to
         * exceed area.
         */
        public double getNetArea() {
            return netArea;
        }

        public void setNetArea(double netArea) {
            this.netArea = netArea;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public Object getSizeType() {
            return sizeType;
        }

        public void setSizeType(Object sizeType) {
            this.sizeType = sizeType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getUsageType() {
            return usageType;
        }

        public void setUsageType(String usageType) {
            this.usageType = usageType;
        }
    }
}
