/*
 * Robolectric tests that take the rider's errand orders through their whole life against canned
 * answers: routing from the Work tab by audit status, taking, picking up and delivering an order,
 * marking an exception, and viewing a completed order. The class also holds package-level helpers
 * that DispatchTest reuses: the order and detail JSON builders, a page wrapper, and the row, click
 * and dialog helpers. The order list reloads off the main thread after each step. Tests therefore
 * poll with TestBackend.waitFor on recorded queries and adapter counts, and sleep past the 800 ms
 * tap guard before taps that would otherwise be ignored. Each screen a tap opens is taken from the
 * started-activity queue and built explicitly from that intent.
 */
package com.milelix.junbanshanghu.module.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.module.flash.activity.FlashOrderActivity;
import com.milelix.junbanshanghu.module.flash.activity.FlashOrderDetailActivity;
import com.milelix.junbanshanghu.module.flash.activity.FlashOrderDetailCompleteActivity;
import com.milelix.junbanshanghu.module.flash.activity.MarkErrorActivity;
import com.milelix.junbanshanghu.module.flash.activity.RunPersonInfoActivity;
import com.milelix.junbanshanghu.module.flash.activity.WaitOrderActivity;
import com.milelix.junbanshanghu.module.login.fragment.WorkFragment;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.qw.soul.permission.InitProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** The rider's errand orders (Work > rider_order): entry by audit state, take, pick up and deliver an order, mark an exception, see a completed one. */
@RunWith(RobolectricTestRunner.class)
public class RiderOrderTest {
    /**
     * Application context, used to store the session and to grant permissions.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // Session values every screen here reads; userId e1 is the employeeId expected in the
        // audit-status query.
        TestBackend.reset();
        SpUtils.put(context, "isLogin", "true");
        SpUtils.put(context, "access_token", "tok");
        SpUtils.put(context, "companyId", "c1");
        SpUtils.put(context, "userId", "e1");
        // Default answers for calls the screens make on start-up: a rider detail, an empty count
        // map and an empty dictionary. Tests that need dictionary entries register their own
        // answer for the same path.
        TestBackend.answer("delivery-rider/detailByEmployeeId", "{\"code\":1,\"data\":{\"receiveStatus\":2}}");
        TestBackend.answer("delivery-order/riderPageCount", "{\"code\":1,\"data\":{}}");
        TestBackend.answer("getDictDataListByDictType", "{\"code\":1,\"data\":[]}");
    }

    /** The order list reloads itself after each step; let those answers land before the next test. */
    @After
    public void settle() throws Exception {
        // Three rounds of a 200 ms sleep followed by a main-looper idle, so reload answers still
        // arriving from background threads have their main-thread callbacks run before the next
        // test resets the backend.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The id key is always first, which lets callers splice extra fields in by replacing the
     * leading {"id". The order number is D followed by the id, and the pick-up address sits at
     * 30.1, 120.1.
     */
    static String order(String id, String state) {
        return "{\"id\":\"" + id + "\",\"orderNo\":\"D" + id + "\",\"masterOrderStatus\":\"" + state + "\",\"stuffType\":\"文件\",\"stuffWeight\":3,"
                + "\"actualPayment\":\"12\",\"totalAmount\":\"12\",\"pickUpDistance\":\"1.2\",\"deliveryDistance\":\"3.4\",\"remainingTime\":1800,"
                + "\"estimatedDeliveryTime\":\"2024-01-01 12:30:00\",\"pickUpAddress\":{\"addressName\":\"东门\",\"houseNo\":\"1号\",\"latitude\":\"30.1\",\"longitude\":\"120.1\"},"
                + "\"deliveryAddress\":{\"addressName\":\"西门\",\"houseNo\":\"2号\",\"latitude\":\"30.2\",\"longitude\":\"120.2\"}}";
    }

    /**
     * Wraps exactly one record, so every list built from this page shows a single row.
     */
    static String page(String record) {
        return "{\"code\":1,\"data\":{\"records\":[" + record + "]}}";
    }

    /**
     * Measuring and laying the list out at 1000 by 4000 makes RecyclerView bind its rows.
     * getChildAt returns the index-th attached child, which matches the adapter position only
     * while the list is unscrolled, and it is null past the bound rows.
     */
    static View row(RecyclerView list, int index) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(index);
    }

    /**
     * Idling after the click runs posted main-thread work, such as fragment transactions and
     * dialog display, before the caller looks for its effects.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so that pending dialog transactions commit. Returns the view of the last visible
     * DialogFragment in the manager's order, or null when none is showing.
     */
    static View dialog(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.isVisible()) {
                view = fragment.getView();
            }
        }
        return view;
    }

    /**
     * goRouter is private to WorkFragment, so it is called reflectively with the rider_order key
     * on whichever WorkFragment MainActivity has attached.
     */
    private static Intent routeRiderOrder(MainActivity main) throws Exception {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WorkFragment) {
                Method goRouter = WorkFragment.class.getDeclaredMethod("goRouter", String.class);
                goRouter.setAccessible(true);
                goRouter.invoke(fragment, "rider_order");
            }
        }
        // A one-element array lets the lambda keep the last intent it polled.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so intents naming MainActivity
        // itself are dropped and polling continues until another screen's intent appears.
        TestBackend.waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null
                && !started[0].getComponent().getClassName().equals(MainActivity.class.getName()));
        return started[0];
    }

    @Test
    public void riderOrdersOpenOnlyForAnAuditedRider() throws Exception {
        // The permission library's provider is registered and location is granted before
        // MainActivity is built.
        Robolectric.setupContentProvider(InitProvider.class);
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Audit status 2 with a remark must route to RunPersonInfoActivity, carrying type "2" and
        // that remark as extras.
        TestBackend.answer("delivery-rider/getAuditStatusByEmployeeId", "{\"code\":1,\"data\":{\"auditStatus\":2,\"auditRemark\":\"照片不清晰\"}}");
        Intent info = routeRiderOrder(main);
        assertEquals(RunPersonInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("2", info.getStringExtra("type"));
        assertEquals("照片不清晰", info.getStringExtra("auditRemark"));
        assertTrue(TestBackend.requests("getAuditStatusByEmployeeId?employeeId=e1").size() == 1);

        // The same MainActivity is reused; replacing the answer with audit status 1 must now route
        // to the order list.
        TestBackend.answer("delivery-rider/getAuditStatusByEmployeeId", "{\"code\":1,\"data\":{\"auditStatus\":1}}");
        assertEquals(FlashOrderActivity.class.getName(), routeRiderOrder(main).getComponent().getClassName());
    }

    @Test
    public void orderIsTakenPickedUpAndDelivered() throws Exception {
        TestBackend.answer("delivery-order/riderPage", page(order("o1", "PENDING")));
        TestBackend.answer("delivery-order/riderReceiveOrder", "{\"code\":1}");
        FlashOrderActivity orders = Robolectric.buildActivity(FlashOrderActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // With the default rider detail, the header button must show the taking-orders label.
        assertEquals("接单中", ((TextView) orders.findViewById(R.id.tv_right_button)).getText().toString());
        View pending = row(list, 0);
        assertEquals("东门1号", ((TextView) pending.findViewById(R.id.tv_start_address)).getText().toString());
        Thread.sleep(900); // order rows ignore a tap within 800 ms of the one before
        click(pending.findViewById(R.id.tv_receive));
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(WaitOrderActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the captured intent, so the take screen works on order o1 as the list passed
        // it.
        WaitOrderActivity take = Robolectric.buildActivity(WaitOrderActivity.class, intent).setup().get();
        // The list answer is switched to WAIT_PICKED before the take, so the reload that follows
        // the take shows a pick-up row.
        TestBackend.answer("delivery-order/riderPage", page(order("o1", "WAIT_PICKED")));
        TestBackend.answer("delivery-order/riderPickupGoods", "{\"code\":1}");
        click(take.findViewById(R.id.tv_receive));
        // Finishing the take screen is the signal that the receive request went out and returned.
        TestBackend.waitFor(take::isFinishing);
        assertTrue(TestBackend.requests("riderReceiveOrder").get(0).getBody().readUtf8().contains("\"orderId\":\"o1\""));

        // taking it switches the list to the orders to pick up
        TestBackend.waitFor(() -> TestBackend.requests("masterOrderStatus=WAIT_PICKED").size() == 1 && row(list, 0).findViewById(R.id.tv_pick).isShown());
        click(row(list, 0).findViewById(R.id.tv_pick));
        // Picking up needs a confirmation dialog; after it the list moves on and queries the
        // WAIT_DELIVERED tab.
        click(dialog(orders).findViewById(R.id.tv_confirm));
        TestBackend.waitFor(() -> TestBackend.requests("masterOrderStatus=WAIT_DELIVERED").size() == 1);
        assertTrue(TestBackend.requests("riderPickupGoods").get(0).getBody().readUtf8().contains("\"orderId\":\"o1\""));

        TestBackend.answer("delivery-order/riderPage", page(order("o1", "WAIT_DELIVERED")));
        TestBackend.answer("delivery-order/riderReceiveGoods", "{\"code\":1}");
        // Tapping the arrived tab must make a second WAIT_DELIVERED query, now answered with the
        // delivered-state record.
        click(orders.findViewById(R.id.ll_arrived));
        TestBackend.waitFor(() -> TestBackend.requests("masterOrderStatus=WAIT_DELIVERED").size() == 2);
        click(row(list, 0).findViewById(R.id.tv_arrived));
        click(dialog(orders).findViewById(R.id.tv_confirm));
        // Confirming with an empty code field is refused with a toast and nothing is sent.
        assertEquals("请输入取货码", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog(orders).findViewById(R.id.edt_code)).setText("8866");
        click(dialog(orders).findViewById(R.id.tv_confirm));
        // A completed delivery sends the list to the HISTORY query; only after that is the request
        // body read.
        TestBackend.waitFor(() -> TestBackend.requests("masterOrderStatus=HISTORY").size() == 1);
        String body = TestBackend.requests("riderReceiveGoods").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"receiveCode\":\"8866\"") && body.contains("\"orderId\":\"o1\""));
    }

    /**
     * Full detail answer with the state in both status and masterOrderStatus, fee fields, and
     * empty pay-detail and record lists.
     */
    static String detail(String state) {
        return "{\"code\":1,\"data\":{\"id\":\"o1\",\"status\":\"" + state + "\",\"masterOrderStatus\":\"" + state + "\",\"stuffType\":\"文件\",\"stuffWeight\":3,"
                + "\"stuffRemark\":\"轻放\",\"totalAmount\":\"12\",\"distance\":\"4\",\"baseFee\":\"8\",\"weightFee\":\"0\",\"distanceFee\":\"4\",\"timeFee\":\"0\","
                + "\"couponFee\":\"0\",\"dispatcherFee\":\"0\",\"additionalWeightFee\":\"0\",\"riderName\":\"王五\",\"completeTime\":\"2024-01-01 12:40:00\",\"deliveryTime\":1500,"
                + "\"pickUpAddress\":{\"addressName\":\"东门\",\"houseNo\":\"1号\",\"latitude\":\"30.1\",\"longitude\":\"120.1\"},"
                + "\"deliveryAddress\":{\"addressName\":\"西门\",\"houseNo\":\"2号\",\"latitude\":\"30.2\",\"longitude\":\"120.2\"},"
                + "\"deliverOrderPayDetailOutputDTOS\":[],\"deliveryOrderRecordOutputDTOS\":[]}}";
    }

    @Test
    public void orderIsMarkedAsExceptionWithAReason() throws Exception {
        TestBackend.answer("delivery-order/riderPage", page(order("o1", "WAIT_PICKED")));
        TestBackend.answer("delivery-order/masterDetail", detail("WAIT_PICKED"));
        // Replaces the empty dictionary from setUp with one reason, so the reason list has a row
        // to choose.
        TestBackend.answer("getDictDataListByDictType", "{\"code\":1,\"data\":[{\"dictLabel\":\"联系不上收件人\",\"dictValue\":\"1\"}]}");
        TestBackend.answer("delivery-order/errorOrder", "{\"code\":1}");
        FlashOrderActivity orders = Robolectric.buildActivity(FlashOrderActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        Thread.sleep(900);
        click(row(list, 0));
        Intent intent = shadowOf(orders).getNextStartedActivity();
        FlashOrderDetailActivity detail = Robolectric.buildActivity(FlashOrderDetailActivity.class, intent).setup().get();
        TextView mark = detail.findViewById(R.id.tv_mark_error);
        // The detail loads asynchronously; its buttons carry their labels only after the answer
        // arrives.
        TestBackend.waitFor(() -> "标记异常".equals(mark.getText().toString()));
        assertEquals("确认取货", ((TextView) detail.findViewById(R.id.tv_confirm_receive)).getText().toString());
        Thread.sleep(900);
        click(mark);
        intent = shadowOf(detail).getNextStartedActivity();
        // The exception screen receives the order id as an extra from the detail screen.
        assertEquals("o1", intent.getStringExtra("orderId"));

        MarkErrorActivity error = Robolectric.buildActivity(MarkErrorActivity.class, intent).setup().get();
        RecyclerView reasons = error.findViewById(R.id.rv_reason);
        TestBackend.waitFor(() -> reasons.getAdapter().getItemCount() == 1);
        Thread.sleep(900);
        click(error.findViewById(R.id.tv_confirm));
        // Confirming with no reason chosen is refused with a toast.
        assertEquals("请选择异常原因", ShadowToast.getTextOfLatestToast());
        click(row(reasons, 0));
        ((EditText) error.findViewById(R.id.edt_reason)).setText("电话关机");
        Thread.sleep(900);
        click(error.findViewById(R.id.tv_confirm));
        TestBackend.waitFor(error::isFinishing);
        String body = TestBackend.requests("errorOrder").get(0).getBody().readUtf8();
        // The chosen dictionary label is sent as errorReason and the typed text as
        // errorReasonRemark.
        assertTrue(body, body.contains("\"errorReason\":\"联系不上收件人\"") && body.contains("\"errorReasonRemark\":\"电话关机\"") && body.contains("\"orderId\":\"o1\""));
    }

    @Test
    public void completedOrderShowsItsDelivery() throws Exception {
        // This replace has no leading brace, but the order JSON contains only one "id" key, so the
        // completion time and duration still land only in the order object.
        TestBackend.answer("delivery-order/riderPage", page(order("o1", "COMPLETE").replace("\"id\"", "\"completeTime\":\"2024-01-01 12:40:00\",\"deliveryDuration\":\"25\",\"id\"")));
        TestBackend.answer("delivery-order/masterDetail", detail("COMPLETE"));
        FlashOrderActivity orders = Robolectric.buildActivity(FlashOrderActivity.class).setup().get();
        click(orders.findViewById(R.id.ll_history));
        RecyclerView list = orders.findViewById(R.id.rv_list);
        // Waits for the history query and its single row before reading the row's status.
        TestBackend.waitFor(() -> TestBackend.requests("masterOrderStatus=HISTORY").size() == 1 && list.getAdapter().getItemCount() == 1);
        assertEquals("已完成", ((TextView) row(list, 0).findViewById(R.id.tv_status)).getText().toString());
        Thread.sleep(900);
        click(row(list, 0));
        Intent intent = shadowOf(orders).getNextStartedActivity();
        FlashOrderDetailCompleteActivity complete = Robolectric.buildActivity(FlashOrderDetailCompleteActivity.class, intent).setup().get();
        TextView status = complete.findViewById(R.id.tv_status);
        TestBackend.waitFor(() -> "订单已完成".equals(status.getText().toString()));
        // The completion time is shown without the year or seconds.
        assertEquals("送达时间：01-01 12:40", ((TextView) complete.findViewById(R.id.tv_complete_time)).getText().toString());
        assertEquals("配送时长：25分钟00秒", ((TextView) complete.findViewById(R.id.tv_complete_time_one)).getText().toString());
    }
}
