/*
 * Drives refund management under Robolectric with TestBackend as the server. The activity hosts
 * tab fragments in a ViewPager, and allTab finds the all-refunds fragment whose RecyclerView and
 * refresh layout the tests drive. An action on a row either calls the server directly (agree) or
 * starts another activity (refuse, detail); that activity is built from the captured Intent and
 * driven through its TDialog. The paging test checks that a reload after an action replaces pages
 * appended earlier. The date test reaches the wheel picker through firstWheel to send a range that
 * has only a start date.
 */
package com.milelix.junbanshanghu.module.payrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.contrarywind.view.WheelView;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.payrepair.activity.PaybackManageActivity1;
import com.milelix.junbanshanghu.module.payrepair.activity.PaybackManageDetailsActivity;
import com.milelix.junbanshanghu.module.payrepair.activity.ReturnOrderResonActivity;
import com.milelix.junbanshanghu.module.payrepair.fragment.PaybackManageAllFragment;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.timmy.tdialog.TDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Refund management (work bench pr_refund): tabs, agree, refuse with a reason, and a refund's detail. */
@RunWith(RobolectricTestRunner.class)
public class RefundManagementTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
    }

    /**
     * Measuring and laying out at 1000 by 4000 makes the list create view holders; otherwise the
     * lookup returns null.
     */
    private static View item(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idles the main looper so the shown TDialog is committed, then returns the last TDialog's
     * view, or null if there is none.
     */
    private static View dialogView(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View found = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            found = fragment instanceof TDialog ? fragment.getView() : found;
        }
        return found;
    }

    /**
     * Returns the last PaybackManageAllFragment attached to the activity, or null when none has
     * been added.
     */
    private static PaybackManageAllFragment allTab(FragmentActivity refunds) {
        PaybackManageAllFragment all = null;
        for (Fragment f : refunds.getSupportFragmentManager().getFragments()) {
            all = f instanceof PaybackManageAllFragment ? (PaybackManageAllFragment) f : all;
        }
        return all;
    }

    /**
     * Searches depth first in child order, and the first WheelView reached wins. Leaf views skip
     * the loop because its condition checks for ViewGroup on every pass, and the method returns
     * null if the tree holds no wheel.
     */
    private static WheelView firstWheel(View view) {
        if (view instanceof WheelView) {
            return (WheelView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WheelView found = firstWheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void refundsAreListedAgreedRefusedAndShown() {
        // One INIT refund is counted for the tabs, and the page answer holds refund R1 for order
        // P2.
        TestBackend.answer("propertyPaidRepairRefund/count", "{\"code\":1,\"data\":[{\"status\":\"INIT\",\"count\":1}]}");
        TestBackend.answer("propertyPaidRepairRefund/page", "{\"code\":1,\"data\":{\"records\":[{\"id\":\"R1\",\"orderId\":\"P2\",\"status\":\"INIT\","
                + "\"crAt\":\"2024-03-06 10:00\",\"refundPrice\":\"60\",\"reason\":\"服务未完成\"}]}}");
        // Registered before the screen is built so that the agree click finds an answer.
        TestBackend.answer("propertyPaidRepairSell/refundApprove", "{\"code\":1,\"msg\":\"\"}");
        PaybackManageActivity1 refunds = Robolectric.buildActivity(PaybackManageActivity1.class).setup().get();
        // The same search that allTab performs.
        PaybackManageAllFragment all = null;
        for (Fragment f : refunds.getSupportFragmentManager().getFragments()) {
            all = f instanceof PaybackManageAllFragment ? (PaybackManageAllFragment) f : all;
        }
        RecyclerView rv = all.getView().findViewById(R.id.rv);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // INIT is shown as "待处理", and refundPrice "60" as "￥60".
        assertEquals("待处理", ((TextView) item(rv, 0).findViewById(R.id.status)).getText().toString());
        assertEquals("￥60", ((TextView) item(rv, 0).findViewById(R.id.paybackPrice)).getText().toString());

        item(rv, 0).findViewById(R.id.agree).performClick();
        TestBackend.waitFor(() -> TestBackend.requests("refundApprove").size() == 1);
        // Agree calls the server straight from the row, with refundId in the query, and opens no
        // other screen.
        assertTrue(TestBackend.requests("refundApprove").get(0).getPath().endsWith("refundId=R1"));

        // rlClick2 moves the pager to page 1, whose fragment asks for INIT refunds.
        refunds.findViewById(R.id.rlClick2).performClick();
        assertEquals(1, ((ViewPager) refunds.findViewById(R.id.vp)).getCurrentItem());
        TestBackend.waitFor(() -> TestBackend.requests("status=INIT").size() == 1);

        // rv is still the all-tab list, so R1's refuse button is clicked there.
        item(rv, 0).findViewById(R.id.refuse).performClick();
        Intent toRefuse = shadowOf(refunds).getNextStartedActivity();
        assertEquals(ReturnOrderResonActivity.class.getName(), toRefuse.getComponent().getClassName());
        TestBackend.answer("dict-data/getDictDataListByDictType", "{\"code\":1,\"data\":[{\"dictLabel\":\"已上门服务\",\"dictValue\":\"1\"}]}");
        TestBackend.answer("propertyPaidRepairSell/refundDeny", "{\"code\":1,\"data\":null}");
        ReturnOrderResonActivity refuse = Robolectric.buildActivity(ReturnOrderResonActivity.class, toRefuse).setup().get();
        // Submitting before a reason is chosen only shows this toast.
        refuse.findViewById(R.id.submit).performClick();
        assertEquals("请选择拒绝原因", ShadowToast.getTextOfLatestToast());
        refuse.findViewById(R.id.selectView).performClick();
        View reasons = dialogView(refuse);
        RecyclerView reasonList = reasons.findViewById(R.id.peopleRecycler);
        TestBackend.waitFor(() -> reasonList.getAdapter().getItemCount() == 1);
        item(reasonList, 0).performClick();
        // The dialog's submit confirms the picked reason; the screen's submit then sends
        // refundDeny with that reason as denyReason.
        reasons.findViewById(R.id.submit).performClick();
        refuse.findViewById(R.id.submit).performClick();
        TestBackend.waitFor(() -> "已拒绝退款".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestBackend.requests("refundDeny").get(0).getPath().endsWith("refundId=R1"));
        assertTrue(TestBackend.requests("refundDeny").get(0).getBody().readUtf8().contains("\"denyReason\":\"已上门服务\""));

        // Clicking the row itself, not one of its buttons, opens the detail screen.
        item(rv, 0).performClick();
        Intent toDetail = shadowOf(refunds).getNextStartedActivity();
        assertEquals(PaybackManageDetailsActivity.class.getName(), toDetail.getComponent().getClassName());
        TestBackend.answer("propertyPaidRepairRefund/detail", "{\"code\":1,\"data\":{\"id\":\"R1\",\"orderId\":\"P2\",\"status\":\"INIT\",\"refundPrice\":\"60\","
                + "\"reason\":\"服务未完成\",\"info\":\"师傅未上门\",\"crAt\":\"2024-03-06 10:00\",\"refundRecordList\":[],\"skuList\":[]}}");
        PaybackManageDetailsActivity detail = Robolectric.buildActivity(PaybackManageDetailsActivity.class, toDetail).setup().get();
        TextView number = detail.findViewById(R.id.paybackNum);
        // The detail loads asynchronously, so the wait is on the number text, which is built from
        // the answered id R1.
        TestBackend.waitFor(() -> "退款编号：R1".equals(number.getText().toString()));
        assertEquals("待处理", ((TextView) detail.findViewById(R.id.statusTitle)).getText().toString());
        // The detail request names the refund by its id.
        assertTrue(TestBackend.requests("propertyPaidRepairRefund/detail").get(0).getPath().endsWith("id=R1"));
    }

    @Test
    public void agreeingAfterASecondPageShowsPageOneOnce() {
        // The page answer returns the same single record for every page, so each page fetched adds
        // one row.
        TestBackend.answer("propertyPaidRepairRefund/count", "{\"code\":1,\"data\":[{\"status\":\"INIT\",\"count\":1}]}");
        TestBackend.answer("propertyPaidRepairRefund/page", "{\"code\":1,\"data\":{\"records\":[{\"id\":\"R1\",\"orderId\":\"P2\",\"status\":\"INIT\","
                + "\"crAt\":\"2024-03-06 10:00\",\"refundPrice\":\"60\",\"reason\":\"服务未完成\"}]}}");
        TestBackend.answer("propertyPaidRepairSell/refundApprove", "{\"code\":1,\"msg\":\"\"}");
        PaybackManageActivity1 refunds = Robolectric.buildActivity(PaybackManageActivity1.class).setup().get();
        PaybackManageAllFragment all = allTab(refunds);
        RecyclerView rv = all.getView().findViewById(R.id.rv);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 1);

        // pull up: the second page is appended
        View refreshLayout = all.getView().findViewById(R.id.refreshLayout);
        // A press at y 1000 released at y 0 is an upward drag of 1000 pixels; it loads page 2,
        // whose appended row brings the count to 2.
        refreshLayout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1000, 0));
        refreshLayout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(1, TestBackend.requests("page?current=2&size=10").size());

        item(rv, 0).findViewById(R.id.agree).performClick();
        TestBackend.waitFor(() -> TestBackend.requests("refundApprove").size() == 1);
        // One page-one request comes from opening the screen and one from the reload after
        // agreeing.
        assertEquals(2, TestBackend.requests("page?current=1&size=10").size());
        // The reload replaces both rows with page one's single row instead of appending to them.
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void customRangeWithOnlyAStartDateIsApplied() {
        // Counts and records are empty, since this test only looks at request paths and the time
        // label.
        TestBackend.answer("propertyPaidRepairRefund/count", "{\"code\":1,\"data\":[]}");
        TestBackend.answer("propertyPaidRepairRefund/page", "{\"code\":1,\"data\":{\"records\":[]}}");
        PaybackManageActivity1 refunds = Robolectric.buildActivity(PaybackManageActivity1.class).setup().get();
        PaybackManageAllFragment all = allTab(refunds);
        // Waits for the first load so that exactly one page-one request exists before the range is
        // applied.
        TestBackend.waitFor(() -> TestBackend.requests("page?current=1&size=10").size() == 1);

        all.getView().findViewById(R.id.selectTimeLl).performClick();
        // tv_random in the time dialog opens the custom date picker, which is a plain Dialog
        // rather than a TDialog, so it is fetched through ShadowDialog.
        dialogView(refunds).findViewById(R.id.tv_random).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView year = firstWheel(picker.getWindow().getDecorView());
        // The wheel counts years from 1900, so the subtraction gives index 124 for the wanted
        // year.
        year.setCurrentItem(2024 - 1900);
        // Reports the new item to the picker as a user scroll would.
        year.onItemSelected();
        picker.findViewById(R.id.tv_confirm).performClick();
        TestBackend.waitFor(() -> TestBackend.requests("page?current=1&size=10").size() == 2);
        String path = TestBackend.requests("page?current=1&size=10").get(1).getPath();
        // Only a start date is set, so endDate goes out empty while startDate carries the picked
        // year.
        assertTrue(path, path.contains("&endDate=&startDate=2024-"));
        String label = ((TextView) all.getView().findViewById(R.id.tvTime)).getText().toString();
        // The label shows the start followed by a dash with nothing after it.
        assertTrue(label, label.startsWith("2024-") && label.endsWith("-"));
    }
}
