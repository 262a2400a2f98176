/*
 * Checks, per phone brand, whether the app holds the battery, background, window and notification
 * permissions it relies on, and walks the user through TDialog prompts that open the matching
 * system or vendor settings pages. checkPhoneFirm maps Build.BRAND to a mode string such as
 * "isXiaomi", and getIsPermissions uses that mode to pick which reflective AppOps,
 * content-provider and notification-channel checks to combine. showGifPop dispatches on the mode
 * plus an action string. Several of its dialogs start the next one from their dismiss listener,
 * until a final step stores the "OPEN_HOUTAIHUODONG" preference and posts a "隐藏权限提醒" MessageEvent
 * on EventBus. The remaining helpers start or stop HeartService and forward a request to BgStart.
 */
package com.milelix.junbanshanghu.module.netphone.permisstion;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.netphone.permisstion.api.PermissionLisenter;
import com.milelix.junbanshanghu.module.netphone.permisstion.impl.BgStart;
import com.milelix.junbanshanghu.module.netphone.socket.HeartService;
import com.milelix.junbanshanghu.module.netphone.utils.MyJzvdStd;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.net.BaseUtil;

import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Has only static members; every dialog is shown through the support FragmentManager, which is why
 * the dialog entry points take a FragmentActivity.
 */
public class OpenPermissions {

    /**
     * Dialog slots shared across brands: tDialog serves "huaweiyunxu" and "oppo_hengfu", tDialog1
     * serves "xiaomiziqidong", "oppo_notice" and "vivo_haodian", and the other slots are shared
     * the same way. Each button handler dismisses through the field, so the field must still hold
     * that dialog when the button is tapped. Chained dialogs use different slots: for example,
     * "oppo_ziqidong" in tDialog3 hands over to "oppo_haodian" in tDialog2.
     */
    static TDialog tDialog;
    static TDialog tDialog1;
    static TDialog tDialog2;
    static TDialog tDialog3;
    static TDialog tDialog4;
    static TDialog tDialog5;

