/*
 * Checks the evaluation review screen, where only the token and company id are stored. The first
 * page is shown with a level text derived from the record's score and an order number built from
 * its sheet id. Choosing the top level in the filter dialog requests the page again with a score
 * parameter and relabels the filter. Tapping a row fetches that evaluation's detail and shows its
 * content in a TDialog. The click time is cleared before the row tap because the filter tap came
 * just before.
 */
package com.milelix.junbanshanghu.module.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.repair.activity.RepairOrderEvaluationActivity;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.timmy.tdialog.TDialog;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reviewing repair evaluations (work bench pbr_eval): the list, the level filter and one evaluation. */
@RunWith(RobolectricTestRunner.class)
public class RepairEvaluationTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        pause();
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
    }

    /** The screens ignore a tap closer than 800 ms to the one before (DoubleUtils); a user's next tap comes later. */
    private static void pause() throws ReflectiveOperationException {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
    }

    /**
     * Idles so a dialog just asked for is committed, then returns the last TDialog fragment's
     * view, or null if none is shown.
     */
    private static View lastDialog(RepairOrderEvaluationActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View found = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            found = fragment instanceof TDialog ? fragment.getView() : found;
        }
        return found;
    }

    @Test
    public void evaluationsAreListedFilteredByLevelAndShown() throws Exception {
        // A single record scored "4.0", which the row is expected to show as the second-highest
        // level text.
        TestBackend.answer("property-repair-sheet-evaluate/page", "{\"code\":1,\"data\":{\"records\":[{\"repairSheetId\":\"s1\",\"score\":\"4.0\","
                + "\"content\":\"修得很快\",\"evaluateTime\":\"2024-03-02 09:00\"}]}}");
        TestBackend.answer("property-repair-sheet-evaluate/detail", "{\"code\":1,\"data\":{\"repairSheetId\":\"s1\",\"score\":\"4.0\",\"content\":\"修得很快\",\"evaluateTime\":\"2024-03-02 09:00\"}}");
        RepairOrderEvaluationActivity evaluations = Robolectric.buildActivity(RepairOrderEvaluationActivity.class).setup().get();
        RecyclerView rv = evaluations.findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // The same fixed-size layout pass as elsewhere, so the first row's view holder exists.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("满意", ((TextView) row.findViewById(R.id.tv_level_text)).getText().toString());
        assertEquals("工单编号：s1", ((TextView) row.findViewById(R.id.tv_order_num)).getText().toString());

        evaluations.findViewById(R.id.tv_filter_level).performClick();
        // The first level row is the top level: it appends score=5.0 to the page query and sets
        // the filter label.
        lastDialog(evaluations).findViewById(R.id.rl_level_1).performClick();
        // The filter causes a second page request; index 1 is that filtered request.
        TestBackend.waitFor(() -> TestBackend.requests("evaluate/page").size() == 2);
        assertTrue(TestBackend.requests("evaluate/page").get(1).getPath().endsWith("&score=5.0"));
        assertEquals("非常满意", ((TextView) evaluations.findViewById(R.id.tv_filter_level)).getText().toString());

        TestBackend.waitFor(() -> true);
        pause();
        // Laid out again because the filtered page reply rebinds the list; the old row view may be
        // stale.
        rv.layout(0, 0, 1000, 4000);
        // The click is on the inner ll_item view, which is the one wired to open the detail.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        TestBackend.waitFor(() -> TestBackend.requests("evaluate/detail").size() == 1);
        // lastDialog is called twice, so each call idles the looper; the wait ends only once the
        // dialog exists and its content text comes from the detail reply.
        TestBackend.waitFor(() -> lastDialog(evaluations) != null && "修得很快".equals(((TextView) lastDialog(evaluations).findViewById(R.id.tv_content)).getText().toString()));
        // The detail is requested with the sheet id of the tapped row.
        assertTrue(TestBackend.requests("evaluate/detail").get(0).getPath().endsWith("repairSheetId=s1"));
    }
}
