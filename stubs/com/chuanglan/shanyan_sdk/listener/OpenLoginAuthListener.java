package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    /**
     * @param code 1000 when the sign-in page opened
     */
    void getOpenLoginAuthStatus(int code, String result);
}
