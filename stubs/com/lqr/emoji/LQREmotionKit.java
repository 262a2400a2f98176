package com.lqr.emoji;

import android.content.Context;

public class LQREmotionKit {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
