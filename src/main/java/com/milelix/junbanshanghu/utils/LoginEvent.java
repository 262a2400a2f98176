/*
 * Immutable carrier: both values are set once in the constructor and only read back, with no
 * setters and no checks, so either may be null.
 */
package com.milelix.junbanshanghu.utils;

/**
 * A sticky EventBus event: a type string and one text value.
 */
public class LoginEvent {

    private String type;
    private String contect;

    public LoginEvent(String type, String contect) {
        this.type = type;
        this.contect = contect;
    }

    public String getType() {
        return type;
    }

    public String getContect() {
        return contect;
    }
}
