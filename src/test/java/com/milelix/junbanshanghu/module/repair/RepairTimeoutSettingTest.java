/*
 * Checks the repair timeout settings screen. It loads a saved rule and a list of employees, and
 * shows the saved common-order time and reporter. Saving is refused while the urgent rule has no
 * time. Once the urgent time, unit and reporter are set, both rules are sent in one edit request
 * with the company id, and the screen finishes. The reporter for the urgent rule is picked from a
 * TDialog listing the employees.
 */
package com.milelix.junbanshanghu.module.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.luck.picture.lib.tools.DoubleUtils;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.repair.activity.RepairOrderSetActivity;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.timmy.tdialog.TDialog;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Timeout rules for repair orders (work bench pbr_setting). */
@RunWith(RobolectricTestRunner.class)
public class RepairTimeoutSettingTest {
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

    @Test
    public void savedRulesAreShownChangedAndSaved() throws Exception {
        // Two employees; the second, e3, is the one picked later for the urgent rule.
        TestBackend.answer("com-employee/comRepairEmployeeList", "{\"code\":1,\"data\":[{\"id\":\"e2\",\"employeeName\":\"张工\"},{\"id\":\"e3\",\"employeeName\":\"李经理\"}]}");
        // Only one saved rule, with workTypeId "1"; it fills the common-order fields with time 30,
        // unit "1" and reporter e2.
        TestBackend.answer("propertyRepairSheet/getSetting", "{\"code\":1,\"data\":[{\"workTypeId\":\"1\",\"timeOut\":\"30\",\"timeUnit\":\"1\","
                + "\"timeOutReportEmployeeId\":\"e2\",\"timeOutReportEmployeeName\":\"张工\"}]}");
        TestBackend.answer("propertyRepairSheet/editSetting", "{\"code\":1,\"data\":true}");
        RepairOrderSetActivity set = Robolectric.buildActivity(RepairOrderSetActivity.class).setup().get();
        EditText newTime = set.findViewById(R.id.edt_new_order_time);
        // The fields fill asynchronously, so the test waits for the saved time to appear.
        TestBackend.waitFor(() -> "30".equals(newTime.getText().toString()));
        assertEquals("张工", ((TextView) set.findViewById(R.id.tv_select_new_order_user)).getText().toString());

        // the urgent rule is not set yet: its time is asked for and nothing is sent
        set.findViewById(R.id.tvFinish).performClick();
        // The urgent rule has no time yet, so saving stops with a toast and no edit request.
        assertEquals("请输入完成时间", ShadowToast.getTextOfLatestToast());

        ((EditText) set.findViewById(R.id.edt_urgent_order_time)).setText("2");
        shadowOf(Looper.getMainLooper()).idle();
        // After this one tap the urgent unit is "2", as the saved body shows.
        set.findViewById(R.id.tv_urgent_order_time_unit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared before the next guarded tap, which comes right after the unit tap.
        pause();
        set.findViewById(R.id.rl_select_urgent_order_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = null;
        // Keeps the last TDialog among the fragments, which is the reporter picker just opened.
        for (Fragment fragment : set.getSupportFragmentManager().getFragments()) {
            dialog = fragment instanceof TDialog ? fragment.getView() : dialog;
        }
        RecyclerView people = dialog.findViewById(R.id.rv_list);
        people.measure(0, 0);
        people.layout(0, 0, 1000, 4000);
        // Row 1 is the second employee, e3; the click goes to the row's inner rl_item view.
        people.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_item).performClick();
        dialog.findViewById(R.id.tvOK).performClick();
        assertEquals("李经理", ((TextView) set.findViewById(R.id.tv_select_urgent_order_user)).getText().toString());

        // Cleared again so the save tap is not taken as a repeat of the picker taps.
        pause();
        set.findViewById(R.id.tvFinish).performClick();
        TestBackend.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = TestBackend.requests("editSetting").get(0).getBody().readUtf8();
        // Both rules are sent as nested objects: the common rule keeps its loaded values, and the
        // urgent rule carries time "2", unit "2" and reporter e3.
        assertTrue(body, body.contains("\"companyId\":\"c1\"")
                && body.contains("\"commonOrder\":{\"timeOut\":\"30\",\"timeOutReportEmployeeId\":\"e2\",\"timeUnit\":\"1\"}")
                && body.contains("\"expeditedOrder\":{\"timeOut\":\"2\",\"timeOutReportEmployeeId\":\"e3\",\"timeUnit\":\"2\"}"));
        // After a successful save the screen closes itself.
        assertTrue(set.isFinishing());
    }
}
