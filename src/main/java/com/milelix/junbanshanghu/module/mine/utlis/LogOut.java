/*
 * Signs the user out. logOut first reads chosen preference values, because clearSp wipes the
 * store; clearSp then writes some of them back and removes the push alias. logOut goes on to
 * disconnect chat, cancel the notification, zero the badge, disconnect the heart socket when it
 * exists and reports isHttps, and call stopCsService.
 */
package com.milelix.junbanshanghu.module.mine.utlis;

import android.content.Context;

import cn.wildfirechat.remote.ChatManager;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.milelix.junbanshanghu.module.login.activity.SplashActivity;
import com.milelix.junbanshanghu.module.netphone.permisstion.OpenPermissions;
import com.milelix.junbanshanghu.module.netphone.socket.HeartService;
import com.milelix.junbanshanghu.module.netphone.utils.BadgeUtil;
import com.milelix.junbanshanghu.utils.MyApplication;
import com.milelix.junbanshanghu.utils.SpUtils;

public class LogOut {


    /**
     * 退出登录
     */
    public static void logOut(Context context) {

        // Concatenating with an empty string makes each value a String whatever type SpUtils.get
        // returns; imMinite is read with getInt instead and defaults to 0.
        String deviceId = "" + SpUtils.get(context, "deviceId", "");
        String userId = "" + SpUtils.get(context, "userId", "");
        String onCheckedChanged = "" + SpUtils.get(context, "onCheckedChanged", "");
        String refresh_token = "" + SpUtils.get(context, "refresh_token", "");
        int imMinite = SpUtils.getInt(context, "imMinite", 0);
        String isPhoneVideo = "" + SpUtils.get(context, "isPhoneVideo", "");
        String isIm = "" + SpUtils.get(context, "isIm", "");
        String SelectEnterprise = "" + SpUtils.get(context, "SelectEnterprise", "");
        String LoginPhone = "" + SpUtils.get(context, "LoginPhone", "");

        //清除sp数据，并保留部分数据
        clearSp(context, deviceId, userId, onCheckedChanged, refresh_token, imMinite, isPhoneVideo,
                isIm, SelectEnterprise, LoginPhone);

        //强制断开
        ChatManager.Instance().disconnect(true, false);
        //通知
        SplashActivity.notification(MyApplication.getContext(), "cancel");

        //小红点
        BadgeUtil.setCount(0, MyApplication.getContext());

        //退出登录后断开长链接
        if (HeartService.socket != null && HeartService.socket.isHttps())
            HeartService.socket.disconnect();
        // stopCsService runs after the socket step and gets the caller's context, not the
        // application context.
        OpenPermissions.stopCsService(context);
    }

    /**
     * 清除 Sp数据
     */
    public static void clearSp(Context context, String deviceIds, String userIds, String onCheckeds,
                               String refresh_token, int imMinites, String isPhoneVideos,
                               String isIms, String SelectEnterprises, String LoginPhones) {
        String addAlias = "" + SpUtils.get(context, "addAlias", "");
        // clear() removes every key, including the userId and refresh_token values read earlier;
        // only the keys put back below survive.
        SpUtils.clear(context);
        // Two marker keys are written back with their own text as the value, so they stay present
        // after logout.
        SpUtils.put(context, "SDk初始化1", "SDk初始化1");
        SpUtils.put(context, "首次进入APP", "首次进入APP");

        // deviceId, imMinite, isPhoneVideo, isIm, SelectEnterprise and LoginPhone keep their
        // values from before logout; for example, a stored imMinite of 5 is written back as 5.
        SpUtils.put(context, "deviceId", deviceIds);
        SpUtils.put(context, "imMinite", imMinites);
        SpUtils.put(context, "isPhoneVideo", isPhoneVideos);
        SpUtils.put(context, "isIm", isIms);
        SpUtils.put(context, "SelectEnterprise", SelectEnterprises);
        SpUtils.put(context, "LoginPhone", LoginPhones);
        // "addAlias" is read before clear(), so the stored alias is removed;
        // both callback results are ignored.
        PushServiceFactory.getCloudPushService().removeAlias(addAlias, new CommonCallback() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
    }

}
