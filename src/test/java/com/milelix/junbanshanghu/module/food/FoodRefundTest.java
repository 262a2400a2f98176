/*
 * Exercises the refund-request list reached through the om_refund route. setUp loads one pending
 * request and answers the check endpoint, which both agree and refuse use. The first test agrees
 * and then refuses the same row, checking the state sent for each decision; the second opens the
 * detail and its record screen. Assertions read the request paths and bodies recorded by
 * TestBackend, so each test registers its replies before the click that triggers the request.
 */
package com.milelix.junbanshanghu.module.food;

import static com.milelix.junbanshanghu.module.food.Ui.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.food.activity.FoodRefundDetailActivity;
import com.milelix.junbanshanghu.module.food.activity.FoodRefundManagerActivity;
import com.milelix.junbanshanghu.module.food.activity.FoodRefundRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Refund requests (Work > om_refund): agree, refuse with a reason, detail and its record. */
@RunWith(RobolectricTestRunner.class)
public class FoodRefundTest {
    private FoodRefundManagerActivity list;
    private RecyclerView rows;

    @Before
    public void setUp() {
        TestBackend.reset();
        // This refundState 1 record shows as 待处理 on the detail, and its refundType 3 renders the
        // row tag 用户退款.
        TestBackend.answer("commerce-order-refund/page", ok("{\"records\":[{\"id\":\"f1\",\"orderId\":\"o1\",\"refundState\":\"1\","
                + "\"timeRemaining\":600,\"type\":\"RESERVE\",\"refundType\":\"3\",\"refundPrice\":\"12\",\"serial\":\"S9\",\"refundSerial\":\"R1\",\"buyerName\":\"孙八\"}]}"));
        TestBackend.answer("getDictDataListByDictType", ok("[{\"dictLabel\":\"菜已上桌\",\"dictValue\":\"1\"}]"));
        // Check replies with null data, and the screen still reports success.
        TestBackend.answer("commerce-order-refund/check", ok("null"));
        list = Ui.follow(Ui.route("om_refund"), FoodRefundManagerActivity.class);
        rows = list.findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The first page query must carry company c1, page size 10, page 1, an empty context and
        // the pending filter, in exactly this order.
        assertTrue(Ui.path("commerce-order-refund/page").contains("sellerCompanyId=c1&size=10&current=1&context=&refundState=1"));
    }

    @Test
    public void agreeAndRefuseWithReason() {
        assertEquals("用户退款", Ui.text(Ui.row(rows, 0), R.id.tv_tag));
        // Agreeing goes through a confirm dialog; the check request is sent only when btnOk is
        // pressed.
        Ui.click(rows, 0, R.id.tv_agree);
        View agree = Ui.dialog(list);
        assertEquals("确认同意该退款申请？", Ui.text(agree, R.id.tvMsg));
        agree.findViewById(R.id.btnOk).performClick();
        String body = Ui.sent("commerce-order-refund/check");
        // Agreement is sent as state 0, with both the request id f1 and its order id o1.
        assertTrue(body, body.contains("\"state\":\"0\"") && body.contains("\"id\":\"f1\"") && body.contains("\"orderId\":\"o1\""));
        TestBackend.waitFor(() -> "已同意".equals(ShadowToast.getTextOfLatestToast()));

        // Cleared again so that the next recorded check body is the refusal, not the agreement
        // above. The check endpoint must then be answered again.
        TestBackend.reset();
        TestBackend.answer("commerce-order-refund/check", ok("null"));
        Ui.click(rows, 0, R.id.tv_refused);
        View refuse = Ui.dialog(list);
        // Confirming the refuse dialog with no reason selected only shows a toast.
        refuse.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        Ui.row(refuse.findViewById(R.id.rv_list), 0).performClick();
        refuse.findViewById(R.id.tv_confirm).performClick();
        body = Ui.sent("commerce-order-refund/check");
        // Refusal is sent as state 2 with the chosen reason label.
        assertTrue(body, body.contains("\"state\":\"2\"") && body.contains("\"refuseReason\":\"菜已上桌\""));
    }

    @Test
    public void detailShowsRequestAndItsRecord() {
        // The detail reply nests the order under commerceOrder, where serial S9 is read from. It
        // also carries one record entry for the record screen.
        TestBackend.answer("commerce-order-refund/detail", ok("{\"id\":\"f1\",\"refundState\":\"1\",\"timeRemaining\":600,\"refundType\":\"3\","
                + "\"refundPrice\":\"12\",\"buyerName\":\"孙八\",\"buyerPhone\":\"13300000000\",\"skuList\":[],\"skusList\":[],"
                + "\"commerceOrder\":{\"serial\":\"S9\",\"initType\":\"PRE_ORDER\",\"type\":\"RESERVE\",\"actualPayPrice\":\"30\"},"
                + "\"commerceRefundRecordList\":[{\"title\":\"买家发起退款\",\"refundReason\":\"不想吃了\",\"createDate\":\"2026-12-14 10:00\"}]}"));
        Ui.later();
        Ui.row(rows, 0).performClick();
        FoodRefundDetailActivity detail = Ui.follow(list, FoodRefundDetailActivity.class);
        TestBackend.waitFor(() -> "待处理".equals(Ui.text(detail, R.id.tv_status)));
        // The detail is requested by the refund request id, not by the order id.
        assertTrue(Ui.path("commerce-order-refund/detail").endsWith("id=f1"));
        assertEquals("￥12", Ui.text(detail, R.id.tv_refund_money));
        assertEquals("S9", Ui.text(detail, R.id.tv_order_number));
        Ui.later();
        // The title bar's right button opens the refund record, which shows each entry's refund
        // reason in tv_remark.
        detail.findViewById(R.id.right_btn).performClick();
        FoodRefundRecordActivity record = Ui.follow(detail, FoodRefundRecordActivity.class);
        assertEquals("不想吃了", Ui.text(Ui.row(record.findViewById(R.id.recycler), 0), R.id.tv_remark));
    }
}
