/*
 * Walks through the bill review flow. Each screen is built from the intent the previous one
 * started, and each endpoint is answered before the screen that calls it is built. setUp stores
 * token, company and estate ids and answers both fee-type lists. openPropertyFee then taps the
 * property-fee row, and the type extra decides whether the unpaid list or the paid list comes
 * next. The tests check row text, query paths, the refusal of a range with only a start date, and
 * how the detail screens format amounts, intervals and payment mode.
 */
package com.milelix.junbanshanghu.module.propertypayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.home.activity.PayedListActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reviewing unpaid and paid bills: fee types, the bill lists, and a bill's detail. */
@RunWith(RobolectricTestRunner.class)
public class BillReviewTest {
    private static final String TYPES = "{\"code\":1,\"data\":[{\"id\":\"f1\",\"chargeName\":\"物业费\",\"chargeType\":\"PROPERTY\",\"assetType\":\"ROOM\"}]}";
    /**
     * TYPES and LIFE each hold one fee. The type screen shows both, which is why openPropertyFee
     * waits for two rows.
     */
    private static final String LIFE = "{\"code\":1,\"data\":[{\"id\":\"w1\",\"chargeName\":\"水费\",\"chargeType\":\"LIVING\",\"assetType\":\"ROOM\"}]}";

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
        SpUtils.put(context, "estateId", "e1");
        TestBackend.answer("property-bill-type/billTypeList", TYPES);
        TestBackend.answer("property-charge-living-type/findList", LIFE);
    }

    /**
     * Measures and lays out the list in a tall box so its rows get view holders. Without a layout
     * pass, findViewHolderForAdapterPosition returns null and itemView throws.
     */
    private static View item(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Presses the date picker's confirm button (the picker starts on today). */
    private static void confirmPicker() {
        // Searches the latest dialog's view tree for the confirm label and clicks the first match.
        // Confirming once sets only the start of the range.
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Opens the fee-type list of the given type and taps the property-fee row. */
    private Intent openPropertyFee(String type) {
        FeeCallAndLifeActivity types = Robolectric.buildActivity(FeeCallAndLifeActivity.class,
                new Intent(context, FeeCallAndLifeActivity.class).putExtra("type", type)).setup().get();
        RecyclerView rv = types.findViewById(R.id.rv);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // The row order is not assumed. Each of the two rows is matched by its name, and only the
        // property fee is tapped.
        for (int i = 0; i < 2; i++) {
            if ("物业费".equals(((TextView) item(rv, i).findViewById(R.id.tv_name)).getText().toString())) {
                item(rv, i).performClick();
            }
        }
        Intent next = shadowOf(types).getNextStartedActivity();
        // The tapped row's id is passed on as feeId, and both list screens use it.
        assertEquals("f1", next.getStringExtra("feeId"));
        return next;
    }

    @Test
    public void unpaidBillsListAndDetail() {
        // Type "1" leads to the unpaid list. Type "2", further down, leads to the paid list.
        Intent toList = openPropertyFee("1");
        assertEquals(UnpaidBillsActivity.class.getName(), toList.getComponent().getClassName());
        // Answered before the list is built, because the list loads its first page as soon as it
        // starts.
        TestBackend.answer("property-charge-bill-manual/page", "{\"code\":1,\"data\":{\"records\":[{\"id\":\"m1\",\"orderNo\":\"NO-1\",\"serial\":\"s1\","
                + "\"assetId\":\"r1\",\"assetType\":\"ROOM\",\"assetBuildingName\":\"1\",\"assetUnit\":\"2\",\"assetNum\":\"301\",\"payAmount\":\"120.5\","
                + "\"paymentTime\":\"2024-03-01\",\"pushStatus\":\"1\",\"pushCount\":\"3\"}]}}");
        UnpaidBillsActivity list = Robolectric.buildActivity(UnpaidBillsActivity.class, toList).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // The unpaid list filters with billStates=1. The trailing "&" shows that more parameters
        // follow.
        assertTrue(TestBackend.requests("property-charge-bill-manual/page").get(0).getPath().contains("billStates=1&"));
        assertEquals("NO-1", ((TextView) item(rv, 0).findViewById(R.id.tv_roomid)).getText().toString());
        assertEquals("120.5", ((TextView) item(rv, 0).findViewById(R.id.tv_amount)).getText().toString());

        // a date range with only its start is refused and nothing is sent
        list.findViewById(R.id.tv_date).performClick();
        confirmPicker();
        // Idling delivers the picker's result to the screen before search is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.tv_search).performClick();
        assertEquals("请选择开始时间和结束时间", ShadowToast.getTextOfLatestToast());
        // Only the first page load is recorded, which proves the refused search sent nothing.
        assertEquals(1, TestBackend.requests("property-charge-bill-manual/page").size());

        item(rv, 0).performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailsUnPaidBillManagementActivity.class.getName(), toDetail.getComponent().getClassName());
        // The reply splits the amount: receivable 150 minus deduction 29.5 gives the payable 120.5
        // that the screen shows.
        TestBackend.answer("property-charge-bill-manual/findById", "{\"code\":1,\"data\":{\"orderNo\":\"NO-1\",\"chargeName\":\"物业费\","
                + "\"payIntervalStart\":\"2024-01-01 00:00:00\",\"payIntervalEnd\":\"2024-03-31 00:00:00\",\"receiveAmount\":\"150\",\"deductionAmount\":\"29.5\",\"payAmount\":\"120.5\"}}");
        DetailsUnPaidBillManagementActivity detail = Robolectric.buildActivity(DetailsUnPaidBillManagementActivity.class, toDetail).setup().get();
        TextView paid = detail.findViewById(R.id.tv_unpayamount);
        // The amount gets a currency suffix. The interval shows only the date parts of start and
        // end, joined by a hyphen, with the times dropped.
        TestBackend.waitFor(() -> "120.5元".equals(paid.getText().toString()));
        assertEquals("2024-01-01-2024-03-31", ((TextView) detail.findViewById(R.id.tv_underpayment)).getText().toString());
        // The detail is fetched by the bill's id m1, not by its order number.
        assertTrue(TestBackend.requests("property-charge-bill-manual/findById").get(0).getPath().endsWith("id=m1"));
    }

    @Test
    public void paidBillsListTotalsAndDetail() {
        Intent toList = openPropertyFee("2");
        assertEquals(PayedListActivity.class.getName(), toList.getComponent().getClassName());
        TestBackend.answer("property-charge-bill-log/page", "{\"code\":1,\"data\":{\"records\":[{\"id\":\"p1\",\"orderNo\":\"NO-2\",\"serial\":\"s1\",\"assetId\":\"r1\","
                + "\"assetType\":\"ROOM\",\"assetBuildingName\":\"1\",\"assetUnit\":\"2\",\"assetNum\":\"301\",\"paidAmount\":\"300\",\"payTime\":\"2024-03-02\"}]}}");
        TestBackend.answer("property-charge-bill-log/statistics", "{\"code\":1,\"data\":{\"receiveAmount\":\"320\",\"discountAmount\":\"10\",\"deductionAmount\":\"10\",\"paidAmount\":\"300\"}}");
        PayedListActivity list = Robolectric.buildActivity(PayedListActivity.class, toList).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        TextView total = list.findViewById(R.id.tv4);
        // The total in tv4 comes from the statistics reply, not from the page, so the wait covers
        // both replies.
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 1 && "300".equals(total.getText().toString()));
        // The paid list filters by the fee id chosen on the type screen.
        assertTrue(TestBackend.requests("property-charge-bill-log/page").get(0).getPath().contains("chargeId=f1"));
        assertEquals("NO-2", ((TextView) item(rv, 0).findViewById(R.id.num)).getText().toString());

        item(rv, 0).performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        // The paid list passes the record id to the detail screen as "id".
        assertEquals("p1", toDetail.getStringExtra("id"));
        TestBackend.answer("property-charge-bill-log/findById", "{\"code\":1,\"data\":{\"id\":\"p1\",\"chargeName\":\"物业费\",\"paidAmount\":\"300.5\",\"payMode\":1,\"paymentModeStr\":\"微信\"}}");
        DetailsPayManagementActivity detail = Robolectric.buildActivity(DetailsPayManagementActivity.class, toDetail).setup().get();
        TextView mode = detail.findViewById(R.id.tv_total_discount_amount);
        // With payMode 1 the mode shows as an online prefix plus paymentModeStr. The detail's
        // 300.5 differs from the list's 300, which proves the detail reply is the source shown.
        TestBackend.waitFor(() -> "线上支付-微信".equals(mode.getText().toString()));
        assertEquals("300.5元", ((TextView) detail.findViewById(R.id.tv_water_meter)).getText().toString());
    }
}
