/*
 * Drives two work-bench flows end to end against the stubbed backend. Meter reading goes from the
 * instrument list to a room-by-room reading list and then a reading dialog. Resident lookup goes
 * through estate and building picker dialogs to an owner query. Each test first stubs every
 * endpoint path its screens call, then builds the activity, acts through the shared Ui helpers,
 * and checks both the rendered text and the recorded request paths or bodies. Screens are chained
 * by hand: the Intent one screen starts is passed to Robolectric to build the next.
 */
package com.milelix.junbanshanghu.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.home.activity.MeterReadingActivity;
import com.milelix.junbanshanghu.module.home.activity.MeterReadingListActivity;
import com.milelix.junbanshanghu.module.home.activity.PersonnelViewActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Mobile meter reading and looking up residents by address, both from the work bench. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MeterReadingAndResidentsTest {

    @Before
    public void setUp() {
        // Clears stubs and recorded requests from the previous test, then stores the estate and
        // community ids the screens read from preferences; this is why the instrument query below
        // must end with estateId=e1.
        TestBackend.reset();
        SpUtils.put(ApplicationProvider.getApplicationContext(), "estateId", "e1");
        SpUtils.put(ApplicationProvider.getApplicationContext(), "communityId", "m1");
    }

    @Test
    public void meterIsReadRoomByRoom() {
        TestBackend.answer("property-instrument/getNameList", "{\"code\":1,\"data\":[{\"id\":\"i1\",\"instrumentName\":\"水表\"}]}");
        TestBackend.answer("property-house/getHouseList", "{\"code\":1,\"data\":[{\"id\":\"h1\",\"name\":\"1栋\"}]}");
        TestBackend.answer("property-room/getUnitNameList", "{\"code\":1,\"data\":[\"1单元\"]}");
        TestBackend.answer("property-instrument/pageList", "{\"code\":1,\"data\":{\"records\":[{\"id\":\"ri1\",\"houseName\":\"1栋\",\"unitName\":\"1单元\","
                + "\"roomName\":\"101\",\"currentReading\":\"100.5\",\"currentConsumption\":\"3\",\"readTime\":\"2024-05-01 00:00:00\"}]}}");
        TestBackend.answer("property-instrument/updateReading", "{\"code\":1,\"msg\":\"\"}");
        MeterReadingActivity meters = Robolectric.buildActivity(MeterReadingActivity.class).setup().get();
        assertTrue(Ui.path("getNameList").endsWith("?estateId=e1"));
        RecyclerView instruments = Ui.list(meters.getWindow().getDecorView(), R.id.rv_list, 1);
        assertEquals("水表", Ui.text(Ui.row(instruments, 0), R.id.tv_instrument_name));
        // Tapping the instrument must start the reading list carrying the instrument id i1 from
        // the stub.
        Ui.clickRow(instruments, 0);
        Intent open = Ui.started(meters);
        assertEquals("i1", open.getStringExtra("instrumentId"));

        MeterReadingListActivity reading = Robolectric.buildActivity(MeterReadingListActivity.class, open).setup().get();
        assertEquals("水表", Ui.text(reading, R.id.title));
        View root = reading.getWindow().getDecorView();
        // The first list shows buildings; choosing 1栋 replaces it with units, each labelled with
        // building and unit joined by a hyphen.
        Ui.clickRow(Ui.list(root, R.id.rv_list, 1), 0);
        View unit = Ui.row(Ui.list(root, R.id.rv_list, 1), 0);
        assertEquals("1栋-1单元", Ui.text(unit, R.id.tv_build_num));
        Ui.click(unit);
        // Opening the unit asks for page 1 of 30 rooms, filtered by house id, the percent-encoded
        // unit name and the instrument id carried in the Intent.
        assertTrue(Ui.path("property-instrument/pageList").contains("?houseId=h1&unitName=1%E5%8D%95%E5%85%83&current=1&size=30&instrumentId=i1"));
        View room = Ui.row(Ui.list(root, R.id.rv_list, 1), 0);
        assertEquals("1栋-1单元-101", Ui.text(room, R.id.tv_detail_room));

        // The edit dialog shows only the date part of the record's readTime, and that date is also
        // what the update sends.
        Ui.click(room.findViewById(R.id.tvBianji));
        View dialog = Ui.dialog(reading);
        assertEquals("2024-05-01", Ui.text(dialog, R.id.tvRiqi));
        // 99 is below the current reading of 100.5, so the dialog refuses it with a toast and
        // sends nothing; 120.5 passes.
        Ui.type(dialog, R.id.et, "99");
        Ui.click(dialog.findViewById(R.id.btnOk));
        assertEquals("输入表读数需大于本期表读数", ShadowToast.getTextOfLatestToast());
        Ui.type(dialog, R.id.et, "120.5");
        Ui.click(dialog.findViewById(R.id.btnOk));
        String body = Ui.body("property-instrument/updateReading");
        assertTrue(body, body.contains("\"currentReading\":\"120.5\"") && body.contains("\"id\":\"ri1\"") && body.contains("\"readTime\":\"2024-05-01\""));
        // Exactly one update went out, which shows that the refused 99 never reached the backend.
        assertEquals(1, TestBackend.requests("updateReading").size());
    }

    @Test
    public void residentsAreFoundByAddress() {
        TestBackend.answer("property-house/getHouseListByCommunityId", "{\"code\":1,\"data\":[{\"id\":\"e1\",\"name\":\"君伴小区\","
                + "\"houseOutputDTOS\":[{\"id\":\"h1\",\"name\":\"1栋\"}]}]}");
        TestBackend.answer("property-owner/queryOwnerInfoList", "{\"code\":1,\"data\":[{\"ownerName\":\"孙七\",\"roomName\":\"101\",\"phone\":\"13600000000\",\"identity\":\"2\"}]}");
        PersonnelViewActivity people = Robolectric.buildActivity(PersonnelViewActivity.class).setup().get();
        // Choosing a building before an estate is refused with a toast, because the building list
        // comes from the chosen estate.
        Ui.click(people, R.id.llLoudong);
        assertEquals("请选择小区", ShadowToast.getTextOfLatestToast());

        Ui.click(people, R.id.llXiaoqu);
        View dialog = Ui.dialog(people);
        // The estate dialog lists one estate, and its houseOutputDTOS feed the building dialog
        // opened next.
        Ui.clickRow(Ui.list(dialog, R.id.rv_list, 1), 0);
        Ui.click(dialog.findViewById(R.id.tvOK));
        Ui.click(people, R.id.llLoudong);
        View houses = Ui.dialog(people);
        Ui.clickRow(Ui.list(houses, R.id.rv_list, 1), 0);
        Ui.click(houses.findViewById(R.id.tvOK));
        // The address joins the estate and building names with a hyphen.
        assertEquals("君伴小区-1栋", Ui.text(people, R.id.tvAddress));

        Ui.click(people, R.id.tvFinish);
        // The count text changes only after the owner query answers, so the test waits for it
        // instead of reading it at once.
        TestBackend.waitFor(() -> "当前查询结果1条".equals(Ui.text(people, R.id.tvNum)));
        // No room or unit was picked, so both are sent as empty parameters.
        assertTrue(Ui.path("queryOwnerInfoList").endsWith("?estateId=e1&houseId=h1&roomId=&unitName="));
        // identity "2" in the owner record is shown as 租户.
        assertEquals("租户", Ui.text(Ui.row(Ui.list(people.getWindow().getDecorView(), R.id.rv_list, 1), 0), R.id.tvJiashu));
    }
}
