/*
 * Shows an incoming-call screen that rings, vibrates and lets the user answer or decline. initView
 * reads the room, call type and caller id from the launching intent on a pool thread, then posts
 * message 1 (video) or 2 (audio) to postHandler. The handler sets the prompt and icon on the main
 * thread and fetches the caller's profile, which fills getJunBanNumber. Answering stops the ring,
 * passes a permission step, asks the HeartService socket for the room's RTP capabilities and opens
 * the video or audio call activity with them; declining sends an end-call request. Call-state and
 * socket events on the event bus close the screen, and onDestroy stops ring and vibration and
 * writes phoneState.
 */
package com.milelix.junbanshanghu.module.netphone.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.login.activity.SplashActivity;
import com.milelix.junbanshanghu.module.netphone.bean.PhoneMessageEvent;
import com.milelix.junbanshanghu.module.netphone.permisstion.OpenPermissions;
import com.milelix.junbanshanghu.module.netphone.socket.HeartService;
import com.milelix.junbanshanghu.module.netphone.socket.Request;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.GlobalThreadPools;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WaitIngCallPhoneActivity extends BaseActivity {

    @BindView(R.id.rl_jieting_ing)
    RelativeLayout rlJietingIng;
    @BindView(R.id.iv_guaduan)
    TextView ivGuaduan;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvNameImg)
    TextView tvNameImg;
    @BindView(R.id.rl_jieting)
    RelativeLayout rlJieting;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivjieting)
    ImageView ivjieting;
    @BindView(R.id.ivWait)
    ImageView ivWait;

    /**
     * Defaults to "audio" and is replaced only when the intent carries a roomId, in which case it
     * takes the "type" extra.
     */
    private String type = "audio";
    private Context context = this;
    private String username = "";
    JSONObject roomRtpCapabilities;
    /**
     * Caller's user id from the "userId" extra; used for the profile lookup and handed on to the
     * call activity as "therisId".
     */
    private String therisId = "";
    private String roomId;
    /**
     * Stays empty until the profile lookup succeeds, so answering before then passes an empty
     * number to the call activity.
     */
    private String getJunBanNumber = "";
    private String COL_ID = "";
    private AudioManager audioManager;

    /**
     * Created without an explicit Looper, so it runs on the thread that builds the activity;
     * initView's pool thread posts here so that view changes happen on that thread. Message 1
     * means video, 2 means audio.
     */
    private Handler postHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tvType.setText("邀请您视频通话");
                    ivjieting.setImageResource(R.mipmap.phone_jieting);
                    getUserInfoByUsernameYin1(therisId, "");
                    break;
                case 2:
                    tvType.setText("邀请您语音通话");
                    ivjieting.setImageResource(R.mipmap.phone_jieting_audio);
                    getUserInfoByUsernameYin1(therisId, "");
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        // The window flags are added while the layout id is requested, so the screen turns on,
        // shows over the lock screen and stays on while the call rings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_wait_ing_call_phone;
    }

    @Override
    public void initView() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Intent extras are read and ring and vibration are started off the main thread; views are
        // only touched through postHandler.
        GlobalThreadPools.getInstance().execute(() -> {
            if (getIntent().getStringExtra("roomId") != null) {
                roomId = getIntent().getStringExtra("roomId");
                type = getIntent().getStringExtra("type");
            }
            if (getIntent().getStringExtra("username") != null) {
                username = getIntent().getStringExtra("username");
            }
            if (getIntent().getStringExtra("userId") != null) {
                therisId = getIntent().getStringExtra("userId");
            }

            // Any type other than "video", including the default "audio", shows the voice-call
            // prompt and icon.
            if(type.equals("video")){
                postHandler.sendEmptyMessageDelayed(1, 0);
            } else {
                postHandler.sendEmptyMessageDelayed(2, 0);
            }
            audioManager.setSpeakerphoneOn(true);


            //震动
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            mediaPlayer = MediaPlayer.create(this,R.raw.ring);
            // 判断是否开启铃声
            if (SpUtils.get(context,"messageVoiceFlag","").equals("1")) {
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
            if (SpUtils.get(context,"messageVibrationFlag","").equals("1")) {
                // With repeat index 0 the pattern loops from the start: wait 1 s, vibrate 1 s,
                // wait 1 s, again until cancel().
                long[] pattern = {1000, 1000, 1000};   // 停止 开启 停止
                vibrator.vibrate(pattern, 0);
            }
        });
    }
    MediaPlayer mediaPlayer;
    @Override
    public void initLoad() {
        // Posts the "wait" notification through SplashActivity; onDestroy posts it again when the
        // screen closes.
        SplashActivity.notification(context,"wait");
    }

    @OnClick({R.id.iv_guaduan, R.id.rl_jieting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_jieting:
                // Disabled at once so further taps are ignored until onResume enables it again.
                rlJieting.setClickable(false);

                // isDoubleClick keeps one shared timestamp, so a tap within 500 ms of the previous
                // tap on either button is dropped.
                if (!isDoubleClick()) {
                    // Marks the call as answered so onDestroy leaves phoneState unchanged.
                    isClick = false;

                    if (SpUtils.get(context,"messageVoiceFlag","").equals("1")) {
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                        }
                    }
                    if (SpUtils.get(context,"messageVibrationFlag","").equals("1")) {
                        vibrator.cancel();
                    }
                    // Permission code "6": the apply() path requests microphone and camera and
                    // answers only if both are granted; the ok() path answers directly. Audio
                    // calls also request the camera.
                    CommonUtil.permissionBefore(context,"6",new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {

                            SoulPermission.getInstance().checkAndRequestPermissions(
                                    Permissions.build( Manifest.permission.RECORD_AUDIO,
                                            Manifest.permission.CAMERA),
                                    new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                            if(type.equals("video")){
                                                jieTing(username,getJunBanNumber);
                                            } else {
                                                jieTingAudio(getJunBanNumber);
                                            }
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            // On refusal nothing is answered or ended; the screen
                                            // stays open with the answer button still disabled.
                                            CommonUtil.refusePermission(context,refusedPermissions,"6");
                                        }
                                    });
                        }

                        @Override
                        public void ok() {
                            if(type.equals("video")){
                                jieTing(username,getJunBanNumber);
                            } else {
                                jieTingAudio(getJunBanNumber);
                            }
                        }
                    });

                }
                break;
            case R.id.iv_guaduan:
                // Decline path: stops ring and vibration, then ends the call through endCallClick.
                ivGuaduan.setClickable(false);

                if (!isDoubleClick()) {
                    if (SpUtils.get(context,"messageVoiceFlag","").equals("1")) {
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                        }
                    }
                    if (SpUtils.get(context,"messageVibrationFlag","").equals("1")) {
                        vibrator.cancel();
                    }
                    endCallClick();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ivGuaduan.setClickable(true);
        rlJieting.setClickable(true);
    }

    /**
     * Sends a blocking "jieting" request for the room's RTP capabilities. A response without
     * roomRtpCapabilities makes org.json's getJSONObject throw, so it lands in the catch, which
     * shows the "other side hung up" toast. On success NetPhone1Activity opens with the room,
     * caller and capabilities as a JSON string. finish() runs in every case.
     */
    private void jieTing(String username,String junBanNumber) {
        try {
            JSONObject getRoomRtpCapabilitiesResponset =
                    Request.sendGetRoomRtpCapabilitiesRequest(HeartService.socket, roomId,"jieting");
            if (getRoomRtpCapabilitiesResponset.getJSONObject("roomRtpCapabilities") != null) {
                roomRtpCapabilities = getRoomRtpCapabilitiesResponset.getJSONObject("roomRtpCapabilities");
                Intent intent = new Intent(this, NetPhone1Activity.class);
                intent.putExtra("type", "jieting");
                intent.putExtra("typeChoose", "video");
                intent.putExtra("roomId", roomId);
                intent.putExtra("COL_ID", COL_ID);
                intent.putExtra("therisId", therisId);
                intent.putExtra("junBanNumber", username);
                intent.putExtra("username", junBanNumber);

                intent.putExtra("roomRtpCapabilities", roomRtpCapabilities.toString());
                startActivity(intent);
            }
        } catch (Exception e) {
            ToastUtils.show(context,"对方已挂断");
        }
        finish();
    }

    /**
     * Same flow as jieTing, but opens NetPhoneAudioActivity with typeChoose "audio".
     */
    private void jieTingAudio(String junBanNumber) {
        try {
            JSONObject getRoomRtpCapabilitiesResponset =
                    Request.sendGetRoomRtpCapabilitiesRequest(HeartService.socket, roomId,"jieting");
            if (getRoomRtpCapabilitiesResponset.getJSONObject("roomRtpCapabilities") != null) {
                roomRtpCapabilities = getRoomRtpCapabilitiesResponset.getJSONObject("roomRtpCapabilities");
                Intent intent = new Intent(this, NetPhoneAudioActivity.class);
                intent.putExtra("type", "jieting");
                intent.putExtra("therisId", therisId);
                intent.putExtra("typeChoose", "audio");
                intent.putExtra("roomId", roomId);
                intent.putExtra("COL_ID", COL_ID);
                intent.putExtra("junBanNumber", junBanNumber);
                intent.putExtra("username", username);
                intent.putExtra("roomRtpCapabilities", roomRtpCapabilities.toString());
                startActivity(intent);
            }
        } catch (Exception e) {
            ToastUtils.show(context,"对方已挂断");
        }
        finish();
    }

    /**
     * The end-call request goes out only when the socket exists and isHttps() is true, and its
     * failures are ignored. The calling thread then sleeps 1 s before finishing.
     */
    private void endCallClick() {
        if (HeartService.socket != null) {
            if (HeartService.socket.isHttps()) {
                try {
                    Request.sendResultEndCallRequest(HeartService.socket,
                            roomId, String.valueOf(SpUtils.get(context,"userId","")));
                } catch (Exception e) {

                }
            }
        }
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed, so the screen can only be left through its buttons or call
        // events.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SplashActivity.notification(context,"wait");
        // When the stored login flag is "true", calls OpenPermissions.setCsService again as the
        // screen closes.
        if (SpUtils.get(context,"isLogin","").equals("true")) {
            OpenPermissions.setCsService(context);
        }
        // phoneState becomes "0" unless the call was answered; this runs after any "1" written by
        // the PhoneMessageEvent handler.
        if (isClick) {
            SpUtils.put(context,"phoneState","0");
        }
        // Pending handler messages are dropped so that no late prompt update or profile fetch
        // starts after destruction.
        postHandler.removeCallbacksAndMessages(null);
        ReleasePlayer();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Both event types end the call exactly as a decline tap would.
        if (event.getType().equals("app被清理")) {
            endCallClick();
        }
        if (event.getType().equals("socket断开结束页面")) {
            endCallClick();
        }
    }

    private boolean isClick = true;

    /**
     * Static timestamp shared by every instance and both buttons. Example: taps at 10,000 ms and
     * 10,400 ms differ by 400 ≤ 500, so the second is a double click; the stamp still moves to
     * 10,400, so a tap at 10,800 is dropped too.
     */
    private static long lastClickTime;
    public static synchronized boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        boolean dobuleClick = (time - lastClickTime) <= 500;
        lastClickTime = time;
        return dobuleClick;
    }

    private Vibrator vibrator;

    /**
     * Stops, releases and nulls the player when the ring flag is "1", so a repeat call skips it;
     * vibration is cancelled under its own flag.
     */
    private void ReleasePlayer() {
        if (SpUtils.get(context,"messageVoiceFlag","").equals("1")) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        if (SpUtils.get(context,"messageVibrationFlag","").equals("1")) {
            vibrator.cancel();
        }
    }

    /**
     * 根据imUserId获取用户信息
     */
    private void getUserInfoByUsernameYin1(String imUserId, String tag) {

        // Looks up the caller by appending imUserId to the oneByImUserId path. When the result
        // code is 1 and the screen is not finishing, it stores the junban number and loads the
        // avatar with rounded corners (radius 300), using the default header image as placeholder
        // and on error. The shown name is the contact's dummy name if a contact exists and the
        // name is non-empty, otherwise the nickname.
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + imUserId, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(this) {

            @Override
            public void onResult(UserDetailBean bean) {
                if (1 == bean.getCode()) {
                    if (!isFinishing()) {
                        getJunBanNumber = bean.getData().getJunbanNumber();
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.phone_tonghua_header)
                                .error(R.mipmap.phone_tonghua_header)
                                .transform(new RoundedCorners(300));
                        Glide.with(context).load(bean.getData().getAvatarUrl()).apply(options).into(ivWait);
                        if (bean.getData().getContact() != null) {
                            if (bean.getData().getContact().getDummyName().equals("")) {
                                tvName.setText(bean.getData().getNickname());
                            } else {
                                tvName.setText(bean.getData().getContact().getDummyName());
                            }
                        } else {
                            tvName.setText(bean.getData().getNickname());
                        }
                    }

                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
            }
        });

    }

    /**
     * Reset, missed, stopped and ended calls all store phoneState "1" and close the screen; any
     * other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneMessageEvent messageEvent) {
        String action = messageEvent.getAction();
        switch (action) {
            case "reset":
            case "miss_call":
            case "stop_call":
            case "end_call":
                SpUtils.put(context,"phoneState","1");
                finish();
                break;
        }
    }

}
