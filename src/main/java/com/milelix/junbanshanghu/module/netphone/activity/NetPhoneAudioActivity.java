/*
 * Runs one voice call over HeartService.socket with a mediasoup Device and RoomClient. When
 * placing, initLoad asks the socket for a room and its RTP capabilities. When answering, it takes
 * them from the intent. PhoneMessageEvent actions then create transports, consume remote tracks or
 * end the call. onNewConsumer switches to the talking view through postHandler. Every exit goes
 * through endCall and finish to onDestroy, which restores audio and records the call with
 * typeName, time and isConnect.
 */
package com.milelix.junbanshanghu.module.netphone.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.CallMessageContent;
import cn.wildfirechat.model.Conversation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.MessageEventfive;
import com.milelix.junbanshanghu.im.viewmodel.MessageViewModel;
import com.milelix.junbanshanghu.module.netphone.bean.PhoneMessageEvent;
import com.milelix.junbanshanghu.module.netphone.socket.HeartService;
import com.milelix.junbanshanghu.module.netphone.socket.Request;
import com.milelix.junbanshanghu.module.netphone.socket.RoomClient;
import com.milelix.junbanshanghu.module.netphone.socket.RoomListener;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.mediasoup.droid.Consumer;
import org.mediasoup.droid.Device;

/**
 * des:语音电话. The voice-only counterpart of NetPhone1Activity: "type" "boda" places the call
 * (from HeartService.callPhone), "jieting" answers it (from WaitIngCallPhoneActivity, with the
 * room id and its RTP capabilities). It waits with the peer's name and picture until the other
 * side's audio arrives, then counts the call time; the call record is sent when it closes.
 */
