/*
 * Carries one service item and lets a list or edit screen change its status, price, unit and
 * remark in place through the setters, while id, name, category, pictures and sales volume stay
 * read-only.
 */
package com.milelix.junbanshanghu.module.payrepair.bean;

/**
 * One repair service item of the company. status 1 is on sale, 2 off sale. logoUrl holds the
 * pictures as a JSON image list.
 */
public class MyGoodsBean {

    private String id;
    private String name;
    private String categoryName;
    private String logoUrl;
    /**
     * An int, not a string; 1 and 2 are the values named above, and setStatus stores any int it is
     * given without checking it.
     */
    private int status;
    /**
     * Kept as a double, so amounts such as 0.1 are not exact; rounding and formatting for display
     * are left to the code that reads it.
     */
    private double price;
    private String unitName;
    private String remark;
    private int salesVolume;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUnitName() {
        return unitName;
    }

    /**
     * The unit picked on the edit screen is the item's unit name, so these read and write
     * unitName.
     */
    public String getUnit() {
        return unitName;
    }

    public void setUnit(String unit) {
        this.unitName = unit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSalesVolume() {
        return salesVolume;
    }
}
