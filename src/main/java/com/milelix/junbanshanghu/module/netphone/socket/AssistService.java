/*
 * Bound service that logs its bind and destroy events and gives clients a binder with direct
 * access to the running service instance.
 */
package com.milelix.junbanshanghu.module.netphone.socket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

public class AssistService extends Service {
    private static final String TAG = "======2";

    public AssistService() {
    }

    /**
     * Only clients in the same process can use this binder; they cast it and call getService.
     */
    public class LocalBinder extends Binder {
        public AssistService getService() {
            return AssistService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A new LocalBinder is created for each onBind call.
        Log.d(TAG, "AssistService: onBind()");
        // 返回自定义的LocalBinder实例
        return new LocalBinder();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "AssistService: onDestroy()");
        super.onDestroy();
    }
}
