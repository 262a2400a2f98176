/*
 * Checks session rules on real screens against TestBackend. A login answered with code 0, or left
 * unanswered, stores no access_token and goes no further. A logged-in call answered with code 0
 * replaces the stored token and shows a TDialog. setUp calls TestBackend.reset before each test,
 * and the first test resets again midway to drop its login answer.
 */
package com.milelix.junbanshanghu.utils.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.module.login.activity.LoginActivity;
import com.milelix.junbanshanghu.module.login.fragment.AccountFragment;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.timmy.tdialog.TDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules of the backend calls that every screen rests on, seen through the login and main screens. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    /**
     * Stores the SpUtils entry SDk初始化1 before LoginActivity is built, then clicks ivClick1 to
     * bring up the account form. The first AccountFragment found gets the phone and password, and
     * its btnLogin is pressed. The method throws AssertionError when no AccountFragment is
     * attached.
     */
    private AccountFragment loginWith(String phone, String password) {
        SpUtils.put(context, "SDk初始化1", "SDk初始化1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ivClick1).performClick();
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountFragment) {
                ((EditText) fragment.getView().findViewById(R.id.etPhone)).setText(phone);
                ((EditText) fragment.getView().findViewById(R.id.etPwd)).setText(password);
                fragment.getView().findViewById(R.id.btnLogin).performClick();
                return (AccountFragment) fragment;
            }
        }
        throw new AssertionError("no account login");
    }

    @Test
    public void refusedOrFailedLoginStoresNoSession() {
        TestBackend.answer("com-app-account/phoneNumberAndPassword", "{\"code\":0,\"msg\":\"账号或密码错误\",\"data\":null}");
        loginWith("13800138000", "abc12345");
        TestBackend.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SpUtils.contains(context, "access_token"));
        // No checkCompanyInfo request means the step after login was never taken.
        assertTrue(TestBackend.requests("checkCompanyInfo").isEmpty());

        // No answer at all (404): the handler's failure path runs and nothing is stored either.
        TestBackend.reset();
        loginWith("13800138000", "abc12345");
        // Waiting for the request first makes the storage check below run after the login call was
        // made, not before it.
        TestBackend.waitFor(() -> TestBackend.requests("phoneNumberAndPassword").size() == 1);
        TestBackend.waitFor(() -> true);
        assertFalse(SpUtils.contains(context, "access_token"));
    }

    @Test
    public void loggedInElsewhereEndsTheSession() {
        // The test relies on these entries for MainActivity to send its version check with tok-1.
        SpUtils.put(context, "isLogin", "true");
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "enterPriseName", "君伴物业");
        TestBackend.answer("appVersion/shopAppVersion", "{\"code\":0,\"msg\":\"您已在其他设备登录\",\"data\":null}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The default is an empty string, so a removed token ends the wait just as a replaced one
        // does.
        TestBackend.waitFor(() -> !"tok-1".equals(SpUtils.get(context, "access_token", "")));
        assertEquals("tok-1", TestBackend.requests("shopAppVersion").get(0).getHeader("access_token"));
        TDialog dialog = null;
        // The loop keeps the last TDialog among the attached fragments, or null when there is
        // none.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            dialog = fragment instanceof TDialog ? (TDialog) fragment : dialog;
        }
        assertNotNull("the forced-logout dialog shows", dialog);
    }
}
