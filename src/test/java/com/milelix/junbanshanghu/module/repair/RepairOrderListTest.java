/*
 * Exercises the order list's all tab with one or two canned orders. It covers transferring an
 * order to another worker through a TDialog of workers, where the worker already handling that
 * order is not offered. It also covers the filter screen, whose result is handed back to the list
 * fragment to request the page again with a level, and the search and detail screens opened from
 * the list. The worker list is requested when the list opens, so tests wait for both the page and
 * the worker request before opening a dialog.
 */
package com.milelix.junbanshanghu.module.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.repair.activity.CommonRepairDetailActivity;
import com.milelix.junbanshanghu.module.repair.activity.RepairFilterConditionActivity;
import com.milelix.junbanshanghu.module.repair.activity.RepairOrderActivity;
import com.milelix.junbanshanghu.module.repair.activity.RepairSearchActivity;
import com.milelix.junbanshanghu.module.repair.fragment.AllRepairFragment;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.timmy.tdialog.TDialog;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The repair order list: the all tab, its filter screen, transfer to another worker, search and detail. */
@RunWith(RobolectricTestRunner.class)
public class RepairOrderListTest {
    /**
     * One sending order, s1, at level "A", handled by e2; the transfer test relies on that handler
     * id.
     */
    private static final String ORDERS = "{\"code\":1,\"data\":{\"records\":[{\"id\":\"s1\",\"status\":\"SENDING\",\"statusText\":\"待维修\","
            + "\"handlerEmployeeId\":\"e2\",\"level\":\"A\",\"content\":\"水管漏水\",\"startDate\":\"2024-03-01 10:00\",\"startUserNickname\":\"王五\",\"startType\":\"APP\",\"roomInfo\":\"1栋301\"}]}}";

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
        SpUtils.put(context, "userId", "e1");
        SpUtils.put(context, "roleCode", "1");
    }

    /** The screens ignore a tap closer than 800 ms to the one before (DoubleUtils); a user's next tap comes later. */
    private static void pause() throws ReflectiveOperationException {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
    }

    private static View item(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps the transfer button on the given row, idles so the dialog commits, then returns the
     * view of the last TDialog fragment.
     */
    private static View transferDialog(FragmentActivity activity, RecyclerView rv, int position) {
        item(rv, position).findViewById(R.id.tv_change_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            dialog = f instanceof TDialog ? f.getView() : dialog;
        }
        return dialog;
    }

    /**
     * Returns the first fragment of the type; throwing AssertionError makes the failure name the
     * fragment that is missing.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    @Test
    public void allTabFiltersTransfersAndOpensAnOrder() throws Exception {
        TestBackend.answer("propertyRepairSheet/page", ORDERS);
        // Two workers; e2 is already the handler of s1.
        TestBackend.answer("com-employee/pageByRoleType", "{\"code\":1,\"data\":[{\"id\":\"e2\",\"employeeName\":\"张工\"},{\"id\":\"e3\",\"employeeName\":\"李工\"}]}");
        TestBackend.answer("propertyRepairSheet/reroute", "{\"code\":1,\"data\":\"\"}");
        RepairOrderActivity orders = Robolectric.buildActivity(RepairOrderActivity.class).setup().get();
        AllRepairFragment all = fragment(orders, AllRepairFragment.class);
        RecyclerView rv = all.getView().findViewById(R.id.rv_list);
        // The dialog's worker list is built from the worker reply, so that request must have gone
        // out as well as the list being bound.
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 1 && TestBackend.requests("pageByRoleType").size() > 0);
        long answered = System.currentTimeMillis() + 300; // the list answer reaches the screen
        TestBackend.waitFor(() -> System.currentTimeMillis() > answered);
        assertEquals("水管漏水", ((TextView) item(rv, 0).findViewById(R.id.tv_content)).getText().toString());

        // transfer: confirming without a worker is refused, then the other worker is chosen
        View dialog = transferDialog(orders, rv, 0);
        // Confirming with no worker picked is refused with a toast and sends no reroute.
        dialog.findViewById(R.id.tvOK).performClick();
        assertEquals("请选择服务人员后再确定", ShadowToast.getTextOfLatestToast());
        RecyclerView workers = dialog.findViewById(R.id.rv_list);
        // Only one of the two workers is listed: e2 handles s1 and is left out, so the single row
        // is e3, as the reroute body confirms.
        assertEquals(1, workers.getAdapter().getItemCount());
        item(workers, 0).performClick();
        dialog.findViewById(R.id.tvOK).performClick();
        TestBackend.waitFor(() -> "转派成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = TestBackend.requests("reroute").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"employeeId\":\"e3\"") && body.contains("\"sheetId\":\"s1\""));

        // filter: the filter screen returns the chosen level, and the list is asked again with it
        pause();
        all.getView().findViewById(R.id.tv_filter_condition).performClick();
        // The filter screen is started for a result, so the intent comes from the for-result
        // record.
        Intent toFilter = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(RepairFilterConditionActivity.class.getName(), toFilter.getComponent().getClassName());
        // Registered before the filter screen is built, since it requests the type list on setup;
        // an empty list keeps its type section empty.
        TestBackend.answer("property-repair-sheet-type/list", "{\"code\":1,\"data\":[]}");
        RepairFilterConditionActivity filter = Robolectric.buildActivity(RepairFilterConditionActivity.class, toFilter).setup().get();
        // The important-order row is the choice that shows up as level=B in the next page query.
        filter.findViewById(R.id.rl_important_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        filter.findViewById(R.id.tv_confirm).performClick();
        // The result intent the filter screen set when confirmed.
        Intent result = shadowOf(filter).getResultIntent();
        // The request count before the refresh, so the new request is found at that index.
        int before = TestBackend.requests("propertyRepairSheet/page").size();
        // The two activities are built separately, so the result is passed to the fragment by
        // hand; the fragment's handling is what is under test here.
        all.onActivityResult(99, Activity.RESULT_OK, result);
        TestBackend.waitFor(() -> TestBackend.requests("propertyRepairSheet/page").size() > before);
        // The level sits between other query parameters, hence the ampersands on both sides.
        assertTrue(TestBackend.requests("propertyRepairSheet/page").get(before).getPath().contains("&level=B&"));

        orders.findViewById(R.id.rlClick).performClick();
        assertEquals(RepairSearchActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
        // Tapping the row itself, not its transfer button, opens the detail with the order's id.
        item(rv, 0).performClick();
        Intent toDetail = shadowOf(orders).getNextStartedActivity();
        assertEquals(CommonRepairDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("s1", toDetail.getStringExtra("sheetId"));
    }

    @Test
    public void transferOfASecondOrderStillOffersTheFirstOrdersWorker() throws Exception {
        // Two sending orders, s1 handled by e2 and s2 handled by e3.
        TestBackend.answer("propertyRepairSheet/page", "{\"code\":1,\"data\":{\"records\":["
                + "{\"id\":\"s1\",\"status\":\"SENDING\",\"handlerEmployeeId\":\"e2\",\"startType\":\"APP\",\"content\":\"水管漏水\",\"roomInfo\":\"1栋301\"},"
                + "{\"id\":\"s2\",\"status\":\"SENDING\",\"handlerEmployeeId\":\"e3\",\"startType\":\"APP\",\"content\":\"灯不亮\",\"roomInfo\":\"1栋302\"}]}}");
        TestBackend.answer("com-employee/pageByRoleType", "{\"code\":1,\"data\":[{\"id\":\"e2\",\"employeeName\":\"张工\"},{\"id\":\"e3\",\"employeeName\":\"李工\"}]}");
        TestBackend.answer("propertyRepairSheet/reroute", "{\"code\":1,\"data\":\"\"}");
        RepairOrderActivity orders = Robolectric.buildActivity(RepairOrderActivity.class).setup().get();
        RecyclerView rv = fragment(orders, AllRepairFragment.class).getView().findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 2 && TestBackend.requests("pageByRoleType").size() > 0);

        // the first order's dialog is opened and cancelled, then the second order's is opened
        View dialog = transferDialog(orders, rv, 0);
        // Cancelling must not leave the first order's exclusion applied to the next dialog.
        dialog.findViewById(R.id.tvCancel).performClick();
        // Lets the dismissal of the cancelled dialog commit before the second one is opened and
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = transferDialog(orders, rv, 1);
        RecyclerView workers = dialog.findViewById(R.id.rv_list);
        // For s2 only e3 is left out, so the single row offered is e2, the worker excluded in the
        // first dialog.
        assertEquals(1, workers.getAdapter().getItemCount());
        assertEquals("张工", ((TextView) item(workers, 0).findViewById(R.id.tvName)).getText().toString());
        item(workers, 0).performClick();
        dialog.findViewById(R.id.tvOK).performClick();
        TestBackend.waitFor(() -> "转派成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = TestBackend.requests("reroute").get(0).getBody().readUtf8();
        // The reroute goes to e2 for the second order, s2.
        assertTrue(body, body.contains("\"employeeId\":\"e2\"") && body.contains("\"sheetId\":\"s2\""));
    }
}
