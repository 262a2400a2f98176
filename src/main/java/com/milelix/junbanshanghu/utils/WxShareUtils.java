/*
 * Every share builds an ACTION_SEND intent, aims it at the target app by package or by an explicit
 * activity name, and hands it to start. start adds FLAG_ACTIVITY_NEW_TASK for non-Activity
 * contexts and turns a missing target into a toast. Image shares first write the bitmap to the
 * system gallery through saveImage and send the resulting content uri. Nothing reports success
 * back to the caller; failures show up only as toasts.
 */
package com.milelix.junbanshanghu.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.List;

/**
 * Sharing to WeChat and QQ. The WeChat/QQ open SDKs are not part of this build, so shares go
 * through the system share intent addressed to the WeChat or QQ package; appId is kept for the
 * callers' signature only.
 */
public class WxShareUtils {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String WECHAT_SESSION_UI = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String WECHAT_TIMELINE_UI = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    public static boolean isQQClientAvailable(Context context) {
        // TIM alone also counts as available here, while the share methods below address only
        // QQ_PACKAGE.
        return isInstalled(context, QQ_PACKAGE) || isInstalled(context, "com.tencent.tim");
    }

    private static boolean isInstalled(Context context, String packageName) {
        // Walks the full installed-package list on each call; a null list counts as not installed.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo info : packages) {
                if (packageName.equals(info.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens QQ. */
    public static void qqShare(Activity activity) {
        // A null launch intent means QQ is absent or has no launcher entry, and a toast is shown
        // instead.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(QQ_PACKAGE);
        if (intent == null) {
            ToastUtils.showShort(activity, "您还没有安装QQ");
            return;
        }
        activity.startActivity(intent);
    }

    /** Sends the invitation link with its title as text to QQ. */
    public static void qqShareInvite(Activity activity, String url, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + url);
        // setPackage limits resolution to QQ, so no chooser appears; without QQ, start catches the
        // failure and shows a toast.
        intent.setPackage(QQ_PACKAGE);
        start(activity, intent);
    }

    /** Shares an image to a WeChat chat. */
    public static void shareImg(Context context, String appId, Bitmap bitmap) {
        shareImage(context, bitmap, WECHAT_SESSION_UI);
    }

    /** Shares an image to WeChat Moments. */
    public static void shareImgFriend(Context context, String appId, Bitmap bitmap) {
        shareImage(context, bitmap, WECHAT_TIMELINE_UI);
    }

    /** Shares a web link (title, description, thumbnail) to a WeChat chat. */
    public static void shareArround(Context context, String appId, String url, String title, String description, Bitmap thumb) {
        shareArround(context, appId, url, title, description, thumb, true);
    }

    /**
     * Shares a web link to a WeChat chat (isSession true) or to WeChat Moments (false).
     */
    public static void shareArround(Context context, String appId, String url, String title, String description, Bitmap thumb, boolean isSession) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // WeChat receives plain text: title "Invite", description "Join us" and the url, joined by
        // newlines.
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url);
        if (isSession) {
            // An explicit component names one WeChat activity; if that activity is missing, start
            // turns the ActivityNotFoundException into a toast.
            intent.setComponent(new ComponentName(WECHAT_PACKAGE, WECHAT_SESSION_UI));
        } else {
            intent.setComponent(new ComponentName(WECHAT_PACKAGE, WECHAT_TIMELINE_UI));
        }
        start(context, intent);
    }

    /** Saves the image into the system gallery; returns its content uri or null. */
    public static String saveImage(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return null;
        }
        // Each call adds a new gallery entry titled share_ plus the current milliseconds;
        // insertImage returns null when the write fails.
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "share_" + System.currentTimeMillis(), "");
    }

    private static void shareImage(Context context, Bitmap bitmap, String wechatUi) {
        // Every image share leaves its copy in the gallery; a null uri stops the share with a
        // toast.
        String uri = saveImage(bitmap, context);
        if (uri == null) {
            ToastUtils.showShort(context, "分享失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        intent.setComponent(new ComponentName(WECHAT_PACKAGE, wechatUi));
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context, such as the application context,
            // requires a new task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // Only ActivityNotFoundException is caught, so a package or component that is not
            // installed ends in the toast below.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(context, "您还没有安装该应用");
        }
    }
}
