/*
 * An immutable pair: a server message's action name and its full JSON body. Subscribers branch on
 * getAction and read their fields from getJsonObject.
 */
package com.milelix.junbanshanghu.module.netphone.bean;

import org.json.JSONObject;

/**
 * One message of the call server, posted on EventBus by EchoSocket: its "action" and the whole
 * decrypted JSON.
 */
public class PhoneMessageEvent {

    private String action;
    private JSONObject jsonObject;

    public PhoneMessageEvent(String action, JSONObject jsonObject) {
        this.action = action;
        this.jsonObject = jsonObject;
    }

    public String getAction() {
        return action;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
