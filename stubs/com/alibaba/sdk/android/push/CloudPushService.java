package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    /**
     * Answers the aliases of this device, comma separated.
     */
    void listAliases(CommonCallback callback);

    void addAlias(String alias, CommonCallback callback);

    /**
     * A null or empty alias removes them all.
     */
    void removeAlias(String alias, CommonCallback callback);
}
