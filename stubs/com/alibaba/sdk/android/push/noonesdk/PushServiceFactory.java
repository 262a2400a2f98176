/*
 * Hands out one process-wide in-memory service whose alias set is guarded by locking on the set
 * itself.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A plain stand-in for Aliyun mobile push: no push server runs here, so nothing is ever
 * delivered. The service keeps this device's aliases in memory and reports every call as
 * successful at once, on the caller's thread.
 */
public class PushServiceFactory {
    private static final CloudPushService SERVICE = new LocalPushService();

    /**
     * Does nothing here, whereas the real factory's init starts the push SDK for this context.
     */
    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static class LocalPushService implements CloudPushService {
        private final Set<String> aliases = new LinkedHashSet<>();

        @Override
        public void register(Context context, CommonCallback callback) {
            if (callback != null) {
                callback.onSuccess("registered locally, no push server");
            }
        }

        @Override
        public void listAliases(CommonCallback callback) {
            String list;
            synchronized (aliases) {
                list = TextUtils.join(",", aliases);
            }
            if (callback != null) {
                callback.onSuccess(list);
            }
        }

        @Override
        public void addAlias(String alias, CommonCallback callback) {
            if (TextUtils.isEmpty(alias)) {
                if (callback != null) {
                    callback.onFailed("INVALID_ALIAS", "alias is empty");
                }
                return;
            }
            synchronized (aliases) {
                aliases.add(alias);
            }
            if (callback != null) {
                callback.onSuccess(alias);
            }
        }

        @Override
        public void removeAlias(String alias, CommonCallback callback) {
            synchronized (aliases) {
                if (TextUtils.isEmpty(alias)) {
                    aliases.clear();
                } else {
                    for (String one : alias.split(",")) {
                        aliases.remove(one);
                    }
                }
            }
            if (callback != null) {
                callback.onSuccess(alias);
            }
        }
    }
}
