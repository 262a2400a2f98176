/*
 * Walks the flash shop screens end to end against TestBackend, whose canned answers are keyed by a
 * path fragment and whose recorded requests the tests inspect afterwards. setUp stores a token and
 * companyId c1 in SpUtils and answers the shop detail and task record calls; a test replaces an
 * answer by answering the same path again. Robolectric starts no activity by itself, so each step
 * reads the Intent the current screen started and builds the next activity from it. The helpers
 * idle the main looper so that clicks, dialogs and started Intents have taken effect before the
 * next check.
 */
package com.milelix.junbanshanghu.module.tradeflash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.login.activity.MyEnterpriseListActivity;
import com.milelix.junbanshanghu.module.tradeflash.activity.FlashRenewActivity;
import com.milelix.junbanshanghu.module.tradeflash.activity.FlashShopAuthInfoActivity;
import com.milelix.junbanshanghu.module.tradeflash.activity.FlashShopManagerActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The flash shop's basic information (Work > shop_info): validity and renewal, and closing it. */
@RunWith(RobolectricTestRunner.class)
public class FlashShopTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok");
        SpUtils.put(context, "companyId", "c1");
        // The dueDate here has already passed and licenceEndlessFlag is 0;
        // expiredFlashShopIsRenewed expects this answer to lead to the renew button.
        TestBackend.answer("delivery-company/detail", "{\"code\":1,\"data\":{\"name\":\"闪送君伴\",\"serial\":\"F001\",\"dueDate\":\"2020-01-01\","
                + "\"licenceEndlessFlag\":\"0\",\"adminFlag\":\"1\"}}");
        // The renew test waits for ll_renew_empty with this empty record list in place.
        TestBackend.answer("company-task/listRecord", "{\"code\":1,\"data\":[]}");
    }

    /**
     * performClick runs the listener at once, but work it posts to the paused main looper, such as
     * a dialog commit, only runs after the idle.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idles first so that a pending dialog commit lands. The loop keeps the view of the last
     * visible DialogFragment and returns null when none is showing, so a caller's findViewById
     * then throws NullPointerException.
     */
    private static View dialog(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            view = fragment instanceof DialogFragment && fragment.isVisible() ? fragment.getView() : view;
        }
        return view;
    }

    /**
     * getNextStartedActivity removes the Intent it returns, so each started Intent can be read
     * only once; the one-element array carries it out of the lambda.
     */
    private static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        TestBackend.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void expiredFlashShopIsRenewed() throws Exception {
        TestBackend.answer("delivery-company-audit/checkAuditStatus", "{\"code\":1,\"data\":{\"status\":\"0\"}}");
        TestBackend.answer("delivery-company-audit/renewApplyOff", "{\"code\":1}");
        FlashShopManagerActivity shop = Robolectric.buildActivity(FlashShopManagerActivity.class).setup().get();
        TestBackend.waitFor(() -> "闪送君伴".equals(text(shop, R.id.tv_auth_info)));
        assertEquals("企业版", text(shop, R.id.tv_shop_type));
        assertEquals("门店号：F001", text(shop, R.id.tv_serial));
        assertEquals("已下线", text(shop, R.id.tv_online_type));
        Thread.sleep(900);
        click(shop.findViewById(R.id.rl_auth_info));

        // The Intent from started(shop) carries the manager's extras into the validity screen.
        FlashShopAuthInfoActivity validity = Robolectric.buildActivity(FlashShopAuthInfoActivity.class, started(shop)).setup().get();
        TestBackend.waitFor(() -> validity.findViewById(R.id.ll_renew).getVisibility() == View.VISIBLE);
        Thread.sleep(900);
        click(validity.findViewById(R.id.ll_renew));
        Intent intent = started(validity);
        assertEquals(FlashRenewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("STORE_RENEW_OFF", intent.getStringExtra("taskType"));

        FlashRenewActivity renew = Robolectric.buildActivity(FlashRenewActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> renew.findViewById(R.id.ll_renew_empty).getVisibility() == View.VISIBLE);
        Thread.sleep(900);
        click(renew.findViewById(R.id.tv_submit_renew_apply));
        click(dialog(renew).findViewById(R.id.btnOk));
        assertEquals(FlashShopManagerActivity.class.getName(), started(renew).getComponent().getClassName());
        // readUtf8 drains the recorded body buffer, so a second read of the same request gives an
        // empty string.
        assertTrue(TestBackend.requests("delivery-company-audit/renewApplyOff").get(0).getBody().readUtf8().contains("\"companyId\":\"c1\""));
    }

    @Test
    public void flashShopWithoutDueDateStillShowsItsValidity() throws Exception {
        // Answering detail again replaces the answer from setUp, this time with no dueDate field.
        TestBackend.answer("delivery-company/detail", "{\"code\":1,\"data\":{\"name\":\"闪送君伴\",\"serial\":\"F001\",\"licenceEndlessFlag\":\"0\",\"adminFlag\":\"1\"}}");
        FlashShopManagerActivity shop = Robolectric.buildActivity(FlashShopManagerActivity.class).setup().get();
        TestBackend.waitFor(() -> "闪送君伴".equals(text(shop, R.id.tv_auth_info)));
        Thread.sleep(900);
        click(shop.findViewById(R.id.rl_auth_info));

        FlashShopAuthInfoActivity validity = Robolectric.buildActivity(FlashShopAuthInfoActivity.class, started(shop)).setup().get();
        TestBackend.waitFor(() -> "闪送君伴".equals(text(validity, R.id.title)));
        assertEquals("企业版", text(validity, R.id.tv_shop_type));
    }

    @Test
    public void headquartersClosesTheFlashShopAfterConfirming() {
        SpUtils.put(context, "isTopCompany", true);
        // The first close is refused with code 0, and the test expects its msg to appear as a
        // toast.
        TestBackend.answer("delivery-company/closeCompany", "{\"code\":0,\"msg\":\"存在未完成订单\"}");
        FlashShopManagerActivity shop = Robolectric.buildActivity(FlashShopManagerActivity.class).setup().get();
        TestBackend.waitFor(() -> shop.findViewById(R.id.tv_unregister).getVisibility() == View.VISIBLE);
        click(shop.findViewById(R.id.tv_unregister));
        // Each dialog call idles and searches again, so it finds the dialog that this click
        // showed.
        assertEquals("注销后，所有数据不可恢复，确定注销吗？", ((TextView) dialog(shop).findViewById(R.id.tvMsg)).getText().toString());
        click(dialog(shop).findViewById(R.id.btnOk));
        TestBackend.waitFor(() -> "存在未完成订单".equals(ShadowToast.getTextOfLatestToast()));

        TestBackend.answer("delivery-company/closeCompany", "{\"code\":1}");
        click(shop.findViewById(R.id.tv_unregister));
        click(dialog(shop).findViewById(R.id.btnOk));
        TestBackend.waitFor(() -> "已注销".equals(ShadowToast.getTextOfLatestToast()));
        // The match is on the path fragment together with its query, so two requests show that
        // both confirmations reached the backend with companyId c1.
        assertTrue(TestBackend.requests("closeCompany?companyId=c1").size() == 2);
        assertEquals(MyEnterpriseListActivity.class.getName(), started(shop).getComponent().getClassName());
    }
}
