/*
 * Walks the owners directory from the phone-book tab down to one owner. The levels run from the
 * buildings of the user's housekeeper record, to units, to rooms with their owners, to the owner's
 * card. Building and unit names arrive as bare numbers and gain 栋 and 单元 on screen. Each level
 * passes its id or name down as request parameters. A second test opens the host's owner card
 * directly and checks the same fields, which that screen lays out slightly differently.
 */
package com.milelix.junbanshanghu.module.phonebook;

import static com.milelix.junbanshanghu.module.login.Steps.click;
import static com.milelix.junbanshanghu.module.login.Steps.follow;
import static com.milelix.junbanshanghu.module.login.Steps.open;
import static com.milelix.junbanshanghu.module.login.Steps.path;
import static com.milelix.junbanshanghu.module.login.Steps.phoneTab;
import static com.milelix.junbanshanghu.module.login.Steps.row;
import static com.milelix.junbanshanghu.module.login.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Owners by building, unit and room, from the phone-book tab, down to one owner. */
@RunWith(RobolectricTestRunner.class)
public class OwnersTest {
    /**
     * Owner reply with two rooms; tags is empty and contact is null.
     */
    private static final String OWNER = "{\"code\":1,\"data\":{\"id\":\"o1\",\"nickname\":\"王业主\",\"junbanNumber\":\"JB5\",\"tags\":[],"
            + "\"contact\":null,\"houseOwner\":{\"propertyOwnerName\":\"王五\",\"roomList\":[\"1栋1单元101\",\"1栋1单元102\"]}}}";
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "imUserId", "u1");
    }

    @Test
    public void buildingUnitRoomThenOwner() {
        // The buildings come from the current user's housekeeper record, here a single house h1
        // named "1".
        TestBackend.answer("property-house-keeper/oneByCurrentUser", "{\"code\":1,\"data\":{\"houseList\":[{\"id\":\"h1\",\"name\":\"1\"}]}}");
        TestBackend.answer("property-room/getUnitNameList", "{\"code\":1,\"data\":[\"1\",\"2\"]}");
        TestBackend.answer("property-owner/listOwnerImUser", "{\"code\":1,\"data\":[{\"roomId\":\"r1\",\"roomName\":\"101\","
                + "\"ownerList\":[{\"imUserId\":\"o1\",\"nickname\":\"王业主\",\"ownerName\":\"王五\",\"identity\":\"0\"}]}]}");
        TestBackend.answer("imUser/oneByImUserId", OWNER);
        MainActivity main = phoneTab(R.id.rlYezhu);
        SectionListActivity buildings = follow(main, SectionListActivity.class);
        // Building name "1" is shown as "1栋".
        assertEquals("1栋", text(row(buildings.findViewById(R.id.rv), 0), R.id.tv_name));
        click(row(buildings.findViewById(R.id.rv), 0));

        UnitListActivity units = follow(buildings, UnitListActivity.class);
        assertEquals("1栋", text(units, R.id.tv_name));
        // Unit names are requested with the building id h1.
        assertTrue(path("getUnitNameList").endsWith("id=h1"));
        // Row 1 of ["1","2"] becomes "2单元".
        assertEquals("2单元", text(row(units.findViewById(R.id.rv), 1), R.id.tv_name));
        click(row(units.findViewById(R.id.rv), 0));

        HouseListActivity rooms = follow(units, HouseListActivity.class);
        assertEquals("1单元", text(rooms, R.id.tv_name));
        // Rooms are requested with the building id and the bare unit name, 1.
        assertTrue(path("listOwnerImUser").endsWith("houseId=h1&unitName=1"));
        ExpandableListView list = rooms.findViewById(R.id.expandView);
        // Waits until the adapter is set and group 0 is expanded, so the owner row can be built.
        TestBackend.waitFor(() -> list.getExpandableListAdapter() != null && list.isGroupExpanded(0));
        // getChildView inflates the first owner row of room 101 directly, so its name can be read.
        View owner = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("王五", text(owner, R.id.tv_name));
        list.performItemClick(owner, 1, 0); // row 0 is room 101, row 1 its first owner

        UserDetailActivity user = follow(rooms, UserDetailActivity.class);
        TestBackend.waitFor(() -> "王业主".equals(text(user, R.id.tv_name)));
        assertEquals("王五", text(user, R.id.tv_realname));
        // Rooms are joined by newlines, with no newline after the last one.
        assertEquals("1栋1单元101\n1栋1单元102", text(user, R.id.tv_room));
    }

    @Test
    public void ownerCardStartedByTheHostShowsRooms() {
        TestBackend.answer("imUser/oneByImUserId", OWNER);
        // Opens the card directly with only the imUserId extra.
        HouseDetailActivity house = open(HouseDetailActivity.class, new Intent().putExtra("imUserId", "o1"));
        TestBackend.waitFor(() -> "王业主".equals(text(house, R.id.tv_name)));
        assertEquals("君办号：JB5", text(house, R.id.tv_junbannumber));
        assertEquals("王五", text(house, R.id.tv_realname));
        // On this screen every room is followed by a newline, so the text ends with one.
        assertEquals("1栋1单元101\n1栋1单元102\n", text(house, R.id.tv_room));
    }
}
