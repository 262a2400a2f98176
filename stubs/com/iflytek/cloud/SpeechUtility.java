package com.iflytek.cloud;

import android.content.Context;

/**
 * A plain stand-in for the iFlytek speech SDK set-up: no speech service runs here, so this only
 * keeps the parameters it is given.
 */
public class SpeechUtility {
    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
