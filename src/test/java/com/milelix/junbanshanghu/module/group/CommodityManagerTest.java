/*
 * Tests the goods-manager screen and its sorting screen with two approved goods in one category.
 * The tall screen qualifier lets the header and both goods rows lay out, so list children can be
 * read by index. The first test takes the first good off the shelf through a confirm dialog. The
 * second opens sorting from tvFinish, long-presses the first good, drags it onto the second and
 * checks the order that is saved.
 */
package com.milelix.junbanshanghu.module.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.group.activity.CommodityManagerActivity;
import com.milelix.junbanshanghu.module.group.activity.CommoditySortingActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Managing goods (group-buy > 商品管理): take one off the shelf, and sort a category by dragging. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")
public class CommodityManagerTest {
    /**
     * Filled with an id and a name. offShelfStatus 0 and auditStaus 2 describe a good that is
     * approved and still on the shelf, and such a row offers 下架.
     */
    private static final String GOOD = "{\"id\":\"%s\",\"name\":\"%s\",\"price\":\"10\",\"supplierName\":\"果园\",\"offShelfStatus\":\"0\",\"auditStaus\":\"2\","
            + "\"quarantineFlag\":\"0\",\"stockStatus\":\"0\",\"buyingStatus\":\"0\",\"goodCateId\":\"t1\"}";
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "companyId", "c1");
        TestBackend.answer("group-buying-cate/findList", "{\"code\":1,\"data\":[{\"id\":\"t1\",\"name\":\"水果\"}]}");
        // Listing g1 before g2 sets the starting order that the drag test reverses.
        TestBackend.answer("group-buying-good/findList", "{\"code\":1,\"data\":[" + String.format(GOOD, "g1", "苹果") + "," + String.format(GOOD, "g2", "香蕉") + "]}");
    }

    /**
     * Waits for the category, expands it and idles so the child rows are laid out. Child 0 of the
     * list is the group header, so goods start at child 1.
     */
    private static ExpandableListView openFirstGroup(View root) {
        ExpandableListView list = root.findViewById(R.id.exlistview);
        TestBackend.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        list.performItemClick(null, 0, 0);
        TestBackend.waitFor(() -> list.isGroupExpanded(0));
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void goodIsTakenOffTheShelf() {
        TestBackend.answer("group-buying-good/update", "{\"code\":1}");
        CommodityManagerActivity manager = Robolectric.buildActivity(CommodityManagerActivity.class).setup().get();
        ExpandableListView list = openFirstGroup(manager.getWindow().getDecorView());
        // Child 1 is the first good, g1; child 0 is the category header.
        TextView off = list.getChildAt(1).findViewById(R.id.tv_left);
        assertEquals("下架", off.getText().toString());
        assertEquals("苹果", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name_item)).getText().toString());

        off.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = null;
        for (Fragment fragment : manager.getSupportFragmentManager().getFragments()) {
            // Keeps the view of the last DialogFragment, which here is the off-shelf confirmation.
            dialog = fragment instanceof DialogFragment ? fragment.getView() : dialog;
        }
        assertEquals("下架后将无法恢复？", ((TextView) dialog.findViewById(R.id.tvMsg)).getText().toString());
        dialog.findViewById(R.id.btnOk).performClick();
        TestBackend.waitFor(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = TestBackend.requests("group-buying-good/update").get(0).getBody().readUtf8();
        // Taking a good off the shelf sends an update with offShelfStatus 1 for that good.
        assertTrue(body, body.contains("\"id\":\"g1\"") && body.contains("\"offShelfStatus\":\"1\""));
    }

    @Test
    public void draggingAGoodSavesTheNewOrder() {
        TestBackend.answer("group-buying-good/updateSort", "{\"code\":1}");
        CommodityManagerActivity manager = Robolectric.buildActivity(CommodityManagerActivity.class).setup().get();
        manager.findViewById(R.id.tvFinish).performClick();
        Intent intent = shadowOf(manager).getNextStartedActivity();
        assertEquals(CommoditySortingActivity.class.getName(), intent.getComponent().getClassName());

        CommoditySortingActivity sorting = Robolectric.buildActivity(CommoditySortingActivity.class, intent).setup().get();
        ExpandableListView list = openFirstGroup(sorting.getWindow().getDecorView());
        float x = 10;
        // Both touch points sit 5 px below the top of a row, first for g1 and then for g2, at x
        // 10.
        float from = list.getChildAt(1).getTop() + 5;
        float to = list.getChildAt(2).getTop() + 5;
        // All three events share one downTime, so they form a single gesture.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        // Advancing the main looper past the long-press timeout, plus a 100 ms margin, lets the
        // long press start the drag before the move arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // Moving to the second row's position and releasing there drops g1 below g2.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, to, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0));
        TestBackend.waitFor(() -> "排序成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = TestBackend.requests("updateSort").get(0).getBody().readUtf8();
        // The whole body is compared: each good's id with its new zero-based index, so g2 is at 0
        // and g1 is at 1.
        assertEquals("[{\"id\":\"g2\",\"sort\":0},{\"id\":\"g1\",\"sort\":1}]", body);
    }
}
