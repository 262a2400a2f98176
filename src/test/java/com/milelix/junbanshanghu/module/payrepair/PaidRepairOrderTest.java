/*
 * Drives the paid repair order screens under Robolectric with TestBackend supplying canned answers
 * and recording requests. Most tests start from openList, which answers the count and page
 * requests with two orders built from ORDER and waits until both rows are bound. Buttons on those
 * rows lead to the screens started from the list, which are then built from the captured intents.
 * Their submissions are checked by reading the recorded request bodies. item lays out a
 * RecyclerView so rows can be tapped, and dialogView digs out the view of a TDialog picker.
 */
package com.milelix.junbanshanghu.module.payrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.payrepair.activity.PPOrderCancelActivity;
import com.milelix.junbanshanghu.module.payrepair.activity.PPOrderFilterActivity;
import com.milelix.junbanshanghu.module.payrepair.activity.PPOrderPaybackStartActivity;
import com.milelix.junbanshanghu.module.payrepair.activity.PPOrderStartRepairActivity;
import com.milelix.junbanshanghu.module.payrepair.activity.PayRepairOrderDetailActivity;
import com.milelix.junbanshanghu.module.payrepair.activity.PayRepairOrderlistActivity;
import com.milelix.junbanshanghu.module.payrepair.activity.ReceivePPOrderActivity;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.timmy.tdialog.TDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Paid repair orders (work bench pr_list): tabs, filter, receive and dispatch, cancel, refund, start. */
@RunWith(RobolectricTestRunner.class)
public class PaidRepairOrderTest {
    /**
     * Per-state order counts: seven keys, which the list turns into the seven tabs asserted later;
     * an empty data object yields no tabs.
     */
    private static final String COUNTS = "{\"code\":1,\"data\":{\"N/A\":3,\"待确认\":1,\"待维修\":1,\"维修中\":0,\"待付款\":0,\"已完成\":1,\"已取消\":0}}";
    /**
     * Format template with placeholders for serial, state and buyerStatus; every order costs 60
     * and is handled by e1, the userId set in setUp.
     */
    private static final String ORDER = "{\"serial\":\"%s\",\"state\":\"%s\",\"buyerStatus\":\"%s\",\"reserveDate\":\"2024-03-05\",\"reserveTimeSlot\":\"09:00-11:00\","
            + "\"searchSkuName\":\"疏通下水道\",\"skuPrice\":\"60\",\"skuUnit\":\"次\",\"skuAmount\":1,\"actualPayPrice\":60,\"duePayPrice\":60,"
            + "\"handlerEmployeeId\":\"e1\",\"orderPayList\":[{\"duePayPrice\":60}]}";

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
        SpUtils.put(context, "userId", "e1");
        SpUtils.put(context, "roleCode", "1");
    }

    /**
     * Measures and lays out the list in a 1000 by 4000 box so its view holders are bound. A
     * position that was not laid out has no holder, and the lookup then throws a
     * NullPointerException.
     */
    private static View item(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idles the main looper so pending fragment transactions are committed, then returns the view
     * of the last TDialog among the activity's fragments, or null if there is none.
     */
    static View dialogView(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View found = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            found = fragment instanceof TDialog ? fragment.getView() : found;
        }
        return found;
    }

    /**
     * P1 is a pending order and P2 one awaiting repair; tests use row 0 for P1 and row 1 for P2.
     */
    private PayRepairOrderlistActivity openList() {
        TestBackend.answer("propertyPaidRepairSell/pageCount", COUNTS);
        TestBackend.answer("propertyPaidRepairSell/page", "{\"code\":1,\"data\":{\"records\":[" + String.format(ORDER, "P1", "PENDING", "待确认")
                + "," + String.format(ORDER, "P2", "RESOLVE", "待维修") + "]}}");
        PayRepairOrderlistActivity list = Robolectric.buildActivity(PayRepairOrderlistActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler);
        // Rows arrive asynchronously, so the list is usable only once both are in the adapter.
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        return list;
    }

    @Test
    public void noOrdersCountedOpensTheListWithNoTabs() {
        TestBackend.answer("propertyPaidRepairSell/pageCount", "{\"code\":1,\"data\":{}}");
        TestBackend.answer("propertyPaidRepairSell/page", "{\"code\":1,\"data\":{\"records\":[]}}");
        PayRepairOrderlistActivity list = Robolectric.buildActivity(PayRepairOrderlistActivity.class).setup().get();
        // Waits for the first page request so the count answer has been handled before the tab
        // list is checked.
        TestBackend.waitFor(() -> !TestBackend.requests("propertyPaidRepairSell/page?current=1&").isEmpty());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.titleRecycler)).getAdapter().getItemCount());
    }

    @Test
    public void ordersAreFilteredAndANewOneIsReceivedAndDispatched() {
        PayRepairOrderlistActivity list = openList();
        RecyclerView tabs = list.findViewById(R.id.titleRecycler);
        // One tab per key in COUNTS.
        assertEquals(7, tabs.getAdapter().getItemCount());
        RecyclerView rv = list.findViewById(R.id.recycler);
        assertEquals("订单编号：P1", ((TextView) item(rv, 0).findViewById(R.id.orderNum)).getText().toString());

        // the filter screen hands back "has evaluation" and the list is asked again with it
        list.findViewById(R.id.selectFilterLl).performClick();
        Intent toFilter = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(PPOrderFilterActivity.class.getName(), toFilter.getComponent().getClassName());
        // Feeds back request code 1 and result code 1 with evaluate 1 and sale -1. Exactly one
        // request for page 1 should then carry commentFlag=1.
        shadowOf(list).callOnActivityResult(1, 1, new Intent().putExtra("evaluate", 1).putExtra("sale", -1));
        TestBackend.waitFor(() -> TestBackend.requests("&commentFlag=1").size() == 1);
        assertTrue(TestBackend.requests("&commentFlag=1").get(0).getPath().contains("page?current=1&"));

        item(rv, 0).findViewById(R.id.orderReceive).performClick();
        Intent toReceive = shadowOf(list).getNextStartedActivity();
        assertEquals(ReceivePPOrderActivity.class.getName(), toReceive.getComponent().getClassName());
        // The receive screen gets the order serial P1 under the orderid extra.
        assertEquals("P1", toReceive.getStringExtra("orderid"));

        // Answers for the worker list and the dispatch are queued before the screen is built,
        // since it asks for workers on start.
        TestBackend.answer("com-employee/pageByRoleType", "{\"code\":1,\"data\":[{\"id\":\"e2\",\"employeeName\":\"张工\"}]}");
        TestBackend.answer("propertyPaidRepairSell/dispatch", "{\"code\":1,\"data\":null}");
        ReceivePPOrderActivity receive = Robolectric.buildActivity(ReceivePPOrderActivity.class, toReceive).setup().get();
        TestBackend.waitFor(() -> TestBackend.requests("pageByRoleType").size() == 1);
        long answered = System.currentTimeMillis() + 300; // the list answer reaches the screen
        TestBackend.waitFor(() -> System.currentTimeMillis() > answered);
        // Submitting before a worker is picked only raises the choose-worker toast.
        receive.findViewById(R.id.submit).performClick();
        assertEquals("请选择维修人员", ShadowToast.getTextOfLatestToast());
        receive.findViewById(R.id.selectView).performClick();
        View workers = dialogView(receive);
        // Picks the first worker, e2, in the picker dialog and confirms it.
        item(workers.findViewById(R.id.rv_list), 0).performClick();
        workers.findViewById(R.id.tvOK).performClick();
        receive.findViewById(R.id.submit).performClick();
        TestBackend.waitFor(() -> "派单成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = TestBackend.requests("propertyPaidRepairSell/dispatch").get(0).getBody().readUtf8();
        // The dispatch body must name order P1 together with the chosen worker's id and name.
        assertTrue(body, body.contains("\"orderId\":\"P1\"") && body.contains("\"handlerEmployeeId\":\"e2\"") && body.contains("\"handlerEmployeeName\":\"张工\""));
    }

    @Test
    public void ordersAreCancelledRefundedAndStarted() {
        PayRepairOrderlistActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.recycler);

        // Cancelling is offered on the pending order P1 in row 0.
        item(rv, 0).findViewById(R.id.cancelOrder).performClick();
        Intent toCancel = shadowOf(list).getNextStartedActivity();
        assertEquals(PPOrderCancelActivity.class.getName(), toCancel.getComponent().getClassName());
        // Cancel reasons come from the dictionary lookup, answered before the cancel screen is
        // built.
        TestBackend.answer("dict-data/getDictDataListByDictType", "{\"code\":1,\"data\":[{\"dictLabel\":\"业主不需要了\",\"dictValue\":\"1\"}]}");
        TestBackend.answer("propertyPaidRepairSell/cancel", "{\"code\":1,\"data\":null}");
        PPOrderCancelActivity cancel = Robolectric.buildActivity(PPOrderCancelActivity.class, toCancel).setup().get();
        cancel.findViewById(R.id.selectView).performClick();
        View reasons = dialogView(cancel);
        RecyclerView reasonList = reasons.findViewById(R.id.peopleRecycler);
        // The reason list fills asynchronously inside the dialog.
        TestBackend.waitFor(() -> reasonList.getAdapter().getItemCount() == 1);
        item(reasonList, 0).performClick();
        reasons.findViewById(R.id.submit).performClick();
        // Lets the dialog's confirmation settle on the main looper before the screen's own submit
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        cancel.findViewById(R.id.submit).performClick();
        TestBackend.waitFor(cancel::isFinishing);
        String body = TestBackend.requests("propertyPaidRepairSell/cancel").get(0).getBody().readUtf8();
        // The cancel body carries the reason's label rather than its value, and order P1.
        assertTrue(body, body.contains("\"cancelReason\":\"业主不需要了\"") && body.contains("\"orderId\":\"P1\""));

        // Refund and start are offered on P2 in row 1.
        item(rv, 1).findViewById(R.id.orderPaybackBlue).performClick();
        Intent toRefund = shadowOf(list).getNextStartedActivity();
        assertEquals(PPOrderPaybackStartActivity.class.getName(), toRefund.getComponent().getClassName());
        // The dictionary answer is set again with a refund reason before the refund screen loads.
        TestBackend.answer("dict-data/getDictDataListByDictType", "{\"code\":1,\"data\":[{\"dictLabel\":\"服务未完成\",\"dictValue\":\"2\"}]}");
        TestBackend.answer("propertyPaidRepairSell/refund", "{\"code\":1,\"data\":null}");
        PPOrderPaybackStartActivity refund = Robolectric.buildActivity(PPOrderPaybackStartActivity.class, toRefund).setup().get();
        refund.findViewById(R.id.submit).performClick();
        // Submitting without a reason only raises a toast.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        refund.findViewById(R.id.selectView).performClick();
        View refundReasons = dialogView(refund);
        RecyclerView refundList = refundReasons.findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> refundList.getAdapter().getItemCount() == 1);
        item(refundList, 0).performClick();
        refundReasons.findViewById(R.id.tvOK).performClick();
        refund.findViewById(R.id.submit).performClick();
        TestBackend.waitFor(refund::isFinishing);
        body = TestBackend.requests("propertyPaidRepairSell/refund").get(0).getBody().readUtf8();
        // The refund body carries the reason label, the order's 60 written as the string 60.0, and
        // order P2.
        assertTrue(body, body.contains("\"reason\":\"服务未完成\"") && body.contains("\"price\":\"60.0\"") && body.contains("\"orderId\":\"P2\""));

        item(rv, 1).findViewById(R.id.repairStart).performClick();
        Intent toStart = shadowOf(list).getNextStartedActivity();
        assertEquals(PPOrderStartRepairActivity.class.getName(), toStart.getComponent().getClassName());
        TestBackend.answer("propertyPaidRepairSell/startRepair", "{\"code\":1,\"data\":null}");
        PPOrderStartRepairActivity start = Robolectric.buildActivity(PPOrderStartRepairActivity.class, toStart).setup().get();
        // No photos are added, so the start request should carry an empty imgUrls array.
        start.findViewById(R.id.submit).performClick();
        TestBackend.waitFor(start::isFinishing);
        body = TestBackend.requests("propertyPaidRepairSell/startRepair").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"orderId\":\"P2\"") && body.contains("\"imgUrls\":[]"));
    }

    @Test
    public void anUnknownOrderShowsTheServerMessage() {
        // A code 0 answer with a msg stands for an order the server does not know.
        TestBackend.answer("propertyPaidRepairSell/detailById", "{\"code\":0,\"msg\":\"订单不存在\",\"data\":null}");
        PayRepairOrderDetailActivity detail = Robolectric.buildActivity(PayRepairOrderDetailActivity.class,
                new Intent(context, PayRepairOrderDetailActivity.class).putExtra("orderid", "P404")).setup().get();
        TestBackend.waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The server message is shown as a toast and the detail screen stays open; the lookup uses
        // the orderid extra as orderId.
        assertFalse(detail.isFinishing());
        assertTrue(TestBackend.requests("detailById").get(0).getPath().endsWith("orderId=P404"));
    }
}
