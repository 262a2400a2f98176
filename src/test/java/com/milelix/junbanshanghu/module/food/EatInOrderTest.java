/*
 * Drives the eat-in order screens under Robolectric against canned backend replies. setUp opens
 * the list through the om_in route and waits until both rows are bound, and every test starts from
 * that list. Row 0 is the settled in-house order r1, used for the detail and dish refunds. Row 1
 * is the pre-order r2, used for the deposit refund. Tests read the requests recorded by
 * TestBackend to check paths and bodies, and read the latest toast to check each validation step,
 * so the order of clicks within a test matters.
 */
package com.milelix.junbanshanghu.module.food;

import static com.milelix.junbanshanghu.module.food.Ui.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.food.activity.EatInOrderActivity;
import com.milelix.junbanshanghu.module.food.activity.EatInOrderDetailActivity;
import com.milelix.junbanshanghu.module.food.activity.FoodRefundDepositActivity;
import com.milelix.junbanshanghu.module.food.activity.FoodRefundPriceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Eat-in orders (Work > om_in): list, detail, refund of dishes, refund of a deposit. */
@RunWith(RobolectricTestRunner.class)
public class EatInOrderTest {
    /**
     * Two orders with different statuses and init types, so an adapter count of 2 shows that both
     * records were bound. Only r2's actualPayPrice of 50 is checked later, as the deposit amount.
     */
    private static final String ORDERS = ok("{\"records\":[{\"id\":\"r1\",\"serial\":\"S001\",\"sellerStatus\":\"已结账\",\"settleWay\":\"JB\","
            + "\"refundCount\":0,\"initType\":\"IN_HOUSE\",\"buyerName\":\"李四\",\"actualPayPrice\":\"15\",\"reserveInfo\":{\"eatNum\":2},\"orderPayList\":[]},"
            + "{\"id\":\"r2\",\"serial\":\"S002\",\"sellerStatus\":\"待使用\",\"initType\":\"PRE_ORDER\",\"actualPayPrice\":\"50\",\"reserveInfo\":{\"eatNum\":4},\"orderPayList\":[]}]}");
    /**
     * A single reason, so every reason list has exactly one row and row 0 is always this label.
     * Both refund screens read their reasons from this dictionary endpoint.
     */
    private static final String REASONS = ok("[{\"dictLabel\":\"菜品售罄\",\"dictValue\":\"1\"}]");

    /**
     * Set in setUp and used by every test as the screen that child activities are followed from.
     */
    private EatInOrderActivity list;
    private RecyclerView rows;

    @Before
    public void setUp() {
        // Runs before any answer is registered, so the requests checked later come from this test
        // alone.
        TestBackend.reset();
        TestBackend.answer("commerceOrderSell/page", ORDERS);
        TestBackend.answer("getDictDataListByDictType", REASONS);
        list = Ui.follow(Ui.route("om_in"), EatInOrderActivity.class);
        rows = list.findViewById(R.id.rv_list);
        // The list loads asynchronously, so the test waits until both records are bound instead of
        // reading the adapter at once.
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The list's first query must filter by the to-use status. The check accepts the status
        // either as written or in its encoded form, because the recorded query may hold either.
        String query = Ui.path("commerceOrderSell/page?");
        assertTrue(query, query.contains("sellerStatus=待使用") || query.contains("sellerStatus=%E5%BE%85"));
    }

    @Test
    public void listOpensDetail() {
        // The detail reply carries phone and table-name fields that the list reply lacks, so the
        // values asserted below can only come from the detail request.
        TestBackend.answer("commerceOrderSell/detailById", ok("{\"id\":\"r1\",\"serial\":\"S001\",\"sellerStatus\":\"已结账\",\"state\":\"FINISH\",\"buyerName\":\"李四\","
                + "\"buyerPhone\":\"13900000000\",\"initType\":\"IN_HOUSE\",\"reserveInfo\":{\"reserveTableName\":\"A1桌\"},\"orderPayList\":[]}"));
        assertEquals("S001", Ui.text(Ui.row(rows, 0), R.id.tv_order_number));
        Ui.later();
        Ui.row(rows, 0).performClick();
        EatInOrderDetailActivity detail = Ui.follow(list, EatInOrderDetailActivity.class);
        // The detail screen fills asynchronously; waiting on the order code makes sure the reply
        // was applied before the other fields are read.
        TestBackend.waitFor(() -> "S001".equals(Ui.text(detail, R.id.tv_order_code)));
        // The detail request must be keyed by the list row's id r1, passed as orderId.
        assertTrue(Ui.path("detailById").endsWith("orderId=r1"));
        assertEquals("13900000000", Ui.text(detail, R.id.tv_phone));
        assertEquals("A1桌", Ui.text(detail, R.id.tv_desk_name));
    }

