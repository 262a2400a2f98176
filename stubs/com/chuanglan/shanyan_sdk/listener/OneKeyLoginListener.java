package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    /**
     * @param code 1000 with the token JSON in result when the user signed in, 1011 when cancelled
     */
    void getOneKeyLoginStatus(int code, String result);
}
