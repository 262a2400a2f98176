/*
 * Checks the retail refund flow from the Work route. The list loads with the seller company in its
 * query, a row opens the request's detail, and agreeing there through a confirm dialog posts the
 * decision. The detail's status and the final toast arrive asynchronously, so both are awaited.
 */
package com.milelix.junbanshanghu.module.commerce;

import static com.milelix.junbanshanghu.module.food.Ui.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceRefundDetailActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceRefundManagerActivity;
import com.milelix.junbanshanghu.module.food.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Retail refunds (Work > bld_tkgl): the list, a request's detail, agreeing from the detail. */
@RunWith(RobolectricTestRunner.class)
public class CommerceRefundTest {
    @Before
    public void setUp() {
        TestBackend.reset();
    }

    @Test
    public void requestIsShownAndAgreedFromItsDetail() {
        // refundState "1" is the state the detail later renders as 待处理.
        TestBackend.answer("commerce-order-refund/page", ok("{\"records\":[{\"id\":\"f1\",\"orderId\":\"o1\",\"refundState\":\"1\",\"timeRemaining\":600,"
                + "\"type\":\"TAKEOUT\",\"refundType\":\"3\",\"refundPrice\":\"12\",\"serial\":\"S9\",\"refundSerial\":\"R1\",\"buyerName\":\"孙八\"}]}"));
        TestBackend.answer("commerce-order-refund/detail", ok("{\"id\":\"f1\",\"refundState\":\"1\",\"timeRemaining\":600,\"refundType\":\"3\","
                + "\"refundPrice\":\"12\",\"buyerName\":\"孙八\",\"skuList\":[],\"skusList\":[],\"commerceOrder\":{\"id\":\"o1\",\"serial\":\"S9\","
                + "\"initType\":\"TAKEOUT\",\"type\":\"TAKEOUT\",\"actualPayPrice\":\"30\"},\"commerceRefundRecordList\":[]}"));
        TestBackend.answer("commerce-order-refund/check", ok("null"));
        CommerceRefundManagerActivity list = Ui.follow(Ui.route("bld_tkgl"), CommerceRefundManagerActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(Ui.path("commerce-order-refund/page").contains("sellerCompanyId=c1"));
        // The row shows the refund serial R1, not the order serial S9.
        assertEquals("R1", Ui.text(Ui.row(rows, 0), R.id.tv_refund_number));

        Ui.later();
        Ui.row(rows, 0).performClick();
        CommerceRefundDetailActivity detail = Ui.follow(list, CommerceRefundDetailActivity.class);
        TestBackend.waitFor(() -> "待处理".equals(Ui.text(detail, R.id.tv_status)));
        assertEquals("R1", Ui.text(detail, R.id.tv_refund_number));
        Ui.later();
        // Agreeing opens a confirmation dialog, and the request is posted only once its OK button
        // is clicked.
        Ui.tap(detail, R.id.tv_agree);
        View agree = Ui.dialog(detail);
        assertEquals("确认同意该退款申请？", Ui.text(agree, R.id.tvMsg));
        agree.findViewById(R.id.btnOk).performClick();
        String body = Ui.sent("commerce-order-refund/check");
        // Agreeing posts state "0" together with the request id f1 from the detail.
        assertTrue(body, body.contains("\"state\":\"0\"") && body.contains("\"id\":\"f1\""));
        // The toast appears after the check response is handled, so it is awaited rather than
        // asserted at once.
        TestBackend.waitFor(() -> "已同意".equals(ShadowToast.getTextOfLatestToast()));
    }
}
