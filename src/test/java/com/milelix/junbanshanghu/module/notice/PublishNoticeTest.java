/*
 * Walks an estate notice through publishing under Robolectric: a title and text on step 1, then
 * recipients on step 2. Recipients are chosen by rooms (building, unit, room) or by parking places
 * (car park, area, place), and the notice is previewed, then published at once, saved as a draft
 * or scheduled. Each picker level confirms with right_btn, and its result travels back up one
 * screen at a time through Flow.back, so the count shown on step 2 reflects the whole chain.
 * writeNotice and sendType are the shared path to the range choice, and the house and parking
 * trees answered in setUp feed both.
 */
package com.milelix.junbanshanghu.module.notice;

import static com.milelix.junbanshanghu.module.notice.Flow.back;
import static com.milelix.junbanshanghu.module.notice.Flow.click;
import static com.milelix.junbanshanghu.module.notice.Flow.next;
import static com.milelix.junbanshanghu.module.notice.Flow.ok;
import static com.milelix.junbanshanghu.module.notice.Flow.row;
import static com.milelix.junbanshanghu.module.notice.Flow.sent;
import static com.milelix.junbanshanghu.module.notice.Flow.text;
import static com.milelix.junbanshanghu.module.notice.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.notice.activity.CommonNoticeDetailTempActivity;
import com.milelix.junbanshanghu.module.notice.activity.EstateNoticeActivity;
import com.milelix.junbanshanghu.module.notice.activity.EstateNoticeInputActivity;
import com.milelix.junbanshanghu.module.notice.activity.EstateNoticeReleaseStep1Activity;
import com.milelix.junbanshanghu.module.notice.activity.EstateNoticeReleaseStep2Activity;
import com.milelix.junbanshanghu.module.notice.activity.EstateNoticeSelectOwnerStep1Activity;
import com.milelix.junbanshanghu.module.notice.activity.EstateNoticeSelectOwnerStep2Activity;
import com.milelix.junbanshanghu.module.notice.activity.EstateNoticeSelectOwnerStep3Activity;
import com.milelix.junbanshanghu.module.notice.activity.EstateNoticeSelectPlaceStep1Activity;
import com.milelix.junbanshanghu.module.notice.activity.EstateNoticeSelectPlaceStep2Activity;
import com.milelix.junbanshanghu.module.notice.activity.EstateNoticeSelectPlaceStep3Activity;
import com.milelix.junbanshanghu.module.notice.activity.EstateNoticeSelectSendTypeActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Publishing an estate notice in steps: content, recipients by room or by parking place, preview, publish or save. */
@RunWith(RobolectricTestRunner.class)
public class PublishNoticeTest {
    /**
     * One building b1 named 1, with one unit named 1 holding rooms r1 (101) and r2 (102).
     */
    private static final String HOUSES = ok("[{\"id\":\"b1\",\"name\":\"1\",\"usageTypeName\":\"住宅\",\"children\":[{\"name\":\"1\",\"children\":["
            + "{\"id\":\"r1\",\"name\":\"101\"},{\"id\":\"r2\",\"name\":\"102\"}]}]}]");
    /**
     * One car park p1 with one area a1 holding places s1 (A-001) and s2 (A-002).
     */
    private static final String PLACES = ok("[{\"parkingId\":\"p1\",\"parkingName\":\"地下车库\",\"areaList\":[{\"id\":\"a1\",\"name\":\"A区\",\"placeList\":["
            + "{\"id\":\"s1\",\"name\":\"A-001\"},{\"id\":\"s2\",\"name\":\"A-002\"}]}]}]");

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // Clears the answers and recorded requests of the previous test before this test's answers
        // are registered.
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
        SpUtils.put(context, "estateId", "e1");
        // The estate permission value the notice screens read.
        SpUtils.put(context, "estate_permission", "xq:all");
        SpUtils.put(context, "moveTip", "true");
        // Registered for every test, since step 2 and the range screen request these as they open.
        TestBackend.answer("property/notice/getDefPicUrl", ok("\"http://localhost/def.png\""));
        TestBackend.answer("property/notice/houseTree", HOUSES);
        TestBackend.answer("property/notice/publishRangeParking", PLACES);
    }

    /** From the notice list to a written notice on the recipients step. */
    private EstateNoticeReleaseStep2Activity writeNotice() {
        EstateNoticeActivity notices = Robolectric.buildActivity(EstateNoticeActivity.class).setup().get();
        // tv_send_notice is guarded by the double-click check.
        Flow.later();
        click(notices, R.id.tv_send_notice);
        EstateNoticeReleaseStep1Activity step1 = next(notices, EstateNoticeReleaseStep1Activity.class);
        type(step1, R.id.ed_title, "停水通知");
        type(step1, R.id.ed_sub_title, "周六停水");
        RecyclerView blocks = step1.findViewById(R.id.rv_add);
        // The first content block opens the text input screen.
        click(row(blocks, 0).findViewById(R.id.tv_content));
        EstateNoticeInputActivity input = next(step1, EstateNoticeInputActivity.class);
        type(input, R.id.ed_content, "周六全天停水");
        click(input, R.id.right_btn);
        // Returns the typed text to step 1; the assertion below checks that it landed in the
        // block.
        back(step1, input);
        assertEquals("周六全天停水", text(row(blocks, 0), R.id.tv_content));

        // Title, subtitle and text are all set, so tv_next lets the notice through.
        click(step1, R.id.tv_next);
        EstateNoticeReleaseStep2Activity step2 = next(step1, EstateNoticeReleaseStep2Activity.class);
        // Step 2 asks for the default picture as it opens; this waits until that request is
        // recorded.
        TestBackend.waitFor(() -> !TestBackend.requests("getDefPicUrl").isEmpty());
        // With no range chosen, the range label shows its prompt.
        assertEquals("请选择发布范围", text(step2, R.id.tv_user));
        return step2;
    }

    private EstateNoticeSelectSendTypeActivity sendType(EstateNoticeReleaseStep2Activity step2) {
        // rl_user opens the choice between rooms and parking places.
        click(step2, R.id.rl_user);
        EstateNoticeSelectSendTypeActivity sendType = next(step2, EstateNoticeSelectSendTypeActivity.class);
        // Waits until tv_all shows its select-all label before handing the screen to the caller.
        TestBackend.waitFor(() -> "全选".equals(text(sendType, R.id.tv_all)));
        return sendType;
    }

    @Test
    public void writesChoosesRoomsPreviewsAndPublishes() {
        EstateNoticeReleaseStep2Activity step2 = writeNotice();
        EstateNoticeSelectSendTypeActivity sendType = sendType(step2);
        // The house tree is asked for with the estate id in the request body.
        assertTrue(Flow.sent("houseTree").contains("\"estateId\":\"e1\""));

        click(sendType, R.id.rl_select_room);
        EstateNoticeSelectOwnerStep1Activity builds = next(sendType, EstateNoticeSelectOwnerStep1Activity.class);
        RecyclerView buildList = builds.findViewById(R.id.rv_build);
        // The building row joins its usage type, its name and a building suffix.
        assertEquals("住宅1栋", text(row(buildList, 0), R.id.tv_name));
        // rl_item opens the building's units.
        click(row(buildList, 0).findViewById(R.id.rl_item));
        EstateNoticeSelectOwnerStep2Activity units = next(builds, EstateNoticeSelectOwnerStep2Activity.class);
        // The unit screen is titled with the building's label.
        assertEquals("住宅1栋", text(units, R.id.title));
        RecyclerView unitList = units.findViewById(R.id.rv_build);
        click(row(unitList, 0).findViewById(R.id.rl_item));
        EstateNoticeSelectOwnerStep3Activity rooms = next(units, EstateNoticeSelectOwnerStep3Activity.class);
        // The room screen is titled with the unit name and a unit suffix.
        assertEquals("1单元", text(rooms, R.id.title));
        RecyclerView roomList = rooms.findViewById(R.id.rv_build);
        // Selects room r1, the first room.
        click(row(roomList, 0).findViewById(R.id.iv_room_select));
        // Each confirm comes before its back, level by level upward, since back fails on a child
        // that has not finished.
        click(rooms, R.id.right_btn);
        back(units, rooms);
        // The unit row now counts the one room chosen below it.
        assertEquals("已选择1户", text(row(unitList, 0), R.id.tv_select_room_num));
        click(units, R.id.right_btn);
        back(builds, units);
        click(builds, R.id.right_btn);
        back(sendType, builds);
        // The send-type screen shows the total of chosen rooms.
        assertEquals("已选择1户", text(sendType, R.id.tv_select_room_num));
        click(sendType, R.id.right_btn);
        back(step2, sendType);
        assertEquals("已选择1户", text(step2, R.id.tv_user));

        // right_btn on step 2 opens the preview with the notice as written.
        click(step2, R.id.right_btn);
        CommonNoticeDetailTempActivity preview = next(step2, CommonNoticeDetailTempActivity.class);
        assertEquals("停水通知", text(preview, R.id.tv_title));
        assertEquals("周六全天停水", text(row(preview.findViewById(R.id.rv_notice), 0), R.id.tv_content));

        // Registered before the publish click, since the request goes out once the dialog is
        // confirmed.
        TestBackend.answer("property/notice/saveAndPublish", ok("\"n9\""));
        // tv_release is guarded, so the last click is first waited out.
        Flow.later();
        click(step2, R.id.tv_release);
        // Only the dialog's OK sends the publish request.
        click(Flow.dialog(step2).findViewById(R.id.btnOk));
        String body = sent("saveAndPublish");
        // A room range sends ids and names as arrays with type 1, and no placeIds.
        assertTrue(body, body.contains("\"roomIds\":[\"r1\"]") && body.contains("\"roomNames\":[\"101\"]")
                && body.contains("\"title\":\"停水通知\"") && body.contains("\"subtitle\":\"周六停水\"")
                && body.contains("\"content\":\"周六全天停水\"") && body.contains("\"type\":\"1\"") && !body.contains("placeIds"));
        TestBackend.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // After publishing, step 2 starts the estate notice list.
        assertEquals(EstateNoticeActivity.class.getName(), shadowOf(step2).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosesParkingPlacesSavesADraftAndSchedules() {
        EstateNoticeReleaseStep2Activity step2 = writeNotice();
        EstateNoticeSelectSendTypeActivity sendType = sendType(step2);
        click(sendType, R.id.rl_select_place);
        EstateNoticeSelectPlaceStep1Activity parkings = next(sendType, EstateNoticeSelectPlaceStep1Activity.class);
        RecyclerView parkingList = parkings.findViewById(R.id.rv_build);
        // The car park row joins its name and a car-park suffix.
        assertEquals("地下车库停车场", text(row(parkingList, 0), R.id.tv_name));
        click(row(parkingList, 0).findViewById(R.id.rl_item));
        EstateNoticeSelectPlaceStep2Activity areas = next(parkings, EstateNoticeSelectPlaceStep2Activity.class);
        RecyclerView areaList = areas.findViewById(R.id.rv_build);
        click(row(areaList, 0).findViewById(R.id.rl_item));
        EstateNoticeSelectPlaceStep3Activity places = next(areas, EstateNoticeSelectPlaceStep3Activity.class);
        RecyclerView placeList = places.findViewById(R.id.rv_build);
        // Index 1 is A-002, place s2.
        assertEquals("A-002", text(row(placeList, 1), R.id.tv_name));
        click(row(placeList, 1).findViewById(R.id.iv_room_select));
        click(places, R.id.right_btn);
        back(areas, places);
        click(areas, R.id.right_btn);
        back(parkings, areas);
        click(parkings, R.id.right_btn);
        back(sendType, parkings);
        // The place count uses the same households label as rooms.
        assertEquals("已选择1户", text(sendType, R.id.tv_select_place_num));
        click(sendType, R.id.right_btn);
        back(step2, sendType);
        assertEquals("已选择1户", text(step2, R.id.tv_user));

        TestBackend.answer("property/notice/save", ok("\"n9\""));
        Flow.later();
        // tv_save stores the notice without publishing.
        click(step2, R.id.tv_save);
        // sent takes the first request whose path contains property/notice/save; none of the
        // longer save paths has been sent yet at this point.
        String body = sent("property/notice/save");
        // A place range sends placeIds and placeNames and no roomIds.
        assertTrue(body, body.contains("\"placeIds\":[\"s2\"]") && body.contains("\"placeNames\":[\"A-002\"]") && !body.contains("roomIds"));
        TestBackend.waitFor(() -> "已保存到草稿".equals(ShadowToast.getTextOfLatestToast()));

        // Scheduled: the picker offers one hour from now; confirming sends it as timingTime.
        TestBackend.answer("property/notice/saveAndTimingPublish", ok("\"n9\""));
        // The save click just made is inside the guard window.
        Flow.later();
        click(step2, R.id.tv_time_release);
        // The time picker opened by tv_time_release is the latest dialog.
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The picker's shown time is read here, so the expected value does not depend on the
        // clock.
        String shown = text(picker.getWindow().getDecorView(), R.id.tv_time);
        click(picker.findViewById(R.id.tv_confirm));
        body = sent("saveAndTimingPublish");
        // The sent timingTime is the shown text with :00 appended for seconds.
        assertTrue(body, body.contains("\"timingTime\":\"") && body.contains(shown + ":00\"") && body.contains("\"placeIds\":[\"s2\"]"));
        TestBackend.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refusesAMissingTitleOrRangeAndSendsNothing() {
        // Starts without writeNotice so step 1 can be left empty.
        EstateNoticeActivity notices = Robolectric.buildActivity(EstateNoticeActivity.class).setup().get();
        Flow.later();
        click(notices, R.id.tv_send_notice);
        EstateNoticeReleaseStep1Activity step1 = next(notices, EstateNoticeReleaseStep1Activity.class);
        // Without a title, tv_next stops with a toast.
        click(step1, R.id.tv_next);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(step1, R.id.ed_title, "停水通知");
        type(step1, R.id.ed_sub_title, "周六停水");
        // With a title but no filled text block, it stops again.
        click(step1, R.id.tv_next);
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        // The preview opens even for an unfinished notice.
        click(step1, R.id.right_btn);
        assertEquals(CommonNoticeDetailTempActivity.class.getName(), shadowOf(step1).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity consumed the preview launch, so null here proves neither tv_next
        // click started step 2.
        assertNull(shadowOf(step1).getNextStartedActivity());

        // A second list screen and a full notice, to test the range check on step 2.
        EstateNoticeReleaseStep2Activity step2 = writeNotice();
        // Publishing without a range stops with the range prompt.
        click(step2, R.id.tv_release);
        assertEquals("请选择发布范围", ShadowToast.getTextOfLatestToast());
        // Scheduling checks the range too.
        click(step2, R.id.tv_time_release);
        assertEquals("请选择发布范围", ShadowToast.getTextOfLatestToast());
        TestBackend.waitFor(() -> true);
        // Neither publish path was ever requested.
        assertTrue(TestBackend.requests("saveAndPublish").isEmpty() && TestBackend.requests("saveAndTimingPublish").isEmpty());
    }
}
