package com.milelix.junbanshanghu.module.netphone.socket;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UnreadCount;
import cn.wildfirechat.remote.ChatManager;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.im.utils.PushJumpUtil;
import com.milelix.junbanshanghu.module.netphone.activity.NetPhone1Activity;
import com.milelix.junbanshanghu.module.netphone.activity.NetPhoneAudioActivity;
import com.milelix.junbanshanghu.module.netphone.activity.WaitIngCallPhoneActivity;
import com.milelix.junbanshanghu.module.netphone.bean.PhoneMessageEvent;
import com.milelix.junbanshanghu.module.netphone.utils.BadgeUtil;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.LogUtils;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.MyApplication;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.BaseUtil;

import java.net.URI;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Background service that owns the shared call socket. It registers on EventBus so incoming-call
 * and badge events reach it on the main thread.
 */
public class HeartService extends Service {

    /**
     * Static so connectSocket, the call screens and the network receiver all use one instance. It
     * is null until connectSocket succeeds and again after onDestroy.
     */
    public static EchoSocket socket;
    Handler consumerStatsHandler;
    Runnable consumerStatsRunnable;
    private int imUnReadCount;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        // A socket is built only when none exists, so restarting the service keeps an existing
        // one. If imUserId is unset, the id part of the URL is empty.
        if (socket==null){
            //连接socket
            connectSocket( SpUtils.get(getApplicationContext(),"imUserId","")+"");
        }
        // Checked again because connectSocket swallows failures and can leave socket null.
        if (socket!=null){
            socket.ConnectHost();
        }
        LogUtils.e("=======","HeartService2");
    }
    //网络变化时断开socket
    public void netWorkChange(){
        // Called by NetWorkChangeReceiver. This only disconnects; reconnecting goes through
        // getSocketReconnect in the timer.
        if (socket!=null){
            socket.disconnect();
        }

    }

    //保持socket的连接在定时器中实现
    private void statsHandler() {
        // The timer runs on the main looper. Each tick reposts itself in finally, so an exception
        // inside never stops the loop.
        consumerStatsHandler = new Handler(Looper.getMainLooper());
        consumerStatsRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    EchoSocket.FileLog("consumerStatsRunnable");
                    // While not logged in, all socket work is skipped but the timer still
                    // reschedules.
                    if(SpUtils.get(MyApplication.getContext(), "isLogin", "").equals("true")){
                        LogUtils.d("EchoSocket",SpUtils.get(getApplicationContext(),"imUserId","")+"");
                        if (socket!=null){
                            EchoSocket.FileLog("open"+socket.isOpen()+"close"+socket.isClosed());
                            LogUtils.d("EchoSocket",socket.isOpen()+"open");
                            LogUtils.d("EchoSocket",socket.isClosed()+"close");
                            // The stats report is sent only for isHttps, while getSocketReconnect
                            // runs on every tick.
                            if (socket.isHttps()){
                                //保持n 秒钟连接（10秒钟）
                                Request.sendStatsReport1(socket);
                            }
                            socket.getSocketReconnect();
                        }else {
                            // A null socket is rebuilt here, on the next tick after it was lost.
                            connectSocket(SpUtils.get(getApplicationContext(),"imUserId","")+"");
                        }
                    }
                } catch (Exception e) {

                } finally {
                    // 10000 ms means one tick every 10 seconds.
                    consumerStatsHandler.postDelayed(this, 10000);
                }
            }
        };
        consumerStatsHandler.post(consumerStatsRunnable);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start resets "phoneing" to "0" (idle), so the next incoming call opens the ringing
        // screen.
        SpUtils.put(this,"phoneing","0");
        // START_STICKY lets the system recreate the service after killing it.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static lets the next onCreate build a fresh socket.
        socket = null;
        stopSelf();
        // Pairs with register in onCreate; without it EventBus keeps delivering to a destroyed
        // service.
        EventBus.getDefault().unregister(this);
    }

    //订阅来电事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneMessageEvent event) {
        switch (event.getAction()) {
            case "in_call":
                //来电
                if (SpUtils.get(this,"phoneing","").equals("0")){
                    try {
                        wakeUpAndUnlock(getApplicationContext());
                        Intent intent = new Intent(HeartService.this, WaitIngCallPhoneActivity.class);
                        // A missing field throws JSONException before startActivity, but the
                        // screen has already been woken.
                        intent.putExtra("roomId", event.getJsonObject().getString("roomId"));
                        intent.putExtra("type", event.getJsonObject().getString("type"));
                        intent.putExtra("userId", event.getJsonObject().getString("userId"));
                        intent.putExtra("username", event.getJsonObject().getString("username"));
                        // NEW_TASK is required to start an activity from a Service context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Request.sendPhoneing(socket,String.valueOf(SpUtils.get(this,"userId","")),event.getJsonObject().getString("roomId"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getType()) {
            case "音视频角标更新":
                // When the event comes from "xiaomi" on a Xiaomi-brand device, this update is
                // skipped.
                if (event.getContect().equals("xiaomi")&&Build.BRAND.equals("Xiaomi")){//来源为xiaomi且是小米手机时，不执行此角标更新
                    return;
                }
                // Badge total is single plus group unread on line 0 plus push message count, e.g.
                // 3 + 2 + 1 = 6.
                UnreadCount unreadCountEx = ChatManager.Instance().getUnreadCountEx(Arrays.asList(Conversation.ConversationType.Single),
                        Arrays.asList(0));
                UnreadCount unreadCountEx1 = ChatManager.Instance().getUnreadCountEx(Arrays.asList(Conversation.ConversationType.Group),
                        Arrays.asList(0));
                imUnReadCount = unreadCountEx.unread + unreadCountEx1.unread + PushJumpUtil.getInstance().messageCount;
                // Any total of zero or below is set to 0 before updating the badge, so the badge
                // never gets a negative count.
                if (imUnReadCount > 0) {
                    BadgeUtil.setCount(imUnReadCount, this);
                } else {
                    imUnReadCount = 0;
                    BadgeUtil.setCount(imUnReadCount, this);
                }
                break;
        }
    }


    //唤醒屏幕并解锁
    public void wakeUpAndUnlock(Context context) {
        //屏锁管理器
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("unLock");
        //解锁
        kl.disableKeyguard();
        //获取电源管理器对象
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        //获取PowerManager.WakeLock对象，后面的参数|表示同时传入两个值，最后的是调试用的Tag
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
                PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
        //点亮屏幕
        wl.acquire();
        //释放
        wl.release();

    }

    /**
     * video audio 拨打
     */
    public static void callPhone(Context context, String type, String therisId, String phoneNum, String junBanNumber, String safe) {
        // "6" is the permission scene id, also passed to refusePermission. apply() first requests
        // mic and camera; ok() launches directly. Both branches repeat the same launch code and
        // must be kept in step.
        CommonUtil.permissionBefore(context, "6", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build("android.permission.RECORD_AUDIO", "android.permission.CAMERA"), new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] permissions) {
                        CommonUtil.dissmissDialog();
                        // Calling one's own junBanNumber is refused with a toast.
                        if (String.valueOf(SpUtils.get(context, "junBanNumber", "")).equals(junBanNumber)) {
                            ToastUtils.showShort(context, "不能呼叫本机号码");
                        } else {
                            Intent intent;
                            if (type.equals("video")) {
                                intent = new Intent(context, NetPhone1Activity.class);
                            } else {
                                intent = new Intent(context, NetPhoneAudioActivity.class);
                            }
                            intent.putExtra("type", "boda");
                            intent.putExtra("typeChoose", type);
                            intent.putExtra("junBanNumber", junBanNumber);
                            // Any non-empty safe value marks the call as "safe".
                            if (!safe.equals("")){
                                intent.putExtra("isSafe","safe");
                            }
                            intent.putExtra("username", phoneNum);
                            intent.putExtra("mineId", String.valueOf(SpUtils.get(context, "userId", "")));
                            intent.putExtra("therisId", therisId);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onPermissionDenied(Permission[] permissions) {
                        CommonUtil.refusePermission(context, permissions, "6");
                    }
                });
            }

            @Override
            public void ok() {
                if (String.valueOf(SpUtils.get(context, "junBanNumber", "")).equals(junBanNumber)) {
                    ToastUtils.showShort(context, "不能呼叫本机号码");
                } else {
                    Intent intent;
                    if (type.equals("video")) {
                        intent = new Intent(context, NetPhone1Activity.class);
                    } else {
                        intent = new Intent(context, NetPhoneAudioActivity.class);
                    }
                    intent.putExtra("type", "boda");
                    intent.putExtra("typeChoose", type);
                    intent.putExtra("junBanNumber", junBanNumber);
                    if (!safe.equals("")){
                        intent.putExtra("isSafe","safe");
                    }
                    intent.putExtra("username", phoneNum);
                    intent.putExtra("mineId", String.valueOf(SpUtils.get(context, "userId", "")));
                    intent.putExtra("therisId", therisId);
                    context.startActivity(intent);
                }
            }
        });
    }

    //连接socket
    public static void connectSocket(String imUserId) {
        try {
            // The user id is appended directly to the base socket URL.
            URI uri = URI.create(BaseUtil.SOCKET_URL + imUserId);
            //创建WebSocket实例
            socket = new EchoSocket(uri);
        } catch (Exception e) {
            // On failure the static socket is left as it was.
            e.printStackTrace();
        }

    }

    /**
     * 检查当前网络是否可用
     */
    public static boolean isNetSystemUsable(Context context) {
        boolean isNetUsable = false;
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Below Android M this always returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities networkCapabilities =
                    manager.getNetworkCapabilities(manager.getActiveNetwork());
            if (networkCapabilities != null) {
                // VALIDATED means the system has confirmed internet access, not just a link.
                isNetUsable = networkCapabilities
                        .hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        }

        return isNetUsable;
    }
}
