package com.iflytek.cloud;

/**
 * One recognition result: the JSON text the callers parse (iat form: {"sn":1,"ls":true,"ws":[{"cw":[{"w":"..."}]}]}).
 */
public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