    /**
     * Returns true when the caller should show its permission prompt. On API 23 and above this
     * happens for the "isXiaomi", "isOppo" and "isVivo" modes when any of that brand's checks
     * fails, and for the "isHuawei" mode only on the first call. Below API 23, and for every other
     * brand, it returns false. checkPhoneFirm is evaluated again for each comparison; it only
     * reads Build.BRAND.
     */
    public static boolean getIsPermissions(FragmentActivity activity) {
        // Stays false unless a brand branch finds a missing permission; the "isVivo" branch and
        // the first-run "isHuawei" branch return directly instead.
        boolean permissionFlag = false;
        //判断android版本是否是6.0及以上
        if (Build.VERSION.SDK_INT >= 23) {
            //如果不是华为手机，进入正常权限获取逻辑
            if (!checkPhoneFirm().equals("isHuawei") && !checkPhoneFirm().equals("honor")) {
                //如果是小米手机，进入小米权限获取
                if (checkPhoneFirm().equals("isXiaomi")) {
                    //当前需要的权限
                    boolean sss = isIgnoringBatteryOptimizations(activity);
                    // All five checks run before the test, so each reflective lookup is attempted
                    // even after an earlier one has failed. The flag becomes true if any one is
                    // false: for example, isIgnoringBatteryOptimizations true but xiaomiZiQiDong
                    // false still yields true.
                    boolean hengfu = xiaomiXuanfu(activity);
                    boolean qidong = xiaomiBackgroundStart(activity);
                    boolean youxianji = OpenPermissions.xiaomiZiQiDong(activity);
                    boolean suoping = xiaomiSuoping(activity);
                    if (!sss || !youxianji || !qidong || !hengfu || !suoping) {
                        permissionFlag = true;
                    }
                } else if (checkPhoneFirm().equals("isOppo")) {
                    // "isOppo" combines three checks: notifications enabled for the whole app, the
                    // battery-optimization exemption, and xiaomiXuanfu, which is shared by all
                    // three brand branches.
                    boolean tongzhi = NotificationManagerCompat.from(activity).areNotificationsEnabled();
                    boolean sss = OpenPermissions.isIgnoringBatteryOptimizations(activity);
                    boolean hengfu = OpenPermissions.xiaomiXuanfu(activity);
                    if (!sss || !tongzhi || !hengfu) {
                        permissionFlag = true;
                    }
                } else if (checkPhoneFirm().equals("isVivo")) {
                    boolean tongzhi = NotificationManagerCompat.from(activity).areNotificationsEnabled();
                    NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = null;
                        if (notificationManager != null) {
                            notificationChannel = notificationManager.getNotificationChannel("high_system");
                        }
                        // A missing "high_system" channel counts as IMPORTANCE_UNSPECIFIED. Only a
                        // channel that exists and has been switched off (IMPORTANCE_NONE) clears
                        // channelFlag, and the channel is never created here.
                        int importance = notificationChannel != null ? notificationChannel.getImportance() : NotificationManager.IMPORTANCE_UNSPECIFIED;
                        boolean channelFlag = true;
                        if (importance == NotificationManager.IMPORTANCE_NONE) {
                            channelFlag = false;
                        }
                        // vivoLockStatus answers from a content-provider query rather than from
                        // AppOps.
                        boolean suoping = OpenPermissions.vivoLockStatus(activity);
                        boolean hengfu = OpenPermissions.xiaomiXuanfu(activity);
                        boolean sss = OpenPermissions.isIgnoringBatteryOptimizations(activity);
                        // Returns as soon as any check fails. When all checks pass, or below API
                        // 26 where this block is skipped, control falls through to return
                        // permissionFlag, which is still false.
                        if (!channelFlag || !tongzhi || !suoping || !hengfu || !sss) {
                            return true;
                        }
                    }
                }
            } else {
                // The "isHuawei" mode (brands "huawei", "honor" and "tdtech") performs no real
                // check. The first call stores a marker key through SpUtils and returns true;
                // later calls find the key and return false. The prompt is therefore triggered
                // once, for as long as that stored key remains.
                boolean containsHuawei = SpUtils.contains(activity, "首次获取华为通知权限");
                if (!containsHuawei) {
                    SpUtils.put(activity, "首次获取华为通知权限", "首次获取华为通知权限");
                    return true;
                }
            }
        }
        return permissionFlag;
    }

    /**
     * Only handles the battery-optimization exemption: on API 23 and above it opens the system
     * request when isIgnoringBatteryOptimizations reports false, and does nothing otherwise.
     */
    public static void getAllPermissions(FragmentActivity activity) {
        //判断android版本是否是6.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isIgnoringBatteryOptimizations(activity)) {
                requestIgnoreBatteryOptimizations(activity);
            }
        }
    }

    /**
     * 打开小米获取自启动权限
     *
     * @param context
     */
    private static void openXiaomiziqidong(FragmentActivity context) {
        // Starts the "xiaomiziqidong" step of showGifPop, a single dialog with no dismiss listener
        // and so no follow-up step.
        showGifPop(context, "isXiaomi", "xiaomiziqidong");
    }

    private static void openXiaomixuanfu(FragmentActivity context, String huaweiDiscont) {
        // Starts the "xiaomisuoping" step, whose dismiss listener can chain on to
        // "xiaomiwuxianzhi".
        showGifPop(context, "isXiaomi", "xiaomisuoping");
    }

    public static void xiaomiOpenShengdian(Context context) {
        // The action string only labels the intent; the explicit ComponentName decides which
        // activity opens. The two extras pass this app's package name and its app_name label to
        // that screen.
        Intent intent = new Intent("com.milelix.junbanshanghu");
        final ComponentName componentName = new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity");
        intent.setComponent(componentName);
        intent.putExtra("package_name", context.getPackageName());
        intent.putExtra("package_label", context.getResources().getString(R.string.app_name));
        // Resolving the intent first makes the call a no-op on devices without that activity,
        // instead of startActivity throwing ActivityNotFoundException. The "xiaomiwuxianzhi"
        // dialog button is the caller shown here.
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (apps.size() > 0) {
            context.startActivity(intent);
        }
    }

    /**
     * Reflectively calls AppOpsManager's checkOpNoThrow(op, uid, package) with op code 10021, this
     * process's uid and this package. Returns true only when the mode is MODE_ALLOWED. Any
     * failure, such as a missing method or a null service, is caught and yields false.
     */
    public static boolean xiaomiBackgroundStart(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            Class<? extends AppOpsManager> cls = ops.getClass();
            // Integer.TYPE is the primitive int class. getMethod matches exact parameter types, so
            // the boxed Integer class would not find an int-taking method.
            Class[] args = {Integer.TYPE, Integer.TYPE, String.class};
            Method mCheckOp = cls.getMethod("checkOpNoThrow", args);
            // The int values are autoboxed into the Object array, and invoke unboxes them back to
            // the int parameters.
            Object[] param = {10021, android.os.Process.myUid(), context.getPackageName()};
            return (((Integer) mCheckOp.invoke(ops, param)) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reflection failure of any kind lands here, so a device without this op reports the
        // permission as missing.
        return false;
    }

    public static boolean xiaomiSuoping(Context context) {
        // Same reflective checkOpNoThrow pattern as xiaomiBackgroundStart, but with op code 10020.
        // Below KITKAT the manager stays null; invoking an instance method on a null receiver
        // throws, and the catch turns that into false.
        AppOpsManager m = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            m = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        }
        int result = 1;
        try {
            Class<AppOpsManager> mgr = AppOpsManager.class;
            Method method = mgr.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            result = (int) method.invoke(m, 10020, android.os.Process.myUid(), context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Only MODE_ALLOWED counts; every other mode value returned by the call gives false.
        if (result == AppOpsManager.MODE_ALLOWED) {
            return true;
        }
        return false;
    }

    /**
     * 检查悬浮窗权限
     */
    public static boolean xiaomiXuanfu(Context context) {
        // Reflectively calls AppOpsManager.checkOp, the variant that may throw SecurityException,
        // with op code 24, the uid from Binder.getCallingUid and this package. A result of 0, the
        // value of AppOpsManager.MODE_ALLOWED, means allowed; any other mode or any exception
        // gives false. Used by the "isXiaomi", "isOppo" and "isVivo" checks alike, and by open()
        // to decide whether to chain to "oppo_ziqidong".
        boolean currentAllow = false;
        Object systemService = context.getSystemService(Context.APP_OPS_SERVICE);
        // getSystemService may return null when the service is unavailable; returning false here
        // avoids a reflective call on a null receiver.
        if (systemService == null) return false;

        Method method;
        try {
            method = systemService.getClass().getMethod("checkOp", int.class, int.class, String.class);
            if (method == null) return false;
            if ((Integer) method.invoke(systemService, 24, Binder.getCallingUid(), context.getPackageName()) == 0) {
                currentAllow = true;
            }
            return currentAllow;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检查小米开机自启动权限
     */
    public static boolean xiaomiZiQiDong(Context context) {
        // Calls the static getApplicationAutoStart(Context, String) on the class named
        // "android.miui.AppOpsUtils", looked up by name at runtime, passing this app's package. A
        // result of 0 gives true and any other number gives false. A failure here (class or method
        // missing, null or non-Integer result) falls through to the final return true. Devices
        // lacking that class are therefore treated as passing, the opposite of the other
        // reflective checks.
        boolean currentAllow = false;
        try {
            Class<?> obj = Class.forName("android.miui.AppOpsUtils");
            // The receiver passed to invoke is null because the method is static.
            Object invoke = obj.getMethod("getApplicationAutoStart", Context.class, String.class).invoke(null, context, context.getPackageName());
            Integer b = (Integer) invoke;
            if (b.equals(0)) {
                currentAllow = true;
            }
            return currentAllow;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 打开华为横幅权限设置
     *
     * @param activity
     */
    public static void huaweiHengfu(FragmentActivity activity, String mode) {
        // Acts only on API 26 and above, where notification channels exist. The mode string is
        // passed through to open(), where it selects the dialog text and the follow-up step. The
        // "oppo_notice" button calls this with "isOppo".
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                notificationChannel = notificationManager.getNotificationChannel("high_system");
            }
            // Only exactly IMPORTANCE_DEFAULT opens the dialog. A missing channel, or any higher
            // or lower importance, takes the else branch and ends the sequence at once.
            if (notificationChannel != null && notificationChannel.getImportance() == NotificationManager.IMPORTANCE_DEFAULT) {
                open(notificationChannel, activity, mode);
            } else {
                // Marks the guided sequence as finished. The dismiss listeners of "xiaomisuoping",
                // "oppo_ziqidong", "vivo_ziqidong" and open() check this key before chaining
                // another dialog.
                SpUtils.put(activity, "OPEN_HOUTAIHUODONG", "OPEN_HOUTAIHUODONG");
                EventBus.getDefault().post(new MessageEvent("隐藏权限提醒", ""));
            }
        }
    }

    /**
     * 打开vivo通知通道设置
     *
     * @param activity
     */
    public static void vivoHengfu(FragmentActivity activity) {
        // Prompts only when the "high_system" channel exists and is switched off
        // (IMPORTANCE_NONE). Below API 26, with no channel, or with any other importance, nothing
        // happens.
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                notificationChannel = notificationManager.getNotificationChannel("high_system");
            }
            if (notificationChannel != null && notificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                // The channel id travels after a comma, e.g. "vivo_notice,high_system"; the
                // "vivo_notice" dialog recovers it with substring(12).
                showGifPop(activity, "isVivo", "vivo_notice," + notificationChannel.getId());
            }
        }
    }

    /**
     * 打开华为横幅设置页面
     *
     * @param notificationChannel
     * @param activity
     */
    public static void open(NotificationChannel notificationChannel, FragmentActivity activity, String mode) {
        // Builds a centered, non-cancel-outside dialog, 0.8 of the screen width, in the tDialog5
        // slot. The OK button opens this channel's system settings page and, for "isOppo", may
        // also start "oppo_ziqidong". On dismiss, the "isHuawei" mode continues to "huaweiyunxu"
        // unless "OPEN_HOUTAIHUODONG" is already stored; other modes end here.
        tDialog5 = new TListDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_floatsource)
                .setGravity(Gravity.CENTER)
                .setScreenWidthAspect(activity, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView textView = viewHolder.getView(R.id.tvMsg);
                        // Only the exact "isHuawei" mode gets message_hengfu_failed_huawei; every
                        // other mode, "isOppo" included, shows message_hengfu_failed.
                        if (mode.equals("isHuawei")) {
                            textView.setText(R.string.message_hengfu_failed_huawei);
                        } else {
                            textView.setText(R.string.message_hengfu_failed);
                        }
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_CHANNEL_NOTIFICATION_SETTINGS needs both the package and
                                // the channel-id extras to open a single channel's page. The id
                                // comes from the channel captured when the dialog was built.
                                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                                intent.putExtra(Settings.EXTRA_CHANNEL_ID, notificationChannel.getId());
                                activity.startActivity(intent);
                                // This check runs right after startActivity returns, before the
                                // user has changed anything in the settings page, so it reflects
                                // the state at the moment of the tap.
                                if (mode.equals("isOppo")) {
                                    if (!OpenPermissions.xiaomiXuanfu(activity)) {
                                        OpenPermissions.showGifPop(activity, "isOppo", "oppo_ziqidong");
                                    }
                                }
                                // Any follow-up dialog is created before this one is dismissed. It
                                // uses the separate tDialog3 slot, so dismissing tDialog5 does not
                                // affect it.
                                tDialog5.dismiss();
                            }
                        });
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs on every dismissal, including the one triggered by the OK button,
                        // so the sequence continues after the user taps OK.
                        if (mode.equals("isHuawei")) {
                            boolean containsHuawei = SpUtils.contains(activity, "OPEN_HOUTAIHUODONG");
                            if (!containsHuawei) {
                                showGifPop(activity, mode, "huaweiyunxu");
                            }
                        }
                    }
                })
                .create();
        tDialog5.show();
    }

    /**
     * Dispatches on mode first and then on action; unknown combinations, and API levels below 23,
     * show nothing. Most actions are matched with equals, but "oppo_hengfu" and "vivo_notice" use
     * contains because their action carries a channel id after a comma. Layout dialog_openhuawei
     * shows text plus a Glide-loaded image; dialog_openhuawei1 shows a MyJzvdStd player with a
     * remote poster. Each step built on dialog_openhuawei1 ends its sequence by storing
     * "OPEN_HOUTAIHUODONG" and posting "隐藏权限提醒" on dismiss.
     */
    private static void showGifPop(FragmentActivity context, String mode, String action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mode.equals("isHuawei")) {
                if (action.equals("huaweiyunxu")) {
                    // The only "isHuawei" step, reached from open()'s dismiss listener.
                    tDialog = new TListDialog.Builder(context.getSupportFragmentManager())
                            .setLayoutRes(R.layout.dialog_openhuawei1)
                            .setGravity(Gravity.CENTER)
                            .setScreenWidthAspect(context, 0.8f)
                            .setCancelOutside(false)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    MyJzvdStd jz = viewHolder.getView(R.id.jz);
                                    RequestOptions requestOptions = new RequestOptions();
                                    requestOptions.error(R.mipmap.shou3);
                                    requestOptions.fallback(R.mipmap.shou3);
                                    // The poster path is appended to BaseUtil.DEFAULT_IMAGE_URL.
                                    // If loading fails, Glide shows the bundled shou3 image
                                    // instead. Only the player's poster view is filled here.
                                    Glide.with(context).load(BaseUtil.DEFAULT_IMAGE_URL + "video/huaweiThumbnail.png").apply(requestOptions).into(jz.posterImageView);
                                    viewHolder.getView(R.id.btnOk).setOnClickListener(view -> {
                                        Intent intent = new Intent("com.milelix.junbanshanghu");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        final ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.Settings$AppAndNotificationDashboardActivity");
                                        intent.setComponent(componentName);
                                        // Resolving the explicit settings component first means
                                        // that where it is absent, the tap just dismisses the
                                        // dialog.
                                        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                                        if (apps.size() > 0) {
                                            context.startActivity(intent);
                                        }
                                        // Dismissal always fires the listener below, so the
                                        // sequence is marked finished whether or not a settings
                                        // page was opened.
                                        tDialog.dismiss();
                                    });
                                }
                            })
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Stores the marker and posts the event on every dismissal,
                                    // which ends the "isHuawei" sequence; later checks of the key
                                    // will not chain any further.
                                    SpUtils.put(context, "OPEN_HOUTAIHUODONG", "OPEN_HOUTAIHUODONG");
                                    EventBus.getDefault().post(new MessageEvent("隐藏权限提醒", ""));
                                }
                            })
                            .create();
                    tDialog.show();
                }
            } else if (mode.equals("isXiaomi")) {
                // "isXiaomi" has three steps: "xiaomiziqidong" stands alone, while "xiaomisuoping"
                // chains to "xiaomiwuxianzhi", which finishes the sequence.
                if (action.equals("xiaomiziqidong")) {
                    tDialog1 = new TListDialog.Builder(context.getSupportFragmentManager())
                            .setLayoutRes(R.layout.dialog_openhuawei)
                            .setGravity(Gravity.CENTER)
                            .setScreenWidthAspect(context, 0.8f)
                            .setCancelOutside(false)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    TextView textView = viewHolder.getView(R.id.tvName);
                                    ImageView imageView = viewHolder.getView(R.id.ivIcon);
                                    textView.setText(R.string.xiaomi_ziqidong_failed);
                                    Glide.with(context).load(R.mipmap.xiaomi_ziqidong).into(imageView);
                                    viewHolder.getView(R.id.btnOk).setOnClickListener(view -> {
                                        Intent localIntent = new Intent();
                                        // If the explicit component cannot be started,
                                        // startActivity throws, and the catch opens the standard
                                        // application details page for this package instead.
                                        try {
                                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            localIntent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                                            context.startActivity(localIntent);
                                        } catch (Exception e) {
                                            Intent intent1 = new Intent();
                                            intent1.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                            intent1.setData(uri);
                                            context.startActivity(intent1);
                                        }
                                        // Reached after either path. This dialog has no dismiss
                                        // listener, so nothing follows it.
                                        tDialog1.dismiss();
                                    });
                                }
                            })
                            .create();
                    tDialog1.show();
                } else if (action.equals("xiaomisuoping")) {
                    tDialog2 = new TListDialog.Builder(context.getSupportFragmentManager())
                            .setLayoutRes(R.layout.dialog_openhuawei)
                            .setGravity(Gravity.CENTER)
                            .setScreenWidthAspect(context, 0.8f)
                            .setCancelOutside(false)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    TextView textView = viewHolder.getView(R.id.tvName);
                                    ImageView imageView = viewHolder.getView(R.id.ivIcon);
                                    textView.setText(R.string.xiaomi_tanyemian_failed);
                                    Glide.with(context).load(R.mipmap.xiaomi_tanye).into(imageView);
                                    viewHolder.getView(R.id.btnOk).setOnClickListener(view -> {
                                        // Same fallback pattern as the "xiaomiziqidong" button.
                                        // The "miui.intent.action.APP_PERM_EDITOR" intent with the
                                        // "extra_pkgname" extra is tried first; if it throws, the
                                        // application details page opens instead.
                                        try {
                                            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                                            intent.putExtra("extra_pkgname", context.getPackageName());
                                            context.startActivity(intent);
                                        } catch (Exception e) {
                                            Intent intent1 = new Intent();
                                            intent1.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                            intent1.setData(uri);
                                            context.startActivity(intent1);
                                        }
                                        tDialog2.dismiss();
                                    });
                                }
                            })
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Chains to "xiaomiwuxianzhi" only while the sequence is not
                                    // marked finished, so a user who already reached the last step
                                    // does not see it again.
                                    if (!SpUtils.contains(context, "OPEN_HOUTAIHUODONG")) {
                                        OpenPermissions.showGifPop(context, "isXiaomi", "xiaomiwuxianzhi");
                                    }
                                }
                            })
                            .create();
                    tDialog2.show();
                } else if (action.equals("xiaomiwuxianzhi")) {
                    // Last "isXiaomi" step. Its button calls xiaomiOpenShengdian, which opens its
                    // target screen only if it resolves.
                    tDialog3 = new TListDialog.Builder(context.getSupportFragmentManager())
                            .setLayoutRes(R.layout.dialog_openhuawei1)
                            .setGravity(Gravity.CENTER)
                            .setScreenWidthAspect(context, 0.8f)
                            .setCancelOutside(false)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    MyJzvdStd jz = viewHolder.getView(R.id.jz);
                                    RequestOptions requestOptions = new RequestOptions();
                                    requestOptions.error(R.mipmap.shou3);
                                    requestOptions.fallback(R.mipmap.shou3);
                                    Glide.with(context).load(BaseUtil.DEFAULT_IMAGE_URL + "video/xiaomiThumbnail.png").apply(requestOptions).into(jz.posterImageView);
                                    viewHolder.getView(R.id.btnOk).setOnClickListener(view -> {
                                        xiaomiOpenShengdian(context);
                                        tDialog3.dismiss();
                                    });
                                }
                            })
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Same end-of-sequence marker and event as the other final
                                    // steps.
                                    SpUtils.put(context, "OPEN_HOUTAIHUODONG", "OPEN_HOUTAIHUODONG");
                                    EventBus.getDefault().post(new MessageEvent("隐藏权限提醒", ""));
                                }
                            })
                            .create();
                    tDialog3.show();
                }
            } else if (mode.equals("isOppo")) {
                // Expects an action of the form "oppo_hengfu,<channel id>"; the channel-settings
                // intent below takes everything after the 12-character prefix.
                if (action.contains("oppo_hengfu")) {
                    tDialog = new TListDialog.Builder(context.getSupportFragmentManager())
                            .setLayoutRes(R.layout.dialog_openhuawei)
                            .setGravity(Gravity.CENTER)
                            .setScreenWidthAspect(context, 0.8f)
                            .setCancelOutside(false)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    TextView textView = viewHolder.getView(R.id.tvName);
                                    ImageView imageView = viewHolder.getView(R.id.ivIcon);
                                    textView.setText(R.string.message_hengfu_failed);
                                    Glide.with(context).load(R.mipmap.oppo_hengfu).into(imageView);
                                    viewHolder.getView(R.id.btnOk).setOnClickListener(view -> {
                                        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                                        // substring(12) drops "oppo_hengfu,", which is 11 letters
                                        // plus the comma, so "oppo_hengfu,high_system" yields
                                        // "high_system". An action shorter than 12 characters
                                        // would throw StringIndexOutOfBoundsException here.
                                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, action.substring(12));
                                        context.startActivity(intent);
                                        tDialog.dismiss();
                                    });
                                }
                            })
                            .create();
                    tDialog.show();
                } else if (action.equals("oppo_notice")) {
                    tDialog1 = new TListDialog.Builder(context.getSupportFragmentManager())
                            .setLayoutRes(R.layout.dialog_openhuawei)
                            .setGravity(Gravity.CENTER)
                            .setScreenWidthAspect(context, 0.8f)
                            .setCancelOutside(false)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    TextView textView = viewHolder.getView(R.id.tvName);
                                    ImageView imageView = viewHolder.getView(R.id.ivIcon);
                                    textView.setText(R.string.message_notice_failed);
                                    Glide.with(context).load(R.mipmap.oppo_notice).into(imageView);
                                    viewHolder.getView(R.id.btnOk).setOnClickListener(view -> {
                                        openNotice(context);
                                        tDialog1.dismiss();
                                        // Runs right after the settings activity is started, so it
                                        // reads the "high_system" channel as it is at the moment
                                        // of the tap. At IMPORTANCE_DEFAULT it shows open()'s
                                        // dialog with "isOppo"; otherwise it stores the marker and
                                        // ends the sequence.
                                        huaweiHengfu(context, "isOppo");
                                    });
                                }
                            })
                            .create();
                    tDialog1.show();
                } else if (action.equals("oppo_haodian")) {
                    // Final "isOppo" step, reached when "oppo_ziqidong" is dismissed without the
                    // marker stored. Its button opens the application details page.
                    tDialog2 = new TListDialog.Builder(context.getSupportFragmentManager())
                            .setLayoutRes(R.layout.dialog_openhuawei1)
                            .setGravity(Gravity.CENTER)
                            .setScreenWidthAspect(context, 0.8f)
                            .setCancelOutside(false)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    MyJzvdStd jz = viewHolder.getView(R.id.jz);
                                    RequestOptions requestOptions = new RequestOptions();
                                    requestOptions.error(R.mipmap.shou3);
                                    requestOptions.fallback(R.mipmap.shou3);
                                    Glide.with(context).load(BaseUtil.DEFAULT_IMAGE_URL + "video/oppoThumbnail.png").apply(requestOptions).into(jz.posterImageView);

                                    viewHolder.getView(R.id.btnOk).setOnClickListener(view -> {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                        intent.setData(uri);
                                        context.startActivity(intent);
                                        tDialog2.dismiss();
                                    });
                                }
                            })
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Ends the "isOppo" sequence the same way the other final
                                    // steps do.
                                    SpUtils.put(context, "OPEN_HOUTAIHUODONG", "OPEN_HOUTAIHUODONG");
                                    EventBus.getDefault().post(new MessageEvent("隐藏权限提醒", ""));
                                }
                            })
                            .create();
                    tDialog2.show();
                } else if (action.equals("oppo_ziqidong")) {
                    // Middle "isOppo" step, started from open() when xiaomiXuanfu reports false.
                    // It opens the application details page.
                    tDialog3 = new TListDialog.Builder(context.getSupportFragmentManager())
                            .setLayoutRes(R.layout.dialog_openhuawei)
                            .setGravity(Gravity.CENTER)
                            .setScreenWidthAspect(context, 0.8f)
                            .setCancelOutside(false)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    TextView textView = viewHolder.getView(R.id.tvName);
                                    ImageView imageView = viewHolder.getView(R.id.ivIcon);
                                    textView.setText(R.string.oppo_ziqidong_failed);
                                    Glide.with(context).load(R.mipmap.oppo_ziqidong).into(imageView);
                                    viewHolder.getView(R.id.btnOk).setOnClickListener(view -> {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                                        intent.setData(uri);
                                        context.startActivity(intent);
                                        tDialog3.dismiss();
                                    });
                                }
                            })
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Moves on to "oppo_haodian" only while the sequence is not
                                    // marked finished.
                                    if (!SpUtils.contains(context, "OPEN_HOUTAIHUODONG")) {
                                        OpenPermissions.showGifPop(context, "isOppo", "oppo_haodian");
                                    }
                                }
                            })
                            .create();
                    tDialog3.show();
                }
            } else if (mode.equals("isVivo")) {
                // Uses contains rather than equals because vivoHengfu appends ",<channel id>".
                // This branch is tested before "vivo_haodian" and "vivo_ziqidong", neither of
                // which contains that text.
                if (action.contains("vivo_notice")) {
                    tDialog2 = new TListDialog.Builder(context.getSupportFragmentManager())
                            .setLayoutRes(R.layout.dialog_openhuawei)
                            .setGravity(Gravity.CENTER)
                            .setScreenWidthAspect(context, 0.8f)
                            .setCancelOutside(false)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    TextView textView = viewHolder.getView(R.id.tvName);
                                    ImageView imageView = viewHolder.getView(R.id.ivIcon);
                                    textView.setText(R.string.vivo_hengfu_failed);
                                    Glide.with(context).load(R.mipmap.vivo_notice).into(imageView);
                                    viewHolder.getView(R.id.btnOk).setOnClickListener(view -> {
                                        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                                        // Same prefix handling as "oppo_hengfu": "vivo_notice," is
                                        // 12 characters, so "vivo_notice,high_system" yields
                                        // "high_system".
                                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, action.substring(12));
                                        context.startActivity(intent);
                                        tDialog2.dismiss();
                                    });
                                }
                            })
                            .create();
                    tDialog2.show();
                } else if (action.equals("vivo_haodian")) {
                    // Final "isVivo" step, reached from the "vivo_ziqidong" dismiss listener.
                    // Unlike the other video steps, its poster comes from a literal address rather
                    // than BaseUtil.DEFAULT_IMAGE_URL.
                    tDialog1 = new TListDialog.Builder(context.getSupportFragmentManager())
                            .setLayoutRes(R.layout.dialog_openhuawei1)
                            .setGravity(Gravity.CENTER)
                            .setScreenWidthAspect(context, 0.8f)
                            .setCancelOutside(false)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    MyJzvdStd jz = viewHolder.getView(R.id.jz);
                                    RequestOptions requestOptions = new RequestOptions();
                                    requestOptions.error(R.mipmap.shou3);
                                    requestOptions.fallback(R.mipmap.shou3);
                                    Glide.with(context).load("https://media.example/video/vivoThumbnail.png").apply(requestOptions).into(jz.posterImageView);
                                    viewHolder.getView(R.id.btnOk).setOnClickListener(view -> {
                                        Intent intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // Started by explicit component, with neither the resolve
                                        // check nor the try/catch that the "isXiaomi" buttons use;
                                        // startActivity throws ActivityNotFoundException where the
                                        // component is absent.
                                        intent.setComponent(new ComponentName("com.iqoo.powersaving", "com.iqoo.powersaving.PowerSavingManagerActivity"));
                                        context.startActivity(intent);
                                        tDialog1.dismiss();
                                    });
                                }
                            })
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Ends the "isVivo" sequence with the shared marker and event.
                                    SpUtils.put(context, "OPEN_HOUTAIHUODONG", "OPEN_HOUTAIHUODONG");
                                    EventBus.getDefault().post(new MessageEvent("隐藏权限提醒", ""));
                                }
                            })
                            .create();
                    tDialog1.show();
                } else if (action.equals("vivo_ziqidong")) {
                    // First "isVivo" step. Its button opens an explicit class with the
                    // "secure.intent.action.softPermissionDetail" action and this package under
                    // the "packagename" extra.
                    tDialog3 = new TListDialog.Builder(context.getSupportFragmentManager())
                            .setLayoutRes(R.layout.dialog_openhuawei)
                            .setGravity(Gravity.CENTER)
                            .setScreenWidthAspect(context, 0.8f)
                            .setCancelOutside(false)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    TextView textView = viewHolder.getView(R.id.tvName);
                                    ImageView imageView = viewHolder.getView(R.id.ivIcon);
                                    textView.setText(R.string.vivo_failed);
                                    Glide.with(context).load(R.mipmap.vivo_ziqidong).into(imageView);
                                    viewHolder.getView(R.id.btnOk).setOnClickListener(view -> {
                                        Intent intent = new Intent();
                                        intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
                                        intent.setAction("secure.intent.action.softPermissionDetail");
                                        intent.putExtra("packagename", context.getPackageName());
                                        context.startActivity(intent);
                                        tDialog3.dismiss();
                                    });
                                }
                            })
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Continues to "vivo_haodian" only while the sequence is not
                                    // marked finished.
                                    if (!SpUtils.contains(context, "OPEN_HOUTAIHUODONG")) {
                                        OpenPermissions.showGifPop(context, "isVivo", "vivo_haodian");
                                    }
                                }
                            })
                            .create();
                    tDialog3.show();
                }
            }
        }
    }

    /**
     * Returns true when a content-provider query for this package's row at the given URI returns
     * at least one row. Returns false when the cursor is null (as for an unknown provider), when
     * it is empty, or when the query throws. The "currentstate" column is read, but its value does
     * not decide the result.
     */
    public static boolean vivoLockStatus(Context context) {
        String packageName = context.getPackageName();
        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/control_locked_screen_action");
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{packageName};
        try {
            Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
            if (cursor != null) {
                // moveToFirst is false for an empty cursor, so a provider with no row for this
                // package gives false.
                if (cursor.moveToFirst()) {
                    cursor.getInt(cursor.getColumnIndex("currentstate"));
                    cursor.close();
                    return true;
                } else {
                    cursor.close();
                }
                return false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Asks PowerManager about the fixed package name "com.milelix.junbanshanghu" rather than
     * context.getPackageName(); a null service counts as not exempt.
     * PowerManager.isIgnoringBatteryOptimizations exists from API 23, and the callers shown check
     * the SDK level first.
     */
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations("com.milelix.junbanshanghu");
        }
        return isIgnoring;
    }

    /**
     * Opens the system dialog asking the user to exempt the same fixed package from battery
     * optimization. ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS needs the "package:" data URI. Any
     * exception from startActivity is printed and swallowed.
     */
    public static void requestIgnoreBatteryOptimizations(Context context) {
        try {
            Intent intent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            }
            intent.setData(Uri.parse("package:com.milelix.junbanshanghu"));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断手机厂商
     *
     * @return
     */
    public static String checkPhoneFirm() {
        // Lowercases Build.BRAND and maps it to a mode string: "huawei", "honor" and "tdtech" all
        // map to "isHuawei", so "HONOR" becomes "honor" and returns "isHuawei". An unlisted brand
        // yields the empty string, which matches no brand branch in getIsPermissions or
        // showGifPop.
        String MANUFACTURER = Build.BRAND;
        MANUFACTURER = MANUFACTURER.toLowerCase();
        if (MANUFACTURER.equals("huawei") || MANUFACTURER.equals("honor") || MANUFACTURER.equals("tdtech")) {
            return "isHuawei";
        } else if (MANUFACTURER.equals("xiaomi") && Build.BRAND != null) {
            return "isXiaomi";
        } else if (MANUFACTURER.equals("oppo") && Build.BRAND != null) {
            return "isOppo";
        } else if (MANUFACTURER.equals("vivo") && Build.BRAND != null) {
            return "isVivo";
        } else if (MANUFACTURER.equals("meizu") && Build.BRAND != null) {
            return "isMeizu";
        } else if (MANUFACTURER.equals("samsung") && Build.BRAND != null) {
            return "isSamsung";
        } else if (MANUFACTURER.equals("letv") && Build.BRAND != null) {
            return "isLetv";
        } else if (MANUFACTURER.equals("smartisan") && Build.BRAND != null) {
            return "isSmartisan";
        }
        return "";
    }

    /**
     * 判断通知是否开启
     *
     * @param c
     */
    public static void setNotice(FragmentActivity c) {
        // Shows a prompt in the tDialog4 slot only when notifications are disabled for the whole
        // app. Its button opens openNotice, and the dialog has no follow-up step.
        boolean tongzhi = NotificationManagerCompat.from(c).areNotificationsEnabled();
        if (!tongzhi) {
            tDialog4 = new TListDialog.Builder(c.getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_floatsource)
                    .setGravity(Gravity.CENTER)
                    .setScreenWidthAspect(c, 0.8f)
                    .setCancelOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            TextView textView = viewHolder.getView(R.id.tvMsg);
                            textView.setText(R.string.message_notice_failed);
                            viewHolder.getView(R.id.btnOk).setOnClickListener(view -> {
                                openNotice(c);
                                tDialog4.dismiss();
                            });
                        }
                    })
                    .create();
            tDialog4.show();
        }
    }

    /**
     * 打开通知设置页面
     *
     * @param context
     */
    public static void openNotice(Context context) {
        // Opens the app notification settings screen. The package goes under both the standard
        // extra names and the "app_package"/"app_uid" names that older Android releases read.
        try {
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            localIntent.putExtra("android.provider.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            localIntent.putExtra("app_package", context.getPackageName());
            localIntent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            // Used only when the first startActivity throws: it falls back to the generic details
            // page for this package.
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(localIntent);
        }
    }

    /**
     * 通过 BgStart 请求权限
     *
     * @param Discont
     */
    public static void setXuanFu(FragmentActivity c, String Discont) {
        // Delegates to BgStart's singleton with the caller's Discont string. All three listener
        // callbacks are empty, so granting, denying or cancelling has no effect in this class.
        BgStart.getInstance().requestStartPermisstion(c, new PermissionLisenter() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {

            }

            @Override
            public void cancel() {

            }
        }, Discont);
    }

    public static void setCsService(Context context) {
        //开启心跳
        try {
            // Starts HeartService with an explicit intent. Any exception, such as
            // IllegalStateException when a background app may not start services on API 26 and
            // above, is dropped without logging, so callers get no signal of failure.
            Intent intent = new Intent(context, HeartService.class);
            context.startService(intent);
        } catch (Exception e) {
        }
    }

    public static void stopCsService(Context context) {
        //停止心跳
        Intent intent = new Intent();
        // Stops the service with an intent carrying an action plus setPackage. Restricting the
        // intent to one package is what lets stopService accept it, since implicit service intents
        // are rejected from API 21.
        intent.setAction("com.milelix.junbanshanghu.module.netphone.socket.HeartService");
        intent.setPackage("com.milelix.junbanshanghu");
        context.stopService(intent);
    }
}
