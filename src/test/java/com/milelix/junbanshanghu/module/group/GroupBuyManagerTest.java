/*
 * Checks that the group-buy hub builds its entries from the menu tree cached under
 * "permission_menu" and that tapping an entry starts the matching screen. The test seeds the
 * cached menu and supplier before the activity is built, reads the hub's RecyclerView rows, then
 * inspects the intents Robolectric records for each click, including the supplier id handed on to
 * the orders screen.
 */
package com.milelix.junbanshanghu.module.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.group.activity.CommodityAuditActivity;
import com.milelix.junbanshanghu.module.group.activity.GroupBuyManagerActivity;
import com.milelix.junbanshanghu.module.group.activity.GroupPurchaseSmallOrderActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The group-buy hub (Work > se_gp): its entries come from the cached menu tree. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyManagerTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // Runs before every test, so canned replies and recorded requests from an earlier test do
        // not carry over.
        TestBackend.reset();
    }

    @Test
    public void hubListsGroupBuyEntriesAndOpensThem() {
        // Only the group-buy node has children, two of them, with icons se_gp_audit and
        // se_gp_order; the sibling node is empty. The expected count of 2 therefore means nothing
        // else in the tree adds an entry, and the order of the rows follows the order of the
        // children.
        SpUtils.put(context, "permission_menu", "{\"code\":1,\"data\":[{\"resName\":\"商户服务\",\"children\":["
                + "{\"resName\":\"团购服务\",\"children\":[{\"resName\":\"商品审核\",\"icon\":\"se_gp_audit\"},"
                + "{\"resName\":\"团购订单\",\"icon\":\"se_gp_order\"}]},{\"resName\":\"其他\",\"children\":[]}]}]}");
        // The supplier id s9 cached here is the value the orders entry must forward as the
        // cacheSupplierId extra.
        SpUtils.put(context, "getSupplier", "{\"code\":1,\"data\":{\"id\":\"s9\",\"name\":\"果园\",\"isSupplier\":\"1\"}}");
        GroupBuyManagerActivity hub = Robolectric.buildActivity(GroupBuyManagerActivity.class).setup().get();
        RecyclerView list = hub.findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("商品审核", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // Each click records one started intent and getNextStartedActivity removes it, so the
        // second call below sees the orders screen rather than the audit screen again.
        list.getChildAt(0).performClick();
        assertEquals(CommodityAuditActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        list.getChildAt(1).performClick();
        Intent orders = shadowOf(hub).getNextStartedActivity();
        assertEquals(GroupPurchaseSmallOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("s9", orders.getStringExtra("cacheSupplierId"));
    }
}
