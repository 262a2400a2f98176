/*
 * Exercises the dial pad reached from the conversation list. Digits are tapped, the call key looks
 * the number up, and a choice dialog offers an in-app voice call or the system dialer. setUp signs
 * the session in, grants permissions and connects a CallServer to MainActivity. It then opens the
 * pad through the fragment's dailUp button, and tearDown stops the server. The dial helper appends
 * digits to whatever the pad already holds, so one test can build a number across two dial calls.
 */
package com.milelix.junbanshanghu.module.phonebook;

import static com.milelix.junbanshanghu.module.login.Steps.click;
import static com.milelix.junbanshanghu.module.login.Steps.grantPermissions;
import static com.milelix.junbanshanghu.module.login.Steps.dialog;
import static com.milelix.junbanshanghu.module.login.Steps.follow;
import static com.milelix.junbanshanghu.module.login.Steps.open;
import static com.milelix.junbanshanghu.module.login.Steps.path;
import static com.milelix.junbanshanghu.module.login.Steps.text;
import static com.milelix.junbanshanghu.module.login.Steps.waitToast;
import static com.milelix.junbanshanghu.module.netphone.CallServer.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.im.conversationlist.ConversationListFragment;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.module.netphone.CallServer;
import com.milelix.junbanshanghu.module.netphone.activity.NetPhoneAudioActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The dial pad of the message tab: a number typed on the keys is looked up and called in the app. */
@RunWith(RobolectricTestRunner.class)
public class DialUpTest {
    /**
     * Key ids indexed by digit value, so KEYS[digit - '0'] maps '0' through '9' to their buttons;
     * a non-digit character would index out of range.
     */
    private static final int[] KEYS = {R.id.llZero, R.id.llOne, R.id.llTwo, R.id.llThree, R.id.llFour, R.id.llFive,
            R.id.llSix, R.id.llSeven, R.id.llEight, R.id.llNine};
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Created fresh for each test and stopped in tearDown; its nextStarted supplies the voice
     * call's intent.
     */
    private CallServer calls;
    private DialUpActivity pad;

    @Before
    public void setUp() throws Exception {
        TestBackend.reset();
        SpUtils.put(context, "isLogin", "true");
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "userId", "e1");
        SpUtils.put(context, "imUserId", "u1");
        SpUtils.put(context, "junBanNumber", "JB1");
        grantPermissions();
        calls = new CallServer();
        MainActivity main = open(MainActivity.class);
        // Connected only after MainActivity is open, because connect takes that activity.
        calls.connect(main);
        // The dial button lives in the ConversationListFragment's view, so the fragments are
        // scanned to find it.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConversationListFragment) {
                click(fragment.getView().findViewById(R.id.dailUp));
            }
        }
        pad = follow(main, DialUpActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        calls.stop();
    }

    private void dial(String number) throws InterruptedException {
        // Input is never cleared here, so a second dial call extends the digits typed before.
        for (char digit : number.toCharArray()) {
            click(pad, KEYS[digit - '0']);
        }
        Thread.sleep(600); // the call key ignores presses closer than 500 ms
        click(pad, R.id.ivPhone);
    }

    @Test
    public void typedNumberIsFoundAndCalledInTheApp() throws Exception {
        TestBackend.answer("imUser/oneBySomeNumber", "{\"code\":1,\"data\":{\"id\":\"u9\",\"nickname\":\"老王\",\"junbanNumber\":\"JB9\"}}");
        TestBackend.answer("imUser/phoneHelloByIm", "{\"code\":1,\"msg\":\"\"}");
        dial("13900139000");
        // Right after dialing, the pad still shows the typed digits.
        assertEquals("13900139000", text(pad, R.id.tv_input));
        // The lookup sends the typed number as someNumber; the greeting request then carries the
        // found id u9.
        assertTrue(path("oneBySomeNumber").endsWith("someNumber=13900139000"));
        assertTrue(path("phoneHelloByIm").endsWith("imUserId=u9"));
        View choice = dialog(pad);
        // The dialog title is 呼叫, two spaces, then the number.
        assertEquals("呼叫  13900139000", text(choice, R.id.tvName));
        click(choice.findViewById(R.id.rlYuYin));
        Intent call = nextStarted(NetPhoneAudioActivity.class);
        // The voice call receives the found user's id and junban number as extras.
        assertEquals("u9", call.getStringExtra("therisId"));
        assertEquals("JB9", call.getStringExtra("junBanNumber"));
        // After the call starts, the input goes back to its prompt text.
        assertEquals("请输入电话号码", text(pad, R.id.tv_input));
    }

    @Test
    public void junbanNumberOpensTheSystemDialerWithTheUsersPhone() throws Exception {
        // CALL_PHONE is granted so that the system dialer can be started.
        shadowOf((Application) context).grantPermissions(Manifest.permission.CALL_PHONE);
        TestBackend.answer("imUser/oneBySomeNumber", "{\"code\":1,\"data\":{\"id\":\"u9\",\"nickname\":\"老王\",\"junbanNumber\":\"8889000\",\"phone\":\"13900139000\"}}");
        TestBackend.answer("imUser/phoneHelloByIm", "{\"code\":1,\"msg\":\"\"}");
        dial("8889000");
        View choice = dialog(pad);
        assertEquals("呼叫  8889000", text(choice, R.id.tvName));
        // rlPhone dials the phone from the lookup reply, not the typed digits: 8889000 was typed,
        // but the dialer gets 13900139000.
        click(choice.findViewById(R.id.rlPhone));
        Intent dialer = shadowOf(pad).getNextStartedActivity();
        // Other activities may be started before the dial intent, so started intents are drained
        // until ACTION_DIAL is found; if none is found, dialer is null and the next line throws.
        while (dialer != null && !Intent.ACTION_DIAL.equals(dialer.getAction())) {
            dialer = shadowOf(pad).getNextStartedActivity();
        }
        assertEquals("tel:13900139000", dialer.getDataString());
    }

    @Test
    public void shortUnknownAndDisabledNumbersAreRefused() throws Exception {
        // Three digits are refused on the device, with a toast and no lookup.
        dial("139");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(TestBackend.requests("oneBySomeNumber").isEmpty());

        TestBackend.answer("imUser/oneBySomeNumber", "{\"code\":0,\"msg\":\"\",\"data\":null}");
        // The digits join the 139 already held, giving 13900139000, eleven digits, which does get
        // looked up.
        dial("00139000"); // the pad still holds 139
        // When the lookup fails with code 0, the dialog offers calling the number as a mobile,
        // titled 呼叫手机号.
        assertEquals("呼叫手机号  13900139000", text(dialog(pad), R.id.tvName));
        click(dialog(pad).findViewById(R.id.tvCancel));

        // This time the lookup succeeds, but the greeting replies code 101014, which the pad
        // reports as a disabled user.
        TestBackend.answer("imUser/oneBySomeNumber", "{\"code\":1,\"data\":{\"id\":\"u9\",\"junbanNumber\":\"JB9\"}}");
        TestBackend.answer("imUser/phoneHelloByIm", "{\"code\":101014,\"msg\":\"\"}");
        // The pad still holds the full number, so only the call key is pressed again, after the
        // same wait.
        Thread.sleep(600);
        click(pad, R.id.ivPhone);
        waitToast("该用户已禁用,不能发消息和打电话");
    }
}
