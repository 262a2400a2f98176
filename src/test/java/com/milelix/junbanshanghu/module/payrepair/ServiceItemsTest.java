/*
 * Drives the paid-repair goods screens under Robolectric against canned backend replies. The first
 * test puts a listed item on sale, switches a status tab, and saves catalogue templates as new
 * items. The second test edits an item's unit from its detail screen. Each test registers replies
 * with TestBackend before building the activity that requests them. It then polls with waitFor,
 * because the screens fill in only after their replies arrive. setUp stores a token and a company
 * id in SpUtils, so every screen runs as a signed-in session of company c1.
 */
package com.milelix.junbanshanghu.module.payrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.payrepair.activity.AllPPGoodsActivity;
import com.milelix.junbanshanghu.module.payrepair.activity.GoodsDetailActivity;
import com.milelix.junbanshanghu.module.payrepair.activity.PPGoodsListActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Repair service items (work bench pr_sitem): put an item on sale, switch tabs, add items from the catalogue. */
@RunWith(RobolectricTestRunner.class)
public class ServiceItemsTest {
    /**
     * Application context used for SpUtils writes and for explicit intents.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // Reset first so that answers and recorded requests left by an earlier test cannot match
        // this test's paths.
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
    }

    /**
     * Measuring and laying out the RecyclerView by hand creates its view holders, since no real
     * frame pass runs under Robolectric. The 1000 by 4000 box only has to be tall enough for the
     * rows read. A row that was never laid out has no holder, and reading itemView would then
     * throw.
     */
    private static View item(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void itemIsPutOnSaleAndCatalogueItemsAreAdded() {
        // The count reply holds one status entry, yet the wait below expects three tabs, so the
        // tabs do not map one-for-one to this array.
        TestBackend.answer("property-paid-repair-good/count", "{\"code\":1,\"data\":[{\"status\":1,\"count\":4}]}");
        TestBackend.answer("property-paid-repair-good/page", "{\"code\":1,\"data\":{\"records\":[{\"id\":\"g1\",\"name\":\"更换水龙头\",\"status\":2,"
                + "\"price\":50,\"unitName\":\"次\",\"salesVolume\":12}]}}");
        TestBackend.answer("property-paid-repair-good/onShelf", "{\"code\":1,\"data\":null}");
        PPGoodsListActivity goods = Robolectric.buildActivity(PPGoodsListActivity.class).setup().get();
        RecyclerView rv = goods.findViewById(R.id.recycler);
        RecyclerView tabs = goods.findViewById(R.id.titleRecycler);
        // Both lists fill from separate replies, so both sizes are awaited before any row is read.
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 1 && tabs.getAdapter().getItemCount() == 3);
        // Price 50 and unit 次 from the page reply render as "¥50.0元/次": the price is shown as a
        // decimal number, followed by 元/ and the unit.
        assertEquals("¥50.0元/次", ((TextView) item(rv, 0).findViewById(R.id.price)).getText().toString());

        item(rv, 0).findViewById(R.id.startSale).performClick();
        // Putting an item on sale goes through a confirmation dialog, and onShelf is sent only
        // after makeSure is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.makeSure).performClick();
        TestBackend.waitFor(() -> TestBackend.requests("onShelf").size() == 1);
        // The item id travels as a query parameter, id=g1.
        assertTrue(TestBackend.requests("onShelf").get(0).getPath().endsWith("id=g1"));
        // After the onShelf reply, the same row switches to offering the unsale action.
        TestBackend.waitFor(() -> item(rv, 0).findViewById(R.id.unsale).getVisibility() == View.VISIBLE);

        item(tabs, 1).performClick();
        // Tab 1 reloads the list filtered by status 1, so exactly one request path carries
        // &status=1.
        TestBackend.waitFor(() -> TestBackend.requests("&status=1").size() == 1);

        goods.findViewById(R.id.getNewGoos).performClick();
        // The click only records an intent, so the catalogue activity is built by hand from that
        // intent to keep its extras.
        Intent toAll = shadowOf(goods).getNextStartedActivity();
        assertEquals(AllPPGoodsActivity.class.getName(), toAll.getComponent().getClassName());
        // The tree is answered before AllPPGoodsActivity is built, because that activity asks for
        // it during setup.
        TestBackend.answer("property-paid-repair-good-tmpl/tree", "{\"code\":1,\"data\":[{\"id\":\"c1\",\"name\":\"水电\",\"children\":[{\"id\":\"c11\",\"name\":\"水路\","
                + "\"children\":[{\"id\":\"t1\",\"name\":\"更换水龙头\",\"selected\":1,\"children\":[]},{\"id\":\"t2\",\"name\":\"疏通下水道\",\"selected\":0,\"children\":[]}]}]}]}");
        TestBackend.answer("property-paid-repair-good/save", "{\"code\":1,\"data\":null}");
        AllPPGoodsActivity all = Robolectric.buildActivity(AllPPGoodsActivity.class, toAll).setup().get();
        RecyclerView categories = all.findViewById(R.id.titleRecycler);
        TestBackend.waitFor(() -> categories.getAdapter().getItemCount() == 1);
        // After select-all and add, only t2 is saved: t1 already has selected 1, as the body
        // assertion below confirms.
        all.findViewById(R.id.allcheckLayer).performClick();
        all.findViewById(R.id.add).performClick();
        TestBackend.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{\"goodTmplIds\":[\"t2\"]}", TestBackend.requests("property-paid-repair-good/save").get(0).getBody().readUtf8());
    }

