/*
 * Drives the group-buy order screens end to end against canned backend replies: the order list and
 * one order's details, agreeing to or refusing a refund, checking a day's orders, and partial
 * after-sale refunds with their amount checks. Each test registers replies with TestBackend.answer
 * before building an activity, waits for the screen to fill, then acts through small helpers. The
 * helpers lay out lists, click and drain the main looper, and find the dialog fragment on show.
 * Assertions read shown text, toasts, and the paths and bodies of requests that TestBackend
 * recorded.
 */
package com.milelix.junbanshanghu.module.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.group.activity.GroupOrderRefundActivity;
import com.milelix.junbanshanghu.module.group.activity.GroupOrderReturnActivity;
import com.milelix.junbanshanghu.module.group.activity.GroupPurchaseOrderActivity;
import com.milelix.junbanshanghu.module.group.activity.GroupPurchaseOrderDetailsActivity;
import com.milelix.junbanshanghu.module.group.activity.OrderCheckDataActivity;
import com.milelix.junbanshanghu.module.group.activity.OrderCheckDataDetailsActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Group-buy orders: the order list and one order's details, refund and after-sale requests, and checking orders. */
@RunWith(RobolectricTestRunner.class)
public class GroupOrderTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        // Every screen here reads companyId from the preferences, and the queries are later
        // checked for companyId=c1. The cached supplier has isSupplier "0" and an empty id, which
        // is why the list queries are expected to end in a bare "supplierId=".
        SpUtils.put(context, "companyId", "c1");
        SpUtils.put(context, "getSupplier", "{\"code\":1,\"data\":{\"id\":\"\",\"isSupplier\":\"0\"}}");
    }

    /**
     * A RecyclerView only creates child views during a layout pass, and before one getChildAt
     * returns null. Measuring and laying it out at 1000 by 3000 px binds the visible rows before
     * one is fetched, and this works for a nested list inside a row as well.
     */
    private static View row(RecyclerView list, int index) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(index);
    }

    /**
     * Draining the main looper after the click runs work the click posted, such as showing a
     * dialog fragment or starting a request, before the test reads the screen.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The looper is idled first so that a pending DialogFragment show has been committed. If
     * several dialogs are visible, the last one in fragment-manager order wins. With none visible
     * it returns null, and the caller's findViewById then fails with a NullPointerException.
     */
    private static View dialog(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.isVisible()) {
                view = fragment.getView();
            }
        }
        return view;
    }

    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersAreListedByStateAndOneOpensItsDetails() {
        // One order with orderStatus "2" and payAmount "25", holding one sub-order so1, is the
        // whole first page. The detail reply for so1 is registered up front because the details
        // screen built later fetches it.
        TestBackend.answer("group-buying-order-status/page", "{\"code\":1,\"data\":{\"records\":[{\"id\":\"o1\",\"receiverName\":\"李四\",\"orderStatus\":\"2\","
                + "\"orderRunningStatus\":\"1\",\"payAmount\":\"25\",\"addressName\":\"3号楼\",\"deliveryTime\":\"明天\",\"receiverPhone\":\"13900000000\","
                + "\"buyingOrders\":[{\"id\":\"so1\",\"groupBuyingGoodName\":\"苹果\",\"orderStatus\":\"2\",\"buyAmount\":\"2\",\"duePay\":\"25\"}]}]}}");
        // This count of 4 must appear in tv_number_ing; the wait below needs both it and the list,
        // because the page and the count come back as separate replies.
        TestBackend.answer("group-buying-order-status/orderCount", "{\"code\":1,\"data\":4}");
        TestBackend.answer("getDictDataListByDictType", "{\"code\":1,\"data\":[]}");
        TestBackend.answer("group-buying-refund/detail", "{\"code\":1,\"data\":{\"id\":\"so1\",\"groupBuyingGoodName\":\"苹果\",\"buyAmount\":\"2\",\"price\":\"12.5\","
                + "\"duePay\":\"25\",\"orderNo\":\"NO123\",\"orderTime\":\"2024-01-01 10:00:00\",\"orderStatus\":\"2\",\"whetherApplyAfterSale\":\"0\","
                + "\"whetherApplyRefund\":\"0\",\"addressName\":\"3号楼\",\"receiverName\":\"李四\",\"receiverPhone\":\"13900000000\",\"deliveryTime\":\"明天\",\"payType\":\"1\"}}");
        GroupPurchaseOrderActivity orders = Robolectric.buildActivity(GroupPurchaseOrderActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1 && "4".equals(text(orders, R.id.tv_number_ing)));
        View order = row(list, 0);
        assertEquals("李四", text(order, R.id.tvName));
        // orderStatus "2" is shown as "待配送" (awaiting delivery), and the pay line is built from
        // payAmount 25.
        assertEquals("待配送", text(order, R.id.tv_status));
        assertEquals("用户实付：￥25", text(order, R.id.tv_real_pay));

        // Tapping the in-progress tab must query again with orderStatus=2 and companyId=c1. The
        // wait counts exactly one such request, so the screen's first load must not have used that
        // query string.
        click(orders.findViewById(R.id.ll_ing));
        TestBackend.waitFor(() -> TestBackend.requests("orderStatus=2&companyId=c1").size() == 1);
        // The sub-orders sit in a RecyclerView inside the order row, so row is applied twice: once
        // to lay out the outer list and once for the nested one.
        View item = row(row(list, 0).findViewById(R.id.rv), 0);
        assertEquals("苹果", text(item, R.id.tv_name));
        click(item.findViewById(R.id.tv_status));
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals("so1", intent.getStringExtra("id"));

        // The intent the click recorded is reused to build the details screen, so the id extra
        // "so1" reaches it the same way it would on a device.
        GroupPurchaseOrderDetailsActivity details = Robolectric.buildActivity(GroupPurchaseOrderDetailsActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> "订单编号：NO123".equals(text(details, R.id.tv_order_num)));
        assertTrue(TestBackend.requests("group-buying-refund/detail?id=so1").size() == 1);
        assertEquals("待配送", text(details, R.id.tv_status));
        assertEquals("3号楼", text(details, R.id.tv_distribution_address));
        // payType "1" in the detail reply is shown as WeChat Pay ("微信支付").
        assertEquals("支付方式：微信支付", text(details, R.id.tv_pay_type));
    }

    @Test
    public void refundIsAgreedOrRefusedWithAReason() throws Exception {
        TestBackend.answer("group-buying-refund/page", "{\"code\":1,\"data\":{\"records\":[{\"id\":\"r1\",\"receiverName\":\"李四\",\"groupBuyingGoodName\":\"苹果\","
                + "\"buyAmount\":\"1\",\"price\":\"10\",\"actualPay\":\"10\",\"orderStatus\":\"2\",\"groupBuyingRefundinfoForRefundPageOutputDTO\":{\"groupBuyingOrderId\":\"so1\"}}]}}");
        TestBackend.answer("group-buying-refund/getPendingRefundNum", "{\"code\":1,\"data\":1}");
        // agreeRefund answers code 0 with a message, so agreeing takes the failure path. The test
        // expects that message to be shown as a toast, not a generic error.
        TestBackend.answer("group-buying-refund/agreeRefund", "{\"code\":0,\"msg\":\"退款失败，余额不足\"}");
        TestBackend.answer("group-buying-refund/rejectRefund", "{\"code\":1}");
        GroupOrderRefundActivity refunds = Robolectric.buildActivity(GroupOrderRefundActivity.class).setup().get();
        RecyclerView list = refunds.findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("用户实付：￥10", text(row(list, 0), R.id.tv_real_pay));
        // The first page request is looked up by its size=20&status=0 query, and its path must
        // also carry the company id and the supplier id.
        assertTrue(TestBackend.requests("group-buying-refund/page?size=20&status=0").get(0).getPath().contains("companyId=c1&supplierId="));

        Thread.sleep(900); // rows and the dialog's OK ignore a tap soon after the one before
        click(row(list, 0).findViewById(R.id.tv_return));
        assertEquals("您确定这样做吗？", text(dialog(refunds), R.id.tvMsg));
        click(dialog(refunds).findViewById(R.id.btnOk));
        TestBackend.waitFor(() -> "退款失败，余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // The agree request body names the refund by the record id r1, not by the
        // groupBuyingOrderId so1 nested in the record.
        assertTrue(TestBackend.requests("agreeRefund").get(0).getBody().readUtf8().contains("\"idList\":[\"r1\"]"));

        Thread.sleep(900); // the dialog's OK ignores a second tap within 800 ms
        click(row(list, 0).findViewById(R.id.tv_refused));
        // Refusing needs a reason. rlClick in the dialog opens a PopupWindow of reasons, and the
        // first row picked is expected to be "该商品不支持退款" (this item cannot be refunded).
        click(dialog(refunds).findViewById(R.id.rlClick));
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(row(reasons.getContentView().findViewById(R.id.rv), 0));
        click(dialog(refunds).findViewById(R.id.btnOk));
        // A successful rejection reloads the refund list, so a second page request is the signal
        // that the reject call has finished and its body can be read.
        TestBackend.waitFor(() -> TestBackend.requests("group-buying-refund/page").size() == 2);
        String body = TestBackend.requests("rejectRefund").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"rejectReason\":\"该商品不支持退款\"") && body.contains("\"idList\":[\"r1\"]"));
    }

    @Test
    public void dayOrdersAreCheckedFromTheirDetails() {
        // One day group holds one good with two orders: so1 unchecked (checkStatus "0", buyAmount
        // 2) and so2 already checked (checkStatus "1", buyAmount 1).
        TestBackend.answer("group-buying-order/orderCheckList", "{\"code\":1,\"data\":[{\"orderTime\":\"2024-01-01\",\"orderCheckNameListOutputDTOS\":[{\"groupBuyingGoodName\":\"苹果\","
                + "\"supplierName\":\"果园\",\"orderList\":[{\"id\":\"so1\",\"orderNo\":\"NO1\",\"buyAmount\":\"2\",\"checkStatus\":\"0\",\"price\":\"10\"},"
                + "{\"id\":\"so2\",\"orderNo\":\"NO2\",\"buyAmount\":\"1\",\"checkStatus\":\"1\",\"price\":\"10\"}]}]}]}");
        TestBackend.answer("group-buying-order/checkList", "{\"code\":1}");
        OrderCheckDataActivity check = Robolectric.buildActivity(OrderCheckDataActivity.class).setup().get();
        ExpandableListView days = check.findViewById(R.id.exlistview);
        TestBackend.waitFor(() -> days.getExpandableListAdapter().getGroupCount() == 1 && days.isGroupExpanded(0));
        String query = TestBackend.requests("orderCheckList").get(0).getPath();
        assertTrue(query, query.contains("companyId=c1&supplierId="));
        // getChildView is called with a null convertView to inflate the first child of group 0
        // directly. Its summary reads 2 orders and 2 + 1 = 3 pieces.
        View good = days.getExpandableListAdapter().getChildView(0, 0, true, null, days);
        assertEquals("共2个订单，3件商品", text(good, R.id.tv_num));

        // In an ExpandableListView, positions count group headers as well. With group 0 expanded
        // at position 0, its first child is at flat position 1.
        days.performItemClick(good, 1, 0);
        Intent intent = shadowOf(check).getNextStartedActivity();
        OrderCheckDataDetailsActivity details = Robolectric.buildActivity(OrderCheckDataDetailsActivity.class, intent).setup().get();
        assertEquals("来源：果园", text(details, R.id.tv_come));
        assertEquals(View.VISIBLE, details.findViewById(R.id.tvFinish).getVisibility());
        click(details.findViewById(R.id.tvFinish));
        assertEquals("您确定核对完成吗？", text(dialog(details), R.id.tvMsg));
        click(dialog(details).findViewById(R.id.btnOk));
        TestBackend.waitFor(() -> "核对成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = TestBackend.requests("group-buying-order/checkList").get(0).getBody().readUtf8();
        // Only the unchecked order is sent: so1 and NO1 appear, and so2, whose checkStatus is
        // already "1", is left out. After success the finish button is hidden.
        assertTrue(body, body.contains("\"idList\":[\"so1\"]") && body.contains("\"orderNoList\":[\"NO1\"]"));
        assertEquals(View.GONE, details.findViewById(R.id.tvFinish).getVisibility());
    }

    @Test
    public void afterSaleIsPartlyRefundedWithinWhatIsLeft() throws Exception {
        // The order list is stubbed empty because the order screen loads it on start, even though
        // this test only uses its right button to reach the after-sale list.
        TestBackend.answer("group-buying-order-status/page", "{\"code\":1,\"data\":{\"records\":[]}}");
        TestBackend.answer("group-buying-after-sales/page", "{\"code\":1,\"data\":{\"records\":[{\"id\":\"as1\",\"receiverName\":\"李四\","
                + "\"groupBuyingGoodName\":\"苹果\",\"buyAmount\":\"3\",\"price\":\"10\",\"actualPay\":\"30\",\"groupBuyingAfterSalesListOutputDTO\":"
                + "{\"serviceTypeName\":\"仅退款\",\"refundReason\":\"坏果\",\"refundMoney\":\"10\",\"auditStatus\":\"1\",\"partNumber\":\"1\"}}]}}");
        TestBackend.answer("group-buying-after-sales/partRefund", "{\"code\":1}");
        GroupPurchaseOrderActivity orders = Robolectric.buildActivity(GroupPurchaseOrderActivity.class).setup().get();
        click(orders.findViewById(R.id.right_btn));
        GroupOrderReturnActivity afterSales = Robolectric.buildActivity(GroupOrderReturnActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        RecyclerView list = afterSales.findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("仅退款", text(row(list, 0), R.id.tv_status));
        Thread.sleep(600); // rows ignore a tap within 500 ms of the one before
        click(row(list, 0).findViewById(R.id.tv_return_part));
        ((android.widget.EditText) dialog(afterSales).findViewById(R.id.et_price)).setText("25");
        click(dialog(afterSales).findViewById(R.id.btnOk));
        assertEquals("退款金额不能大于实付金额", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) dialog(afterSales).findViewById(R.id.et_price)).setText("15");
        // The OK button ignores a second tap within 800 ms, so the test waits before confirming
        // the corrected amount.
        Thread.sleep(900);
        click(dialog(afterSales).findViewById(R.id.btnOk));
        // A successful partial refund reloads the after-sale list. The second page request marks
        // the point where the partRefund body can be read; it must carry id as1 and money "15".
        TestBackend.waitFor(() -> TestBackend.requests("group-buying-after-sales/page").size() == 2);
        String body = TestBackend.requests("partRefund").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"id\":\"as1\"") && body.contains("\"money\":\"15\""));
    }

    @Test
    public void loneDecimalPointAsksForAnAmountAndRefundsNothing() {
        TestBackend.answer("group-buying-order-status/page", "{\"code\":1,\"data\":{\"records\":[]}}");
        TestBackend.answer("group-buying-after-sales/page", "{\"code\":1,\"data\":{\"records\":[{\"id\":\"as1\",\"receiverName\":\"李四\","
                + "\"groupBuyingGoodName\":\"苹果\",\"buyAmount\":\"3\",\"price\":\"10\",\"actualPay\":\"30\",\"groupBuyingAfterSalesListOutputDTO\":"
                + "{\"serviceTypeName\":\"仅退款\",\"refundMoney\":\"10\",\"auditStatus\":\"1\",\"partNumber\":\"1\"}}]}}");
        GroupPurchaseOrderActivity orders = Robolectric.buildActivity(GroupPurchaseOrderActivity.class).setup().get();
        click(orders.findViewById(R.id.right_btn));
        GroupOrderReturnActivity afterSales = Robolectric.buildActivity(GroupOrderReturnActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        RecyclerView list = afterSales.findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0).findViewById(R.id.tv_return_part));
        ((android.widget.EditText) dialog(afterSales).findViewById(R.id.et_price)).setText(".");
        click(dialog(afterSales).findViewById(R.id.btnOk));
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        // A condition that is already true still sends the emptiness check below through one
        // waitFor pass instead of running it straight after the click.
        TestBackend.waitFor(() -> true);
        assertTrue(TestBackend.requests("partRefund").isEmpty());
    }
}
