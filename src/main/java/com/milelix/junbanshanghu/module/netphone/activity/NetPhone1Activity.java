/*
 * Runs one mediasoup video call screen, either placing a call or answering one, and ends by
 * reporting the call's outcome. initLoad builds a RoomClient on the shared HeartService socket,
 * and socket replies come back through onEvent(PhoneMessageEvent). Each media consumer the room
 * delivers goes through onNewConsumer and then postHandler message 3 on the main thread. That
 * message wires the remote track to a renderer, swaps the waiting layout for the call controls and
 * restarts the call timer. The fields join, typeName, isConnect and time are shared across these
 * steps. Once endCall finishes the activity, onDestroy turns those fields into a call record.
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
import com.timmy.tdialog.TDialog;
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.mediasoup.droid.Consumer;
import org.mediasoup.droid.Device;
import org.webrtc.EglBase;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;

/**
 * des:网络电话
 */
public class NetPhone1Activity extends BaseActivity implements RoomListener {
    /**
     * Before the first consumer arrives on the "boda" path, displayLocalVideo draws the camera
     * preview on remoteVideoView instead of this view.
     */
    @BindView(R.id.local_video_view)
    SurfaceViewRenderer localVideoView;
    @BindView(R.id.remote_video_view)
    SurfaceViewRenderer remoteVideoView;
    @BindView(R.id.tvQiehuan)
    TextView tvQiehuan;
    @BindView(R.id.tvGuaduan)
    TextView tvGuaduan;
    @BindView(R.id.timerView)
    TextView timerView;
    @BindView(R.id.tvYuyin)
    TextView tvYuyin;
    @BindView(R.id.tvGuaduanYuyin)
    TextView tvGuaduanYuyin;
    @BindView(R.id.rlYuyin)
    RelativeLayout rlYuyin;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivJingYin)
    ImageView ivJingYin;
    @BindView(R.id.ivSpeaker)
    ImageView ivSpeaker;
    @BindView(R.id.tvNameImg)
    TextView tvNameImg;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    @BindView(R.id.timerViews)
    TextView timerViews;
    @BindView(R.id.tvNameWait)
    TextView tvNameWait;
    @BindView(R.id.tvGuaduanYuyinWait)
    TextView tvGuaduanYuyinWait;
    @BindView(R.id.ivWait)
    ImageView ivWait;
    @BindView(R.id.rlwaiting)
    RelativeLayout rlwaiting;
    /**
     * Static, so it can be read without an instance; it is true from initLoad until onDestroy.
     */
    public static boolean videoActivity = false;
    /**
     * One EGL context is shared by both renderers and by produceVideo, so local and remote frames
     * are drawn with the same GL resources.
     */
    public static EglBase.Context eglBaseContext = null;
    private boolean video = true;
    /**
     * The other party's IM user id, read from the intent extras. It is the join target when
     * placing a call and the key for the profile lookup.
     */
    private String therisId = "";
    private String username = "";
    /**
     * Only the exact value "safe" changes anything: onDestroy then posts a MessageEventfive
     * instead of sending a chat call message.
     */
    private String isSafe = "";

    /**
     * Holds the last timer text that was shown. It stays "00:00" if no consumer ever arrived, and
     * onDestroy puts it into the call record as the duration.
     */
    private String time="00:00";
    private  boolean  speaker=true;
    /**
     * Flips on each tvQiehuan tap together with changeVideoCapturer, and the preview-swap tap
     * reads it to choose whether both renderers are mirrored.
     */
    private boolean qieHuan=true;
    private boolean voice=true;
    /**
     * Becomes false when the call ends while join is still true, meaning no media ever connected.
     * onDestroy passes it on with the record.
     */
    private boolean isConnect=true;

    private RoomClient mClient;

    private AudioManager audioManager;

    /**
     * The camera track that produceVideo returns. Which renderer it feeds depends on change and on
     * the path through message 3.
     */
    VideoTrack videoTrack_Location;
    /**
     * The remote video track from the latest video consumer. The preview-swap tap dereferences it,
     * so that tap needs a video consumer to have arrived.
     */
    public static VideoTrack videoTrack;
    /**
     * Set from the "type" extra. Only "boda" and "jieting" start a call in initLoad; any other
     * value leaves mClient unset.
     */
    private String typeVideo = "";
    MediaPlayer mediaPlayer;
    /**
     * Goes into the MessageEventfive record as the call mode; it becomes "audio" only through the
     * tvYuyin button.
     */
    private String videoMoren="video";
    TDialog tDialog;
    /**
     * TimerTask.run executes on the Timer's own thread, so the tick text comes here to be applied
     * on the main thread. The Handler was created there.
     */
    final Handler startTimehandler = new Handler() {
        public void handleMessage(Message msg) {   // handle message
            // rlYuyins is true while in video mode, where the timer shows on timerView. After a
            // switch to voice it shows on timerViews instead.
            if (rlYuyins) {
                if (timerView != null) {
                    time= ((String) msg.obj);
                    timerView.setText((String) msg.obj);
                }
            } else {
                if (timerViews != null) {
                    time= ((String) msg.obj);
                    timerViews.setText((String) msg.obj);

                }
            }


        }
    };
    //  启动计时器
    private long baseTimer;
    private Timer timer;
    /**
     * Runs call setup steps on the main looper. Message 1 comes after the caller joins: it starts
     * local media and loads the peer profile. Message 2 comes on answering and only loads the
     * profile. Message 3 carries a newly created Consumer in msg.obj.
     */
    private Handler postHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                displayLocalVideo();
                getUserInfoByUsernameYin1(therisId, "");
            } else if (msg.what == 2) {
                getUserInfoByUsernameYin1(therisId, "");
            } else if (msg.what == 3) {
                Consumer consumer = (Consumer) msg.obj;
                // Once media flows, the status label is cleared, so a call that connected is
                // recorded with an empty typeName rather than a cancel or reject label.
                typeName = "";
                if (typeVideo.equals("boda") ) {
                    //创建者
                    if (tDialog!=null){
                        // A ringing dialog, if one was shown, is dismissed once media starts.
                        tDialog.dismiss();
                    }
                    // The ringtone loop was only started when this flag is "1", so stopping it is
                    // guarded by the same check.
                    if (SpUtils.get(context, "messageVoiceFlag", "").equals("1")) {
                        if (mediaPlayer!=null){
                            mediaPlayer.stop();
                        }
                    }
                    // The caller's preview had been drawn full-screen on remoteVideoView while
                    // waiting. Now it moves to the small local view, leaving remoteVideoView for
                    // the peer.
                    if (videoTrack_Location != null) {
                        videoTrack_Location.removeSink(remoteVideoView);
                        localVideoView.setMirror(true);
                        videoTrack_Location.addSink(localVideoView);
                    }
                    if (consumer != null ) {
                        if(consumer.getKind().equals("video")) {
                            videoTrack = (VideoTrack) consumer.getTrack();
                            videoTrack.setEnabled(true);
                            remoteVideoView.setMirror(true);
                            videoTrack.addSink(remoteVideoView);
                        }
                    }
                    // This block reads consumer without a null check, so it relies on
                    // onNewConsumer having passed a non-null consumer with message 3.
                    try {
                        if (consumer.getKind().equals("video")) {
                            mClient.resumeRemoteVideo();
                        } else if (consumer.getKind().equals("audio")) {
                            mClient.resumeRemoteAudio();
                        }
                    } catch (JSONException e) {
                    }
                } else {
                    //加入者
                   if (consumer != null ) {
                       if(consumer.getKind().equals("video")) {
                           videoTrack = (VideoTrack) consumer.getTrack();
                           videoTrack.setEnabled(true);
                           remoteVideoView.setMirror(true);
                           videoTrack.addSink(remoteVideoView);
                       }
                   }
                    try {
                        if (consumer.getKind().equals("video")) {
                            mClient.resumeRemoteVideo();
                        } else if (consumer.getKind().equals("audio")) {
                            mClient.resumeRemoteAudio();
                        }
                    } catch (JSONException e) {
                    }
                }
                // The first consumer marks the call as connected. Any hang-up after this keeps
                // isConnect true, and onResume starts to re-produce video.
                join=false;
                ll4.setVisibility(View.VISIBLE);
                rlwaiting.setVisibility(View.GONE);
                // Each call to starTime replaces the running Timer with a new one that runs every
                // second. Each consumer that arrives sends message 3 again.
                starTime();
            }
        }
    };
    /**
     * True until the first consumer arrives. Hang-up paths read it to tell "never connected" apart
     * from "connected".
     */
    private boolean join=true;

    Consumer  consumer=null;
    /**
     * True when the local camera is on localVideoView and the remote track is on remoteVideoView.
     * Tapping the local view flips it and swaps the sinks.
     */
    private boolean change=true;
    /**
     * True while in video mode. The timer handler reads it to pick which timer text view to
     * update.
     */
    private boolean rlYuyins=true;
    /**
     * The status label written into the call record. Each end path overwrites it, and message 3
     * clears it, so the default applies only if nothing else sets it.
     */
    private String typeName="已取消";
    int anInt=1;
    @Override
    public int getLayoutId() {
        // The four window flags are separate bits, so adding them equals OR-ing them. They let an
        // incoming call show over the lock screen and keep the display on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED + WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON + WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON +
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        return R.layout.activity_net_phone1;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {
        // The static flag is set even if the phoneState check below finishes the activity straight
        // away.
        videoActivity = true;
        registerHeadsetPlugReceiver();
        if (getIntent().getStringExtra("therisId") != null) {
            therisId = getIntent().getStringExtra("therisId");
        }
        if (getIntent().getStringExtra("isSafe") != null) {
            isSafe = getIntent().getStringExtra("isSafe");
        } else {
            isSafe = "";
        }
        if (getIntent().getStringExtra("type") != null) {
            typeVideo = getIntent().getStringExtra("type");
        }
        if (getIntent().getStringExtra("username") != null) {
            username = getIntent().getStringExtra("username");
        }
        // When phoneState is "1", the activity finishes before audioManager, the EGL context or
        // mClient are created. onDestroy checks the same flag, resets it to "0" and skips all
        // cleanup that would touch those nulls.
        if (SpUtils.get(context, "phoneState", "").equals("1")) {
            finish();
            return;
        }
        eglBaseContext = EglBase.create().getEglBaseContext();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Calls start on the speakerphone. closeSpeaker is the only code here that switches to the
        // earpiece and in-call mode.
        openSpeaker();
        if (typeVideo.equals("boda")) {
            //主动拨打
            try {
                // A blocking request on the shared socket returns the room's RTP capabilities and
                // roomId. The mediasoup Device must load those capabilities before RoomClient can
                // build transports.
                JSONObject res = Request.sendGetRoomRtpCapabilitiesRequest(HeartService.socket, getIntent().getStringExtra("mineId"),"boda");
                JSONObject roomRtpCapabilities = res.getJSONObject("roomRtpCapabilities");
                String   roomId = res.getString("roomId");
                Device mediasoupDevice = new Device();
                mediasoupDevice.load(roomRtpCapabilities.toString());
                mClient = new RoomClient(HeartService.socket, mediasoupDevice, roomId, this);
                // The third argument is the user's stored "junBanNumber" preference, as text. Any
                // failure in this block is swallowed, so the screen stays open with mClient
                // possibly null.
                mClient.join(therisId, "video", "" + SpUtils.get(context, "junBanNumber", ""));
                // A zero delay still defers local media start until after initLoad returns,
                // through the looper.
                postHandler.sendEmptyMessageDelayed(1, 0);
            } catch (Exception e) {

            }
            // The ringtone player is always created, but it only loops if the voice flag is "1".
            // Message 3, a hang-up or ReleasePlayer stops it.
            mediaPlayer = MediaPlayer.create(NetPhone1Activity.this, R.raw.ring);
            if (SpUtils.get(context, "messageVoiceFlag", "").equals("1")) {
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
        } else if (typeVideo.equals("jieting")) {
            //被动接听
            postHandler.sendEmptyMessageDelayed(2, 0);
            // The answering side keeps its own preview in localVideoView, drawn above the remote
            // view.
            localVideoView.setZOrderOnTop(true);
            localVideoView.setZOrderMediaOverlay(true);
            try {
                Device mediasoupDevice = new Device();
                // The answering side gets the room capabilities and roomId from intent extras
                // instead of asking for them, then reports that it is in the call.
                mediasoupDevice.load(getIntent().getStringExtra("roomRtpCapabilities"));
                mClient = new RoomClient(HeartService.socket, mediasoupDevice
                        , getIntent().getStringExtra("roomId"), this);
                mClient.sendInCallRequest(getIntent().getStringExtra("roomId") ,getIntent().getStringExtra("roomRtpCapabilities"));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Loads the peer profile by IM user id. A result code of 1 counts as success; any other code,
     * and the failure callback, leave the views unchanged. The token parameter is not used in the
     * request.
     */
    private void getUserInfoByUsernameYin1(String therisId, String token) {
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + therisId, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(this) {
            @Override
            public void onResult(UserDetailBean bean) {
                if (1 == bean.getCode()) {
                    // The response can arrive after the activity has started finishing, so views
                    // are not touched then.
                    if (isFinishing()) return;
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.phone_tonghua_header)
                            .error(R.mipmap.phone_tonghua_header)
                            .transform(new RoundedCorners(300));

                    // The avatar is loaded only when the URL is non-empty. Placeholder and error
                    // both use the default header image, and RoundedCorners(300) makes it round at
                    // the usual avatar size.
                    if (!bean.getData().getAvatarUrl().equals("")) {
                        Glide.with(context).load(bean.getData().getAvatarUrl()).apply(options).into(ivWait);
                    }
                    // Display name rule: use the contact's dummyName when a contact exists and
                    // that name is non-empty, otherwise the nickname. Both the in-call and the
                    // waiting name views get the same text.
                    if (bean.getData().getContact() != null) {
                        if (bean.getData().getContact().getDummyName().equals("")) {
                            tvName.setText(bean.getData().getNickname());
                            tvNameWait.setText(bean.getData().getNickname());
                        } else {
                            tvName.setText(bean.getData().getContact().getDummyName());
                            tvNameWait.setText(bean.getData().getContact().getDummyName());
                        }
                    } else {
                        tvName.setText(bean.getData().getNickname());
                        tvNameWait.setText(bean.getData().getNickname());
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

    @Override
    protected void onResume() {
        super.onResume();
        // After connection, coming back to the foreground produces the camera track again. It
        // renders into whichever view change says holds the local preview.
        if (!join){
            try {
                if(change){
                    videoTrack_Location = mClient.produceVideo(getBaseContext(), localVideoView, eglBaseContext);
                }else {
                    videoTrack_Location = mClient.produceVideo(getBaseContext(), remoteVideoView, eglBaseContext);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Releases both renderers' GL resources and nulls the references. Any later access to these
     * views after onDestroy would throw.
     */
    private void destoryView() {
        if (remoteVideoView != null) {
            remoteVideoView.release();
            remoteVideoView = null;
        }
        if (localVideoView != null) {
            localVideoView.release();
            localVideoView = null;
        }
    }

    /**
     * Any error while consuming the track is swallowed. A failed consumer just never reaches
     * onNewConsumer's message 3.
     */
    private void handleNewConsumerEvent(JSONObject data) {
        try {
            mClient.consumeTrack(data);
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.tvQiehuan, R.id.tvGuaduan, R.id.tvYuyin, R.id.tvGuaduanYuyin,R.id.ivJingYin,R.id.ivSpeaker,R.id.local_video_view,R.id.tvGuaduanYuyinWait})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivJingYin:
                // voice is true while the microphone is live. Mute goes through AudioManager,
                // which is system-wide, and is undone in onDestroy.
                if (voice){
                    ivJingYin.setImageResource(R.mipmap.phone_audio_jingyin_yes);
                    audioManager.setMicrophoneMute(true);
                    voice=false;
                }else {
                    ivJingYin.setImageResource(R.mipmap.phone_audio_jingyin);
                    audioManager.setMicrophoneMute(false);
                    // setVoice gets the value from before the toggle, which is false on this
                    // unmute branch.
                    mClient.setVoice(voice);
                    voice=true;
                }
                break;
            case R.id.ivSpeaker:
                if (speaker){
                    closeSpeaker();
                    ivSpeaker.setImageResource(R.mipmap.phone_audio_speaker);
                    speaker=false;
                }else {
                    openSpeaker();
                    ivSpeaker.setImageResource(R.mipmap.phone_audio_speaker_yes);
                    speaker=true;
                }
                break;
            // Tapping the small preview swaps which renderer shows the local and which the remote
            // track. Both videoTrack_Location and videoTrack must be non-null, so this only works
            // after a video consumer arrived.
            case R.id.local_video_view:
                if (change){
                    change=false;
                    // Mirroring follows qieHuan, so the preview keeps the mirroring that matches
                    // the current tvQiehuan state after a swap.
                    if (!qieHuan){
                        remoteVideoView.setMirror(false);
                        localVideoView.setMirror(false);
                    }else {
                        remoteVideoView.setMirror(true);
                        localVideoView.setMirror(true);
                    }
                    videoTrack_Location.removeSink(localVideoView);
                    videoTrack_Location.addSink(remoteVideoView);
                    videoTrack.removeSink(remoteVideoView);
                    videoTrack.addSink(localVideoView);
                } else {
                    change=true;
                    if (!qieHuan){
                        remoteVideoView.setMirror(false);
                        localVideoView.setMirror(false);
                    }else {
                        remoteVideoView.setMirror(true);
                        localVideoView.setMirror(true);
                    }
                    videoTrack_Location.removeSink(remoteVideoView);
                    videoTrack_Location.addSink(localVideoView);
                    videoTrack.removeSink(localVideoView);
                    videoTrack.addSink(remoteVideoView);
                }

                break;
            case R.id.tvGuaduan:
                // Hang up in video mode. If media never connected, the record is marked not
                // connected. The end-call sound replaces the ringtone only when the voice flag is
                // "1".
                if (!isDoubleClick()) {
                    if (join){
                        isConnect=false;
                    }
                    if (SpUtils.get(context, "messageVoiceFlag", "").equals("1")) {
                        if (mediaPlayer!=null){
                            mediaPlayer.stop();
                        }
                        mediaPlayer = MediaPlayer.create(NetPhone1Activity.this, R.raw.endcall);
                        mediaPlayer.start();
                    }

                    endCall();
                }
                break;
            case R.id.tvGuaduanYuyin:
                if (!isDoubleClick()) {
                    if (SpUtils.get(context, "messageVoiceFlag", "").equals("1")) {
                        mediaPlayer = MediaPlayer.create(NetPhone1Activity.this, R.raw.endcall);
                        mediaPlayer.start();
                    }
                    endCall();

                }
                break;
            // Switches this side to voice only. It hides both renderers, shows the voice layout,
            // moves the timer to timerViews, routes audio to the earpiece and tells the room
            // through sendVideoChangeRequest.
            case R.id.tvYuyin:
                if (!isDoubleClick()) {
                    videoMoren="audio";
                    localVideoView.setVisibility(View.GONE);
                    remoteVideoView.setVisibility(View.GONE);
                    rlYuyin.setVisibility(View.VISIBLE);
                    rlYuyins = false;
                    mClient.setVideoOrVoice(video);
                    closeSpeaker();
                    ivSpeaker.setImageResource(R.mipmap.phone_audio_speaker);
                    speaker=false;
                    try {
                        mClient.sendVideoChangeRequest();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tvQiehuan:
                if (!isDoubleClick()) {
                    if (qieHuan){
                        // change is passed so the client knows which renderer currently holds the
                        // local preview when it swaps cameras.
                        mClient.changeVideoCapturer(localVideoView,remoteVideoView,change);
                        qieHuan=false;
                    }else {
                        qieHuan=true;
                        mClient.changeVideoCapturer(localVideoView,remoteVideoView,change);
                    }
                }
                break;
            // Cancel from the waiting screen always labels the record "已取消", apart from the
            // join-based connect flag.
            case R.id.tvGuaduanYuyinWait:
                if (!isDoubleClick()) {
                    if (join){
                        isConnect=false;
                    }
                    if (SpUtils.get(context, "messageVoiceFlag", "").equals("1")) {
                        if (mediaPlayer!=null){
                            mediaPlayer.stop();
                        }

                        mediaPlayer = MediaPlayer.create(NetPhone1Activity.this, R.raw.endcall);
                        mediaPlayer.start();
                    }
                    typeName="已取消";
                    endCall();

                }
                break;

        }
    }

    /**
     * The end-call signal is only sent when the shared socket exists and isHttps() is true. finish
     * runs either way, so onDestroy does the cleanup and the record.
     */
    private void endCall() {
        if (HeartService.socket != null && HeartService.socket.isHttps()) {
            try {
                mClient.sendEndCall();
            } catch (Exception e) {

            }

        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops tick messages from updating views that destoryView is about
        // to release.
        super.onDestroy();
        videoActivity = false;
        if (timer != null) {
            timer.cancel();
        }
        // Posted on every destroy, including the early phoneState exit.
        EventBus.getDefault().post(new MessageEvent("音视频拨打双击处理",""));
        if (SpUtils.get(context, "phoneState", "").equals("1")) {
            SpUtils.put(context, "phoneState", "0");
        } else {
            // The mic mute and the in-call mode set for the earpiece are reset because
            // AudioManager state is system-wide and would otherwise last after the call.
            audioManager.setMicrophoneMute(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            // Pending setup messages are dropped so none of them reach released renderers or a
            // closed client.
            postHandler.removeCallbacksAndMessages(null);
            try {
                mClient.closeMediaCapturer();
            } catch (Exception e) {
            }
            destoryView();
            ReleasePlayer();
            // Exactly one record path runs. A "safe" call posts a MessageEventfive with mode, end
            // timestamp, duration, status label, type and connect flag. Otherwise only the "boda"
            // side sends a chat CallMessageContent into the single conversation with therisId, so
            // an answered call does not send a second record.
            if (isSafe.equals("safe")) {
                EventBus.getDefault().post(new MessageEventfive(videoMoren, getTime(),time, typeName,typeVideo, isConnect));
            } else {
                if (typeVideo.equals("boda")){
                    MessageViewModel myViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, therisId, 0 );
                    CallMessageContent callMessageContent = new CallMessageContent(typeVideo);
                    callMessageContent.setAudioOnly(false);
                    callMessageContent.setStatus(typeName);
                    callMessageContent.setTime(time);
                    callMessageContent.setSafeMode("0");
                    callMessageContent.setConnect(isConnect);
                    myViewModel.sendMessage(conversation, callMessageContent);
                }

            }
        }
    }
    /**
     * Timestamp for the call record, formatted as yyyy/MM/dd HH:mm:ss in the device's time zone.
     */
    public static String getTime() {
        Date date = new Date();
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(date);
    }
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // An app-cleanup event ends the call as cancelled. A socket-disconnect event ends it and
        // keeps the current typeName.
        if (event.getType().equals("app被清理")) {
            typeName="已取消";
            endCall();
        }
        if (event.getType().equals("socket断开结束页面")) {
            endCall();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            // Back is swallowed, so the call screen can only be left by one of the hang-up or end
            // paths.
            case KeyEvent.KEYCODE_BACK:
                return true;

        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onNewConsumer(Consumer consumer,String  stringss) {
        // The consumer is kept in a field and also handed to postHandler. Track and view work then
        // runs on the main looper whatever thread calls this.
        this.consumer=consumer;
        postHandler.obtainMessage(3, consumer).sendToTarget();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneMessageEvent event) {
        switch (event.getAction()){
            // The join reply carries the data for both transports. The receive transport is
            // created before the send one, and then local audio and video are produced.
            case "joinRoom":
                try {
                    mClient.createRecvTransport(event.getJsonObject().getJSONObject("recvTransportData"));
                    mClient.createSendTransport(event.getJsonObject().getJSONObject("sendTransportData"));
                    displayLocalVideo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "loginRoom":
                try {
                    // A non-empty busyList means the callee is busy. The caller records "对方忙" and
                    // may record not connected; the answering side records "未接听".
                    if (!event.getJsonObject().getString("busyList").equals("")){
                        ToastUtils.showShort(context,"对方忙，请稍后再拨");
                        if (typeVideo.equals("boda")){
                            typeName="对方忙";
                            if (join){
                                isConnect=false;
                            }
                        }else {
                            typeName="未接听";
                        }
                        endCall();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "newconsumer":
                try {
                    handleNewConsumerEvent(event.getJsonObject().getJSONObject("consumerData"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The peer turned its camera off. The screen switches to voice mode like tvYuyin, but
            // sends no change request and leaves videoMoren as it is.
            case "cam_off":
                    localVideoView.setVisibility(View.GONE);
                    remoteVideoView.setVisibility(View.GONE);
                    rlYuyin.setVisibility(View.VISIBLE);
                    rlYuyins = false;
                    mClient.setVideoOrVoice(video);
                    closeSpeaker();
                    ivSpeaker.setImageResource(R.mipmap.phone_audio_speaker);
                    speaker = false;
                break;
            case "busy_call":
                try {
                    ToastUtils.showShort(context,"对方忙，请稍后再拨");
                    typeName="未接听";
                    if (join){
                        isConnect=false;
                    }
                    endCall();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "miss_call":
                try {
                    typeName="未接听";
                    if (join){
                        isConnect=false;
                    }
                    endCall();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The peer ended the call. The caller records "已取消", the answering side "已拒接".
            case "end_call":
                try {
                    if (typeVideo.equals("boda")){
                        typeName="已取消";
                        if (join){
                            isConnect=false;
                        }
                    }else {
                        typeName="已拒接";
                    }
                    endCall();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A stop from the peer is always recorded as "已拒接", on either side.
            case "stop_call":
                if (join){
                    isConnect=false;
                }
                typeName="已拒接";
                endCall();
                break;
            default:
        }
    }

    /**
     * Only runs when the voice flag is "1", the same condition under which the ringtone or end
     * sound was started.
     */
    private void ReleasePlayer() {
        if (SpUtils.get(context, "messageVoiceFlag", "").equals("1")) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Registered in initLoad, so headset plugs during the call change the audio route.
     */
    private void registerHeadsetPlugReceiver() {
        HeadsetPlugReceiver headsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetPlugReceiver, filter);
    }

    public class HeadsetPlugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                int state = intent.getIntExtra("state", 0);
                // The headset plug broadcast's "state" extra is 0 when unplugged and 1 when
                // plugged. Unplugging switches to the speakerphone, plugging in turns it off, and
                // any other value is ignored.
                if (state == 0) {
                    audioManager.setSpeakerphoneOn(true);

                } else if (state == 1) {
                    audioManager.setSpeakerphoneOn(false);
                }

            }
        }
    }

    private void starTime() {
        // The base time restarts on each call, so each new consumer resets the displayed duration
        // to zero.
        baseTimer = SystemClock.elapsedRealtime();
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Elapsed whole seconds split into fields; the hour is shown only when non-zero.
                // For example, 125 s gives "02:05" and 3725 s gives "01:02:05".
                int intSecond = (int) ((SystemClock.elapsedRealtime() - baseTimer) / 1000); // 秒
                String hour = new DecimalFormat("00").format(intSecond / 3600);
                String minute = new DecimalFormat("00").format(intSecond % 3600 / 60);
                String second = new DecimalFormat("00").format(intSecond % 60);
                String time = "";
                if (hour.equals("00")) {
                    time = new String(minute + ":" + second);
                } else {
                    time = new String(hour + ":" + minute + ":" + second);
                }
                Message message = new Message();
                message.obj = time;
                startTimehandler.sendMessage(message);
            }
        }, 0, 1000);
    }

    /**
     * Both renderers must be initialised with the shared EGL context before any track sinks into
     * them. Any failure here is swallowed silently.
     */
    private void displayLocalVideo() {
        try {
            localVideoView.init(eglBaseContext, null);
            remoteVideoView.init(eglBaseContext, null);
            mClient.produceAudio();
            if (typeVideo.equals("boda")) {
                // The caller shows its own camera full-screen on remoteVideoView while waiting.
                // Message 3 later moves it to localVideoView.
                videoTrack_Location = mClient.produceVideo(getBaseContext(), remoteVideoView, eglBaseContext);
                localVideoView.bringToFront();
                localVideoView.setZOrderOnTop(true);
                localVideoView.setZOrderMediaOverlay(true);
            } else {
                videoTrack_Location = mClient.produceVideo(getBaseContext(), localVideoView, eglBaseContext);
                localVideoView.bringToFront();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Sends audio to the earpiece, makes the volume keys control the voice-call stream, and sets
     * in-call mode. onDestroy restores normal mode.
     */
    private void closeSpeaker() {
        audioManager.setSpeakerphoneOn(false);
        audioManager.setRouting(AudioManager.MODE_NORMAL, AudioManager.ROUTE_EARPIECE, 0xFFFFFFFF);
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        audioManager.setMode(AudioManager.MODE_IN_CALL);
    }

    /**
     * Only turns the speakerphone on; the audio mode set by closeSpeaker is left unchanged.
     */
    public void openSpeaker() {
        audioManager.setSpeakerphoneOn(true);
    }

}