    @Test
    public void refundOfChosenDishesNeedsDishAndReason() {
        // Two dishes priced 10 and 5 in skusList, with an empty skuList. Choosing only the first
        // must total 10, not 15.
        TestBackend.answer("commerce-order-refund/refundSkuList", ok("{\"skuList\":[],\"skusList\":[{\"id\":\"k1\",\"skuName\":\"鱼\",\"dueRefundPrice\":\"10\",\"specList\":[]},"
                + "{\"id\":\"k2\",\"skuName\":\"饭\",\"dueRefundPrice\":\"5\",\"specList\":[]}]}"));
        // Reply data of null still counts as success, as the final toast confirms.
        TestBackend.answer("commerce-order-refund/shopRefundPrice", ok("null"));
        Ui.later();
        Ui.click(rows, 0, R.id.tv_refund_first);
        FoodRefundPriceActivity refund = Ui.follow(list, FoodRefundPriceActivity.class);
        RecyclerView dishes = refund.findViewById(R.id.rv_shop);
        RecyclerView reasons = refund.findViewById(R.id.rv_reason);
        // The dish and reason lists load separately, so the wait covers both before any confirm
        // press is checked.
        TestBackend.waitFor(() -> dishes.getAdapter().getItemCount() == 2 && reasons.getAdapter().getItemCount() == 1);
        Ui.later();
        // The confirm presses below each hit one check in turn: no dish first, then no reason,
        // then a valid submit.
        refund.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择要退的菜品", ShadowToast.getTextOfLatestToast());

        Ui.row(dishes, 0).performClick();
        // Tapping row 0 selects dish k1, so the total is its dueRefundPrice of 10.
        assertEquals("￥10", Ui.text(refund, R.id.tv_money));
        Ui.later();
        refund.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());

        Ui.row(reasons, 0).performClick();
        Ui.later();
        refund.findViewById(R.id.tv_confirm).performClick();
        // The body must name only k1, the chosen reason label, order r1 and a refundFlag of 1.
        String body = Ui.sent("shopRefundPrice");
        assertTrue(body, body.contains("\"skuIdList\":[\"k1\"]") && body.contains("\"refundFlag\":\"1\"")
                && body.contains("\"refuseReason\":\"菜品售罄\"") && body.contains("\"orderId\":\"r1\""));
        TestBackend.waitFor(() -> "退款成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refundOfShopDishesWithoutReserveListTotalsTheDish() {
        // Only skusList is present, with no skuList key at all; the total must still come from the
        // chosen dish.
        TestBackend.answer("commerce-order-refund/refundSkuList", ok("{\"skusList\":[{\"id\":\"k1\",\"skuName\":\"鱼\",\"dueRefundPrice\":\"10\",\"specList\":[]}]}"));
        Ui.later();
        Ui.click(rows, 0, R.id.tv_refund_first);
        FoodRefundPriceActivity refund = Ui.follow(list, FoodRefundPriceActivity.class);
        RecyclerView dishes = refund.findViewById(R.id.rv_shop);
        TestBackend.waitFor(() -> dishes.getAdapter().getItemCount() == 1);
        Ui.row(dishes, 0).performClick();
        assertEquals("￥10", Ui.text(refund, R.id.tv_money));
    }

    @Test
    public void depositRefundNeedsReason() {
        TestBackend.answer("commerce-order-refund/shopRefundDeposit", ok("null"));
        Ui.later();
        // Row 1 is the pre-order r2, so the deposit screen shows its actualPayPrice of 50.
        Ui.click(rows, 1, R.id.tv_return_money);
        FoodRefundDepositActivity deposit = Ui.follow(list, FoodRefundDepositActivity.class);
        assertEquals("￥50", Ui.text(deposit, R.id.tv_price));
        deposit.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());

        Ui.later();
        // The reason is picked in a dialog: choose row 0, then confirm the dialog, which copies
        // the label into tv_reason.
        deposit.findViewById(R.id.tv_reason).performClick();
        View dialog = Ui.dialog(deposit);
        Ui.row(dialog.findViewById(R.id.rv_list), 0).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("菜品售罄", Ui.text(deposit, R.id.tv_reason));
        deposit.findViewById(R.id.tv_confirm).performClick();
        String body = Ui.sent("shopRefundDeposit");
        // The deposit body carries the order's paid amount as a string, together with order id r2.
        assertTrue(body, body.contains("\"actualPayPrice\":\"50\"") && body.contains("\"orderId\":\"r2\""));
        // The screen finishes after a successful submit, so the test waits for that instead of a
        // toast.
        TestBackend.waitFor(deposit::isFinishing);
    }
}
