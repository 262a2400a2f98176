/*
 * Drives a retail take-out order through the list from the Work route: accepting it through a
 * confirm dialog, refusing it through a reason dialog, and opening its detail. The same ORDER JSON
 * answers both the page and the detail, so the row and the detail show matching values.
 */
package com.milelix.junbanshanghu.module.commerce;

import static com.milelix.junbanshanghu.module.food.Ui.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceTakeOutOrderActivity;
import com.milelix.junbanshanghu.module.commerce.activity.CommerceTakeOutOrderDetailActivity;
import com.milelix.junbanshanghu.module.food.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Retail take-out orders (Work > bld_wmdd): accept, reject with a reason, detail. */
@RunWith(RobolectricTestRunner.class)
public class CommerceTakeOutTest {
    /**
     * An order awaiting acceptance, with a delivery address nested in takeoutInfo that both the
     * row and the detail show.
     */
    private static final String ORDER = "{\"id\":\"t1\",\"serial\":\"M001\",\"sellerStatus\":\"待接单\",\"buyerName\":\"王五\",\"resolveRemain\":600,"
            + "\"allSkuList\":[],\"orderPayList\":[],\"takeoutInfo\":{\"deliveryAddress\":\"幸福路8号\"}}";

    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.answer("commerceOrderSell/page", ok("{\"records\":[" + ORDER + "]}"));
        TestBackend.answer("commerceOrderSell/detailById", ok(ORDER));
        // The refusal dialog lists this one dictionary entry, and the deny body carries its label.
        TestBackend.answer("getDictDataListByDictType", ok("[{\"dictLabel\":\"缺货\",\"dictValue\":\"1\"}]"));
        TestBackend.answer("commerceOrderMarket/accept", ok("null"));
        TestBackend.answer("commerceOrderMarket/deny", ok("null"));
    }

    @Test
    public void acceptRejectAndDetail() {
        CommerceTakeOutOrderActivity list = Ui.follow(Ui.route("bld_wmdd"), CommerceTakeOutOrderActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The first page asks for MARKET orders, page 1, with an empty seller status.
        assertTrue(Ui.path("commerceOrderSell/page?").contains("type=MARKET&current=1&sellerStatus="));
        assertEquals("幸福路8号", Ui.text(Ui.row(rows, 0), R.id.tv_order_address));

        Ui.later();
        Ui.click(rows, 0, R.id.tv_receive);
        View confirm = Ui.dialog(list);
        assertEquals("确认接单，开始备货", Ui.text(confirm, R.id.tv_content));
        // Accepting is sent only once the dialog's OK is clicked, with the order id in the path.
        confirm.findViewById(R.id.btnOk).performClick();
        assertTrue(Ui.path("commerceOrderMarket/accept").endsWith("orderId=t1"));

        Ui.later();
        Ui.click(rows, 0, R.id.tv_refuse);
        View refuse = Ui.dialog(list);
        // Confirming with no reason chosen is refused with a toast. Choosing the first reason then
        // sends the deny request.
        refuse.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        Ui.row(refuse.findViewById(R.id.rv_list), 0).performClick();
        refuse.findViewById(R.id.tv_confirm).performClick();
        String body = Ui.sent("commerceOrderMarket/deny");
        assertTrue(body, body.contains("\"orderId\":\"t1\"") && body.contains("缺货"));

        Ui.later();
        // Clicking the row itself, not one of its buttons, opens the detail.
        Ui.row(rows, 0).performClick();
        CommerceTakeOutOrderDetailActivity detail = Ui.follow(list, CommerceTakeOutOrderDetailActivity.class);
        TestBackend.waitFor(() -> "M001".equals(Ui.text(detail, R.id.tv_order_code)));
        assertEquals("幸福路8号", Ui.text(detail, R.id.tv_address));
    }
}
