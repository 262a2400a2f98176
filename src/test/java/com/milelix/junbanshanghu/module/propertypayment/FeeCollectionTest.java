/*
 * Drives the fee-collection flow, where bills with unpaid fees are pushed as reminders. It covers
 * the fee-type list, the bill list with single and batch pushes and its parking filters, and the
 * bill detail with its owners. Screens are built by hand from the intents their predecessors
 * started, and every endpoint is answered in TestBackend first. Assertions read recorded request
 * paths and bodies, row text and toasts. pick reads the latest filter popup, and idling between
 * clicks lets ButterKnife accept the next one.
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
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Chasing unpaid fees: fee types, the bill list with single, batch pushes, and a bill's detail. */
@RunWith(RobolectricTestRunner.class)
public class FeeCollectionTest {
    /**
     * Two bills on one page. b1 has pushStatus "1", while b2 has "0" and is refused. arrearsMonth
     * and cycle together give row text such as "3" followed by the cycle.
     */
    private static final String BILLS = "{\"code\":1,\"data\":{\"records\":["
            + "{\"id\":\"b1\",\"serial\":\"s1\",\"assetId\":\"r1\",\"assetType\":\"ROOM\",\"assetBuildingName\":\"1\",\"assetUnit\":\"2\",\"assetNum\":\"301\","
            + "\"billStates\":1,\"arrearsMonth\":3,\"cycle\":\"个月\",\"payDeadline\":\"2024-01-01 00:00:00\",\"pushStatus\":\"1\",\"pushCount\":\"2\"},"
            + "{\"id\":\"b2\",\"serial\":\"s2\",\"assetId\":\"r2\",\"assetType\":\"ROOM\",\"assetBuildingName\":\"1\",\"assetUnit\":\"2\",\"assetNum\":\"302\","
            + "\"billStates\":1,\"arrearsMonth\":1,\"cycle\":\"个月\",\"payDeadline\":\"2024-02-01 00:00:00\",\"pushStatus\":\"0\",\"pushCount\":\"3\"}]}}";

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
        SpUtils.put(context, "estateId", "e1");
    }

    /**
     * Lays out the list before asking for a holder, since an unlaid RecyclerView has none.
     */
    private static View item(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void feeTypeOpensBillsWhichArePushedOneByOneOrInBatchAndOpenDetail() {
        TestBackend.answer("property-bill-type/billTypeList", "{\"code\":1,\"data\":[{\"id\":\"f1\",\"chargeName\":\"物业费\",\"chargeType\":\"1\",\"assetType\":\"ROOM\"}]}");
        FeeCallActivity types = Robolectric.buildActivity(FeeCallActivity.class,
                new Intent(context, FeeCallActivity.class).putExtra("type", "1")).setup().get();
        RecyclerView typeList = types.findViewById(R.id.rv);
        TestBackend.waitFor(() -> typeList.getAdapter().getItemCount() == 1);
        // The type list is limited to the stored estate.
        assertTrue(TestBackend.requests("billTypeList").get(0).getPath().endsWith("estateId=e1"));
        item(typeList, 0).performClick();
        Intent toList = shadowOf(types).getNextStartedActivity();
        assertEquals(FeeCallListActivity.class.getName(), toList.getComponent().getClassName());

        TestBackend.answer("property-charge-bill/page", BILLS);
        TestBackend.answer("property-charge-bill/push", "{\"code\":1,\"data\":true}");
        TestBackend.answer("property-charge-bill/pushList", "{\"code\":1,\"data\":true}");
        FeeCallListActivity bills = Robolectric.buildActivity(FeeCallListActivity.class, toList).setup().get();
        RecyclerView rv = bills.findViewById(R.id.rv);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // The bill list filters by the fee id passed from the type row.
        assertTrue(TestBackend.requests("property-charge-bill/page").get(0).getPath().contains("chargeId=f1"));
        assertEquals("3个月", ((TextView) item(rv, 0).findViewById(R.id.tv_month)).getText().toString());

        // a house with nobody to remind: the code's message, no request
        item(rv, 1).findViewById(R.id.tv_ring2).performClick();
        assertEquals("当前房屋下没有可催缴的用户，无法进行催缴", ShadowToast.getTextOfLatestToast());

        // A single push on row 0 sends its id as billId and reports success.
        item(rv, 0).findViewById(R.id.tv_ring).performClick();
        TestBackend.waitFor(() -> "催缴成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one matching request proves the push was sent once.
        assertTrue(TestBackend.requests("property-charge-bill/push?billId=b1").size() == 1);

        bills.findViewById(R.id.tv_select).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        // Only row 0 is selected, so the batch should carry one id.
        item(rv, 0).findViewById(R.id.list_choice).performClick();
        // Clears the earlier success toast so it cannot satisfy the next wait.
        ShadowToast.reset();
        bills.findViewById(R.id.tv_all).performClick();
        TestBackend.waitFor(() -> "催缴成功".equals(ShadowToast.getTextOfLatestToast()));
        // A batch push posts the chosen ids as a JSON array in the body.
        assertEquals("[\"b1\"]", TestBackend.requests("pushList").get(0).getBody().readUtf8());

        item(rv, 0).performClick();
        Intent toDetail = shadowOf(bills).getNextStartedActivity();
        assertEquals("b1", toDetail.getStringExtra("id"));
        TestBackend.answer("property-charge-bill/findById", "{\"code\":1,\"data\":{\"chargeName\":\"物业费\",\"payDeadline\":\"2024-01-01 00:00:00\","
                + "\"arrearsInterval\":\"2024-01~2024-03\",\"arrearsMonth\":3,\"cycle\":\"个月\",\"arrearsAmount\":\"300\",\"billStates\":1}}");
        // The owners for the detail are fetched with the bill's assetId as roomId.
        TestBackend.answer("v2/listRoomOwnerForBill", "{\"code\":1,\"data\":[{\"id\":\"o1\",\"userId\":\"u1\",\"ownerName\":\"李四\"}]}");
        DetailsOfFeeCollectionManagementActivity detail = Robolectric.buildActivity(DetailsOfFeeCollectionManagementActivity.class, toDetail).setup().get();
        TextView amount = detail.findViewById(R.id.tv_unpayamount);
        TextView owner = detail.findViewById(R.id.tv_name);
        TestBackend.waitFor(() -> "300元".equals(amount.getText().toString()) && owner.getText().toString().contains("李四"));
        // billStates 1 shows as the arrears status.
        assertEquals("已欠缴", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        assertTrue(TestBackend.requests("listRoomOwnerForBill").get(0).getPath().endsWith("roomId=r1"));
    }

    /** Taps row position of the list in the latest filter popup. */
    private static void pick(int count, int position) {
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        item(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
    }

    @Test
    public void parkingAreaAllSendsNoAreaAndANewLotAsksForTheAreaAgain() {
        TestBackend.answer("property-charge-bill/page", BILLS);
        // Lot p1 has two comma-separated areas and p2 has none. With the "all" entry first, each
        // popup holds three rows.
        TestBackend.answer("parking/v2/getList", "{\"code\":1,\"data\":[{\"id\":\"p1\",\"name\":\"一号停车场\",\"area\":\"东区,西区\"},"
                + "{\"id\":\"p2\",\"name\":\"二号停车场\",\"area\":\"\"}]}");
        FeeCallListActivity bills = Robolectric.buildActivity(FeeCallListActivity.class,
                new Intent(context, FeeCallListActivity.class).putExtra("assetType", "PARKING").putExtra("feeId", "f1")).setup().get();
        RecyclerView rv = bills.findViewById(R.id.rv);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 2);

        bills.findViewById(R.id.tv_build).performClick();
        // Position 1 is lot p1 because position 0 is "all". In the area popup that follows,
        // position 0 is "all".
        pick(3, 1);
        bills.findViewById(R.id.tv_unit).performClick();
        pick(3, 0);
        assertEquals("全部", ((TextView) bills.findViewById(R.id.tv_unit)).getText().toString());
        bills.findViewById(R.id.tv_search).performClick();
        // Request 1 is the search. Request 0 was the first page load.
        TestBackend.waitFor(() -> TestBackend.requests("property-charge-bill/page").size() == 2);
        String path = TestBackend.requests("property-charge-bill/page").get(1).getPath();
        // The "all" area is still sent, as an empty assetUnit, and the lot goes out as
        // assetBuildingId.
        assertTrue(path, path.contains("assetBuildingId=p1&") && path.contains("assetUnit=&"));

        // a lot with fewer areas: its area has to be chosen before the spaces
        shadowOf(Looper.getMainLooper()).idle();
        bills.findViewById(R.id.tv_unit).performClick();
        // Picks p1's second area, then lot p2 at position 2. After the lot changes, opening the
        // spaces is refused with the area prompt.
        pick(3, 2);
        bills.findViewById(R.id.tv_build).performClick();
        pick(3, 2);
        bills.findViewById(R.id.tv_room).performClick();
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
    }
}
