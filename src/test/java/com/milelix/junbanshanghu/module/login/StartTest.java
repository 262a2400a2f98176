/*
 * Drives the app's entry screens under Robolectric against TestBackend, a stubbed server that each
 * test resets and then loads with canned replies keyed by a part of the request path. Each test
 * builds an activity, clicks its views, and then checks three things: what SpUtils stored, which
 * requests TestBackend recorded, and which activity was started next. Outcomes that depend on a
 * reply are awaited with TestBackend.waitFor rather than asserted at once, because the replies
 * arrive after the click returns. agreedLogin is the shared way into LoginActivity: it presets the
 * stored key that the privacy screen writes, then clicks ivClick1 before any login field is
 * touched.
 */
package com.milelix.junbanshanghu.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.module.login.activity.LoginActivity;
import com.milelix.junbanshanghu.module.login.activity.PrivacyActivity;
import com.milelix.junbanshanghu.module.login.activity.SplashActivity;
import com.milelix.junbanshanghu.module.login.fragment.AccountFragment;
import com.milelix.junbanshanghu.module.login.fragment.SecurityFragment;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The program's start: first run, both logins, and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Reply for getUserInfoForApp with code 1. Its company id c1 matches the SelectEnterprise
     * value the password test stores beforehand, and its company name is what that test expects to
     * find saved under enterPriseName.
     */
    private static final String USER_INFO = "{\"code\":1,\"msg\":\"\",\"data\":{\"id\":\"a1\",\"loginPhone\":\"13800138000\","
            + "\"bCompany\":{\"id\":\"c1\",\"name\":\"君伴物业\",\"bizType\":\"1\"},"
            + "\"bComEmployee\":{\"id\":\"e1\",\"phone\":\"13800138000\",\"employeeName\":\"张三\",\"avatar\":\"\",\"imUserId\":\"u1\",\"companyId\":\"c1\"}}}";

    /**
     * The same application context that the app's SpUtils calls use, so values put here are the
     * ones the screens read and values the screens write can be read back here.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // Runs before every test, so replies and recorded requests from an earlier test do not
        // carry over into the next one.
        TestBackend.reset();
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so each call
     * consumes one started screen. It returns null once the queue is empty and the target class
     * name otherwise.
     */
    private static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Returns the first attached fragment of that type. It throws AssertionError with the type's
     * name instead of returning null, so a missing tab fails the test with a readable reason.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /**
     * Stores the same key that PrivacyActivity's agree button is checked to store below, so
     * LoginActivity starts in the agreed state; ivClick1 is then clicked once before the activity
     * is returned.
     */
    private LoginActivity agreedLogin() {
        SpUtils.put(context, "SDk初始化1", "SDk初始化1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ivClick1).performClick();
        return login;
    }

    @Test
    public void firstRunShowsPrivacyAndAgreeingOpensLogin() {
        // With no agreement key stored, the splash screen must start PrivacyActivity first.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(PrivacyActivity.class.getName(), nextStarted(splash));

        // PrivacyActivity is built on its own rather than from the splash intent. Tapping tvYes
        // must both store the key and start LoginActivity.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.tvYes).performClick();
        assertTrue(SpUtils.contains(context, "SDk初始化1"));
        assertEquals(LoginActivity.class.getName(), nextStarted(privacy));
    }

    @Test
    public void passwordLoginStoresTokenAndOpensMain() throws Exception {
        // A returning user: the same phone entered company c1 before, so login re-enters it.
        SpUtils.put(context, "LoginPhone", "13800138000");
        SpUtils.put(context, "SelectEnterprise", "c1");
        // All replies are registered before the click because one click chains three requests:
        // phoneNumberAndPassword yields the token, then checkCompanyInfo, then getUserInfoForApp.
        TestBackend.answer("com-app-account/phoneNumberAndPassword", "{\"code\":1,\"msg\":\"登录成功\",\"data\":\"tok-1\"}");
        TestBackend.answer("com-app-account/checkCompanyInfo", "{\"code\":1,\"msg\":\"\",\"data\":\"1\"}");
        TestBackend.answer("com-app-account/getUserInfoForApp", USER_INFO);
        LoginActivity login = agreedLogin();
        AccountFragment account = fragment(login, AccountFragment.class);
        ((EditText) account.getView().findViewById(R.id.etPhone)).setText("13800138000");
        ((EditText) account.getView().findViewById(R.id.etPwd)).setText("abc12345");
        account.getView().findViewById(R.id.btnLogin).performClick();

        // communityId becoming c1 is the sign that the whole chain has run; until then the token
        // and the user info may not be stored yet.
        TestBackend.waitFor(() -> "c1".equals(SpUtils.get(context, "communityId", "")));
        String body = TestBackend.requests("phoneNumberAndPassword").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"phoneNumber\":\"13800138000\"") && body.contains("\"password\":\"abc12345\""));
        assertEquals("tok-1", SpUtils.get(context, "access_token", ""));
        // The token saved from the first reply must be sent as the access_token header of the
        // later user-info request, which proves the two requests ran in that order.
        assertEquals("tok-1", TestBackend.requests("getUserInfoForApp").get(0).getHeader("access_token"));
        assertEquals("君伴物业", SpUtils.get(context, "enterPriseName", ""));
        // Drains every intent that login started, because it may start other screens besides
        // MainActivity. started keeps MainActivity's name once it has been seen and stays null if
        // it never appears.
        String started = null;
        for (String next; (next = nextStarted(login)) != null; ) {
            started = MainActivity.class.getName().equals(next) ? next : started;
        }
        assertEquals(MainActivity.class.getName(), started);
    }

    @Test
    public void passwordLoginWithEmptyFieldsShowsMessageAndSendsNothing() {
        LoginActivity login = agreedLogin();
        AccountFragment account = fragment(login, AccountFragment.class);
        // With the phone field empty, the phone message must be shown first.
        account.getView().findViewById(R.id.btnLogin).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) account.getView().findViewById(R.id.etPhone)).setText("13800138000");
        // With a phone but no password, the password message is shown instead.
        account.getView().findViewById(R.id.btnLogin).performClick();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A condition that is true at once: it just takes one pass through waitFor before the
        // check that no login request was sent.
        TestBackend.waitFor(() -> true);
        assertTrue(TestBackend.requests("phoneNumberAndPassword").isEmpty());
    }

    @Test
    public void smsLoginAsksForCodeThenLogsIn() {
        TestBackend.answer("com-app-account/sendPhoneCodeLogin", "{\"code\":1,\"msg\":\"验证码已发送\",\"data\":null}");
        TestBackend.answer("com-app-account/phoneNumberAndValidCode", "{\"code\":1,\"msg\":\"登录成功\",\"data\":\"tok-2\"}");
        LoginActivity login = agreedLogin();
        SecurityFragment security = fragment(login, SecurityFragment.class);
        ((EditText) security.getView().findViewById(R.id.etPhone)).setText("13800138000");
        // tvGet sends sendPhoneCodeLogin with the phone as a query parameter; the toast showing
        // the reply's msg marks its arrival.
        security.getView().findViewById(R.id.tvGet).performClick();
        TestBackend.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestBackend.requests("sendPhoneCodeLogin").get(0).getPath().contains("phoneNumber=13800138000"));

        ((EditText) security.getView().findViewById(R.id.etCode)).setText("123456");
        security.getView().findViewById(R.id.btnLogin).performClick();
        // The stored token must be tok-2 from the code-login reply, not a leftover from another
        // test.
        TestBackend.waitFor(() -> "tok-2".equals(SpUtils.get(context, "access_token", "")));
        String body = TestBackend.requests("phoneNumberAndValidCode").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"validCode\":\"123456\""));
    }

    @Test
    public void mainShowsItsTabsAndSwitches() {
        // Stores a logged-in state so MainActivity opens directly, without going through the login
        // flow.
        SpUtils.put(context, "isLogin", "true");
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "enterPriseName", "君伴物业");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vpMain);
        assertNotNull(pager.getAdapter());
        // The pager holds three pages; tvTabPhone selects index 2 and tvTabMessage selects index
        // 0.
        assertEquals(3, pager.getAdapter().getCount());
        main.findViewById(R.id.tvTabPhone).performClick();
        assertEquals(2, pager.getCurrentItem());
        main.findViewById(R.id.tvTabMessage).performClick();
        assertEquals(0, pager.getCurrentItem());
    }
}
