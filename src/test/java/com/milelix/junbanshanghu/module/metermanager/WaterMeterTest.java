/*
 * Tests the water-meter screens through the Flow helpers, against TestBackend. setUp stores the
 * token, company and estate, and answers the readings page with READINGS, a single record. So
 * every test that starts from readings() waits for a title count of 1. Each step clicks in one
 * screen, opens the started activity with next, and registers replies for the requests the
 * following click triggers. The tests then check the text shown and the query parameters or bodies
 * that were sent.
 */
package com.milelix.junbanshanghu.module.metermanager;

import static com.milelix.junbanshanghu.module.notice.Flow.click;
import static com.milelix.junbanshanghu.module.notice.Flow.next;
import static com.milelix.junbanshanghu.module.notice.Flow.ok;
import static com.milelix.junbanshanghu.module.notice.Flow.row;
import static com.milelix.junbanshanghu.module.notice.Flow.sent;
import static com.milelix.junbanshanghu.module.notice.Flow.slowClick;
import static com.milelix.junbanshanghu.module.notice.Flow.text;
import static com.milelix.junbanshanghu.module.notice.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.metermanager.activity.HistoryWaterMeterActivity;
import com.milelix.junbanshanghu.module.metermanager.activity.HistoryWaterMeterDetailActivity;
import com.milelix.junbanshanghu.module.metermanager.activity.HistoryWaterMeterSearchActivity;
import com.milelix.junbanshanghu.module.metermanager.activity.WaterMeterDetailActivity;
import com.milelix.junbanshanghu.module.metermanager.activity.WaterMeterManagerActivity;
import com.milelix.junbanshanghu.module.metermanager.activity.WaterMeterReadingActivity;
import com.milelix.junbanshanghu.module.notice.Flow;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Water meters: entering a reading, a reading's details, the history and its search. */
@RunWith(RobolectricTestRunner.class)
public class WaterMeterTest {
    /**
     * One record, w1, for account A001 with pointer 120, meter 20 and a date that includes a time.
     * Its row shows only the day part of that date.
     */
    private static final String READINGS = ok("{\"total\":1,\"records\":[{\"id\":\"w1\",\"usageType\":\"1\",\"houseName\":\"3\",\"unitName\":\"2\",\"roomName\":\"301\","
            + "\"payAccountNumber\":\"A001\",\"curPointer\":\"120\",\"curMeter\":\"20\",\"curDate\":\"2024-05-01 00:00:00\",\"relatedPaymentFlag\":\"1\"}]}");

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
        SpUtils.put(context, "estateId", "e1");
        TestBackend.answer("property-water-meter-record/page", READINGS);
    }

    /**
     * Reaches the list through the manager's rl_water_meter entry and waits until the title
     * carries the count 1 taken from total.
     */
    private WaterMeterReadingActivity readings() {
        WaterMeterManagerActivity manager = Robolectric.buildActivity(WaterMeterManagerActivity.class).setup().get();
        slowClick(manager, R.id.rl_water_meter);
        WaterMeterReadingActivity readings = next(manager, WaterMeterReadingActivity.class);
        TestBackend.waitFor(() -> "水表抄表(1)".equals(text(readings, R.id.title)));
        return readings;
    }

    @Test
    public void entersANewReadingByAccountNumber() {
        WaterMeterReadingActivity readings = readings();
        RecyclerView list = readings.findViewById(R.id.rv_list);
        assertEquals("缴费户号：A001", text(row(list, 0), R.id.tv_card_num));
        // The row trims the time from 2024-05-01 00:00:00 and shows only 2024-05-01.
        assertEquals("2024-05-01", text(row(list, 0), R.id.tv_date));

        slowClick(readings, R.id.tv_add_water_meter);
        // The add button opens a dialog; tv_select_card in it opens a second dialog for entering
        // the account number, which the next Flow.dialog call returns.
        slowClick(Flow.dialog(readings).findViewById(R.id.tv_select_card));
        View number = Flow.dialog(readings);
        click(number.findViewById(R.id.tv_confirm));
        // Confirming with an empty number gives a toast, and the replies are registered only after
        // this point.
        assertEquals("请输入缴费户号", ShadowToast.getTextOfLatestToast());
        ((EditText) number.findViewById(R.id.et_number)).setText("A002");
        // The lookup by account number answers with null data. The meter lookup then supplies room
        // r2, and getLastRecord supplies previous pointer 100, meter 10 and the operator.
        TestBackend.answer("property-water-meter-record/getByRoomIdOrNumber", ok("null"));
        TestBackend.answer("property-water-meter/getMeterByPayAccountNumber", ok("{\"flag\":true,\"outputDTO\":{\"roomId\":\"r2\",\"payAccountNumber\":\"A002\","
                + "\"houseName\":\"3\",\"unitName\":\"2\",\"roomName\":\"302\"}}"));
        TestBackend.answer("property-water-meter-record/getLastRecord", ok("{\"roomId\":\"r2\",\"curPointer\":\"100\",\"curMeter\":\"10\",\"curDate\":\"2024-04-01 00:00:00\","
                + "\"operatorName\":\"王师傅\",\"operatorPhone\":\"13900000000\"}"));
        click(number.findViewById(R.id.tv_confirm));
        // peekNextStartedActivity leaves the intent queued, so next can still take it.
        TestBackend.waitFor(() -> org.robolectric.Shadows.shadowOf(readings).peekNextStartedActivity() != null);
        assertEquals("A002", TestBackend.requests("getByRoomIdOrNumber").get(0).getRequestUrl().queryParameter("payAccountNumber"));

        WaterMeterDetailActivity detail = next(readings, WaterMeterDetailActivity.class);
        // Waits for the previous pointer 100 from getLastRecord to be filled in before checking
        // the other fields.
        TestBackend.waitFor(() -> "100".equals(text(detail, R.id.et_before_pointer)));
        assertEquals("新增抄表", text(detail, R.id.title));
        // The room label joins the account number with the house, unit and room names from the
        // meter lookup.
        assertEquals("A002(3栋2单元302)", text(detail, R.id.tv_room_card));
        assertEquals("2024-04-01", text(detail, R.id.tv_select_before_date));
        slowClick(detail, R.id.tv_commit);
        // Committing before a current pointer is typed is refused with a toast.
        assertEquals("请输入本期指针数", ShadowToast.getTextOfLatestToast());
        type(detail, R.id.et_pointer, "125");
        // Usage is worked out as it is typed: current pointer 125 minus previous pointer 100 gives
        // 25.
        assertEquals("25", text(detail, R.id.tv_water_number));

        TestBackend.answer("property-water-meter-record/save", ok("true"));
        slowClick(detail, R.id.tv_commit);
        String body = sent("property-water-meter-record/save");
        // The save body combines room and account from the meter lookup, the typed pointer, the
        // worked-out usage 25, the previous pointer from the last record, and that record's
        // operator.
        assertTrue(body, body.contains("\"roomId\":\"r2\"") && body.contains("\"payAccountNumber\":\"A002\"") && body.contains("\"curPointer\":\"125\"")
                && body.contains("\"curMeter\":\"25\"") && body.contains("\"prePointer\":\"100\"") && body.contains("\"operatorName\":\"王师傅\""));
        // The detail screen finishes once save answers true.
        TestBackend.waitFor(detail::isFinishing);
    }

    @Test
    public void aReadingOpensForEditingAndRefusesAnUnchangedSave() {
        WaterMeterReadingActivity readings = readings();
        // The record has the same current values as the list row, so a commit without edits has
        // nothing changed.
        TestBackend.answer("property-water-meter-record/getByRecordId", ok("{\"roomId\":\"r1\",\"payAccountNumber\":\"A001\",\"houseName\":\"3\",\"unitName\":\"2\","
                + "\"roomName\":\"301\",\"prePointer\":\"100\",\"preMeter\":\"10\",\"preDate\":\"2024-04-01 00:00:00\",\"curPointer\":\"120\",\"curMeter\":\"20\","
                + "\"curDate\":\"2024-05-01 00:00:00\",\"operatorName\":\"王师傅\",\"operatorPhone\":\"13900000000\"}"));
        // Tapping ll_item on row 0 opens the screen in edit mode and fetches the record by its id,
        // w1.
        slowClick(row(readings.findViewById(R.id.rv_list), 0).findViewById(R.id.ll_item));
        WaterMeterDetailActivity detail = next(readings, WaterMeterDetailActivity.class);
        TestBackend.waitFor(() -> "2024-05-01".equals(text(detail, R.id.tv_select_date)));
        assertEquals("编辑抄表", text(detail, R.id.title));
        assertEquals("A001(3栋2单元301)", text(detail, R.id.tv_room_card));
        assertEquals("w1", TestBackend.requests("getByRecordId").get(0).getRequestUrl().queryParameter("recordId"));
        slowClick(detail, R.id.tv_commit);
        assertEquals("无任何修改,请修改后再提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheHistoryOfARoomAndSearchesIt() {
        // The history page record's number field 2 becomes the count text on its row.
        TestBackend.answer("property-water-meter-record-his/page", ok("{\"records\":[{\"roomId\":\"r1\",\"usageType\":\"1\",\"houseName\":\"3\",\"unitName\":\"2\","
                + "\"roomName\":\"301\",\"payAccountNumber\":\"A001\",\"number\":\"2\"}]}"));
        TestBackend.answer("property-water-meter-record-his/detailList", ok("{\"records\":[{\"curDate\":\"2024-05-01 00:00:00\",\"curPointer\":\"120\",\"curMeter\":\"20\","
                + "\"recordPersonName\":\"张三\",\"operatorName\":\"王师傅\",\"operatorPhone\":\"13900000000\"}]}"));
        WaterMeterManagerActivity manager = Robolectric.buildActivity(WaterMeterManagerActivity.class).setup().get();
        slowClick(manager, R.id.rl_water_history_record);
        HistoryWaterMeterActivity history = next(manager, HistoryWaterMeterActivity.class);
        RecyclerView rooms = history.findViewById(R.id.rv_list);
        assertEquals("已抄表2次", text(row(rooms, 0), R.id.tv_search_num));
        slowClick(row(rooms, 0).findViewById(R.id.rl_item));
        HistoryWaterMeterDetailActivity detail = next(history, HistoryWaterMeterDetailActivity.class);
        assertEquals("缴费户号：A001", text(detail, R.id.tv_card_num));
        RecyclerView records = detail.findViewById(R.id.rv_list);
        assertEquals("2024-05-01抄表记录", text(row(records, 0), R.id.tv_date));
        assertEquals("王师傅", text(row(records, 0), R.id.tv_create_user));
        // The detail list is requested with the roomId r1 taken from the tapped history row.
        assertEquals("r1", TestBackend.requests("detailList").get(0).getRequestUrl().queryParameter("roomId"));

        slowClick(history, R.id.right_btn_image);
        HistoryWaterMeterSearchActivity search = next(history, HistoryWaterMeterSearchActivity.class);
        EditText et = search.findViewById(R.id.et);
        et.setText("A001");
        // The search is triggered by the keyboard's search action; exactly one request containing
        // the account number must follow.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.waitFor(() -> TestBackend.requests("payAccountNumber=A001").size() == 1);
        assertEquals("已抄表2次", text(row(search.findViewById(R.id.rv_list), 0), R.id.tv_search_num));
    }
}
