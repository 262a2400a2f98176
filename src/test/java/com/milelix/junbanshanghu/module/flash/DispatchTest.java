/*
 * Robolectric tests drive the station agent's dispatch and exception screens against canned
 * backend replies, then check rendered text, refusal toasts and the captured request paths and
 * bodies. Every test starts from a reset backend with a token and company id c1 stored in
 * preferences, and the requests below are expected to carry that id. Replies are registered before
 * an activity is built because the screens request data during setup, and TestBackend.waitFor then
 * polls until the asynchronous load has reached the views. RiderOrderTest supplies the order JSON
 * builders and the row, dialog and click helpers.
 */
package com.milelix.junbanshanghu.module.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.amap.api.location.AMapLocation;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.im.third.location.LocationUtil;
import com.milelix.junbanshanghu.module.flash.activity.AdminFlashOrderActivity;
import com.milelix.junbanshanghu.module.flash.activity.AdminFlashOrderDetailActivity;
import com.milelix.junbanshanghu.module.flash.activity.ErrorFlashOrderActivity;
import com.milelix.junbanshanghu.module.flash.activity.ErrorFlashWaitOrderActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The station agent's side (Work > station_agent_order, exception_order): assign a rider, cancel a reported exception. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {
    /**
     * Application context, used here only to write preferences and build launch intents.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // Clearing recorded requests and answers first keeps request counts from an earlier test
        // out of this test's assertions.
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok");
        // c1 is the company id the rider, error-page and detail queries below are expected to
        // carry.
        SpUtils.put(context, "companyId", "c1");
    }

    @Test
    public void pendingOrderIsAssignedToTheChosenRider() {
        // The replace splices resolveRemain into the generated order by rewriting its leading id
        // key, giving a pending order that still has 300 left on that field.
        TestBackend.answer("delivery-order/masterPage", RiderOrderTest.page(RiderOrderTest.order("o1", "PENDING").replace("{\"id\"", "{\"resolveRemain\":300,\"id\"")));
        // A single rider whose orderNum of 2 is what the dialog later renders as that rider's
        // unfinished-order count.
        TestBackend.answer("delivery-rider/listDispatchRiderList", "{\"code\":1,\"data\":[{\"employeeId\":\"e2\",\"name\":\"王五\",\"phone\":\"13700000000\","
                + "\"vehicle\":\"电动车\",\"distance\":\"0.8\",\"orderNum\":2}]}");
        TestBackend.answer("delivery-order/dispatch", "{\"code\":1}");
        AdminFlashOrderActivity dispatch = Robolectric.buildActivity(AdminFlashOrderActivity.class).setup().get();
        RecyclerView list = dispatch.findViewById(R.id.rv_list);
        // The list loads asynchronously, so the row is only read once the adapter holds exactly
        // one item.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View order = RiderOrderTest.row(list, 0);
        assertEquals("西门2号", ((TextView) order.findViewById(R.id.tv_end_address)).getText().toString());
        // Changing the rider triggers the rider lookup and then shows the chooser dialog, so the
        // dialog is awaited before its views are used.
        RiderOrderTest.click(order.findViewById(R.id.tv_change_rider));
        TestBackend.waitFor(() -> RiderOrderTest.dialog(dispatch) != null);
        // The lookup must go out exactly once, with the company id and the coordinates 30.1 and
        // 120.1.
        assertTrue(TestBackend.requests("listDispatchRiderList?companyId=c1&latitude=30.1&longitude=120.1").size() == 1);
        View dialog = RiderOrderTest.dialog(dispatch);
        // Confirming with no rider chosen is refused by a toast; the later wait for a single
        // dispatch request shows this tap sent nothing.
        RiderOrderTest.click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("请选择骑手", ShadowToast.getTextOfLatestToast());
        View rider = RiderOrderTest.row(dialog.findViewById(R.id.rv_rider), 0);
        assertEquals("当前有2个待完成订单", ((TextView) rider.findViewById(R.id.tv_order_num)).getText().toString());
        RiderOrderTest.click(rider);
        RiderOrderTest.click(dialog.findViewById(R.id.tv_confirm));
        // Waiting for a second masterPage request makes sure the list was reloaded after the
        // dispatch succeeded, not just that the dispatch was sent.
        TestBackend.waitFor(() -> TestBackend.requests("delivery-order/dispatch").size() == 1 && TestBackend.requests("delivery-order/masterPage").size() >= 2);
        String body = TestBackend.requests("delivery-order/dispatch").get(0).getBody().readUtf8();
        // The body must name the order, the chosen rider's id and name, and must not contain a
        // nowRiderId field.
        assertTrue(body, body.contains("\"orderId\":\"o1\"") && body.contains("\"riderEmployeeId\":\"e2\"") && body.contains("\"riderName\":\"王五\"")
                && !body.contains("nowRiderId"));
    }

    @Test
    public void reportedExceptionIsCancelledWithAReason() {
        // The order is turned into a pending exception by splicing in the error status, the rider
        // and the nested error reason that the row shows.
        TestBackend.answer("delivery-order/errorPage", RiderOrderTest.page(RiderOrderTest.order("o1", "WAIT_DELIVERED")
                .replace("{\"id\"", "{\"masterErrorOrderStatus\":\"PENDING\",\"riderName\":\"王五\",\"deliveryTime\":1200,\"deliveryOrderErrorHandle\":{\"errorReason\":\"联系不上收件人\"},\"id\"")));
        // The count reply drives the pending tab's label, which the wait below expects to read
        // with a count of 1.
        TestBackend.answer("delivery-order/errorPageCount", "{\"code\":1,\"data\":{\"PENDING\":1}}");
        TestBackend.answer("delivery-order/cancelError", "{\"code\":1}");
        ErrorFlashOrderActivity errors = Robolectric.buildActivity(ErrorFlashOrderActivity.class).setup().get();
        RecyclerView list = errors.findViewById(R.id.rv_list);
        // List and tab label come from separate requests, so the test waits for both before
        // checking anything.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1 && "待处理(1)".equals(((TextView) errors.findViewById(R.id.tv_pending)).getText().toString()));
        // The first error page is requested as page 1 of size 10, filtered to the pending status
        // and company c1.
        assertTrue(TestBackend.requests("errorPage?current=1&size=10&masterErrorOrderStatus=PENDING&companyId=c1").size() == 1);
        View order = RiderOrderTest.row(list, 0);
        assertEquals("异常原因：联系不上收件人", ((TextView) order.findViewById(R.id.tv_reason)).getText().toString());

        RiderOrderTest.click(order.findViewById(R.id.tv_cancel));
        View dialog = RiderOrderTest.dialog(errors);
        RiderOrderTest.click(dialog.findViewById(R.id.tv_confirm));
        // An empty cancel reason is refused by a toast before any request is made.
        assertEquals("请输入取消原因", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edt_reason)).setText("收件人已自取");
        RiderOrderTest.click(dialog.findViewById(R.id.tv_confirm));
        // A second errorPage request shows the list was refreshed after cancelCancel succeeded.
        TestBackend.waitFor(() -> TestBackend.requests("cancelError").size() == 1 && TestBackend.requests("delivery-order/errorPage").size() >= 2);
        String body = TestBackend.requests("cancelError").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"cancelErrorReason\":\"收件人已自取\"") && body.contains("\"orderId\":\"o1\""));
    }

    @Test
    public void exceptionOrderDetailLoadsWhenLocatingFails() throws Exception {
        TestBackend.answer("delivery-order/masterDetail", RiderOrderTest.detail("WAIT_PICKED"));
        ErrorFlashWaitOrderActivity handle = Robolectric.buildActivity(ErrorFlashWaitOrderActivity.class,
                new Intent(context, ErrorFlashWaitOrderActivity.class).putExtra("orderId", "o1")).setup().get();
        // The location helper is private, so reflection reaches it to feed a result directly
        // instead of waiting for a real fix.
        Field field = ErrorFlashWaitOrderActivity.class.getDeclaredField("locationUtil");
        field.setAccessible(true);
        AMapLocation denied = new AMapLocation("");
        // A location carrying only the permission-failure error code stands for a device that
        // refuses locating.
        denied.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        ((LocationUtil) field.get(handle)).onLocationChanged(denied); // AMap's answer without the location permission
        // The detail must still be requested exactly once with the order id after locating fails.
        TestBackend.waitFor(() -> TestBackend.requests("masterDetail?orderId=o1").size() == 1);
        assertEquals("东门1号", ((TextView) handle.findViewById(R.id.tv_start_address)).getText().toString());
    }

    @Test
    public void changeRiderTappedBeforeTheOrderDetailLoadsIsIgnored() {
        // No masterDetail answer is registered, so the order detail never loads for this screen.
        AdminFlashOrderDetailActivity detail = Robolectric.buildActivity(AdminFlashOrderDetailActivity.class,
                new Intent(context, AdminFlashOrderDetailActivity.class).putExtra("orderId", "o1")).setup().get();
        RiderOrderTest.click(detail.findViewById(R.id.tv_change_rider));
        // The early tap must do nothing: no chooser dialog and no rider lookup request.
        assertTrue(RiderOrderTest.dialog(detail) == null && TestBackend.requests("listDispatchRiderList").isEmpty());
    }
}
