/*
 * Covers group-buy deals and their orders, each reached through its own work route after
 * TestBackend is cleared. The first test reads a paused deal's row and resumes it. It then checks
 * that creating a deal stops at the name check and the picture check, with no save request sent.
 * The second test walks an order from the list to its detail and then to the pay-back screen.
 * There, a reason and a code must both be chosen before the refund request is sent. INFO is shared
 * by the list and detail replies so that both screens see the same deal.
 */
package com.milelix.junbanshanghu.module.food;

import static com.milelix.junbanshanghu.module.food.Ui.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.food.grouppurchase.CreateFoodGroupActivity;
import com.milelix.junbanshanghu.module.food.grouppurchase.FoodGroupActivity;
import com.milelix.junbanshanghu.module.food.grouppurchase.FoodGroupOrderActivity;
import com.milelix.junbanshanghu.module.food.grouppurchase.FoodGroupOrderDetailActivity;
import com.milelix.junbanshanghu.module.food.grouppurchase.FoodGroupPayBackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Group-buy deals (Work > tghd_2_tggl) and their orders with pay-back (Work > tghd_2_tgdd). */
@RunWith(RobolectricTestRunner.class)
public class FoodGroupTest {
    /**
     * Deal info nested as an object in both order replies. skuJson is an empty array held as a
     * string, and mealName is the value the detail screen is checked against.
     */
    static final String INFO = "{\"mealName\":\"双人套餐\",\"lifespan\":30,\"num\":\"1\",\"groupBuyId\":\"g1\",\"activityEndTime\":\"2026-12-31 00:00:00\","
            + "\"canUseDate\":\"周一至周五\",\"discountPrice\":\"88\",\"price\":\"128\",\"skuJson\":\"[]\"}";

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    @Test
    public void pausedDealIsRestartedAndNewDealNeedsNameAndPictures() {
        // suspendFlag 1 marks the deal as paused, and stockNum 3 with stock 10 must render as
        // 3/10.
        TestBackend.answer("commerce-group-buy/page", ok("{\"records\":[{\"id\":\"g1\",\"suspendFlag\":\"1\",\"stockNum\":\"3\",\"stock\":\"10\","
                + "\"mealNo\":\"M01\",\"mealName\":\"双人套餐\",\"activityEndTime\":\"2026-12-31 00:00:00\",\"canUseDate\":\"周末\",\"discountPrice\":\"88\",\"price\":\"128\"}]}"));
        TestBackend.answer("commerce-group-buy/updateActivity", ok("true"));
        FoodGroupActivity deals = Ui.follow(Ui.route("tghd_2_tggl"), FoodGroupActivity.class);
        RecyclerView rows = deals.findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("已暂停", Ui.text(Ui.row(rows, 0), R.id.tv_status));
        assertEquals("3/10", Ui.text(Ui.row(rows, 0), R.id.tv_number));
        // Resuming sends updateActivity with suspendFlag 0 for the same id g1.
        Ui.click(rows, 0, R.id.tv_reset);
        String body = Ui.sent("updateActivity");
        assertTrue(body, body.contains("\"suspendFlag\":\"0\"") && body.contains("\"id\":\"g1\""));
        TestBackend.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));

        // A new deal is refused twice: first with no name, then with a name but no pictures. No
        // save request may be recorded.
        Ui.tap(deals, R.id.ll_add);
        CreateFoodGroupActivity create = Ui.follow(deals, CreateFoodGroupActivity.class);
        Ui.tap(create, R.id.tv_confirm);
        assertEquals("请输入套餐名称", ShadowToast.getTextOfLatestToast());
        Ui.type(create, R.id.tv_name, "四人套餐");
        Ui.tap(create, R.id.tv_confirm);
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        assertTrue(TestBackend.requests("commerce-group-buy/save").isEmpty());
    }

    @Test
    public void orderDetailAndPayBackOfChosenCodes() {
        // The list record has no id field; the pay-back body later carries its serial G1 as
        // orderId.
        TestBackend.answer("commerceOrderSell/page", ok("{\"records\":[{\"serial\":\"G1\",\"createDate\":\"2026-12-01 10:00:00\",\"duePayPrice\":\"88\","
                + "\"commerceOrderGroupBuyInfo\":" + INFO + "}]}"));
        TestBackend.answer("commerceOrderSell/detailById", ok("{\"serial\":\"G1\",\"sellerStatus\":\"待使用\",\"buyerPhone\":\"13812345678\","
                + "\"actualPayPrice\":\"88\",\"dueChargePrice\":\"88\",\"commerceOrderGroupBuyInfo\":" + INFO + "}"));
        // One code, q1, so the pay-back list has a single row to choose.
        TestBackend.answer("commerce-group-buy-code/getCode", ok("[{\"id\":\"q1\",\"codeNo\":\"5566\"}]"));
        TestBackend.answer("getDictDataListByDictType", ok("[{\"dictLabel\":\"计划有变\",\"dictValue\":\"1\"}]"));
        TestBackend.answer("commerce-group-order-refund/applyReserveRefunds", ok("true"));
        FoodGroupOrderActivity orders = Ui.follow(Ui.route("tghd_2_tgdd"), FoodGroupOrderActivity.class);
        RecyclerView rows = orders.findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The order list is filtered by the to-use status, checked here in its encoded form.
        assertTrue(Ui.path("commerceOrderSell/page").contains("sellerStatus=%E5%BE%85%E4%BD%BF%E7%94%A8"));
        assertEquals("订单编号：G1", Ui.text(Ui.row(rows, 0), R.id.tv_name));

        Ui.click(rows, 0, R.id.tv_detail);
        FoodGroupOrderDetailActivity detail = Ui.follow(orders, FoodGroupOrderDetailActivity.class);
        TestBackend.waitFor(() -> "G1".equals(Ui.text(detail, R.id.tv_number)));
        // The detail masks the buyer's phone, keeping only the first three and last four digits.
        assertEquals("138****5678", Ui.text(detail, R.id.tv_phone));
        assertEquals("双人套餐", Ui.text(detail, R.id.tv_group_name));

        // Pay-back is opened from the same list row, not from the detail screen, so it is followed
        // from the orders screen.
        Ui.click(rows, 0, R.id.tv_payback);
        FoodGroupPayBackActivity payBack = Ui.follow(orders, FoodGroupPayBackActivity.class);
        RecyclerView codes = payBack.findViewById(R.id.rv);
        TestBackend.waitFor(() -> codes.getAdapter().getItemCount() == 1);
        // On this screen the reason is checked before the code: the first confirm asks for a
        // reason, the next asks for a code.
        Ui.tap(payBack, R.id.tv_confirm);
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        Ui.tap(payBack, R.id.tv_reason);
        View reasons = Ui.dialog(payBack);
        // This reason dialog's list has the id heightView, unlike the rv_list used by the other
        // reason dialogs.
        Ui.row(reasons.findViewById(R.id.heightView), 0).performClick();
        reasons.findViewById(R.id.tv_confirm).performClick();
        assertEquals("计划有变", Ui.text(payBack, R.id.tv_reason));
        Ui.tap(payBack, R.id.tv_confirm);
        assertEquals("请选择券码", ShadowToast.getTextOfLatestToast());
        Ui.row(codes, 0).performClick();
        Ui.tap(payBack, R.id.tv_confirm);
        // The body sends the chosen code ids (q1) rather than code numbers, plus the reason label
        // and G1 as orderId.
        String body = Ui.sent("applyReserveRefunds");
        assertTrue(body, body.contains("\"codeList\":[\"q1\"]") && body.contains("\"refuseReason\":\"计划有变\"") && body.contains("\"orderId\":\"G1\""));
        TestBackend.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
