/*
 * Exercises the goods-audit screens against canned backend replies. The pending tab lists one good
 * for the company id stored in preferences, and each row button opens a confirm dialog whose OK
 * sends a checkGood request. The first test passes the good and then rejects it, showing that a
 * reject is refused until a reason is picked from a popup list, and that the tab-level pass needs
 * a selection. The second test opens the good's detail screen from its row and checks its fields.
 * It then shows that a failed checkGood keeps that screen open while a successful one finishes it.
 */
package com.milelix.junbanshanghu.module.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.group.activity.CommodityAuditActivity;
import com.milelix.junbanshanghu.module.group.activity.LookCommodityActivity;
import com.milelix.junbanshanghu.module.group.fragment.CommodityAuditNoFragment;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Auditing suppliers' goods (group-buy > 商品审核): pass or reject from the list, or look at one and pass it. */
@RunWith(RobolectricTestRunner.class)
public class CommodityAuditTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        // The stored company id must reach the pending-list query as companyId, which the first
        // test checks.
        SpUtils.put(context, "companyId", "c1");
        TestBackend.answer("group-buying-cate/findList", "{\"code\":1,\"data\":[{\"id\":\"t1\",\"name\":\"水果\"}]}");
        // auditStaus 1 and commitStatus 1 match the pending tab's query filter. stockStatus 0 is
        // what the detail screen shows as 不限 in the second test.
        TestBackend.answer("group-buying-good/findList", "{\"code\":1,\"data\":[{\"id\":\"g1\",\"name\":\"苹果\",\"price\":\"10\",\"supplierName\":\"果园\","
                + "\"quarantineFlag\":\"0\",\"stockStatus\":\"0\",\"auditStaus\":\"1\",\"buyingStatus\":\"1\",\"commitStatus\":\"1\"}]}");
        // The default checkGood reply is a plain success; the second test first overrides it with
        // a failure.
        TestBackend.answer("group-buying-good/checkGood", "{\"code\":1}");
    }

    /**
     * A RecyclerView has no child views until it is measured and laid out, so the list is forced
     * into a 1000 by 3000 box before a child is read. getChildAt returns null if the index is past
     * the laid-out rows.
     */
    static View row(RecyclerView list, int index) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(index);
    }

    /**
     * Idling the main looper after the click lets posted work, such as showing a dialog fragment,
     * finish before the next assertion.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so a just-shown dialog fragment is committed. It then returns the view of the
     * last visible DialogFragment that has a view, or null if there is none.
     */
    private static View dialog(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null && fragment.isVisible()) {
                view = fragment.getView();
            }
        }
        return view;
    }

    @Test
    public void pendingGoodIsPassedOrRejectedWithReason() {
        CommodityAuditActivity audit = Robolectric.buildActivity(CommodityAuditActivity.class).setup().get();
        CommodityAuditNoFragment pending = null;
        // Finds the pending tab by type, keeping the last match; if none exists, pending stays
        // null and the next lookup throws.
        for (Fragment fragment : audit.getSupportFragmentManager().getFragments()) {
            pending = fragment instanceof CommodityAuditNoFragment ? (CommodityAuditNoFragment) fragment : pending;
        }
        RecyclerView list = pending.getView().findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The fragment must match the exact start of the path the screen builds, while companyId
        // is checked with contains so its position in the query does not matter.
        String query = TestBackend.requests("group-buying-good/findList?commitStatus=1&auditStaus=1").get(0).getPath();
        assertTrue(query, query.contains("companyId=c1"));
        View good = row(list, 0);
        assertEquals("苹果", ((TextView) good.findViewById(R.id.tv_name_item)).getText().toString());
        // The row prefixes the supplier name with 来源：.
        assertEquals("来源：果园", ((TextView) good.findViewById(R.id.tv_come)).getText().toString());

        // Pass flow: OK sends auditStaus 2 with the good's id in the ids array.
        click(good.findViewById(R.id.tvYes));
        assertEquals("您确定通过吗？", ((TextView) dialog(audit).findViewById(R.id.tvMsg)).getText().toString());
        click(dialog(audit).findViewById(R.id.btnOk));
        TestBackend.waitFor(() -> "审核已通过".equals(ShadowToast.getTextOfLatestToast()));
        String pass = TestBackend.requests("checkGood").get(0).getBody().readUtf8();
        assertTrue(pass, pass.contains("\"auditStaus\":\"2\"") && pass.contains("\"ids\":[\"g1\"]"));

        // Reject flow: pressing OK with no reason chosen only shows a toast and the dialog stays
        // open. The same dialog is then used to open the reasons popup, and its first entry is
        // sent as rejectReason with auditStaus 3.
        click(row(list, 0).findViewById(R.id.tvNo));
        click(dialog(audit).findViewById(R.id.btnOk));
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        click(dialog(audit).findViewById(R.id.rlClick));
        // The reason list opens as a PopupWindow, not a dialog fragment, so it is reached through
        // the application shadow's latest popup.
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(row(reasons.getContentView().findViewById(R.id.rv), 0));
        click(dialog(audit).findViewById(R.id.btnOk));
        // The reject is sent asynchronously after OK, so the test waits for the second checkGood
        // request before reading it.
        TestBackend.waitFor(() -> TestBackend.requests("checkGood").size() == 2);
        String reject = TestBackend.requests("checkGood").get(1).getBody().readUtf8();
        assertTrue(reject, reject.contains("\"auditStaus\":\"3\"") && reject.contains("\"rejectReason\":\"商品质量问题\""));

        // With no row selected, the tab's own pass button is refused with a toast.
        click(pending.getView().findViewById(R.id.tvYes));
        assertEquals("请至少选择一条记录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lookingAtAPendingGoodShowsItAndPassesIt() {
        CommodityAuditActivity audit = Robolectric.buildActivity(CommodityAuditActivity.class).setup().get();
        CommodityAuditNoFragment pending = null;
        for (Fragment fragment : audit.getSupportFragmentManager().getFragments()) {
            pending = fragment instanceof CommodityAuditNoFragment ? (CommodityAuditNoFragment) fragment : pending;
        }
        RecyclerView list = pending.getView().findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Tapping the row body starts the detail screen; the recorded intent carries type "wait"
        // and is reused to build that screen.
        click(row(list, 0).findViewById(R.id.list_father));
        Intent intent = shadowOf(audit).getNextStartedActivity();
        assertEquals("wait", intent.getStringExtra("type"));

        LookCommodityActivity look = Robolectric.buildActivity(LookCommodityActivity.class, intent).setup().get();
        assertEquals("苹果", ((TextView) look.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("商品供应商：果园", ((TextView) look.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals("不限", ((TextView) look.findViewById(R.id.tvKucun)).getText().toString());
        // A code 0 reply must surface the server message as the toast and leave the detail screen
        // open.
        TestBackend.answer("group-buying-good/checkGood", "{\"code\":0,\"msg\":\"商品已被审核\"}");
        click(look.findViewById(R.id.tvYes));
        click(dialog(look).findViewById(R.id.btnOk));
        TestBackend.waitFor(() -> "商品已被审核".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(look.isFinishing());

        // Restoring success makes the next pass finish the screen with a 成功 toast.
        TestBackend.answer("group-buying-good/checkGood", "{\"code\":1}");
        click(look.findViewById(R.id.tvYes));
        click(dialog(look).findViewById(R.id.btnOk));
        TestBackend.waitFor(look::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // Index 1 is the successful request; the failed attempt was recorded at index 0.
        assertTrue(TestBackend.requests("checkGood").get(1).getBody().readUtf8().contains("\"ids\":[\"g1\"]"));
    }
}
