/*
 * Checks the approved-goods query screen. Setup stores the company id and answers the category and
 * goods lists. The test finds the CommodityStateFragment tab, waits for its one category and types
 * a name before any category is open, expecting a refusal toast. It then expands the category and
 * checks the filtered query and the row text.
 */
package com.milelix.junbanshanghu.module.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.group.activity.CommodityInquiryActivity;
import com.milelix.junbanshanghu.module.group.fragment.CommodityStateFragment;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

/** Querying approved goods (group-buy > 商品查询) by category and name. */
@RunWith(RobolectricTestRunner.class)
public class CommodityInquiryTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "companyId", "c1");
        TestBackend.answer("group-buying-cate/findList", "{\"code\":1,\"data\":[{\"id\":\"t1\",\"name\":\"水果\"}]}");
        // These fields drive the row: soldAmount 3 and surplusAmount 47 become 已售3份 剩余47份, and
        // buyingStatus 0 is shown as 团购中.
        TestBackend.answer("group-buying-good/findList", "{\"code\":1,\"data\":[{\"id\":\"g1\",\"name\":\"苹果\",\"price\":\"10\",\"supplierName\":\"果园\",\"offShelfStatus\":\"0\","
                + "\"quarantineFlag\":\"1\",\"stockStatus\":\"1\",\"stock\":\"50\",\"unit\":\"箱\",\"soldAmount\":\"3\",\"surplusAmount\":\"47\",\"auditStaus\":\"2\",\"buyingStatus\":\"0\"}]}");
    }

    @Test
    public void searchNeedsACategoryThenListsApprovedGoodsByName() throws Exception {
        CommodityInquiryActivity inquiry = Robolectric.buildActivity(CommodityInquiryActivity.class).setup().get();
        CommodityStateFragment approved = null;
        // Keeps the last CommodityStateFragment found; if none exists, approved stays null and the
        // next line throws.
        for (Fragment fragment : inquiry.getSupportFragmentManager().getFragments()) {
            approved = fragment instanceof CommodityStateFragment ? (CommodityStateFragment) fragment : approved;
        }
        ExpandableListView list = approved.getView().findViewById(R.id.exlistview);
        TestBackend.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);

        ((EditText) inquiry.findViewById(R.id.et)).setText("苹果");
        // Setting the text alone starts the search, and with no category expanded it is refused at
        // once with a toast.
        assertEquals("请先选择分类", ShadowToast.getTextOfLatestToast());
        list.performItemClick(null, 0, 0);
        TestBackend.waitFor(() -> list.isGroupExpanded(0));
        // The path is URL-decoded because the Chinese name is percent-encoded in the query; the
        // first request whose path contains findList?auditStaus=2 is used.
        String query = URLDecoder.decode(TestBackend.requests("findList?auditStaus=2").get(0).getPath(), "UTF-8");
        // The name typed earlier is kept and sent along with the category once the group is
        // expanded.
        assertTrue(query, query.contains("auditStaus=2&goodCateId=t1") && query.contains("name=苹果") && query.contains("companyId=c1"));
        View row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        assertEquals("苹果", ((TextView) row.findViewById(R.id.tv_name_item)).getText().toString());
        assertEquals("已售3份 剩余47份", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("团购中", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
    }
}
