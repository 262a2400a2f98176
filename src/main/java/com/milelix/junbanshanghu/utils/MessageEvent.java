/*
 * Immutable value object: both constructors only store their arguments and nothing is checked, so
 * any value may be null.
 */
package com.milelix.junbanshanghu.utils;

/**
 * The app-wide EventBus event: a type string that subscribers switch on, plus up to two text
 * values.
 */
public class MessageEvent {

    private String type;
    private String contect;
    /**
     * Stays null when the two-argument constructor is used, so subscribers that read getContect1
     * must handle null.
     */
    private String contect1;

    public MessageEvent(String type, String contect) {
        this.type = type;
        this.contect = contect;
    }

    public MessageEvent(String type, String contect, String contect1) {
        this.type = type;
        this.contect = contect;
        this.contect1 = contect1;
    }

    public String getType() {
        return type;
    }

    public String getContect() {
        return contect;
    }

    public String getContect1() {
        return contect1;
    }
}
