/*
 * Robolectric tests cover door-to-door service orders: a manager accepting and assigning,
 * rejecting or cancelling, a service person receiving, starting and finishing, plus search,
 * progress and refunds. The role code stored before the list opens decides which list is queried
 * and which buttons each row shows, and each order's status picks its actions. orders builds the
 * list reply from the ORDER template with one status per row, open sets the role and waits for the
 * rows, and the Ui helpers click, type, read texts and captured request paths and bodies. The
 * reject-reason dictionary is answered for every test.
 */
package com.milelix.junbanshanghu.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.home.activity.OrderAllActivity;
import com.milelix.junbanshanghu.module.home.activity.OrderCancelOrRefusedActivity;
import com.milelix.junbanshanghu.module.home.activity.OrderDetailsActivity;
import com.milelix.junbanshanghu.module.home.activity.OrderProgressActivity;
import com.milelix.junbanshanghu.module.home.activity.OrderReceivingActivity;
import com.milelix.junbanshanghu.module.home.activity.OrderSearchActivity;
import com.milelix.junbanshanghu.module.home.activity.RefundActivity;
import com.milelix.junbanshanghu.module.home.activity.RefundDetailsActivity;
import com.milelix.junbanshanghu.module.home.fragment.OrderAllFragment;
import com.milelix.junbanshanghu.module.home.fragment.RefundAllFragment;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Door-to-door service orders (work bench se_d2d, push 221104): the manager's and the service person's steps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DoorToDoorOrderTest {
    /**
     * Order template: the first %d becomes the order number (o1, o2, ...) and the second the
     * service status.
     */
    private static final String ORDER = "{\"orderId\":\"o%d\",\"title\":\"保洁\",\"address\":\"1栋101\",\"doorTime\":\"2024-05-03 09:00:00\","
            + "\"price\":\"50\",\"unitName\":\"次\",\"num\":\"1\",\"paidPrice\":\"50\",\"contactsName\":\"周八\",\"doorServiceOrderStatus\":%d}";
    /**
     * One reject reason whose value r1 must come back as the reject request's reason code.
     */
    private static final String REASONS = "{\"code\":1,\"data\":[{\"dictLabel\":\"时间冲突\",\"dictValue\":\"r1\"}]}";

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(ApplicationProvider.getApplicationContext(), "companyId", "c1");
        TestBackend.answer("dict-data/getDictDataListByDictType", REASONS);
    }

    /**
     * Each status becomes one record: orders(1, 3) gives o1 with status 1 and o2 with status 3,
     * joined by a comma with none before the first.
     */
    private static void orders(int... statuses) {
        StringBuilder records = new StringBuilder();
        for (int i = 0; i < statuses.length; i++) {
            records.append(i == 0 ? "" : ",").append(String.format(ORDER, i + 1, statuses[i]));
        }
        TestBackend.answer("property-door-service-order/pageList", "{\"code\":1,\"data\":{\"records\":[" + records + "]}}");
    }

    /**
     * The role is stored before the activity is built because the list is queried during setup,
     * and the call returns only once count rows are shown.
     */
    private static OrderAllActivity open(String role, int count) {
        SpUtils.put(ApplicationProvider.getApplicationContext(), "roleCode", role);
        OrderAllActivity orders = Robolectric.buildActivity(OrderAllActivity.class).setup().get();
        Ui.list(Ui.fragment(orders, OrderAllFragment.class), R.id.rv_list, count);
        return orders;
    }

    /**
     * Rows are read through the list fragment, since the list lives there and not in the
     * activity's layout.
     */
    private static View row(OrderAllActivity orders, int position) {
        return Ui.row((RecyclerView) Ui.fragment(orders, OrderAllFragment.class).findViewById(R.id.rv_list), position);
    }

    @Test
    public void managerAcceptsAndAssignsAServicePerson() {
        orders(1);
        TestBackend.answer("com-employee/pageByRoleTypeForPropertyDoorService", "{\"code\":1,\"data\":[{\"id\":\"u9\",\"employeeName\":\"吴九\"}]}");
        TestBackend.answer("property-door-service-order/bizReceiveOrder", "{\"code\":1,\"msg\":\"\"}");
        OrderAllActivity orders = open("1", 1);
        // Role 1 lists orders with searchType=0, while the service-person role 6 below uses
        // searchType=1.
        assertTrue(Ui.path("pageList").contains("searchType=0"));
        View row = row(orders, 0);
        assertEquals("待确认", Ui.text(row, R.id.tv_status));
        Ui.click(row.findViewById(R.id.tvJiedan));
        Intent assign = Ui.started(orders);
        assertEquals(OrderReceivingActivity.class.getName(), assign.getComponent().getClassName());
        // A first assignment must send isReReceive false; the default of true means a missing
        // extra fails the check.
        assertFalse(assign.getBooleanExtra("isReReceive", true));

        OrderReceivingActivity receiving = Robolectric.buildActivity(OrderReceivingActivity.class, assign).setup().get();
        Ui.click(receiving, R.id.tvFinish);
        // Finishing with no service person chosen is refused by a toast before any request.
        assertEquals("请选择服务人员", ShadowToast.getTextOfLatestToast());
        // The staff list must have loaded before the chooser is opened.
        TestBackend.waitFor(() -> TestBackend.requests("pageByRoleTypeForPropertyDoorService").size() == 1);
        Ui.click(receiving, R.id.rl1);
        View people = Ui.dialog(receiving);
        Ui.clickRow(Ui.list(people, R.id.rv_list, 1), 0);
        Ui.click(people.findViewById(R.id.tvOK));
        assertEquals("吴九", Ui.text(receiving, R.id.tvChoose));
        Ui.type(receiving, R.id.etText, "带吸尘器");
        Ui.click(receiving, R.id.tvFinish);
        Ui.waitToast("分派成功");
        String body = Ui.body("bizReceiveOrder");
        // The assignment must carry the order, the chosen person's id and the typed remark.
        assertTrue(body, body.contains("\"orderId\":\"o1\"") && body.contains("\"receiverUserId\":\"u9\"") && body.contains("\"remark\":\"带吸尘器\""));
    }

    @Test
    public void orderWithAPlainCoverAddressIsListedAndOpened() {
        // The template has only one closing brace, so the replace appends homePic as a plain URL
        // to the single record.
        TestBackend.answer("property-door-service-order/pageList", "{\"code\":1,\"data\":{\"records\":["
                + String.format(ORDER, 1, 1).replace("}", ",\"homePic\":\"http://x/a.jpg\"}") + "]}}");
        OrderAllActivity orders = open("1", 1);
        View row = row(orders, 0);
        assertEquals("保洁", Ui.text(row, R.id.tvFuwu));
        Ui.click(row);
        assertEquals("http://x/a.jpg", Ui.started(orders).getStringExtra("logo"));
    }

    @Test
    public void orderWithAListOfPlainCoverAddressesIsListedAndOpened() {
        // Here homePic is a JSON array string; opening the order passes its first URL as the logo.
        TestBackend.answer("property-door-service-order/pageList", "{\"code\":1,\"data\":{\"records\":["
                + String.format(ORDER, 1, 1).replace("}", ",\"homePic\":\"[\\\"http://x/a.jpg\\\",\\\"http://x/b.jpg\\\"]\"}") + "]}}");
        OrderAllActivity orders = open("1", 1);
        Ui.click(row(orders, 0));
        assertEquals("http://x/a.jpg", Ui.started(orders).getStringExtra("logo"));
    }

    @Test
    public void managerRejectsWithAReasonOrCancels() {
        // Order o1 has status 1 and o2 status 3, listed for role 7.
        orders(1, 3);
        TestBackend.answer("property-door-service-order/bizRejectOrder", "{\"code\":1,\"msg\":\"\"}");
        OrderAllActivity orders = open("7", 2);
        assertEquals("取消订单", Ui.text(row(orders, 1), R.id.tvJujie));
        Ui.click(row(orders, 1).findViewById(R.id.tvJujie));
        // For the status-3 row the same button cancels, opening the screen with type 2; the
        // status-1 row rejects instead.
        assertEquals("2", Ui.started(orders).getStringExtra("type"));
        Ui.click(row(orders, 0).findViewById(R.id.tvJujie));
        Intent reject = Ui.started(orders);
        assertEquals(OrderCancelOrRefusedActivity.class.getName(), reject.getComponent().getClassName());

        OrderCancelOrRefusedActivity refuse = Robolectric.buildActivity(OrderCancelOrRefusedActivity.class, reject).setup().get();
        assertEquals("拒接", Ui.text(refuse, R.id.title));
        Ui.click(refuse, R.id.tvFinish);
        assertEquals("请选择拒接原因", ShadowToast.getTextOfLatestToast());
        // Reject reasons come from the dictionary request for this type, so it must be seen before
        // the chooser opens.
        TestBackend.waitFor(() -> !TestBackend.requests("doorservice_biz_reject_reason").isEmpty());
        Ui.click(refuse, R.id.rl1);
        View reasons = Ui.dialog(refuse);
        Ui.clickRow(Ui.list(reasons, R.id.rv_list, 1), 0);
        Ui.click(reasons.findViewById(R.id.tvOK));
        Ui.click(refuse, R.id.tvFinish);
        Ui.waitToast("拒接成功");
        String body = Ui.body("bizRejectOrder");
        assertTrue(body, body.contains("\"orderId\":\"o1\"") && body.contains("\"cancelReasonCode\":\"r1\""));
    }

    @Test
    public void servicePersonReceivesStartsAndFinishes() {
        // Statuses 2, 3 and 5 give o1, o2 and o3 the receive, start and finish actions in that
        // order.
        orders(2, 3, 5);
        TestBackend.answer("servicePersonReceiveOrder", "{\"code\":1,\"msg\":\"\"}");
        TestBackend.answer("servicePersonStartOrder", "{\"code\":1,\"msg\":\"\"}");
        // Completion fails with code 0, and the toast must show the server's message.
        TestBackend.answer("servicePersonCompleteOrder", "{\"code\":0,\"msg\":\"请先上传服务照片\"}");
        OrderAllActivity orders = open("6", 3);
        assertTrue(Ui.path("pageList").contains("searchType=1"));
        assertEquals("接单", Ui.text(row(orders, 0), R.id.tvJiedan));
        Ui.click(row(orders, 0).findViewById(R.id.tvJiedan));
        Ui.waitToast("接单成功，请按预约时间上门服务");
        // Each service-person step sends the order id as a query parameter.
        assertTrue(Ui.path("servicePersonReceiveOrder").endsWith("?orderId=o1"));

        assertEquals("开始服务", Ui.text(row(orders, 1), R.id.tvJiedan));
        Ui.click(row(orders, 1).findViewById(R.id.tvJiedan));
        Ui.waitToast("已开始服务");
        assertTrue(Ui.path("servicePersonStartOrder").endsWith("?orderId=o2"));

        Ui.click(row(orders, 2).findViewById(R.id.tvJiedan));
        // Finishing asks for confirmation before the request is sent.
        Ui.click(Ui.dialog(orders).findViewById(R.id.btnOk));
        Ui.waitToast("请先上传服务照片");
        assertTrue(Ui.path("servicePersonCompleteOrder").endsWith("?orderId=o3"));
    }

    @Test
    public void orderIsSearchedAndItsProgressRead() {
        orders(5);
        TestBackend.answer("property-door-service-order/detail", "{\"code\":1,\"data\":{\"bizOrderDetail\":{\"orderId\":\"o1\",\"doorServiceOrderStatus\":5},"
                + "\"addressDetail\":{\"address\":\"1栋101\"},\"orderDetail\":{\"orderNo\":\"NO1\"},\"disInfos\":[{\"title\":\"已派单\",\"remarks\":\"吴九接单\"}]}}");
        OrderAllActivity orders = open("1", 1);
        Ui.click(orders, R.id.rlClick);
        OrderSearchActivity search = Robolectric.buildActivity(OrderSearchActivity.class, Ui.started(orders)).setup().get();
        Ui.type(search, R.id.et, "clean");
        // Typing alone sends the search, carrying the title and the manager's searchType=0.
        assertTrue(Ui.path("title=clean").contains("searchType=0"));
        // The search results sit in the activity's own layout, so the decor view is searched.
        Ui.clickRow(Ui.list(search.getWindow().getDecorView(), R.id.rv_list, 1), 0);
        Intent detail = Ui.started(search);
        assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());

        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, detail).setup().get();
        assertTrue(Ui.path("property-door-service-order/detail").endsWith("?orderId=o1"));
        // The detail loads asynchronously; the order number label is awaited before moving on.
        TestBackend.waitFor(() -> "订单编号：NO1".equals(Ui.text(details, R.id.tv_order_number)));
        Ui.click(details, R.id.ll_go_progress);
        OrderProgressActivity progress = Robolectric.buildActivity(OrderProgressActivity.class, Ui.started(details)).setup().get();
        View step = Ui.row(Ui.list(progress.getWindow().getDecorView(), R.id.rv_list, 1), 0);
        assertEquals("已派单", Ui.text(step, R.id.tv_title));
        assertEquals("备注：吴九接单", Ui.text(step, R.id.tv_remark));
    }

    @Test
    public void refundsAreListedAndOneIsRead() {
        // A status-7 row shows the refund-details action instead of an order step.
        orders(7);
        TestBackend.answer("property-door-service-refund/page", "{\"code\":1,\"data\":{\"records\":[{\"orderId\":\"o1\",\"status\":\"3\","
                + "\"doorServiceName\":\"保洁\",\"money\":\"50\",\"doorTime\":\"2024-05-03 09:00:00\"}]}}");
        TestBackend.answer("property-door-service-refund/detail", "{\"code\":1,\"data\":{\"bizRefund\":{\"status\":\"3\",\"money\":\"50\","
                + "\"refundReason\":\"临时有事\",\"bizRefundNo\":\"RF1\"},\"bizOrderDetail\":{\"goodName\":\"保洁\",\"orderNo\":\"NO1\"}}}");
        OrderAllActivity orders = open("1", 1);
        assertEquals("退款详情", Ui.text(row(orders, 0), R.id.tvJiedan));
        assertEquals("退款/售后", Ui.text(orders, R.id.right_btn));
        Ui.click(orders, R.id.right_btn);
        RefundActivity refunds = Robolectric.buildActivity(RefundActivity.class, Ui.started(orders)).setup().get();
        View refund = Ui.row(Ui.list(Ui.fragment(refunds, RefundAllFragment.class), R.id.rv_list, 1), 0);
        assertEquals("退款中", Ui.text(refund, R.id.tv_status));
        assertTrue(Ui.path("property-door-service-refund/page").contains("companyId=c1"));
        Ui.click(refund.findViewById(R.id.tvJiedan));

        RefundDetailsActivity detail = Robolectric.buildActivity(RefundDetailsActivity.class, Ui.started(refunds)).setup().get();
        TestBackend.waitFor(() -> "退款中".equals(Ui.text(detail, R.id.tv_status)));
        assertEquals("退款原因：临时有事", Ui.text(detail, R.id.tv_reason));
        // Refund detail is requested with the order id as its id parameter.
        assertTrue(Ui.path("property-door-service-refund/detail").endsWith("?id=o1"));
    }
}
