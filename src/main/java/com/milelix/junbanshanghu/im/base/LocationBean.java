/*
 * A plain value holder: every field except check is set in a constructor and only read afterwards,
 * while check toggles as rows are picked.
 */
package com.milelix.junbanshanghu.im.base;

/**
 * One place picked from the map search: position, name (title), street address (content), area
 * code, and the province/city/district text (address); check marks the row chosen in a list.
 */
public class LocationBean {

    /**
     * The constructors take longitude before latitude, so arguments swapped at a call site go
     * unnoticed.
     */
    private double lon;
    private double lat;
    private String title;
    private String content;
    private String code;
    private String address;
    /**
     * Starts false, so a new bean is unchecked.
     */
    private boolean check;

    /**
     * Leaves address null; use the six-argument form when the region text is known.
     */
    public LocationBean(double lon, double lat, String title, String content, String code) {
        this.lon = lon;
        this.lat = lat;
        this.title = title;
        this.content = content;
        this.code = code;
    }

    public LocationBean(double lon, double lat, String title, String content, String code, String address) {
        // Chains to the five-argument constructor and then adds the region text.
        this(lon, lat, title, content, code);
        this.address = address;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCode() {
        return code;
    }

    public String getAddress() {
        return address;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
