/*
 * Robolectric tests that drive the property-fee screens and check the JSON the app sends to the
 * backend: one test picks a fee type and waives a bill, the other records an offline payment with
 * a chosen payment mode. Before each test, setUp resets TestBackend and stores the token, company
 * and estate in SpUtils. Each test registers its canned replies before building an activity,
 * because the activities start their requests during setup. The helpers item, dialogView and
 * confirmPicker reach rows, the TDialog content and the date picker's confirm button, and the
 * assertions then read the recorded request bodies.
 */
package com.milelix.junbanshanghu.module.propertypayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.timmy.tdialog.TDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Payment status per asset: a bill is waived from its start date up to a new one. */
@RunWith(RobolectricTestRunner.class)
public class PaymentStatusTest {
    /**
     * Application context, used both for the SpUtils preferences and for building the launch
     * intents.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // Called first so this test starts from a fresh backend state; the check that
        // editBillStatus was sent exactly once depends on that.
        TestBackend.reset();
        // The screens read the token, company and estate ids from these preferences, so they must
        // be stored before any activity is built.
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
        SpUtils.put(context, "estateId", "e1");
    }

    private static View item(RecyclerView rv, int position) {
        // Robolectric runs no layout pass on its own, so measuring and laying out at 1000x4000 is
        // what creates the view holders. Without it, findViewHolderForAdapterPosition returns null
        // and the .itemView call throws.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View dialogView(FragmentActivity activity) {
        // Idling the main looper lets a pending fragment transaction commit, so a TDialog that was
        // just shown is already in the fragment manager.
        shadowOf(Looper.getMainLooper()).idle();
        View found = null;
        // Keeps the last TDialog fragment found. If none is attached, the method returns null and
        // the caller's first findViewById throws.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TDialog) {
                found = fragment.getView();
            }
        }
        return found;
    }

    /** Presses the date picker's confirm button (the picker starts on today). */
    private static void confirmPicker() {
        ArrayList<View> found = new ArrayList<>();
        // Searches the most recently shown dialog for the "确定" text and clicks the first match.
        // Because the picker opens on today, the chosen date equals the today string built in the
        // test.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void billIsWaivedUpToTheNewStartDate() {
        // A single fee type is answered, so the list has exactly one row to click. The intent
        // extra "type" "2" is the mode this test opens the screen in.
        TestBackend.answer("property-bill-type/billTypeList", "{\"code\":1,\"data\":[{\"id\":\"f1\",\"chargeName\":\"物业费\",\"chargeType\":\"1\",\"assetType\":\"ROOM\"}]}");
        FeeCallActivity types = Robolectric.buildActivity(FeeCallActivity.class,
                new Intent(context, FeeCallActivity.class).putExtra("type", "2")).setup().get();
        RecyclerView typeList = types.findViewById(R.id.rv);
        TestBackend.waitFor(() -> typeList.getAdapter().getItemCount() == 1);
        item(typeList, 0).performClick();
        // The intent that FeeCallActivity started is reused below to build the status screen, so
        // whatever extras it attached reach that screen unchanged.
        Intent toStatus = shadowOf(types).getNextStartedActivity();
        assertEquals(PaymentStatusManagementActivity.class.getName(), toStatus.getComponent().getClassName());

        // One unpaid bill with arrearsAmount "300", which the row shows as "300元". Its payDeadline
        // "2024-01-01 00:00:00" later becomes payIntervalStart "2024-01-01", date part only.
        TestBackend.answer("property-charge-bill/page", "{\"code\":1,\"data\":{\"records\":[{\"id\":\"b1\",\"serial\":\"s1\",\"chargeId\":\"f1\",\"assetId\":\"r1\","
                + "\"assetType\":\"ROOM\",\"assetBuildingName\":\"1\",\"assetUnit\":\"2\",\"assetNum\":\"301\",\"billStates\":1,\"arrearsMonth\":3,\"cycle\":\"个月\","
                + "\"unit\":\"元/月\",\"arrearsAmount\":\"300\",\"payDeadline\":\"2024-01-01 00:00:00\",\"pushStatus\":\"1\",\"pushCount\":\"2\"}]}}");
        // The calculation reply's receiveAmount "300.00" is what fills the discount field and then
        // becomes deductionAmount in the edit request.
        TestBackend.answer("property-charge-bill-manual/billManualUtil", "{\"code\":1,\"data\":{\"receiveAmount\":\"300.00\"}}");
        TestBackend.answer("property-charge-bill-manual/editBillStatus", "{\"code\":1,\"data\":true}");
        PaymentStatusManagementActivity status = Robolectric.buildActivity(PaymentStatusManagementActivity.class, toStatus).setup().get();
        RecyclerView rv = status.findViewById(R.id.rv);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("300元", ((TextView) item(rv, 0).findViewById(R.id.tv_amount)).getText().toString());

        item(rv, 0).findViewById(R.id.tv_edit).performClick();
        View dialog = dialogView(status);
        // no new start date yet: the code's message, nothing sent
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择最新起始应缴日期", ShadowToast.getTextOfLatestToast());

        // Choosing the waiver option and then confirming a new start date triggers the
        // billManualUtil calculation. Its reply arrives asynchronously, so the test waits on the
        // discount field.
        dialog.findViewById(R.id.tv_free).performClick();
        dialog.findViewById(R.id.tv_new_time).performClick();
        confirmPicker();
        EditText discount = dialog.findViewById(R.id.et_discount_amount);
        TestBackend.waitFor(() -> "300.00".equals(discount.getText().toString()));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // readUtf8 drains the okio buffer, so each recorded body can be read only once.
        String calc = TestBackend.requests("billManualUtil").get(0).getBody().readUtf8();
        // The calculation covers the interval from the old deadline up to today, the date the
        // picker confirmed.
        assertTrue(calc, calc.contains("\"payIntervalStart\":\"2024-01-01\"") && calc.contains("\"payIntervalEnd\":\"" + today + "\""));

        dialog.findViewById(R.id.tv_confirm).performClick();
        TestBackend.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = TestBackend.requests("editBillStatus").get(0).getBody().readUtf8();
        // The final edit carries the bill id, the computed deduction and the same end date that
        // was sent to the calculation.
        assertTrue(body, body.contains("\"operationType\":\"设为免单\"") && body.contains("\"deductionAmount\":\"300.00\"")
                && body.contains("\"billId\":\"b1\"") && body.contains("\"paymentMode\":\"7\"") && body.contains("\"payIntervalEnd\":\"" + today + "\""));
        // Exactly one edit request: the earlier confirm without a start date was refused locally
        // and sent nothing.
        assertTrue(TestBackend.requests("editBillStatus").size() == 1);
    }

