/*
 * Immutable event: the single constructor sets all six fields and there are no setters, so a
 * receiver sees exactly what the poster passed.
 */
package com.milelix.junbanshanghu.im.bean;

/**
 * Posted when a safe-mode call ends: call kind (type "audio"/"video"), end time (contect), call
 * length (contectPostion), result text (phone), who dialled (typeChoose, "boda" for the caller)
 * and whether the call connected.
 */
public class MessageEventfive {

    private String type;
    private String contect;
    /**
     * Call length is text, not a number, so parse it before any arithmetic.
     */
    private String contectPostion;
    private String phone;
    private String typeChoose;
    /**
     * Read through isConnect; a primitive, so it always holds a value.
     */
    private boolean connect;

    public MessageEventfive(String type, String contect, String contectPostion, String phone, String typeChoose, boolean connect) {
        this.type = type;
        this.contect = contect;
        this.contectPostion = contectPostion;
        this.phone = phone;
        this.typeChoose = typeChoose;
        this.connect = connect;
    }

    public String getType() {
        return type;
    }

    public String getContect() {
        return contect;
    }

    public String getContectPostion() {
        return contectPostion;
    }

    public String getPhone() {
        return phone;
    }

    public String getTypeChoose() {
        return typeChoose;
    }

    public boolean isConnect() {
        return connect;
    }
}
