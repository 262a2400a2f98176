/*
 * Drives the settings screen and its subscreens under Robolectric. Each test starts from the main
 * screen's settings row, with a logged-in user seeded in SpUtils and TestBackend answering
 * requests. A test registers a backend answer before the action that triggers it, then checks the
 * recorded path or body through path and sent. It waits on toasts or finishing screens for
 * asynchronous results. Password change, phone change and explicit log-out all end in the shared
 * check: token cleared, login phone kept, splash screen started. The last test reopens the main
 * screen to compare the server's version with the installed one.
 */
package com.milelix.junbanshanghu.module.mine;

import static com.milelix.junbanshanghu.module.login.Steps.click;
import static com.milelix.junbanshanghu.module.login.Steps.dialog;
import static com.milelix.junbanshanghu.module.login.Steps.follow;
import static com.milelix.junbanshanghu.module.login.Steps.open;
import static com.milelix.junbanshanghu.module.login.Steps.path;
import static com.milelix.junbanshanghu.module.login.Steps.sent;
import static com.milelix.junbanshanghu.module.login.Steps.started;
import static com.milelix.junbanshanghu.module.login.Steps.text;
import static com.milelix.junbanshanghu.module.login.Steps.type;
import static com.milelix.junbanshanghu.module.login.Steps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.module.login.activity.HelpDetailsActivity;
import com.milelix.junbanshanghu.module.login.activity.SplashActivity;
import com.milelix.junbanshanghu.module.mine.activity.AboutUsActivity;
import com.milelix.junbanshanghu.module.mine.activity.ChangeMimaActivity;
import com.milelix.junbanshanghu.module.mine.activity.ChangeNumActivity;
import com.milelix.junbanshanghu.module.mine.activity.ChangeNumSetActivity;
import com.milelix.junbanshanghu.module.mine.activity.MessageSettinActivity;
import com.milelix.junbanshanghu.module.mine.activity.SettingActivity;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.timmy.tdialog.TDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings from the side menu: password, phone, alerts, about, cache, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private SettingActivity setting;

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "isLogin", "true");
        SpUtils.put(context, "access_token", "tok-1");
        // LoginPhone and userName hold the same number. The screens are expected to show it masked
        // and to send it in full.
        SpUtils.put(context, "LoginPhone", "13800138000");
        SpUtils.put(context, "userName", "13800138000");
        SpUtils.put(context, "userId", "e1");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rlSetting);
        setting = follow(main, SettingActivity.class);
    }

    /**
     * Shared end state for every path that logs out. The token must be empty while LoginPhone
     * survives, and the given screen must have started SplashActivity.
     */
    private void assertLoggedOutAndRestarted(android.app.Activity screen) {
        assertEquals("", SpUtils.get(context, "access_token", ""));
        assertEquals("13800138000", SpUtils.get(context, "LoginPhone", ""));
        started(screen, SplashActivity.class);
    }

    @Test
    public void changePasswordWithSmsCodeLogsOut() {
        // Masking keeps the first three and last four digits: "13800138000" gives "138", then
        // "****", then "8000".
        assertEquals("138****8000", text(setting, R.id.tvPhoneNum));
        click(setting, R.id.rlMima);
        ChangeMimaActivity mima = follow(setting, ChangeMimaActivity.class);
        assertEquals("138****8000", text(mima, R.id.tvPhone));
        TestBackend.answer("getResetPasswordValidCode", "{\"code\":1,\"msg\":\"验证码已发送\"}");
        click(mima, R.id.tvGet);
        // The code request carries the full phone number as its last query parameter.
        assertTrue(path("getResetPasswordValidCode").endsWith("phoneNumber=13800138000"));
        waitToast("验证码已发送");

        // A five-digit code is rejected with the code-error toast. A six-digit code passes on to
        // the password checks below.
        type(mima, R.id.etCode, "12345");
        click(mima, R.id.tvFinish);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(mima, R.id.etCode, "123456");
        type(mima, R.id.etPwd, "abc12345");
        // The second password drops the last character, so the mismatch toast is expected.
        type(mima, R.id.etPwd2, "abc1234");
        click(mima, R.id.tvFinish);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // Backend code 100003 is expected to surface as the code-error toast, not as the server's
        // msg text.
        TestBackend.answer("validCodeResetPassword", "{\"code\":100003,\"msg\":\"x\"}");
        type(mima, R.id.etPwd2, "abc12345");
        click(mima, R.id.tvFinish);
        waitToast("验证码错误");
        String body = sent("validCodeResetPassword");
        assertTrue(body, body.contains("\"validCode\":\"123456\"") && body.contains("\"password\":\"abc12345\""));

        // With the answer replaced, clicking again resubmits the same fields, and success logs the
        // user out.
        TestBackend.answer("validCodeResetPassword", "{\"code\":1,\"msg\":\"修改成功\"}");
        click(mima, R.id.tvFinish);
        waitToast("修改成功");
        assertLoggedOutAndRestarted(mima);
    }

    @Test
    public void changePhoneInTwoStepsLogsOut() {
        click(setting, R.id.rlChangePhone);
        ChangeNumActivity step1 = follow(setting, ChangeNumActivity.class);
        assertEquals("138****8000", text(step1, R.id.tvPhone));
        TestBackend.answer("getChangePhoneNumberValidCode", "{\"code\":1,\"msg\":\"验证码已发送\"}");
        click(step1, R.id.tvGet);
        waitToast("验证码已发送");
        // An empty msg is answered, so success rests on the code alone.
        TestBackend.answer("validChangePhoneNumberValidCode", "{\"code\":1,\"msg\":\"\"}");
        type(step1, R.id.etCode, "111111");
        click(step1, R.id.tvFinish);
        // The first step sends the old number's code as a query parameter, then finishes and
        // starts the step for the new number.
        assertTrue(path("validChangePhoneNumberValidCode").endsWith("validCode=111111"));
        TestBackend.waitFor(step1::isFinishing);

        ChangeNumSetActivity step2 = follow(step1, ChangeNumSetActivity.class);
        // Seven digits fail the phone-format check and raise the format toast.
        type(step2, R.id.etPhone, "1390013");
        click(step2, R.id.tvGet);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Backend code 101001 is expected to show as the toast awaited below, not as msg.
        TestBackend.answer("getNewPhoneNumberValidCode", "{\"code\":101001,\"msg\":\"x\"}");
        type(step2, R.id.etPhone, "13900139000");
        click(step2, R.id.tvGet);
        waitToast("账号不存在");
        assertTrue(path("getNewPhoneNumberValidCode").endsWith("phoneNumber=13900139000"));

        TestBackend.answer("updatePhone", "{\"code\":1,\"msg\":\"\"}");
        type(step2, R.id.etCode, "222222");
        click(step2, R.id.tvFinish);
        // updatePhone carries the new number and its code together in one body.
        String body = sent("updatePhone");
        assertTrue(body, body.contains("\"phoneNumber\":\"13900139000\"") && body.contains("\"validCode\":\"222222\""));
        TestBackend.waitFor(step2::isFinishing);
        assertLoggedOutAndRestarted(step2);
    }

    @Test
    public void messageAlertsAreSavedPerSwitch() {
        // Seeds the current switch states. Toggling voice from "1" sends "0" for sound, while
        // vibration keeps its stored "0", so each save carries both switches.
        SpUtils.put(context, "messageVoiceFlag", "1");
        SpUtils.put(context, "messageVibrationFlag", "0");
        click(setting, R.id.rlMessage);
        MessageSettinActivity alerts = follow(setting, MessageSettinActivity.class);
        TestBackend.answer("messageSettings", "{\"code\":1,\"msg\":\"设置成功\"}");
        click(alerts, R.id.ivCheckVoice);
        String body = sent("messageSettings");
        assertTrue(body, body.contains("\"soundSettings\":\"0\"") && body.contains("\"vibrationSettings\":\"0\"") && body.contains("\"id\":\"e1\""));
        waitToast("设置成功");
        // The toggled flag is stored locally once the success answer arrives.
        assertEquals("0", SpUtils.get(context, "messageVoiceFlag", ""));

        click(alerts, R.id.ivIm);
        // The ivIm switch is stored locally as "1", and no backend answer is registered for it.
        assertEquals("1", SpUtils.get(context, "isIm", ""));
    }

    @Test
    public void aboutClearCacheAndLogOut() {
        // The settings row and the about screen are expected to show the same version text.
        assertEquals("版本号 V1.0.0", text(setting, R.id.tvGuanyu));
        click(setting, R.id.rlGuanyu);
        AboutUsActivity about = follow(setting, AboutUsActivity.class);
        assertEquals("版本号 V1.0.0", text(about, R.id.tvVersion));
        click(about, R.id.rlXieyi);
        HelpDetailsActivity agreement = follow(about, HelpDetailsActivity.class);
        assertEquals("用户协议", text(agreement, R.id.tvTitleName));

        // Confirming the clear dialog is expected to reset the size label to zero megabytes and
        // toast success.
        click(setting, R.id.rlClear);
        View confirm = dialog(setting);
        assertEquals("是否清除缓存？", text(confirm, R.id.tvMsg));
        click(confirm.findViewById(R.id.btnOk));
        assertEquals("0.00M", text(setting, R.id.tvClear));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());

        assertEquals("退出登录", text(setting, R.id.tvLogout));
        click(setting, R.id.tvLogout);
        View logout = dialog(setting);
        assertEquals("确定要退出登录吗？", text(logout, R.id.tvMsg));
        click(logout.findViewById(R.id.btnOk));
        // Log-out also clears isLogin, in addition to the shared checks.
        assertEquals("", SpUtils.get(context, "isLogin", ""));
        assertLoggedOutAndRestarted(setting);
    }

    @Test
    public void updateIsOfferedOnlyForANewerVersion() {
        // A server version newer than the installed one is expected to open the update dialog with
        // the info text and store "true" under version.
        TestBackend.answer("appVersion/shopAppVersion", "{\"code\":1,\"data\":{\"version\":\"v1.0.1\",\"info\":\"修复已知问题\",\"versionTypeCode\":\"2\",\"url\":\"http://localhost/app.apk\"}}");
        MainActivity newer = open(MainActivity.class);
        assertEquals("修复已知问题", text(dialog(newer), R.id.tvMsg));
        assertEquals("true", SpUtils.get(context, "version", ""));

        // An older server version must set version to "false" and leave no TDialog among the
        // fragments. The test waits because that check finishes asynchronously.
        TestBackend.answer("appVersion/shopAppVersion", "{\"code\":1,\"data\":{\"version\":\"v0.9.9\",\"info\":\"旧版本\",\"versionTypeCode\":\"2\",\"url\":\"http://localhost/app.apk\"}}");
        MainActivity older = open(MainActivity.class);
        TestBackend.waitFor(() -> "false".equals(SpUtils.get(context, "version", "")));
        assertTrue(older.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof TDialog));
    }
}