    @Test
    public void offlinePaymentSendsTheChosenPaymentMode() {
        TestBackend.answer("property-charge-bill/page", "{\"code\":1,\"data\":{\"records\":[{\"id\":\"b1\",\"serial\":\"s1\",\"chargeId\":\"f1\",\"assetId\":\"r1\","
                + "\"assetType\":\"ROOM\",\"assetBuildingName\":\"1\",\"assetUnit\":\"2\",\"assetNum\":\"301\",\"billStates\":1,\"arrearsMonth\":3,\"cycle\":\"个月\","
                + "\"unit\":\"元/月\",\"arrearsAmount\":\"300\",\"payDeadline\":\"2024-01-01 00:00:00\",\"pushStatus\":\"1\",\"pushCount\":\"2\"}]}}");
        TestBackend.answer("property-charge-bill-manual/billManualUtil", "{\"code\":1,\"data\":{\"receiveAmount\":\"300.00\"}}");
        // Two payment modes, 现金 "1" and 转账 "2"; the label is shown in the popup and the dictValue
        // is what gets sent.
        TestBackend.answer("dict-data/getDictDataListByDictType", "{\"code\":1,\"data\":[{\"dictLabel\":\"现金\",\"dictValue\":\"1\"},{\"dictLabel\":\"转账\",\"dictValue\":\"2\"}]}");
        TestBackend.answer("property-bill-pay-setting/getPaySetting", "{\"code\":1,\"data\":{\"paySetting\":\"1,2\"}}");
        TestBackend.answer("property-charge-bill/changePayment", "{\"code\":1,\"data\":true}");
        // The status screen is built directly, with the extras the fee-type screen would otherwise
        // pass.
        PaymentStatusManagementActivity status = Robolectric.buildActivity(PaymentStatusManagementActivity.class,
                new Intent(context, PaymentStatusManagementActivity.class).putExtra("assetType", "ROOM").putExtra("chargeType", "1").putExtra("feeId", "f1")).setup().get();
        RecyclerView rv = status.findViewById(R.id.rv);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 1);

        item(rv, 0).findViewById(R.id.tv_fee).performClick();
        View dialog = dialogView(status);
        dialog.findViewById(R.id.tv_new_time).performClick();
        confirmPicker();
        // Tapping the mode field opens a PopupWindow, not a dialog, so its list is reached through
        // the application shadow's latest popup.
        dialog.findViewById(R.id.tv_type2).performClick();
        RecyclerView modes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler);
        // The popup's adapter is filled asynchronously from the dictionary reply, so the test
        // waits until it exists and holds both entries.
        TestBackend.waitFor(() -> modes.getAdapter() != null && modes.getAdapter().getItemCount() == 2);
        assertEquals("转账", ((TextView) item(modes, 1).findViewById(R.id.content)).getText().toString());
        // Picking row 1 (转账) writes the label into the dialog and makes paymentMode "2" in the
        // changePayment body.
        item(modes, 1).performClick();
        assertEquals("转账", ((TextView) dialog.findViewById(R.id.tv_type2)).getText().toString());

        dialog.findViewById(R.id.tv_confirm).performClick();
        TestBackend.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = TestBackend.requests("changePayment").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"operationType\":\"线下缴费\"") && body.contains("\"paymentMode\":\"2\"") && body.contains("\"billId\":\"b1\""));
    }
}
