/*
 * Covers ordering food: a quick order opened without a table, a table order opened from the table
 * grid, and checking an order out. Every test shares the dish category, dish search, empty cart
 * and order detail answers set up first; a test can replace an answer mid-way, as the quick order
 * test does for the cart, to change what the next fetch returns. Progress is checked by which
 * screens are started with which extras and by the first recorded body of each call.
 */
package com.milelix.junbanshanghu.module.food;

import static com.milelix.junbanshanghu.module.food.Ui.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.module.food.activity.TableCheckOutActivity;
import com.milelix.junbanshanghu.module.food.activity.TableOrderActivity;
import com.milelix.junbanshanghu.module.food.activity.TableOrderDetailsActivity;
import com.milelix.junbanshanghu.module.food.activity.TableOrderNowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Order at a table (Work > fm_t), quick order (Work > fm_k), and check out. */
@RunWith(RobolectricTestRunner.class)
public class TableOrderTest {
    /**
     * Shared order detail: 28 due and left, nothing paid, one cash pay way, serial N001 and table
     * serial T01; the checkout and detail screens both read it.
     */
    private static final String DETAIL = ok("{\"orderId\":\"o1\",\"serial\":\"N001\",\"tableSerial\":\"T01\",\"deskName\":\"A1\",\"settleWay\":\"XX\","
            + "\"settledFlag\":\"0\",\"mergeFlag\":\"0\",\"waiter\":\"小李\",\"initType\":\"NO_DESK\",\"typeFlag\":1,\"duePayPrice\":\"28\",\"deposit\":\"0\","
            + "\"dueChargePrice\":\"28\",\"earnestPrice\":\"0\",\"discountPrice\":\"0\",\"leftMoney\":\"28\",\"payMoney\":\"0\",\"allMoney\":\"28\","
            + "\"outputDTOS\":[{\"payType\":\"CASH\",\"payTypeName\":\"现金\"}]}");

    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.answer("commerce-sku-cate/listCate", ok("[{\"id\":\"k1\",\"name\":\"热菜\"}]"));
        TestBackend.answer("commerce-sku-info/search", ok("[{\"id\":\"s1\",\"skuName\":\"宫保鸡丁\",\"skuPrice\":\"28\",\"buyNum\":0,\"version\":\"1\",\"skuMainImage\":\"{\\\"url\\\":\\\"a.jpg\\\"}\",\"skuSpecList\":[]}]"));
        TestBackend.answer("commerce-offline-shopping-cart/getAllList", ok("[]"));
        TestBackend.answer("commerce-order-no-desk/orderDetail", DETAIL);
    }

    @Test
    public void quickOrderAddsADishPlacesTheOrderAndChecksOut() {
        // beginOrder yields order o1 and pay record p1, which the later cart and place-order calls
        // must reuse.
        TestBackend.answer("commerce-order-no-desk/beginOrder", "{\"code\":1,\"msg\":\"开单成功\",\"data\":{\"bizOrderId\":\"o1\",\"orderPayId\":\"p1\"}}");
        TestBackend.answer("commerce-offline-shopping-cart/updateCart", ok("null"));
        TestBackend.answer("commerce-order-no-desk/saveOrder", ok("null"));
        TestBackend.answer("commerce-order-no-desk/updatePayTypeApp", "{\"code\":1,\"msg\":\"结账成功\",\"data\":{\"leftMoney\":\"0\"}}");
        TableOrderNowActivity order = Ui.follow(Ui.route("fm_k"), TableOrderNowActivity.class);
        // The begin call is sent before the order screen is started, carrying the company id from
        // Ui.route.
        assertTrue(Ui.sent("beginOrder").contains("\"companyId\":\"c1\""));
        assertEquals("快捷点餐", Ui.text(order, R.id.title));
        RecyclerView dishes = order.findViewById(R.id.rv);
        // Waits for both the dish list and the first cart fetch, so the empty-cart refusal below
        // is not a race.
        TestBackend.waitFor(() -> dishes.getAdapter().getItemCount() == 1 && !TestBackend.requests("getAllList").isEmpty());
        order.findViewById(R.id.tvXiadan).performClick();
        assertEquals("请选择菜品", ShadowToast.getTextOfLatestToast());

        // From here the cart fetch returns one line of 28, so the fetch that follows the add shows
        // a total.
        TestBackend.answer("commerce-offline-shopping-cart/getAllList", ok("[{\"id\":\"c9\",\"skuId\":\"s1\",\"skuName\":\"宫保鸡丁\",\"skuPrice\":\"28\","
                + "\"skuAmountPrice\":\"28\",\"amount\":1,\"specsIdList\":\"\",\"specList\":[]}]"));
        Ui.later();
        // Adding the dish sends an amount of "1" against order o1; the second cart fetch then
        // refreshes the total.
        Ui.click(dishes, 0, R.id.ivAdd);
        String add = Ui.sent("updateCart");
        assertTrue(add, add.contains("\"skuId\":\"s1\"") && add.contains("\"amount\":\"1\"") && add.contains("\"orderId\":\"o1\""));
        TestBackend.waitFor(() -> TestBackend.requests("getAllList").size() == 2);
        TestBackend.waitFor(() -> Ui.text(order, R.id.tvMonkey).contains("28"));
        order.findViewById(R.id.tvXiadan).performClick();
        String placed = Ui.sent("saveOrder");
        assertTrue(placed, placed.contains("\"orderPayId\":\"p1\""));

        // Placing the order starts checkout with the isOrderBack extra marking a quick order; the
        // same intent opens it.
        Intent next = Ui.started(order, TableCheckOutActivity.class);
        assertEquals("kuaijie", next.getStringExtra("isOrderBack"));
        TableCheckOutActivity checkOut = Ui.open(TableCheckOutActivity.class, next);
        TestBackend.waitFor(() -> "N001".equals(Ui.text(checkOut, R.id.tvOrderId)));
        // The 28 owed is shown with a currency sign and two decimals.
        assertEquals("￥28.00", Ui.text(checkOut, R.id.tvWeishou));
        checkOut.findViewById(R.id.tvXiadan).performClick();
        Ui.dialog(checkOut).findViewById(R.id.makesure).performClick();
        String paid = Ui.sent("updatePayTypeApp");
        // The confirm pays the full 28 by the detail's only pay way, CASH, with closeFlag "0"; a
        // leftMoney of 0 in the answer should then close the screen.
        assertTrue(paid, paid.contains("\"payContent\":\"28\"") && paid.contains("\"payType\":\"CASH\"") && paid.contains("\"closeFlag\":\"0\""));
        TestBackend.waitFor(checkOut::isFinishing);
    }

    @Test
    public void quickOrderRefusedShowsMessageAndOpensNothing() {
        // A code 0 begin answer must show its message and start no order screen.
        TestBackend.answer("commerce-order-no-desk/beginOrder", "{\"code\":0,\"msg\":\"店铺已打烊\",\"data\":null}");
        MainActivity main = Ui.route("fm_k");
        TestBackend.waitFor(() -> "店铺已打烊".equals(ShadowToast.getTextOfLatestToast()));
        for (Intent next; (next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
            assertTrue(!next.getComponent().getClassName().endsWith("TableOrderNowActivity"));
        }
    }

    @Test
    public void idleTableIsOpenedAndBusyTableShowsItsOrder() {
        TestBackend.answer("desk-type/getList", ok("[{\"id\":\"a1\",\"name\":\"大厅\"}]"));
        // Desk d1 is free (whetherUse "0") and d2 is in use with order o1, so a tap on each leads
        // somewhere different.
        TestBackend.answer("desk/getList", ok("[{\"id\":\"d1\",\"name\":\"A1\",\"state\":\"1\",\"whetherUse\":\"0\"},"
                + "{\"id\":\"d2\",\"name\":\"A2\",\"state\":\"1\",\"whetherUse\":\"1\",\"inUseOrderId\":\"o1\"}]"));
        TestBackend.answer("commerce-order-no-desk/deskOpen", ok("{\"bizOrderId\":\"o2\"}"));
        TestBackend.answer("commerce-order-no-desk/beginOrderForNormal", ok("{\"bizOrderId\":\"o2\",\"orderPayId\":\"p2\",\"firstFlag\":\"0\"}"));
        TableOrderActivity tables = Ui.follow(Ui.route("fm_t"), TableOrderActivity.class);
        RecyclerView grid = tables.findViewById(R.id.rv);
        TestBackend.waitFor(() -> grid.getAdapter().getItemCount() == 2);

        Ui.row(grid, 0).performClick();
        View open = Ui.dialog(tables);
        assertEquals("A1-开台", Ui.text(open, R.id.tvName));
        ((EditText) open.findViewById(R.id.etRenshu)).setText("3");
        open.findViewById(R.id.makesure).performClick();
        String body = Ui.sent("deskOpen");
        assertTrue(body, body.contains("\"deskId\":\"d1\"") && body.contains("\"num\":\"3\""));
        // The order screen is started with the ids from beginOrderForNormal, o2 and p2, not from
        // the desk open answer.
        Intent order = Ui.started(tables, TableOrderNowActivity.class);
        assertEquals("o2", order.getStringExtra("orderId"));
        assertEquals("p2", order.getStringExtra("orderPayId"));

        Ui.row(grid, 1).performClick();
        TableOrderDetailsActivity detail = Ui.follow(tables, TableOrderDetailsActivity.class);
        // The busy table's detail shows the table serial T01 from the detail answer, and its title
        // is the desk name.
        TestBackend.waitFor(() -> "T01".equals(Ui.text(detail, R.id.tvOrderId)));
        assertEquals("A1", Ui.text(detail, R.id.title));
        detail.findViewById(R.id.ivFinish).performClick();
        // Finishing from the detail starts checkout with the desk's in-use order o1.
        assertEquals("o1", Ui.started(detail, TableCheckOutActivity.class).getStringExtra("orderId"));
    }
}
