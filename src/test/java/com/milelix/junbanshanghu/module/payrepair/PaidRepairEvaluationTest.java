/*
 * Drives the paid-repair evaluation screen under Robolectric, with TestBackend's canned answers
 * standing in for the server, and checks both what the screen renders and the request paths it
 * sends. The test fills the list from one answered page, opens the grade dialog to narrow the
 * list, then searches by order number. Every step waits on TestBackend for the matching request or
 * adapter count, because the screen loads asynchronously and an earlier assertion would see an
 * empty list.
 */
package com.milelix.junbanshanghu.module.payrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.payrepair.activity.PayOrderPingjiaActivity;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.timmy.tdialog.TDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Paid-repair evaluations (work bench pr_eval): the list, the grade filter and the search by order number. */
@RunWith(RobolectricTestRunner.class)
public class PaidRepairEvaluationTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // Clears answers and recorded requests left by another test, so the request counts below
        // start from zero.
        TestBackend.reset();
        // The token and company are stored before the activity is built so that they are in place
        // when it first loads.
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
    }

    @Test
    public void evaluationsAreListedFilteredByGradeAndSearched() {
        // Only one record comes back, and its commentStar "4" is what the row below renders as
        // "满意".
        TestBackend.answer("propertyPaidRepairSell/pageReview", "{\"code\":1,\"data\":{\"records\":[{\"serial\":\"P9\",\"commentStar\":\"4\","
                + "\"commentText\":\"师傅很专业\",\"commentAt\":\"2024-03-07 18:00\"}]}}");
        PayOrderPingjiaActivity evaluations = Robolectric.buildActivity(PayOrderPingjiaActivity.class).setup().get();
        RecyclerView rv = evaluations.findViewById(R.id.rv);
        // Loading is asynchronous, so without this wait the adapter would still be empty.
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // A RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would otherwise return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("工单编号：P9", ((TextView) row.findViewById(R.id.tvNumGongdan)).getText().toString());
        assertEquals("满意", ((TextView) row.findViewById(R.id.tvPingjiaContent)).getText().toString());
        assertEquals("师傅很专业", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());

        evaluations.findViewById(R.id.tvDengji).performClick();
        // Runs the posted fragment transaction so that the TDialog exists and has a view.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = null;
        // Keeps the view of the last TDialog fragment found; if no dialog is showing, dialog stays
        // null and the next click throws.
        for (Fragment fragment : evaluations.getSupportFragmentManager().getFragments()) {
            dialog = fragment instanceof TDialog ? fragment.getView() : dialog;
        }
        // The first random choice is sent as commentStar=2, and the header then shows "不满意"
        // instead of its default label.
        dialog.findViewById(R.id.tv_random1).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Exactly one request with the new grade shows the list was reloaded once for the choice.
        TestBackend.waitFor(() -> TestBackend.requests("&commentStar=2&").size() == 1);
        assertEquals("不满意", ((TextView) evaluations.findViewById(R.id.tvDengji)).getText().toString());

        // a search clears the grade filter and asks by order number
        EditText search = evaluations.findViewById(R.id.et_search);
        search.setText("P9");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.waitFor(() -> TestBackend.requests("&serial=P9").size() == 1);
        // The grade parameter is still sent, but empty, so the earlier choice does not narrow the
        // search.
        assertTrue(TestBackend.requests("&serial=P9").get(0).getPath().contains("&commentStar=&"));
        assertEquals("评价等级", ((TextView) evaluations.findViewById(R.id.tvDengji)).getText().toString());
    }
}