public class NetPhoneAudioActivity extends BaseActivity implements RoomListener {
    @BindView(R.id.ivWait)
    ImageView ivWait;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.timerView)
    TextView timerView;
    @BindView(R.id.rlwaiting)
    RelativeLayout rlwaiting;
    @BindView(R.id.tvGuaduanYuyinWait)
    TextView tvGuaduanYuyinWait;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    @BindView(R.id.ivJingYin)
    ImageView ivJingYin;
    @BindView(R.id.ivSpeaker)
    ImageView ivSpeaker;
    @BindView(R.id.tvGuaduan)
    TextView tvGuaduan;

    /**
     * The peer's IM user id, used for the profile lookup and as the target of the call record.
     */
    private String therisId = "";
    private String isSafe = "";
    /**
     * Holds the intent's "type": "boda" when this side places the call, "jieting" when it answers,
     * or "" if the extra is absent.
     */
    private String typeVideo = "";
    /**
     * The last text shown by the timer, such as "01:05"; it becomes the recorded duration and
     * stays "00:00" if the call never connected.
     */
    private String time = "00:00";
    private boolean speaker = false;
    private boolean voice = true;
    /**
     * Set to false wherever the call ends while join is still true, meaning it ended before any
     * remote audio; it is stored in the call record.
     */
    private boolean isConnect = true;
    /**
     * True until the other side's audio arrives.
     */
    private boolean join = true;
    /**
     * The status written into the call record; msg 3 clears it to "", and end events or buttons
     * overwrite it.
     */
    private String typeName = "已取消";
    private RoomClient mClient;
    private AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    /**
     * The latest consumer from onNewConsumer; msg 3 resumes remote audio only when it is an audio
     * consumer.
     */
    private Consumer consumer = null;
    private Timer timer;
    private HeadsetPlugReceiver headsetPlugReceiver;

    /**
     * The timer task runs off the main thread and hands each formatted time here, because this
     * handler was created with the activity on the main thread.
     */
    final Handler startTimehandler = new Handler() {
        public void handleMessage(Message msg) {
            // Guards against a tick that arrives after the views are gone.
            if (timerView != null) {
                time = ((String) msg.obj);
                timerView.setText((String) msg.obj);
            }
        }
    };

    /**
     * 1 and 2 load the peer's profile (placing / answering); 3 runs when the other side's audio
     * arrives and switches from waiting to talking.
     */
    private Handler postHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1 || msg.what == 2) {
                getUserInfoByUsernameYin1(therisId);
            } else if (msg.what == 3) {
                // Once connected, the record carries an empty status unless a later end event sets
                // another one.
                typeName = "";
                if (SpUtils.get(context, "messageVoiceFlag", "").equals("1")) {
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                }
                try {
                    if (consumer != null && consumer.getKind().equals("audio")) {
                        mClient.resumeRemoteAudio();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // msg 3 can come once per new consumer; join ensures the view switch and the timer
                // start only on the first.
                if (join) {
                    join = false;
                    tvState.setText("通话中");
                    ll4.setVisibility(View.VISIBLE);
                    rlwaiting.setVisibility(View.GONE);
                    starTime();
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        // The window flags are added here so the call screen shows over the lock screen, turns the
        // screen on and keeps it on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        return R.layout.activity_net_phone_audio;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {
        // A missing extra keeps the "" default; with no type, neither branch runs and the screen
        // stays on its waiting view.
        if (getIntent().getStringExtra("therisId") != null) {
            therisId = getIntent().getStringExtra("therisId");
        }
        if (getIntent().getStringExtra("isSafe") != null) {
            isSafe = getIntent().getStringExtra("isSafe");
        }
        if (getIntent().getStringExtra("type") != null) {
            typeVideo = getIntent().getStringExtra("type");
        }
        // The call already ended while this screen was being opened.
        if (SpUtils.get(context, "phoneState", "").equals("1")) {
            finish();
            return;
        }
        // closeSpeaker needs audioManager, so it must be assigned before that call; the call
        // starts on the earpiece in communication mode.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        registerHeadsetPlugReceiver();
        closeSpeaker();
        ll4.setVisibility(View.GONE);
        rlwaiting.setVisibility(View.VISIBLE);
        if (typeVideo.equals("boda")) {
            //主动拨打
            tvState.setText("正在等待对方接受邀请");
            try {
                // The socket answers with the room id and its RTP capabilities, and the Device
                // must load them before RoomClient can be built on it.
                JSONObject res = Request.sendGetRoomRtpCapabilitiesRequest(HeartService.socket, getIntent().getStringExtra("mineId"), "boda");
                JSONObject roomRtpCapabilities = res.getJSONObject("roomRtpCapabilities");
                String roomId = res.getString("roomId");
                Device mediasoupDevice = new Device();
                mediasoupDevice.load(roomRtpCapabilities.toString());
                mClient = new RoomClient(HeartService.socket, mediasoupDevice, roomId, this);
                // Any exception here leaves mClient null, and the check below then closes the
                // screen.
                mClient.join(therisId, "audio", "" + SpUtils.get(context, "junBanNumber", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The profile request is queued before the null check, so it can still arrive after
            // finish, when its isFinishing check drops it.
            postHandler.sendEmptyMessageDelayed(1, 0);
            if (mClient == null) {
                // No room: the call server did not answer.
                ToastUtils.show(context, "网络连接失败");
                typeName = "已取消";
                isConnect = false;
                finish();
                return;
            }
            // The ring player is created either way, but it loops only when the voice flag is "1";
            // MediaPlayer.create can return null.
            mediaPlayer = MediaPlayer.create(this, R.raw.ring);
            if (SpUtils.get(context, "messageVoiceFlag", "").equals("1") && mediaPlayer != null) {
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
        } else if (typeVideo.equals("jieting")) {
            //被动接听
            tvState.setText("正在接通");
            postHandler.sendEmptyMessageDelayed(2, 0);
            try {
                Device mediasoupDevice = new Device();
                // The answering side takes the capabilities and room id from the intent instead of
                // asking the socket.
                mediasoupDevice.load(getIntent().getStringExtra("roomRtpCapabilities"));
                mClient = new RoomClient(HeartService.socket, mediasoupDevice, getIntent().getStringExtra("roomId"), this);
                // A failure here is only logged, so the screen keeps waiting until an end event or
                // the user hangs up.
                mClient.sendInCallRequest(getIntent().getStringExtra("roomId"), getIntent().getStringExtra("roomRtpCapabilities"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getUserInfoByUsernameYin1(String therisId) {
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + therisId, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(this) {
            @Override
            public void onResult(UserDetailBean bean) {
                if (1 == bean.getCode()) {
                    // The answer can come after the call has closed, and then Glide would load
                    // into a finishing activity.
                    if (isFinishing()) return;
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.phone_tonghua_header)
                            .error(R.mipmap.phone_tonghua_header)
                            .transform(new RoundedCorners(300));
                    // An empty avatar URL skips loading and leaves ivWait as the layout shows it.
                    if (!bean.getData().getAvatarUrl().equals("")) {
                        Glide.with(context).load(bean.getData().getAvatarUrl()).apply(options).into(ivWait);
                    }
                    // The name the user gave the contact comes first, then the nickname.
                    if (bean.getData().getContact() != null && !bean.getData().getContact().getDummyName().equals("")) {
                        tvName.setText(bean.getData().getContact().getDummyName());
                    } else {
                        tvName.setText(bean.getData().getNickname());
                    }
                }
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }

    @OnClick({R.id.ivJingYin, R.id.ivSpeaker, R.id.tvGuaduan, R.id.tvGuaduanYuyinWait})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivJingYin:
                voice = !voice;
                ivJingYin.setImageResource(voice ? R.mipmap.phone_audio_jingyin : R.mipmap.phone_audio_jingyin_yes);
                // The system microphone and the client are muted together; setVoice receives the
                // muted state, which is the inverse of voice.
                audioManager.setMicrophoneMute(!voice);
                if (mClient != null) {
                    mClient.setVoice(!voice);
                }
                break;
            case R.id.ivSpeaker:
                // The speaker field remembers which route is active, so each tap switches to the
                // other one.
                if (speaker) {
                    closeSpeaker();
                } else {
                    openSpeaker();
                }
                break;
            case R.id.tvGuaduan:
                if (!isDoubleClick()) {
                    playEndTone();
                    // Hang-up during a connected call keeps typeName as msg 3 left it, which is ""
                    // unless an event changed it.
                    endCall();
                }
                break;
            case R.id.tvGuaduanYuyinWait:
                if (!isDoubleClick()) {
                    // Cancelling while still waiting marks the call as never connected, and the
                    // status is "已取消" for both sides.
                    if (join) {
                        isConnect = false;
                    }
                    playEndTone();
                    typeName = "已取消";
                    endCall();
                }
                break;
        }
    }

    private void playEndTone() {
        // The ring player is stopped and released before the end tone reuses the field, so
        // onDestroy releases only the last player.
        if (SpUtils.get(context, "messageVoiceFlag", "").equals("1")) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(this, R.raw.endcall);
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
    }

    private void endCall() {
        // The end signal is sent only when a client exists and the socket is present and passes
        // isHttps. Otherwise, or if sending throws, the screen still closes.
        if (mClient != null && HeartService.socket != null && HeartService.socket.isHttps()) {
            try {
                mClient.sendEndCall();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    @Override
    public void onNewConsumer(Consumer consumer, String kind) {
        this.consumer = consumer;
        postHandler.sendEmptyMessageDelayed(3, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneMessageEvent event) {
        switch (event.getAction()) {
            case "joinRoom":
                try {
                    // The receive transport is created before the send transport, and audio is
                    // produced only after both exist. A failure at any step is logged and skips
                    // the rest.
                    mClient.createRecvTransport(event.getJsonObject().getJSONObject("recvTransportData"));
                    mClient.createSendTransport(event.getJsonObject().getJSONObject("sendTransportData"));
                    mClient.produceAudio();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "loginRoom":
                // A non-empty busyList: the callee is in another call.
                if (!event.getJsonObject().optString("busyList").equals("")) {
                    ToastUtils.showShort(context, "对方忙，请稍后再拨");
                    if (typeVideo.equals("boda")) {
                        // The caller records "对方忙" and marks the call never connected when still
                        // waiting; the callee records "未接听".
                        typeName = "对方忙";
                        if (join) {
                            isConnect = false;
                        }
                    } else {
                        typeName = "未接听";
                    }
                    endCall();
                }
                break;
            case "newconsumer":
                try {
                    // Consuming the track leads to onNewConsumer, which switches the screen to
                    // talking.
                    mClient.consumeTrack(event.getJsonObject().getJSONObject("consumerData"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "busy_call":
                ToastUtils.showShort(context, "对方忙，请稍后再拨");
                typeName = "未接听";
                if (join) {
                    isConnect = false;
                }
                endCall();
                break;
            case "miss_call":
                typeName = "未接听";
                if (join) {
                    isConnect = false;
                }
                endCall();
                break;
            case "end_call":
                // The other side ending means "已取消" for the caller and "已拒接" for the callee.
                if (typeVideo.equals("boda")) {
                    typeName = "已取消";
                    if (join) {
                        isConnect = false;
                    }
                } else {
                    typeName = "已拒接";
                }
                endCall();
                break;
            case "stop_call":
                if (join) {
                    isConnect = false;
                }
                typeName = "已拒接";
                endCall();
                break;
            default:
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // The app-cleared event ends the call as cancelled. The socket-closed event keeps the
        // current status.
        if (event.getType().equals("app被清理")) {
            typeName = "已取消";
            endCall();
        }
        if (event.getType().equals("socket断开结束页面")) {
            endCall();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The call is left only through hang up or the other side.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key keeps the call screen open; only hang-up or an end event
            // closes it.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This event is posted on every close, including the early one when phoneState was "1".
        EventBus.getDefault().post(new MessageEvent("音视频拨打双击处理", ""));
        if (headsetPlugReceiver != null) {
            unregisterReceiver(headsetPlugReceiver);
        }
        // When the screen closed at once because phoneState was "1", the flag is reset to "0" and
        // the rest is skipped. That also means no call record is sent.
        if (SpUtils.get(context, "phoneState", "").equals("1")) {
            SpUtils.put(context, "phoneState", "0");
            return;
        }
        if (timer != null) {
            timer.cancel();
        }
        // Pending profile and connect messages are dropped so they do not run on a destroyed
        // screen.
        postHandler.removeCallbacksAndMessages(null);
        if (audioManager != null) {
            // The microphone is unmuted and the audio mode set back to normal, so a mute or
            // communication mode does not outlive the call.
            audioManager.setMicrophoneMute(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
        if (mClient != null) {
            mClient.closeMediaCapturer();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Safe-mode calls are recorded by the conversation screen; otherwise the caller records
        // the call in the single conversation with therisId.
        if (isSafe.equals("safe")) {
            EventBus.getDefault().post(new MessageEventfive("audio", NetPhone1Activity.getTime(), time, typeName, typeVideo, isConnect));
        } else if (typeVideo.equals("boda")) {
            MessageViewModel myViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
            Conversation conversation = new Conversation(Conversation.ConversationType.Single, therisId, 0);
            CallMessageContent callMessageContent = new CallMessageContent(typeVideo);
            callMessageContent.setAudioOnly(true);
            callMessageContent.setStatus(typeName);
            callMessageContent.setTime(time);
            callMessageContent.setSafeMode("0");
            callMessageContent.setConnect(isConnect);
            myViewModel.sendMessage(conversation, callMessageContent);
        }
    }

    private void registerHeadsetPlugReceiver() {
        headsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetPlugReceiver, filter);
    }

    /**
     * A plugged headset takes the sound off the loudspeaker.
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && intent.getIntExtra("state", 0) == 1) {
                closeSpeaker();
            }
        }
    }

    private void starTime() {
        final long baseTimer = SystemClock.elapsedRealtime();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The time is measured from elapsedRealtime, not by counting ticks, so late ticks
                // do not drift. For 3725 s it shows "01:02:05"; for 65 s the zero hour is dropped
                // and it shows "01:05".
                int intSecond = (int) ((SystemClock.elapsedRealtime() - baseTimer) / 1000);
                String hour = new DecimalFormat("00").format(intSecond / 3600);
                String minute = new DecimalFormat("00").format(intSecond % 3600 / 60);
                String second = new DecimalFormat("00").format(intSecond % 60);
                Message message = new Message();
                message.obj = hour.equals("00") ? minute + ":" + second : hour + ":" + minute + ":" + second;
                startTimehandler.sendMessage(message);
            }
        }, 0, 1000);
    }

    /**
     * Earpiece, in-call mode.
     */
    private void closeSpeaker() {
        // Communication mode and the voice-call stream make the volume keys control the call's
        // volume.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(false);
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        speaker = false;
        ivSpeaker.setImageResource(R.mipmap.phone_audio_speaker);
    }

    private void openSpeaker() {
        // The audio mode is not changed here; it stays as closeSpeaker set it in initLoad.
        audioManager.setSpeakerphoneOn(true);
        speaker = true;
        ivSpeaker.setImageResource(R.mipmap.phone_audio_speaker_yes);
    }
}
