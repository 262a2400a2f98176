package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * A plain stand-in for the Shanyan one-key carrier sign-in SDK: no carrier sign-in service runs
 * here, so it never signs anyone in. init reports 1023 and openLoginAuth reports 1023 to its
 * OpenLoginAuthListener (the sign-in page does not open, the OneKeyLoginListener is never
 * called), both on the main thread; the callers then stay on their own sign-in screens.
 */
public class OneKeyLoginManager {
    private static final int FAILED = 1023;
    private static final String NO_SERVICE = "{\"innerCode\":\"" + FAILED + "\",\"innerDesc\":\"no carrier sign-in service here\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ShanYanUIConfig uiConfig;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, final InitListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.getInitStatus(FAILED, NO_SERVICE);
            }
        });
    }

    /**
     * The config is only stored. The library applies it to its sign-in page, which this stub never
     * opens.
     */
    public void setAuthThemeConfig(ShanYanUIConfig uiConfig) {
        this.uiConfig = uiConfig;
    }

    /**
     * isFinish is ignored as well as the OneKeyLoginListener.
     */
    public void openLoginAuth(boolean isFinish, final OpenLoginAuthListener openLoginAuthListener, OneKeyLoginListener oneKeyLoginListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                openLoginAuthListener.getOpenLoginAuthStatus(FAILED, NO_SERVICE);
            }
        });
    }
}
