/*
 * Holds a code, a message and a list of DataBean entries, each describing a house or room with
 * areas, lease and extension ints, status and usage strings, and several fields typed as Object.
 * All state is private and reached through plain getters and setters that neither copy, default
 * nor check values, so a field that was never set reads back as null, 0 or 0.0. The Object fields
 * accept any value, so each reader must check or cast to the type it expects.
 */
package com.milelix.junbanshanghu.module.home.bean;

import java.util.List;

public class MeterReadingListBean3 {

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
     * Returns the list reference kept by setData, or null if none was set; changes a caller makes
     * to that list afterwards show through here.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so entries can be created without an outer MeterReadingListBean3.
     */
    public static class DataBean {

        /**
         * area and netArea are doubles that start at 0.0, so an unset area cannot be told apart
         * from a real zero.
         */
        private double area;
        private int associatedOwnerFlag;
        /**
         * The bill fields are typed as Object, so assigning a string, a number or a map all
         * compile, and a reader that casts to the wrong type gets a ClassCastException at run
         * time.
         */
        private Object billGas;
        private Object billHeat;
        private Object billPower;
        private Object billSecondaryWater;
        private Object billWater;
        private String companyId;
        private String companyParentId;
        private String date;
        private String estateId;
        private Object extensionStartTime;
        private Object faceType;
        private String houseId;
        /**
         * houseName is typed as Object while name is a String, so code that needs houseName as
         * text must cast or convert it first.
         */
        private Object houseName;
        private String id;
        /**
         * isExtension and isLease are ints, not booleans, so any int can be stored and callers
         * must decide which values count as true.
         */
        private int isExtension;
        private int isLease;
        private Object isPropertyRight;
        private Object leaseFlag;
        private String name;
        private double netArea;
        private Object remarks;
        private Object sizeType;
        /**
         * status and usageType are free strings, and no allowed set is enforced here.
         */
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
         * Returns whatever was stored, with its runtime type unknown to the compiler; for example,
         * if a number was set, casting the result to String throws ClassCastException.
         */
        public Object getBillGas() {
            return billGas;
        }

        public void setBillGas(Object billGas) {
            this.billGas = billGas;
        }

        public Object getBillHeat() {
            return billHeat;
        }

        public void setBillHeat(Object billHeat) {
            this.billHeat = billHeat;
        }

        public Object getBillPower() {
            return billPower;
        }

        public void setBillPower(Object billPower) {
            this.billPower = billPower;
        }

        public Object getBillSecondaryWater() {
            return billSecondaryWater;
        }

        public void setBillSecondaryWater(Object billSecondaryWater) {
            this.billSecondaryWater = billSecondaryWater;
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

        /**
         * An Object rather than a date type, so any time format or value may be stored, and
         * nothing here parses it.
         */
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
         * Returns houseName uncast; a stored null comes back as null, not as an empty string.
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
         * Returns 0 when never set, the same as an explicitly stored 0.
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

        public Object getIsPropertyRight() {
            return isPropertyRight;
        }

        public void setIsPropertyRight(Object isPropertyRight) {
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

        public double getNetArea() {
            return netArea;
        }

        public void setNetArea(double netArea) {
            this.netArea = netArea;
        }

        /**
         * remarks is an Object too, so both text and non-text values pass through unchanged.
         */
        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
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
