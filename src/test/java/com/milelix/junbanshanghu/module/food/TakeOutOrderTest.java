/*
 * Covers the take-out order list and detail: the auto-accept switch, accepting an order after a
 * confirm dialog and rejecting one, which needs a picked reason. The setup opens the list screen
 * for every test and waits for its single pending order, keeping the activity and its list in
 * fields that both tests use. Accept and reject answers are set up in advance, so the tests only
 * check what was sent.
 */
package com.milelix.junbanshanghu.module.food;

import static com.milelix.junbanshanghu.module.food.Ui.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.food.activity.TakeOutOrderActivity;
import com.milelix.junbanshanghu.module.food.activity.TakeOutOrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Take-out orders (Work > om_to): auto-accept, accept, reject with a reason, detail. */
@RunWith(RobolectricTestRunner.class)
public class TakeOutOrderTest {
    /**
     * Raw order JSON, not an envelope: it is inserted into the page answer's records and wrapped
     * with Ui.ok for the detail answer.
     */
    private static final String ORDER = "{\"id\":\"t1\",\"serial\":\"W001\",\"sellerStatus\":\"待接单\",\"buyerName\":\"王五\",\"resolveRemain\":600,"
            + "\"allSkuList\":[],\"orderPayList\":[],\"actualPayPrice\":\"36\",\"takeoutInfo\":{\"deliveryAddress\":\"幸福路8号\",\"deliveryPhone\":\"13700000000\"}}";

    /**
     * Set by setUp for each test; each test reads the same list screen that setUp waited on.
     */
    private TakeOutOrderActivity list;
    private RecyclerView rows;

    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.answer("commerceOrderSell/page", ok("{\"records\":[" + ORDER + "]}"));
        TestBackend.answer("commerce-store-setting/detail", ok("{\"id\":\"s1\",\"automaticOrder\":1}"));
        TestBackend.answer("getDictDataListByDictType", ok("[{\"dictLabel\":\"太忙了\",\"dictValue\":\"1\"}]"));
        TestBackend.answer("commerceOrderSell/takeoutAccept", ok("null"));
        TestBackend.answer("commerceOrderSell/takeoutDeny", ok("null"));
        list = Ui.follow(Ui.route("om_to"), TakeOutOrderActivity.class);
        rows = list.findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The list asks for the first take-out page filtered by the pending status,
        // percent-encoded in the query.
        assertTrue(Ui.path("commerceOrderSell/page?").endsWith("type=TakeOut&current=1&sellerStatus=%E5%BE%85%E6%8E%A5%E5%8D%95"));
    }

    @Test
    public void autoAcceptAcceptAndRejectWithReason() {
        TestBackend.answer("commerce-store-setting/updateReceivingStatus", ok("null"));
        // With automaticOrder 1 loaded, the switch is expected to show the close icon, and a click
        // sends "0" with the setting's id.
        TestBackend.waitFor(() -> shadowOf(((ImageView) list.findViewById(R.id.iv_auto)).getDrawable()).getCreatedFromResId() == R.mipmap.icon_food_auto_close);
        list.findViewById(R.id.iv_auto).performClick();
        String auto = Ui.sent("updateReceivingStatus");
        assertTrue(auto, auto.contains("\"automaticOrder\":\"0\"") && auto.contains("\"id\":\"s1\""));
        TestBackend.waitFor(() -> "接单设置更新成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("幸福路8号", Ui.text(Ui.row(rows, 0), R.id.tv_order_address));
        // Each row click waits first, since the list ignores clicks that come too soon after
        // another.
        Ui.later();
        Ui.click(rows, 0, R.id.tv_receive);
        View confirm = Ui.dialog(list);
        assertEquals("确认接单，并通知后厨制作", Ui.text(confirm, R.id.tvMsg));
        confirm.findViewById(R.id.btnOk).performClick();
        assertTrue(Ui.path("takeoutAccept").endsWith("orderId=t1"));
        TestBackend.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));

        Ui.later();
        Ui.click(rows, 0, R.id.tv_refuse);
        View refuse = Ui.dialog(list);
        refuse.findViewById(R.id.tv_confirm).performClick();
        // Confirming with no reason picked must toast and send nothing.
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        assertTrue(TestBackend.requests("takeoutDeny").isEmpty());
        Ui.row(refuse.findViewById(R.id.rv_list), 0).performClick();
        ((android.widget.EditText) refuse.findViewById(R.id.edt_content)).setText("今天停业");
        refuse.findViewById(R.id.tv_confirm).performClick();
        String body = Ui.sent("takeoutDeny");
        // The picked reason's label goes into info and the typed text into reason, both with the
        // order id.
        assertTrue(body, body.contains("\"info\":\"太忙了\"") && body.contains("\"reason\":\"今天停业\"") && body.contains("\"orderId\":\"t1\""));
    }

    @Test
    public void detailShowsOrderAndAccepts() {
        TestBackend.answer("commerceOrderSell/detailById", ok(ORDER));
        Ui.later();
        Ui.row(rows, 0).performClick();
        TakeOutOrderDetailActivity detail = Ui.follow(list, TakeOutOrderDetailActivity.class);
        TestBackend.waitFor(() -> "W001".equals(Ui.text(detail, R.id.tv_order_code)));
        assertEquals("幸福路8号", Ui.text(detail, R.id.tv_address));
        assertEquals("13700000000", Ui.text(detail, R.id.tv_phone));
        // The accept button is visible for an order still waiting for acceptance, and accepting
        // from the detail sends the same call as the list.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_receive).getVisibility());
        Ui.later();
        detail.findViewById(R.id.tv_receive).performClick();
        Ui.dialog(detail).findViewById(R.id.btnOk).performClick();
        assertTrue(Ui.path("takeoutAccept").endsWith("orderId=t1"));
    }
}
