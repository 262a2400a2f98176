/*
 * Robolectric tests for running stores: the store list split into online and offline tabs,
 * renewing an expired store, and closing a store. Every test shares one store detail answer
 * (EXPIRED) and an empty task-record list. Screens are chained by building each one from the
 * Intent its predecessor started. Confirmations go through the visible DialogFragment that dialog
 * finds. Checks cover rendered text, toasts, and the query strings and bodies that TestBackend
 * recorded.
 */
package com.milelix.junbanshanghu.module.trade;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.login.activity.MyEnterpriseListActivity;
import com.milelix.junbanshanghu.module.trade.activity.RenewActivity;
import com.milelix.junbanshanghu.module.trade.activity.ShopAuthInfoActivity;
import com.milelix.junbanshanghu.module.trade.activity.ShopListActivity;
import com.milelix.junbanshanghu.module.trade.activity.ShopManagerActivity;
import com.milelix.junbanshanghu.module.trade.activity.ShopUnregisterActivity;
import com.milelix.junbanshanghu.module.trade.fragment.ShopOnlineFragment;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Stores: the list by state (Work > cms_smo), and one store's validity, renewal and closing (Work > sm_sm, cms_company). */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * The store detail answered for every test: a past dueDate with licenceEndlessFlag "0" and a
     * pending audit. The renewal test expects the manager screen to show it as 已下线 with
     * 使用有效期至：2020-01-01, and expects the validity screen to offer renewal.
     */
    private static final String EXPIRED = "{\"code\":1,\"data\":{\"name\":\"君伴便利店\",\"serial\":\"S001\",\"companyType\":\"1\",\"dueDate\":\"2020-01-01\","
            + "\"licenceEndlessFlag\":\"0\",\"adminFlag\":\"1\",\"auditFlag\":0,\"auditState\":\"PENDING\"}}";
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // listRecord is answered with an empty list, which the renewal screen shows as its empty
        // state.
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok");
        SpUtils.put(context, "companyId", "c1");
        TestBackend.answer("commerce-company/detail", EXPIRED);
        TestBackend.answer("company-task/listRecord", "{\"code\":1,\"data\":[]}");
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the view of a visible DialogFragment of the activity, or null when none is showing.
     * The looper is idled first so that a dialog committed by the last click is already attached.
     * If several dialogs are visible, the last one in the fragment list wins. The method is
     * package-private so ApplyInTest can use it for its pickers.
     */
    static View dialog(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            view = fragment instanceof DialogFragment && fragment.isVisible() ? fragment.getView() : view;
        }
        return view;
    }

    @Test
    public void storesAreListedByStateAndABlockedRenewalIsRefused() throws Exception {
        // A single online store s1. Its names, address and state fill the row, and its id is used
        // for the renewal check in place of the session's c1.
        TestBackend.answer("commerce-company/page", "{\"code\":1,\"data\":{\"records\":[{\"id\":\"s1\",\"name\":\"文三路店\",\"state\":\"ON\",\"storeState\":\"0\","
                + "\"provinceCodeName\":\"浙江省\",\"cityCodeName\":\"杭州市\",\"districtCodeName\":\"西湖区\",\"address\":\"文三路1号\",\"dueDate\":\"2000-01-01\","
                + "\"serial\":\"S001\",\"contactName\":\"王店长\",\"contactPhone\":\"13800000000\"}]}}");
        // Answering status "2" with task type STORE_RENEW_ON must produce the toast that refuses a
        // second renewal while one is under review.
        TestBackend.answer("commerce-company-audit/checkAuditStatus", "{\"code\":1,\"data\":{\"status\":\"2\",\"taskType\":\"STORE_RENEW_ON\"}}");
        ShopListActivity shops = Robolectric.buildActivity(ShopListActivity.class).setup().get();
        // Finds the online tab's fragment; if several match, the last one wins. If none is
        // present, the next line fails with a NullPointerException.
        ShopOnlineFragment online = null;
        for (Fragment fragment : shops.getSupportFragmentManager().getFragments()) {
            online = fragment instanceof ShopOnlineFragment ? (ShopOnlineFragment) fragment : online;
        }
        RecyclerView list = online.getView().findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The online tab asks for page 1 with size 10 for parent c1 and queryState=1. The offline
        // tab below asks with queryState=2.
        assertTrue(TestBackend.requests("commerce-company/page?current=1&parentCompanyId=c1&size=10&queryState=1").size() == 1);
        // Robolectric lays out nothing by itself. Measuring and laying out at 1000 × 2000 makes
        // the RecyclerView bind its rows, so getChildAt(0) returns the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View shop = list.getChildAt(0);
        assertEquals("营业中", ((TextView) shop.findViewById(R.id.tv_status)).getText().toString());
        // The area line joins the province, city and district names with the street address.
        assertEquals("浙江省杭州市西湖区文三路1号", ((TextView) shop.findViewById(R.id.tv_area)).getText().toString());
        click(shop.findViewById(R.id.tv_renew));
        TestBackend.waitFor(() -> "您有一条续签申请正在审核中，暂不可以发起新的申请".equals(ShadowToast.getTextOfLatestToast()));
        // The renewal check used the row's store id s1 and the online renewal task type.
        assertTrue(TestBackend.requests("checkAuditStatus?companyId=s1&taskType=STORE_RENEW_ON").size() == 1);

        click(shops.findViewById(R.id.tv_offline));
        TestBackend.waitFor(() -> TestBackend.requests("queryState=2").size() == 1);
        Thread.sleep(900);
        click(shops.findViewById(R.id.tv_add_shop));
        // With the single store shown, the add button must refuse with a toast saying a second
        // store can only be created after the first passes its audit.
        TestBackend.waitFor(() -> "第一个门店审核通过后可创建第二个门店".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void expiredStoreIsRenewed() throws Exception {
        TestBackend.answer("commerce-company-audit/checkAuditStatus", "{\"code\":1,\"data\":{\"status\":\"0\"}}");
        TestBackend.answer("commerce-company-audit/renewApplyOff", "{\"code\":1}");
        ShopManagerActivity manager = Robolectric.buildActivity(ShopManagerActivity.class).setup().get();
        TestBackend.waitFor(() -> "君伴便利店".equals(text(manager, R.id.tv_auth_info)));
        // The validity line prefixes dueDate with 使用有效期至：. The expired detail shows as 已下线.
        assertEquals("使用有效期至：2020-01-01", text(manager, R.id.tv_auth_time));
        assertEquals("已下线", text(manager, R.id.tv_online_type));
        Thread.sleep(900);
        click(manager.findViewById(R.id.rl_auth_info));

        ShopAuthInfoActivity validity = Robolectric.buildActivity(ShopAuthInfoActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
        // The renew entry becomes visible only after the validity screen has loaded, so the test
        // waits for VISIBLE before tapping it.
        TestBackend.waitFor(() -> validity.findViewById(R.id.ll_renew).getVisibility() == View.VISIBLE);
        Thread.sleep(900);
        click(validity.findViewById(R.id.ll_renew));
        Intent[] renewIntent = new Intent[1];
        TestBackend.waitFor(() -> (renewIntent[0] = shadowOf(validity).getNextStartedActivity()) != null);
        // The offline store is renewed with task type STORE_RENEW_OFF, and the request that
        // follows goes to renewApplyOff.
        assertEquals("STORE_RENEW_OFF", renewIntent[0].getStringExtra("taskType"));

        RenewActivity renew = Robolectric.buildActivity(RenewActivity.class, renewIntent[0]).setup().get();
        // The empty listRecord answer is shown as the empty renewal history.
        TestBackend.waitFor(() -> renew.findViewById(R.id.ll_renew_empty).getVisibility() == View.VISIBLE);
        Thread.sleep(900);
        click(renew.findViewById(R.id.tv_submit_renew_apply));
        // Submitting asks for confirmation first. dialog is called again for the OK tap, which
        // idles the looper once more.
        assertEquals("确定提交续签申请？", ((TextView) dialog(renew).findViewById(R.id.tvMsg)).getText().toString());
        click(dialog(renew).findViewById(R.id.btnOk));
        Intent[] back = new Intent[1];
        TestBackend.waitFor(() -> (back[0] = shadowOf(renew).getNextStartedActivity()) != null);
        assertEquals(ShopManagerActivity.class.getName(), back[0].getComponent().getClassName());
        // The renewal request carries the session company c1.
        assertTrue(TestBackend.requests("renewApplyOff").get(0).getBody().readUtf8().contains("\"companyId\":\"c1\""));
    }

    @Test
    public void storeIsClosedOnlyWithoutUnfinishedBusiness() throws Exception {
        // Zero open orders and zero finance items leave nothing to block closing. The company name
        // fills the warning text checked below.
        TestBackend.answer("commerce-company/toCloseStore", "{\"code\":1,\"data\":{\"companyName\":\"君伴便利店\",\"orderNums\":0,\"financeNums\":0}}");
        TestBackend.answer("commerce-company/closeStore", "{\"code\":1}");
        ShopManagerActivity manager = Robolectric.buildActivity(ShopManagerActivity.class).setup().get();
        // The unregister entry appears only after the detail has loaded.
        TestBackend.waitFor(() -> manager.findViewById(R.id.tv_unregister).getVisibility() == View.VISIBLE);
        click(manager.findViewById(R.id.tv_unregister));
        Intent intent = shadowOf(manager).getNextStartedActivity();
        assertEquals(ShopUnregisterActivity.class.getName(), intent.getComponent().getClassName());

        ShopUnregisterActivity close = Robolectric.buildActivity(ShopUnregisterActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> "君伴便利店注销后，所有数据一并删除".equals(text(close, R.id.tv_shop_name_tip)));
        Thread.sleep(900);
        click(close.findViewById(R.id.tv_unregister));
        // Closing needs the confirm dialog's OK. After it, the screen toasts 已注销, sends closeStore
        // for c1 and returns to the enterprise list.
        click(dialog(close).findViewById(R.id.btnOk));
        TestBackend.waitFor(() -> "已注销".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestBackend.requests("closeStore?companyId=c1").size() == 1);
        Intent next = shadowOf(close).getNextStartedActivity();
        assertEquals(MyEnterpriseListActivity.class.getName(), next.getComponent().getClassName());
    }
}
