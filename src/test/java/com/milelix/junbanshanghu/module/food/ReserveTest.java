/*
 * Tests the reservation screens reached through the rm_rm route. setUp loads the single BOOKING
 * and checks that the list query uses menuType 4. Editing prefills the date and time from that
 * booking and sends them back with minute precision, and the detail reads the same booking through
 * its own request. The other tests check that a new booking is refused before any save request,
 * and that a search from the list sends the typed contact.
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
import com.milelix.junbanshanghu.module.food.activity.ReserveManagerActivity;
import com.milelix.junbanshanghu.module.food.activity.ReserveManagerSearchActivity;
import com.milelix.junbanshanghu.module.food.activity.ReserveOrderDetailActivity;
import com.milelix.junbanshanghu.module.food.activity.ReserveUpdateOrAddActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reservations (Work > rm_rm): list, search, add, edit, detail. */
@RunWith(RobolectricTestRunner.class)
public class ReserveTest {
    /**
     * reserveAt holds a full date-time with seconds. The edit screen splits it into separate date
     * and time fields, and the update sends it back without seconds. bookStatus 2 renders as 未到店
     * on the detail.
     */
    private static final String BOOKING = "{\"id\":\"b1\",\"reserveName\":\"赵六\",\"reservePhone\":\"13600000000\",\"reservePeopleNum\":4,"
            + "\"reserveAt\":\"2026-12-20 18:30:00\",\"reserveTableId\":\"d1\",\"reserveTableName\":\"包间1\",\"bookStatus\":\"2\",\"timeRemaining\":600}";

    private ReserveManagerActivity list;
    private RecyclerView rows;

    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.answer("commerce-book-order/page", ok("{\"records\":[" + BOOKING + "]}"));
        list = Ui.follow(Ui.route("rm_rm"), ReserveManagerActivity.class);
        rows = list.findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(Ui.path("commerce-book-order/page").contains("menuType=4"));
    }

    @Test
    public void editBookingAndSeeDetail() {
        TestBackend.answer("commerce-book-order/update", ok("null"));
        TestBackend.answer("commerce-book-order/detail", ok(BOOKING));
        assertEquals("赵六", Ui.text(Ui.row(rows, 0), R.id.tv_name));
        Ui.later();
        Ui.click(rows, 0, R.id.tv_update);
        ReserveUpdateOrAddActivity edit = Ui.follow(list, ReserveUpdateOrAddActivity.class);
        // The date part and the hour-minute part are split out of reserveAt, with the seconds
        // dropped.
        assertEquals("2026-12-20", Ui.text(edit, R.id.tv_date));
        assertEquals("18:30", Ui.text(edit, R.id.tv_time));
        Ui.type(edit, R.id.edt_person_num, "6");
        Ui.later();
        edit.findViewById(R.id.tv_confirm).performClick();
        String body = Ui.sent("commerce-book-order/update");
        // The people count is sent as a string and the time without seconds, and the table id d1
        // is kept from the booking.
        assertTrue(body, body.contains("\"id\":\"b1\"") && body.contains("\"reservePeopleNum\":\"6\"")
                && body.contains("\"reserveAt\":\"2026-12-20 18:30\"") && body.contains("\"reserveTableId\":\"d1\""));
        TestBackend.waitFor(() -> "修改预定成功".equals(ShadowToast.getTextOfLatestToast()));

        Ui.later();
        // Tapping the row body, not its edit button, opens the detail.
        Ui.row(rows, 0).performClick();
        ReserveOrderDetailActivity detail = Ui.follow(list, ReserveOrderDetailActivity.class);
        TestBackend.waitFor(() -> "赵六".equals(Ui.text(detail, R.id.tv_user_name)));
        assertEquals("包间1", Ui.text(detail, R.id.tv_desk_name));
        assertEquals("未到店", Ui.text(detail, R.id.tv_status));
    }

    @Test
    public void newBookingNeedsNameDateAndDesk() {
        Ui.later();
        list.findViewById(R.id.ll_add).performClick();
        ReserveUpdateOrAddActivity add = Ui.follow(list, ReserveUpdateOrAddActivity.class);
        Ui.later();
        // Checks run field by field: an empty form asks for the name, and once name, phone and
        // people count are filled it asks for a date.
        add.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        Ui.type(add, R.id.edt_name, "钱七");
        Ui.type(add, R.id.edt_phone, "13500000000");
        Ui.type(add, R.id.edt_person_num, "2");
        Ui.later();
        add.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        TestBackend.waitFor(() -> true);
        assertTrue(TestBackend.requests("savePhoneReserve").isEmpty());
    }

    @Test
    public void searchSendsTheContact() {
        Ui.later();
        list.findViewById(R.id.ll_search_reserve).performClick();
        ReserveManagerSearchActivity search = Ui.follow(list, ReserveManagerSearchActivity.class);
        EditText field = search.findViewById(R.id.edt_search);
        field.setText("赵六");
        // The search is triggered by the keyboard's search action, not by a button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search query uses menuType 2, unlike the list's 4, and must carry a contacts
        // parameter.
        TestBackend.waitFor(() -> TestBackend.requests("menuType=2").stream().anyMatch(r -> r.getPath().contains("contacts=")));
        RecyclerView found = search.findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> found.getAdapter().getItemCount() == 1);
        assertEquals("赵六", Ui.text(Ui.row(found, 0), R.id.tv_name));
    }
}
