/*
 * Runs the message-settings screen with four on/off switches: message sound, vibration, IM
 * notifications and audio/video-call notifications. initLoad reads each stored flag, where "1"
 * means on and anything else off, and sets both the boolean field and its icon. onViewClicked
 * flips a field and its icon together. Sound and vibration go through setCheck, which posts both
 * settings to the server and stores the new flag only when the request succeeds. IM and call
 * switches are stored locally at once and create or delete a notification channel on Android 8.0+,
 * using the NotificationManager that initView fetches, so initView must run before those clicks.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.BasicCustomPushNotification;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

public class MessageSettinActivity extends BaseActivity {
    @BindView(R.id.ivCheckNew)
    ImageView ivCheckNew;
    @BindView(R.id.ivCheckYuShi)
    ImageView ivCheckYuShi;
    @BindView(R.id.ivPhoneVideo)
    ImageView ivPhoneVideo;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    /**
     * The four booleans start true, but initLoad overwrites each one from storage. Each field must
     * match the icon on screen, because a click reads the field to decide which way to flip.
     */
    private boolean checkVoice = true;
    private boolean checkZhengdong = true;
    private boolean isPhoneVideo = true;
    private boolean isIm = true;
    @BindView(R.id.ivCheckVoice)
    ImageView ivCheckVoice;
    @BindView(R.id.ivCheckZhengdong)
    ImageView ivCheckZhengdong;
    @BindView(R.id.ivIm)
    ImageView ivIm;

    @Override
        public int getLayoutId() {
        return R.layout.activity_message_settin;
    }

    @Override
    public void initView() {
        title.setText("消息设置");
        pushService = PushServiceFactory.getCloudPushService();
        mNotificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * A missing key returns the default and counts as off. So on a first launch all four switches
     * show off, even though the fields start true. For example, a stored "2" for isIm or "0" for
     * messageVoiceFlag also shows the phone_no icon.
     */
    @Override
        public void initLoad() {
        if (SpUtils.get(context, "messageVoiceFlag", "").equals("1")) {
            checkVoice = true;
            ivCheckVoice.setImageResource(R.mipmap.phone_yes);
        } else {
            checkVoice = false;
            ivCheckVoice.setImageResource(R.mipmap.phone_no);
        }
        if (SpUtils.get(context, "messageVibrationFlag", "").equals("1")) {
            checkZhengdong = true;
            ivCheckZhengdong.setImageResource(R.mipmap.phone_yes);
        } else {
            checkZhengdong = false;
            ivCheckZhengdong.setImageResource(R.mipmap.phone_no);
        }
        if (SpUtils.get(context, "isPhoneVideo", "").equals("1")) {
            isPhoneVideo = true;
            ivPhoneVideo.setImageResource(R.mipmap.phone_yes);
        } else {
            isPhoneVideo = false;
            ivPhoneVideo.setImageResource(R.mipmap.phone_no);
        }
        if (SpUtils.get(context, "isIm", "").equals("1")) {
            isIm = true;
            ivIm.setImageResource(R.mipmap.phone_yes);
        } else {
            isIm = false;
            ivIm.setImageResource(R.mipmap.phone_no);
        }
    }

    CloudPushService pushService;
    NotificationManager mNotificationManager = null;

    /**
     * The back row and the four switches share this handler. The switches change their field and
     * icon before anything is stored or sent.
     */
    @OnClick({R.id.ivCheckVoice, R.id.ivCheckZhengdong, R.id.ivIm, R.id.ivPhoneVideo,R.id.rlBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCheckVoice:
                // For sound and vibration the icon changes here, but the stored flag changes only
                // when setCheck's request succeeds.
                if (checkVoice) {
                    checkVoice = false;
                    ivCheckVoice.setImageResource(R.mipmap.phone_no);
                    setCheck("messageVoiceFlag", "0");
                } else {
                    checkVoice = true;
                    ivCheckVoice.setImageResource(R.mipmap.phone_yes);
                    setCheck("messageVoiceFlag", "1");
                }
                break;
            case R.id.ivCheckZhengdong:
                if (checkZhengdong) {
                    checkZhengdong = false;
                    ivCheckZhengdong.setImageResource(R.mipmap.phone_no);
                    setCheck("messageVibrationFlag", "0");
                } else {
                    checkZhengdong = true;
                    ivCheckZhengdong.setImageResource(R.mipmap.phone_yes);
                    setCheck("messageVibrationFlag", "1");
                }
                break;
            case R.id.ivIm:
                // The IM and call switches write "2" for off rather than "0". initLoad tests only
                // for "1", so either value reads as off.
                if (isIm) {
                    isIm = false;
                    ivIm.setImageResource(R.mipmap.phone_no);
                    SpUtils.put(context,"isIm","2");
                    // Notification channels exist only from API 26. On older versions turning IM
                    // off changes just the stored flag. Deleting "high_system" removes the channel
                    // that setNotificationManager builds for any id other than "1".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mNotificationManager.deleteNotificationChannel("high_system");
                    }
                } else {
                    isIm = true;
                    ivIm.setImageResource(R.mipmap.phone_yes);
                    SpUtils.put(context,"isIm","1");
                    // "2" is not "1", so setNotificationManager builds the IM channel
                    // "high_system".
                    setNotificationManager("2");
                }
                break;
            case R.id.ivPhoneVideo:
                if (isPhoneVideo) {
                    isPhoneVideo = false;
                    ivPhoneVideo.setImageResource(R.mipmap.phone_no);
                    SpUtils.put(context,"isPhoneVideo","2");
                    // Removes the call channel "high_custom_1", which setNotificationManager("1")
                    // creates when this switch is turned back on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mNotificationManager.deleteNotificationChannel("high_custom_1");
                    }
                } else {
                    isPhoneVideo = true;
                    ivPhoneVideo.setImageResource(R.mipmap.phone_yes);
                    SpUtils.put(context,"isPhoneVideo","1");
                    setNotificationManager("1");
                }
                break;
            case R.id.rlBack:
                finish();
                break;
        }
    }

    /**
     * The icon and field change before the request is sent, but the stored flag is written only in
     * onResult. If the request fails, initLoad runs again so the screen returns to the stored state.
     */
    private void setCheck(String key, String status) {
        // onResult sets this object's remind type: 3 when stored sound and vibration are both "1",
        // 1 for vibration only in the vibration branch, and 2 for sound only in the sound branch.
        // If neither test matches, the type is left as it was.
        BasicCustomPushNotification notification = new BasicCustomPushNotification();
        // A vibration change sends the new vibration status together with the stored sound flag,
        // so the server always receives both settings. Both status branches build the same request
        // and differ only in the status value.
        if (key.equals("messageVibrationFlag")) {
            if (status.equals("1")) {
                Map<String, String> map = new HashMap<>();
                // The "" + concatenation turns each stored value into a String for the request
                // map.
                map.put("id", "" + SpUtils.get(context, "userId", ""));
                map.put("soundSettings", "" + SpUtils.get(context, "messageVoiceFlag",""));
                map.put("vibrationSettings", status);
                RetrofitManager.sendPostRequestJson(Constant.MESSAGESETTINGS, map, ExampleResult.class,
                        new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                            @Override
                            public void onBeforeResult() {

                            }

                            @Override
                            public void onAfterFailure() {
                                // initLoad resets all four switches from storage. The clicked one
                                // returns to its old state because its flag was never written.
                                MessageSettinActivity.this.initLoad();
                            }

                            @Override
                            public void onResult(ExampleResult exampleResult) {
                                ToastUtils.showShort(context, exampleResult.getMsg());

                                // The flag is written before the checks below, which read it back
                                // from storage, so they see the new value. Example: sound stored
                                // "1" and vibration turned on gives both "1", so remind type 3.
                                SpUtils.put(context, key, status);

                                if (SpUtils.get(context, "messageVoiceFlag", "").equals("1") && SpUtils.get(context, "messageVibrationFlag", "").equals("1")) {
                                    //同时有声音和振动（二者都展示）
                                    notification.setRemindType(3);
                                } else if (SpUtils.get(context, "messageVibrationFlag", "").equals("1")) {
                                    //只有振动
                                    notification.setRemindType(1);
                                }
                            }
                        });
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("id", "" + SpUtils.get(context, "userId", ""));
                map.put("soundSettings", "" + SpUtils.get(context, "messageVoiceFlag",""));
                map.put("vibrationSettings", status);
                RetrofitManager.sendPostRequestJson(Constant.MESSAGESETTINGS, map, ExampleResult.class,
                        new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                            @Override
                            public void onBeforeResult() {

                            }

                            @Override
                            public void onAfterFailure() {
                                MessageSettinActivity.this.initLoad();
                            }

                            @Override
                            public void onResult(ExampleResult exampleResult) {
                                ToastUtils.showShort(context, exampleResult.getMsg());

                                SpUtils.put(context, key, status);

                                if (SpUtils.get(context, "messageVoiceFlag", "").equals("1") && SpUtils.get(context, "messageVibrationFlag", "").equals("1")) {
                                    //同时有声音和振动（二者都展示）
                                    notification.setRemindType(3);
                                } else if (SpUtils.get(context, "messageVibrationFlag", "").equals("1")) {
                                    //只有振动
                                    notification.setRemindType(1);
                                }
                            }
                        });
            }

        }
        // A sound change mirrors the vibration branch, sending the new sound status with the
        // stored vibration flag. onViewClicked passes only these two keys, so exactly one of the
        // two outer ifs runs per call.
        if (key.equals("messageVoiceFlag")) {
            if (status.equals("1")) {
                Map<String, String> map = new HashMap<>();
                map.put("id", "" + SpUtils.get(context, "userId", ""));
                map.put("soundSettings", status);
                map.put("vibrationSettings", "" + SpUtils.get(context, "messageVibrationFlag",""));
                RetrofitManager.sendPostRequestJson(Constant.MESSAGESETTINGS, map, ExampleResult.class,
                        new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                            @Override
                            public void onBeforeResult() {

                            }

                            @Override
                            public void onAfterFailure() {
                                MessageSettinActivity.this.initLoad();
                            }

                            @Override
                            public void onResult(ExampleResult exampleResult) {
                                ToastUtils.showShort(context, exampleResult.getMsg());

                                SpUtils.put(context, key, status);

                                // Example: vibration stored "0" and sound turned on fails the
                                // first test and passes the second, so remind type 2. Turning
                                // sound off with vibration "0" matches neither test and leaves the
                                // type unset.
                                if (SpUtils.get(context, "messageVoiceFlag", "").equals("1") && SpUtils.get(context, "messageVibrationFlag", "").equals("1")) {
                                    //同时有声音和振动（二者都展示）
                                    notification.setRemindType(3);
                                } else if (SpUtils.get(context, "messageVoiceFlag", "").equals("1")) {
                                    //只有声音
                                    notification.setRemindType(2);
                                }
                            }
                        });
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("id", "" + SpUtils.get(context, "userId", ""));
                map.put("soundSettings", status);
                map.put("vibrationSettings", "" + SpUtils.get(context, "messageVibrationFlag",""));
                RetrofitManager.sendPostRequestJson(Constant.MESSAGESETTINGS, map, ExampleResult.class,
                        new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                            @Override
                            public void onBeforeResult() {

                            }

                            @Override
                            public void onAfterFailure() {
                                MessageSettinActivity.this.initLoad();
                            }

                            @Override
                            public void onResult(ExampleResult exampleResult) {
                                ToastUtils.showShort(context, exampleResult.getMsg());

                                SpUtils.put(context, key, status);

                                if (SpUtils.get(context, "messageVoiceFlag", "").equals("1") && SpUtils.get(context, "messageVibrationFlag", "").equals("1")) {
                                    //同时有声音和振动（二者都展示）
                                    notification.setRemindType(3);
                                } else if (SpUtils.get(context, "messageVoiceFlag", "").equals("1")) {
                                    //只有声音
                                    notification.setRemindType(2);
                                }
                            }
                        });
            }

        }
    }



    /**
     * Creates a high-importance notification channel on Android 8.0+ and does nothing on older
     * versions. Id "1" builds the call channel "high_custom_1" with a resource sound; any other id
     * builds the IM channel "high_system" with the default sound. Recreating an existing channel
     * id does not change its sound or vibration, so these settings take effect only for a channel
     * that was deleted or never created.
     */
    private void setNotificationManager(String id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0及以上
            // This fetches a fresh NotificationManager rather than using the field from initView.
            // Both refer to the same system service.
            NotificationManager mNotifyManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            if (id.equals("1")) {
                NotificationChannel channel = new NotificationChannel("high_custom_1", "音视频", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("拨打电话");
                channel.setBypassDnd(true);//设置可以绕过勿扰模式
                channel.canBypassDnd();//可否绕过，检测手机是否可以绕过勿扰模式
                channel.setShowBadge(true);//桌面launcher消息角标
                // VISIBILITY_SECRET hides the whole notification on a secure lock screen, not only
                // its content.
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//锁屏不显示通知内容
                channel.enableLights(true);//闪光
                channel.setLightColor(Color.RED);//指示灯
                channel.enableVibration(true);//震动
                // The sound is an android.resource URI built from this app's package name and a
                // resource id. Only the call channel gets a custom sound.
                channel.setSound(Uri.parse("android.resource://" + getPackageName() + "/2131689475"), Notification.AUDIO_ATTRIBUTES_DEFAULT);
                // Android reads the array as alternating off and on times in milliseconds,
                // starting with a wait. Here that is wait 100, vibrate 200, wait 300, vibrate 400,
                // and so on.
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                mNotifyManager.createNotificationChannel(channel);
            } else {
                NotificationChannel channel = new NotificationChannel("high_system", "IM", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("IM");
                channel.setBypassDnd(true);//设置可以绕过勿扰模式
                channel.canBypassDnd();//可否绕过，检测手机是否可以绕过勿扰模式
                channel.setShowBadge(true);//桌面launcher消息角标
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//锁屏不显示通知内容
                channel.enableLights(true);//闪光
                channel.setLightColor(Color.RED);//指示灯
                channel.enableVibration(true);//震动
                // This uses the same light, badge and vibration pattern as the call channel but no
                // custom sound.
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                mNotifyManager.createNotificationChannel(channel);
            }

        }
    }
}
