/*
 * Tests password recovery started from the login screen. A phone number gets an SMS code, the code
 * is checked, and the proof returned by that check is sent along with the new password. The first
 * test follows the whole path. The second feeds bad input at each step and shows it is refused
 * with a toast before the code or reset endpoints are called. Answers are registered just before
 * the step that uses them, and request paths and bodies are read back from TestBackend.
 */
package com.milelix.junbanshanghu.module.login;

import static com.milelix.junbanshanghu.module.login.Steps.click;
import static com.milelix.junbanshanghu.module.login.Steps.follow;
import static com.milelix.junbanshanghu.module.login.Steps.open;
import static com.milelix.junbanshanghu.module.login.Steps.path;
import static com.milelix.junbanshanghu.module.login.Steps.sent;
import static com.milelix.junbanshanghu.module.login.Steps.type;
import static com.milelix.junbanshanghu.module.login.Steps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.login.activity.FindPassWordActivity;
import com.milelix.junbanshanghu.module.login.activity.LoginActivity;
import com.milelix.junbanshanghu.module.login.activity.SetFindPassWordActivity;
import com.milelix.junbanshanghu.module.login.fragment.AccountFragment;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Password recovery: phone and SMS code checked, then a new password set. */
@RunWith(RobolectricTestRunner.class)
public class FindPassWordTest {

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    @Test
    public void forgetLinkChecksCodeThenSetsNewPassword() {
        SpUtils.put(ApplicationProvider.getApplicationContext(), "SDk初始化1", "SDk初始化1");
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.ivClick1);
        // The forget link lives in AccountFragment's view, so the login screen's fragments are
        // searched for it once ivClick1 has been clicked.
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountFragment) {
                click(fragment.getView().findViewById(R.id.tvForget));
            }
        }
        TestBackend.answer("getResetPasswordValidCode", "{\"code\":1,\"msg\":\"验证码已发送\"}");
        // The check returns its proof in msg. That value, proof-9, is what the reset request later
        // sends as validCode.
        TestBackend.answer("forgetPassCheckForApp", "{\"code\":1,\"msg\":\"proof-9\"}");
        FindPassWordActivity find = follow(login, FindPassWordActivity.class);
        type(find, R.id.etPhone, "13800138000");
        click(find, R.id.tvGet);
        waitToast("验证码已发送");
        // The code request carries the phone as a query parameter rather than in a body.
        assertTrue(path("getResetPasswordValidCode").endsWith("?phoneNumber=13800138000"));

        type(find, R.id.etCode, "123456");
        click(find, R.id.tvFinish);
        String body = sent("forgetPassCheckForApp");
        assertTrue(body, body.contains("\"loginPhone\":\"13800138000\"") && body.contains("\"smsCode\":\"123456\""));
        // After a successful check the find screen closes, and the set-password screen is the
        // activity it started.
        TestBackend.waitFor(find::isFinishing);

        TestBackend.answer("validCodeResetPassword", "{\"code\":1,\"msg\":\"密码已重置\"}");
        SetFindPassWordActivity set = follow(find, SetFindPassWordActivity.class);
        type(set, R.id.etPwd, "abc12345");
        type(set, R.id.etPwd2, "abc12345");
        click(set, R.id.tvFinish);
        TestBackend.waitFor(set::isFinishing);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        body = sent("validCodeResetPassword");
        // The phone from the first screen and the proof from the check both reach the reset body
        // along with the typed password.
        assertTrue(body, body.contains("\"phoneNumber\":\"13800138000\"") && body.contains("\"validCode\":\"proof-9\"")
                && body.contains("\"password\":\"abc12345\""));
    }

    @Test
    public void wrongInputIsRefusedWithTheCodesMessage() {
        FindPassWordActivity find = open(FindPassWordActivity.class);
        // A five-digit phone is refused locally. The closing assertion shows no code request was
        // ever made.
        type(find, R.id.etPhone, "12345");
        click(find, R.id.tvGet);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(find, R.id.etPhone, "13800138000");
        // A three-digit code is refused locally before any check request.
        type(find, R.id.etCode, "123");
        click(find, R.id.tvFinish);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // Server code 100002 is turned into the expired-code message; the reply's own msg is not
        // shown.
        TestBackend.answer("forgetPassCheckForApp", "{\"code\":100002,\"msg\":\"x\"}");
        type(find, R.id.etCode, "123456");
        click(find, R.id.tvFinish);
        waitToast("验证码已失效，请重新获取");

        // The set screen is opened directly with the extras it reads; the key messgae is used as
        // it stands.
        Intent intent = new Intent().putExtra("phone", "13800138000").putExtra("messgae", "p");
        SetFindPassWordActivity set = open(SetFindPassWordActivity.class, intent);
        type(set, R.id.etPwd, "12345678");
        click(set, R.id.tvFinish);
        // Eight digits only are still refused with this message, so the length alone does not pass
        // the check.
        assertEquals("请输入8-16位密码", ShadowToast.getTextOfLatestToast());
        type(set, R.id.etPwd, "abc12345");
        type(set, R.id.etPwd2, "abc12346");
        click(set, R.id.tvFinish);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // One wait lets any queued request be recorded before checking that neither reset nor code
        // request was sent.
        TestBackend.waitFor(() -> true);
        assertTrue(TestBackend.requests("validCodeResetPassword").isEmpty());
        assertTrue(TestBackend.requests("getResetPasswordValidCode").isEmpty());
    }
}
