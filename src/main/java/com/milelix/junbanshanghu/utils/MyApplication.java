/*
 * Runs once per process start. onCreate sets the static context first, then fills the shared
 * ChatManagerHolder.gChatManager and registers the content types before any connect call further
 * down. Push setup and notification channels sit in initCloudChannel so that consent screens can
 * call it later with their own Context. setLocation writes a one-off fix into SpUtils rather than
 * returning it. Both static helpers report results only through logs and stored preferences.
 */
package com.milelix.junbanshanghu.utils;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import cn.wildfirechat.message.TemporaryCallMessageContent;
import cn.wildfirechat.message.UserCardMessageContent;
import cn.wildfirechat.message.notification.ContentTypeQuitGroupExtra;
import cn.wildfirechat.message.notification.GroupInviteConfirmNotificationContent;
import cn.wildfirechat.message.notification.GroupInviteRefuseMessageContent;
import cn.wildfirechat.message.notification.GroupReportMessageContent;
import cn.wildfirechat.remote.ChatManager;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.amap.api.location.AMapLocation;
import com.lqr.emoji.LQREmotionKit;
import com.milelix.junbanshanghu.im.base.ChatManagerHolder;
import com.milelix.junbanshanghu.im.third.location.LocationUtil;
import com.milelix.junbanshanghu.utils.net.BaseUtil;

/**
 * The application: keeps the app context, creates the IM client and registers the app's own
 * message contents, initialises the emoji kit, reconnects a stored IM session and, once the user
 * has agreed to the privacy terms ("SDk初始化1"), the push channel.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate from getApplicationContext; getContext and setLocation see null until
     * onCreate has run.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so the static getter is ready for the rest of startup.
        context = getApplicationContext();

        // IM client
        ChatManager.init(this, BaseUtil.IM_SERVER_HOST);
        // Every later IM call in this class goes through this holder, so it is filled right after
        // init and before the registrations and the connect below.
        ChatManagerHolder.gChatManager = ChatManager.Instance();
        ChatManagerHolder.gChatManager.registerMessageContent(UserCardMessageContent.class);
        ChatManagerHolder.gChatManager.registerMessageContent(TemporaryCallMessageContent.class);
        ChatManagerHolder.gChatManager.registerMessageContent(ContentTypeQuitGroupExtra.class);
        ChatManagerHolder.gChatManager.registerMessageContent(GroupInviteConfirmNotificationContent.class);
        ChatManagerHolder.gChatManager.registerMessageContent(GroupInviteRefuseMessageContent.class);
        ChatManagerHolder.gChatManager.registerMessageContent(GroupReportMessageContent.class);

        LQREmotionKit.init(this);

        // A session stored by AccountFragment.initChat ("config": id, token) is connected again on
        // start while the user is still logged in.
        if (SpUtils.get(this, "isLogin", "").equals("true")) {
            SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
            String id = sp.getString("id", null);
            String token = sp.getString("token", null);
            // Both values are needed: a missing or empty id or token skips the reconnect and
            // leaves the client disconnected.
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(token)) {
                ChatManagerHolder.gChatManager.connect(id, token);
            }
        }

        // Before consent the push SDK stays off; PrivacyActivity/LoginActivity start it on consent.
        if (SpUtils.contains(this, "SDk初始化1")) {
            initCloudChannel(this);
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Starts the push channel and creates the notification channels the app posts on: "high_system"
     * (IM) and "high_custom_1" (audio/video calls), unless the user switched them off in
     * MessageSettinActivity ("2").
     */
    public static void initCloudChannel(Context context) {
        PushServiceFactory.init(context);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The registration result is only logged, and a failure does not stop the notification
        // channels below from being created.
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i("initCloudChannel", "init cloudchannel success " + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.e("initCloudChannel", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });

        // Notification channels exist only on Android 8.0 (API 26) and up; older versions skip the
        // whole block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A stored "2" means the user switched this kind off, so no channel is created; any
            // other value, or none, creates it and then records "1".
            if (!SpUtils.get(context, "isIm", "").equals("2")) {
                NotificationChannel channel = new NotificationChannel("high_system", "IM", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("IM");
                channel.setShowBadge(true);
                manager.createNotificationChannel(channel);
                SpUtils.put(context, "isIm", "1");
            }
            // Same rule as the IM channel, keyed on "isPhoneVideo".
            if (!SpUtils.get(context, "isPhoneVideo", "").equals("2")) {
                NotificationChannel channel = new NotificationChannel("high_custom_1", "音视频", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("拨打电话");
                channel.setShowBadge(true);
                manager.createNotificationChannel(channel);
                SpUtils.put(context, "isPhoneVideo", "1");
            }
        }
    }

    /**
     * Takes one location fix and stores it as "lat"/"lng" (strings), where the shop and delivery
     * screens read the user's position.
     */
    public static void setLocation() {
        LocationUtil locationUtil = new LocationUtil();
        // Asks for a single fix; the callback set below is what writes it.
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(context);
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String curProvince, double latitude, double longitude, AMapLocation location) {
                // Error code 0 means a valid fix; any other code leaves the previously stored
                // lat/lng unchanged.
                if (location.getErrorCode() == 0) {
                    // Stored as text, so a fix at 31.2304 is saved as "31.2304" and readers must
                    // parse it back.
                    SpUtils.put(context, "lat", String.valueOf(latitude));
                    SpUtils.put(context, "lng", String.valueOf(longitude));
                }
            }
        });
    }
}
