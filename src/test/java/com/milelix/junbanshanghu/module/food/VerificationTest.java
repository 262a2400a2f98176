/*
 * Drives the voucher-verification screens against canned backend replies. Setup opens the manager
 * through the work route with one past verification already listed. Each test then types a code
 * and fires the search action. One test follows the lookup into the confirm screen, checks the
 * booking it shows and confirms it, expecting the verification request to carry the same code. The
 * other checks the toasts for a null booking and for a failed reply that carries its own message.
 */
package com.milelix.junbanshanghu.module.food;

import static com.milelix.junbanshanghu.module.food.Ui.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.food.activity.VerificationConfirmActivity;
import com.milelix.junbanshanghu.module.food.activity.VerificationManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Verify vouchers (Work > sms_verifly): past verifications, look up a code, confirm it. */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {
    private VerificationManagerActivity manager;

    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.answer("commerce-book-order/verificationPage", ok("{\"records\":[{\"id\":\"v0\",\"verificationCode\":\"111222\",\"verificationMan\":\"小王\"}]}"));
        manager = Ui.follow(Ui.route("sms_verifly"), VerificationManagerActivity.class);
        RecyclerView done = manager.findViewById(R.id.rv_list);
        // The list fills asynchronously, so the test waits for the single canned record before
        // reading its row.
        TestBackend.waitFor(() -> done.getAdapter().getItemCount() == 1);
        assertEquals("111222", Ui.text(Ui.row(done, 0), R.id.tv_verification_code));
    }

    /**
     * Types the code and then fires the keyboard's search action, which starts the lookup; the
     * test relies on the action, not on the text change alone, to send the request.
     */
    private void lookUp(String code) {
        EditText field = manager.findViewById(R.id.eft_search);
        field.setText(code);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void codeIsLookedUpAndVerified() {
        TestBackend.answer("commerce-book-order/detailByVerificationCode", ok("{\"reserveName\":\"周九\",\"reservePhone\":\"13200000000\","
                + "\"reserveAt\":\"2026-12-20 12:00\",\"reservePeopleNum\":2,\"reserveTableType\":\"大厅\",\"reserveTableName\":\"A1\","
                + "\"verificationStatus\":0,\"verificationCode\":\"888999\"}"));
        TestBackend.answer("commerce-book-order/verification", ok("null"));
        lookUp("888999");
        // The typed code must be sent as the verificationCode query parameter of the lookup.
        assertTrue(Ui.path("detailByVerificationCode").endsWith("verificationCode=888999"));
        VerificationConfirmActivity confirm = Ui.follow(manager, VerificationConfirmActivity.class);
        assertEquals("周九", Ui.text(confirm, R.id.tv_name));
        // The content line joins the people count with its 位 suffix, the table type and the table
        // name, separated by commas: 2, 大厅 and A1 give "2位,大厅,A1".
        assertEquals("2位,大厅,A1", Ui.text(confirm, R.id.tv_content));
        Ui.later();
        confirm.findViewById(R.id.tv_confirm).performClick();
        // The trailing "?" makes only the confirm request match, not the earlier verificationPage
        // list request that shares the same prefix.
        assertTrue(Ui.path("commerce-book-order/verification?").endsWith("verificationCode=888999"));
        TestBackend.waitFor(() -> "核销成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unknownCodeShowsNoBooking() {
        // A successful reply whose data is null must be treated as no booking found.
        TestBackend.answer("commerce-book-order/detailByVerificationCode", ok("null"));
        lookUp("000000");
        TestBackend.waitFor(() -> "暂无预约单".equals(ShadowToast.getTextOfLatestToast()));
        // This reply is not wrapped in ok(...), so it carries code 0 and its own message.
        // Answering the same path again replaces the earlier reply for the second lookup, and the
        // screen must show the server message instead of the no-booking text.
        TestBackend.answer("commerce-book-order/detailByVerificationCode", "{\"code\":0,\"msg\":\"核销码无效\",\"data\":null}");
        lookUp("000001");
        TestBackend.waitFor(() -> "核销码无效".equals(ShadowToast.getTextOfLatestToast()));
    }
}
