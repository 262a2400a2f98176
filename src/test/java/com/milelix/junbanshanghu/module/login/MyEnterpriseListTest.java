/*
 * Checks what happens when an enterprise is picked from the list loaded by companyForApp. A plain
 * enterprise with bizType 1 fetches user info for its id, stores its name and id in SpUtils and
 * starts the main screen. A shop parent asks its own audit endpoint by parentCompanyId and opens
 * the matching apply screen, or shows the reply's message when the audit call fails. setUp opens
 * the list, so every test starts with it loaded. The last test replaces the answer and uses the
 * main screen's own list instead.
 */
package com.milelix.junbanshanghu.module.login;

import static com.milelix.junbanshanghu.module.login.Steps.click;
import static com.milelix.junbanshanghu.module.login.Steps.open;
import static com.milelix.junbanshanghu.module.login.Steps.path;
import static com.milelix.junbanshanghu.module.login.Steps.row;
import static com.milelix.junbanshanghu.module.login.Steps.started;
import static com.milelix.junbanshanghu.module.login.Steps.text;
import static com.milelix.junbanshanghu.module.login.Steps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.module.login.activity.MyEnterpriseListActivity;
import com.milelix.junbanshanghu.module.trade.activity.ApplyMoreActivity;
import com.milelix.junbanshanghu.module.tradeflash.activity.FlashApplyMoreActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing an enterprise after login: a plain one is entered, a shop one goes by its audit state. */
@RunWith(RobolectricTestRunner.class)
public class MyEnterpriseListTest {
    /**
     * Three enterprises: a plain one with no children, shop parent p2 with companyType 1 and one
     * store, and p3 with bizType 6 and one station.
     */
    private static final String LIST = "{\"code\":1,\"msg\":\"\",\"data\":["
            + "{\"id\":\"c1\",\"name\":\"君伴物业\",\"bizType\":\"1\",\"children\":[]},"
            + "{\"id\":\"p2\",\"name\":\"小店\",\"bizType\":\"11\",\"companyType\":\"1\",\"children\":[{\"id\":\"s2\",\"name\":\"一店\",\"level\":1}]},"
            + "{\"id\":\"p3\",\"name\":\"闪送\",\"bizType\":\"6\",\"children\":[{\"id\":\"s3\",\"name\":\"站点\",\"level\":1}]}]}";
    private final Context context = ApplicationProvider.getApplicationContext();
    private MyEnterpriseListActivity screen;
    private RecyclerView rv;

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        TestBackend.answer("companyForApp", LIST);
        screen = open(MyEnterpriseListActivity.class);
        rv = screen.findViewById(R.id.rv);
    }

    private void tap(int position) throws InterruptedException {
        // The sleep runs before every tap, including the first, so each tap in a test clears the
        // gap after the previous one.
        Thread.sleep(600); // the list ignores taps closer than 500 ms
        click(row(rv, position));
    }

    @Test
    public void tappingAnEnterpriseEntersItAndOpensMain() throws Exception {
        TestBackend.answer("getUserInfoForApp", "{\"code\":1,\"msg\":\"\",\"data\":{\"id\":\"a1\",\"loginPhone\":\"13800138000\","
                + "\"bCompany\":{\"id\":\"c1\",\"name\":\"君伴物业\",\"bizType\":\"1\"}}}");
        assertEquals("君伴物业", text(row(rv, 0), R.id.tvName));
        assertEquals("小店", text(row(rv, 1), R.id.tvName));
        tap(0);
        // The user info request is keyed by the chosen id c1.
        assertTrue(path("getUserInfoForApp").endsWith("companyId=c1"));
        // enterPriseName is written only after the reply is handled, so the test waits for it
        // before checking SelectEnterprise.
        TestBackend.waitFor(() -> "君伴物业".equals(SpUtils.get(context, "enterPriseName", "")));
        assertEquals("c1", SpUtils.get(context, "SelectEnterprise", ""));
        started(screen, MainActivity.class);
    }

    @Test
    public void shopEnterprisesGoByTheirAuditState() throws Exception {
        // PENDING for the commerce parent and REJECT for the delivery one; both still lead to an
        // apply screen carrying the parent id.
        TestBackend.answer("commerce-company/getAuditResult", "{\"code\":1,\"data\":{\"auditStatus\":\"PENDING\"}}");
        TestBackend.answer("delivery-company/getAuditResult", "{\"code\":1,\"data\":{\"auditStatus\":\"REJECT\"}}");
        tap(1);
        assertTrue(path("commerce-company/getAuditResult").endsWith("parentCompanyId=p2"));
        // Wait until an activity start is queued; peeking leaves it in place for started to
        // consume.
        TestBackend.waitFor(() -> shadowIntentPending());
        Intent apply = started(screen, ApplyMoreActivity.class);
        assertEquals("p2", apply.getStringExtra("id"));
        // The commerce parent's apply screen opens in its authStatus view.
        assertEquals("authStatus", apply.getStringExtra("showType"));

        tap(2);
        assertTrue(path("delivery-company/getAuditResult").endsWith("parentCompanyId=p3"));
        TestBackend.waitFor(() -> shadowIntentPending());
        assertEquals("p3", started(screen, FlashApplyMoreActivity.class).getStringExtra("id"));

        // A failed audit reply with code 0 shows its msg and stops there. It never falls through
        // to entering the enterprise, so getUserInfoForApp stays unrequested.
        TestBackend.answer("commerce-company/getAuditResult", "{\"code\":0,\"msg\":\"企业不存在\",\"data\":null}");
        tap(1);
        waitToast("企业不存在");
        assertTrue(TestBackend.requests("getUserInfoForApp").isEmpty());
    }

    @Test
    public void mainMenuShopWithoutStoresGoesByItsAuditState() throws Exception {
        // The main screen's rvEnterprise lists one shop with no stores. That shop must still go by
        // its audit state.
        SpUtils.put(context, "isLogin", "true");
        TestBackend.answer("companyForApp", "{\"code\":1,\"msg\":\"\",\"data\":["
                + "{\"id\":\"p4\",\"name\":\"新店\",\"bizType\":\"11\",\"companyType\":\"1\",\"children\":[]}]}");
        TestBackend.answer("commerce-company/getAuditResult", "{\"code\":1,\"data\":{\"auditStatus\":\"PENDING\"}}");
        MainActivity main = open(MainActivity.class);
        rv = main.findViewById(R.id.rvEnterprise);
        tap(0);
        assertTrue(path("commerce-company/getAuditResult").endsWith("parentCompanyId=p4"));
        assertEquals("p4", started(main, ApplyMoreActivity.class).getStringExtra("id"));
    }

    /**
     * Peeks rather than pops, so the pending start is still there for the started check that
     * follows.
     */
    private boolean shadowIntentPending() {
        return org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity() != null;
    }
}
