/*
 * Exercises the in-app call screens under Robolectric against a CallServer that the test connects
 * to the socket MainActivity opens. Each test pushes server messages with send, queues answers to
 * expected client requests with reply, reads what the app sent with got, and opens screens from
 * the intents that nextStarted returns. Shared login preferences and the peer lookup answer are
 * set in setUp before MainActivity starts. The socket is stopped after every test.
 */
package com.milelix.junbanshanghu.module.netphone;

import static com.milelix.junbanshanghu.module.login.Steps.click;
import static com.milelix.junbanshanghu.module.login.Steps.grantPermissions;
import static com.milelix.junbanshanghu.module.login.Steps.open;
import static com.milelix.junbanshanghu.module.login.Steps.text;
import static com.milelix.junbanshanghu.module.netphone.CallServer.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.module.netphone.activity.NetPhone1Activity;
import com.milelix.junbanshanghu.module.netphone.activity.NetPhoneAudioActivity;
import com.milelix.junbanshanghu.module.netphone.activity.WaitIngCallPhoneActivity;
import com.milelix.junbanshanghu.module.phonebook.UserDetailActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** In-app calls over the call server's WebSocket: receiving a video call and placing a voice call. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    /**
     * Answer for the imUser/oneByImUserId lookup of peer u9; its nickname is what the ringing and
     * user detail screens are waited on to show.
     */
    private static final String PEER = "{\"code\":1,\"data\":{\"id\":\"u9\",\"nickname\":\"老王\",\"junbanNumber\":\"JB9\",\"avatarUrl\":\"\","
            + "\"phone\":\"13900139000\",\"employee\":{\"employeeName\":\"王九\"}}}";
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * A fresh server per test, connected in setUp and stopped in tearDown.
     */
    private CallServer calls;

    @Before
    public void setUp() throws Exception {
        TestBackend.reset();
        // Logged-in state read by the app: userId e1 is the employee id later expected in inCall
        // and getRoomRtpCapabilities messages, while imUserId u1 is the id the socket path must
        // carry.
        SpUtils.put(context, "isLogin", "true");
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "userId", "e1");
        SpUtils.put(context, "imUserId", "u1");
        SpUtils.put(context, "junBanNumber", "JB1");
        grantPermissions();
        // Registered before MainActivity opens so any peer lookup made during the tests is
        // answered.
        TestBackend.answer("imUser/oneByImUserId", PEER);
        calls = new CallServer();
        calls.connect(open(MainActivity.class));
        // The socket query carries the imUserId u1, not the employee id e1.
        assertTrue(calls.path().endsWith("/socket?userId=u1"));
    }

    @After
    public void tearDown() throws Exception {
        calls.stop();
    }

    @Test
    public void incomingVideoCallRingsAndIsAnswered() throws Exception {
        // An in_call of type video from u9 in room1 should make the app start the ringing screen,
        // whose intent nextStarted picks up.
        calls.send("{\"action\":\"in_call\",\"roomId\":\"room1\",\"type\":\"video\",\"userId\":\"u9\",\"username\":\"13900139000\"}");
        WaitIngCallPhoneActivity ringing = open(WaitIngCallPhoneActivity.class, nextStarted(WaitIngCallPhoneActivity.class));
        // The caller's name arrives through the asynchronous peer lookup, so the test waits for it
        // instead of asserting at once.
        TestBackend.waitFor(() -> "老王".equals(text(ringing, R.id.tvName)));
        assertEquals("邀请您视频通话", text(ringing, R.id.tvType));

        // The answer to getRoomRtpCapabilities is queued before the tap that makes the screen ask
        // for it.
        calls.reply("getRoomRtpCapabilities", "{\"action\":\"getRoomRtpCapabilities\",\"roomId\":\"room1\",\"roomRtpCapabilities\":{\"codecs\":[]}}");
        click(ringing, R.id.rl_jieting);
        JSONObject ask = calls.got("getRoomRtpCapabilities");
        // Answering marks the capabilities request with type jieting and the room from the in_call
        // message.
        assertEquals("jieting", ask.getString("type"));
        assertEquals("room1", ask.getString("roomId"));
        Intent answer = nextStarted(NetPhone1Activity.class);
        assertEquals("room1", answer.getStringExtra("roomId"));
        assertTrue(ringing.isFinishing());

        NetPhone1Activity call = open(NetPhone1Activity.class, answer);
        // Opening the call screen announces inCall with the employee id e1 from preferences.
        JSONObject inCall = calls.got("inCall");
        assertEquals("room1", inCall.getString("roomId"));
        assertEquals("e1", inCall.getString("userId"));
        // An end_call for the same room must close the call screen.
        calls.send("{\"action\":\"end_call\",\"roomId\":\"room1\"}");
        TestBackend.waitFor(call::isFinishing);
    }

    @Test
    public void videoCallTurnedToVoiceLeavesTheAudioModeNormalWhenItEnds() throws Exception {
        calls.send("{\"action\":\"in_call\",\"roomId\":\"room1\",\"type\":\"video\",\"userId\":\"u9\",\"username\":\"13900139000\"}");
        // Built through an ActivityController so the test can drive pause, stop and destroy
        // itself.
        ActivityController<WaitIngCallPhoneActivity> ringing = Robolectric.buildActivity(WaitIngCallPhoneActivity.class,
                nextStarted(WaitIngCallPhoneActivity.class)).setup();
        calls.reply("getRoomRtpCapabilities", "{\"action\":\"getRoomRtpCapabilities\",\"roomId\":\"room1\",\"roomRtpCapabilities\":{\"codecs\":[]}}");
        click(ringing.get(), R.id.rl_jieting);
        Intent answer = nextStarted(NetPhone1Activity.class);
        // The ringing screen is destroyed before the call screen is built.
        ringing.pause().stop().destroy();
        ActivityController<NetPhone1Activity> call = Robolectric.buildActivity(NetPhone1Activity.class, answer).setup();
        calls.got("inCall");
        // Switching the video call to voice puts the audio manager into MODE_IN_CALL.
        click(call.get(), R.id.tvYuyin);
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());
        calls.send("{\"action\":\"end_call\",\"roomId\":\"room1\"}");
        TestBackend.waitFor(call.get()::isFinishing);
        // The call screen is destroyed before the check, so the mode must be back to MODE_NORMAL
        // once its lifecycle has ended.
        call.pause().stop().destroy();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    @Test
    public void voiceCallPlacedFromAColleagueIsTalkedAndHungUp() throws Exception {
        // Opens the colleague's profile by imUserId u9 and waits until the lookup fills in the
        // name.
        UserDetailActivity user = open(UserDetailActivity.class, new Intent().putExtra("imUserId", "u9"));
        TestBackend.waitFor(() -> "老王".equals(text(user, R.id.tv_name)));
        click(user, R.id.tv_voice);
        Intent dial = nextStarted(NetPhoneAudioActivity.class);
        // The voice button starts an outgoing call marked boda, aimed at u9.
        assertEquals("boda", dial.getStringExtra("type"));
        assertEquals("u9", dial.getStringExtra("therisId"));

        // room2 is the room the dial screen learns from this answer and later uses in loginRoom
        // and endCall.
        calls.reply("getRoomRtpCapabilities", "{\"action\":\"getRoomRtpCapabilities\",\"roomId\":\"room2\",\"roomRtpCapabilities\":{\"codecs\":[]}}");
        NetPhoneAudioActivity call = open(NetPhoneAudioActivity.class, dial);
        assertEquals("e1", calls.got("getRoomRtpCapabilities").getString("userId"));
        JSONObject login = calls.got("loginRoom");
        assertEquals("room2", login.getString("roomId"));
        assertEquals("u9", login.getString("therisId"));
        // loginRoom invites u9 to room2 as an audio call, and the screen shows the waiting state.
        assertEquals("audio", login.getString("type"));
        assertEquals("正在等待对方接受邀请", text(call, R.id.tvState));

        // joinRoom hands over both transports; the app must produce on the send transport st, not
        // the receive transport rt.
        calls.send("{\"action\":\"joinRoom\",\"recvTransportData\":{\"id\":\"rt\"},\"sendTransportData\":{\"id\":\"st\"}}");
        assertEquals("st", calls.got("produce").getString("transportId"));
        // A new audio consumer k1 should be resumed by id, turn the state text to talking and show
        // the ll4 controls.
        calls.send("{\"action\":\"newconsumer\",\"consumerData\":{\"id\":\"k1\",\"kind\":\"audio\"}}");
        TestBackend.waitFor(() -> "通话中".equals(text(call, R.id.tvState)));
        assertEquals("k1", calls.got("resumeConsumer").getString("consumerId"));
        assertEquals(View.VISIBLE, call.findViewById(R.id.ll4).getVisibility());

        // Hanging up sends endCall for room2 and finishes the screen right away, without a wait.
        click(call, R.id.tvGuaduan);
        assertEquals("room2", calls.got("endCall").getString("roomId"));
        assertTrue(call.isFinishing());
    }
}
