package com.iflytek.cloud;

/**
 * Result codes of the speech SDK.
 */
public class ErrorCode {
    public static final int SUCCESS = 0;
    /** the recognition engine is not available */
    public static final int ERROR_ENGINE_INIT_FAIL = 21003;
}
