/*
 * Covers retail group-buy deals and their orders through three independent tests, each starting
 * from a reset backend. The first test restarts a paused deal from the deal list, and the create
 * screen checks its required fields in order. The second checks the create screen's discount field
 * against partial price input. The third opens an order detail and a pay-back screen from the
 * order list, and the refund request must name the chosen code and reason. Responses are
 * registered by path fragment before each screen loads.
 */
package com.milelix.junbanshanghu.module.commerce;

import static com.milelix.junbanshanghu.module.food.Ui.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceGroupActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceGroupOrderActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceGroupOrderDetailActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceGroupPayBackActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CreateCommerceGroupActivity;
import com.milelix.junbanshanghu.module.food.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Retail group-buy deals (Work > xxyl_tggl) and orders with pay-back (Work > mrmf_tgdd). */
@RunWith(RobolectricTestRunner.class)
public class CommerceGroupTest {
    /**
     * Group-buy info shared by the order page row and the order detail, so both show the same
     * deal.
     */
    private static final String INFO = "{\"mealName\":\"水果礼盒\",\"lifespan\":30,\"num\":\"1\",\"groupBuyId\":\"g1\",\"activityEndTime\":\"2026-12-31 00:00:00\","
            + "\"canUseDate\":\"每天\",\"discountPrice\":\"58\",\"price\":\"80\",\"skuJson\":\"[]\"}";

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    @Test
    public void pausedDealIsRestartedAndNewDealNeedsAName() {
        // A paused deal (suspendFlag "1") with stockNum 2 and stock 5. The row shows "3/5", i.e. 5
        // − 2 = 3 over 5.
        TestBackend.answer("commerce-group-buy/page", ok("{\"records\":[{\"id\":\"g1\",\"suspendFlag\":\"1\",\"stockNum\":\"2\",\"stock\":\"5\","
                + "\"mealNo\":\"M02\",\"mealName\":\"水果礼盒\",\"activityEndTime\":\"2026-12-31 00:00:00\",\"canUseDate\":\"每天\",\"discountPrice\":\"58\",\"price\":\"80\"}]}"));
        TestBackend.answer("commerce-group-buy/updateActivity", ok("true"));
        CommerceGroupActivity deals = Ui.follow(Ui.route("xxyl_tggl"), CommerceGroupActivity.class);
        RecyclerView rows = deals.findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("3/5", Ui.text(Ui.row(rows, 0), R.id.tv_number));
        Ui.click(rows, 0, R.id.tv_reset);
        // Restarting sends the deal with suspendFlag changed from "1" to "0".
        assertTrue(Ui.sent("updateActivity").contains("\"suspendFlag\":\"0\""));

        Ui.tap(deals, R.id.ll_add);
        CreateCommerceGroupActivity create = Ui.follow(deals, CreateCommerceGroupActivity.class);
        // Required fields are checked in order: an empty name fails first, and a name alone then
        // fails on the main image.
        Ui.tap(create, R.id.tv_confirm);
        assertEquals("请输入套餐名称", ShadowToast.getTextOfLatestToast());
        Ui.type(create, R.id.tv_name, "坚果礼盒");
        Ui.tap(create, R.id.tv_confirm);
        assertEquals("请上传团购主图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void partlyTypedPriceLeavesTheDiscountBlank() {
        // No list response is registered here, because only the create screen's local discount
        // calculation is exercised.
        CommerceGroupActivity deals = Ui.follow(Ui.route("xxyl_tggl"), CommerceGroupActivity.class);
        Ui.tap(deals, R.id.ll_add);
        CreateCommerceGroupActivity create = Ui.follow(deals, CreateCommerceGroupActivity.class);
        Ui.type(create, R.id.tv_discount_price, "8");
        // A lone "." is not a usable price, so the discount is left blank instead of being
        // computed.
        Ui.type(create, R.id.tv_origin_price, ".");
        assertEquals("", Ui.text(create, R.id.tv_discount));
        // Replacing it with 10 gives 8.0 for a discounted price of 8.
        Ui.type(create, R.id.tv_origin_price, "10");
        assertEquals("8.0", Ui.text(create, R.id.tv_discount));
    }

    @Test
    public void orderDetailAndPayBack() {
        TestBackend.answer("commerceOrderSell/page", ok("{\"records\":[{\"serial\":\"G2\",\"createDate\":\"2026-12-01 10:00:00\",\"duePayPrice\":\"58\","
                + "\"commerceOrderGroupBuyInfo\":" + INFO + "}]}"));
        TestBackend.answer("commerceOrderSell/detailById", ok("{\"serial\":\"G2\",\"sellerStatus\":\"待使用\",\"buyerPhone\":\"13812345678\","
                + "\"actualPayPrice\":\"58\",\"dueChargePrice\":\"58\",\"commerceOrderGroupBuyInfo\":" + INFO + "}"));
        // One voucher code with id q2. The refund request refers to the code by this id, not by
        // its number.
        TestBackend.answer("commerce-group-buy-code/getCode", ok("[{\"id\":\"q2\",\"codeNo\":\"7788\"}]"));
        // Refund reasons come from a dictionary, and the request carries the label 买错了, not its
        // value.
        TestBackend.answer("getDictDataListByDictType", ok("[{\"dictLabel\":\"买错了\",\"dictValue\":\"1\"}]"));
        TestBackend.answer("commerce-group-order-refund/applyReserveRefunds", ok("true"));
        CommerceGroupOrderActivity orders = Ui.follow(Ui.route("mrmf_tgdd"), CommerceGroupOrderActivity.class);
        RecyclerView rows = orders.findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        Ui.click(rows, 0, R.id.tv_detail);
        CommerceGroupOrderDetailActivity detail = Ui.follow(orders, CommerceGroupOrderDetailActivity.class);
        TestBackend.waitFor(() -> "G2".equals(Ui.text(detail, R.id.tv_number)));
        assertEquals("水果礼盒", Ui.text(detail, R.id.tv_group_name));

        // Pay-back is started from the same order row in the list, so it is followed from the
        // order list, not from the detail.
        Ui.click(rows, 0, R.id.tv_payback);
        CommerceGroupPayBackActivity payBack = Ui.follow(orders, CommerceGroupPayBackActivity.class);
        RecyclerView codes = payBack.findViewById(R.id.rv);
        TestBackend.waitFor(() -> codes.getAdapter().getItemCount() == 1);
        Ui.tap(payBack, R.id.tv_reason);
        View reasons = Ui.dialog(payBack);
        // Picks the first reason in the dialog's list and confirms it before submitting.
        Ui.row(reasons.findViewById(R.id.heightView), 0).performClick();
        reasons.findViewById(R.id.tv_confirm).performClick();
        // A reason without a selected code is refused with a toast. Selecting the first code row
        // then lets the request go out.
        Ui.tap(payBack, R.id.tv_confirm);
        assertEquals("请选择券码", ShadowToast.getTextOfLatestToast());
        Ui.row(codes, 0).performClick();
        Ui.tap(payBack, R.id.tv_confirm);
        String body = Ui.sent("applyReserveRefunds");
        assertTrue(body, body.contains("\"codeList\":[\"q2\"]") && body.contains("\"refuseReason\":\"买错了\""));
    }
}
