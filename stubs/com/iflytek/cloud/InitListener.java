package com.iflytek.cloud;

public interface InitListener {
    /**
     * @param code ErrorCode.SUCCESS or the reason the engine is not ready
     */
    void onInit(int code);
}