    @Test
    public void itemIsEditedWithANewUnitAfterAnEarlyTap() {
        TestBackend.answer("property-paid-repair-good/update", "{\"code\":1,\"data\":null}");
        // Opens item g1 for editing, with an empty type extra.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent(context, GoodsDetailActivity.class)
                .putExtra("id", "g1").putExtra("foredit", true).putExtra("type", "")).setup().get();
        // The detail request has no answer yet, so the screen holds no data while the taps below
        // happen.
        TestBackend.waitFor(() -> TestBackend.requests("property-paid-repair-good/detail").size() == 1);
        // taps and typing while no detail has arrived are ignored
        detail.findViewById(R.id.saleIcon).performClick();
        ((TextView) detail.findViewById(R.id.inputPrice)).setText("60");
        TestBackend.answer("property-paid-repair-good/detail", "{\"code\":1,\"data\":{\"id\":\"g1\",\"name\":\"更换水龙头\",\"categoryName\":\"水路\","
                + "\"status\":2,\"price\":50,\"unitName\":\"次\",\"remark\":\"\"}}");
        // initLoad is called again now that the answer exists, loading the detail a second time.
        detail.initLoad();
        TextView unit = detail.findViewById(R.id.unitText);
        TestBackend.waitFor(() -> "次".equals(unit.getText().toString()));
        // Status 2 is shown as unSaleIcon being selected, so the earlier tap on saleIcon left no
        // mark.
        assertTrue(detail.findViewById(R.id.unSaleIcon).isSelected());

        // The unit picker loads its choices from a dictionary lookup made when the unit is tapped.
        TestBackend.answer("dict-data/getDictDataListByDictType", "{\"code\":1,\"data\":[{\"dictLabel\":\"个\",\"dictValue\":\"2\"}]}");
        unit.performClick();
        // The dialogView helper comes from PaidRepairOrderTest.
        View units = PaidRepairOrderTest.dialogView(detail);
        RecyclerView unitList = units.findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> unitList.getAdapter().getItemCount() == 1);
        item(unitList, 0).performClick();
        units.findViewById(R.id.tvOK).performClick();
        // The picked label 个 replaces the shown unit only after tvOK is tapped.
        assertEquals("个", unit.getText().toString());
        detail.findViewById(R.id.submit).performClick();
        // Submit closes the screen once update succeeds, so waiting on isFinishing guarantees the
        // request has been recorded.
        TestBackend.waitFor(detail::isFinishing);
        String body = TestBackend.requests("property-paid-repair-good/update").get(0).getBody().readUtf8();
        // The body keeps the loaded status 2, even though saleIcon was tapped before the detail
        // arrived.
        assertTrue(body, body.contains("\"unitName\":\"个\"") && body.contains("\"status\":2") && body.contains("\"id\":\"g1\""));
    }
}
