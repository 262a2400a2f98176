/*
 * Exercises the resident audit screens: the pending house and parking-space claims, their detail
 * pages with pass and refuse actions, and the audit record lists. setUp resets TestBackend and
 * stores a token and estate id. It also answers the two pending-count endpoints with 3 houses and
 * 0 parking spaces. Each test then registers answers for every endpoint it will reach and moves
 * from screen to screen with the Flow helpers. Request bodies are read back and checked for the
 * audit status, id and reason sent.
 */
package com.milelix.junbanshanghu.module.household;

import static com.milelix.junbanshanghu.module.notice.Flow.click;
import static com.milelix.junbanshanghu.module.notice.Flow.next;
import static com.milelix.junbanshanghu.module.notice.Flow.ok;
import static com.milelix.junbanshanghu.module.notice.Flow.row;
import static com.milelix.junbanshanghu.module.notice.Flow.sent;
import static com.milelix.junbanshanghu.module.notice.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.im.conversationlist.MessageListActivity;
import com.milelix.junbanshanghu.module.notice.Flow;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Auditing residents' house and parking-space claims, and the audit records. */
@RunWith(RobolectricTestRunner.class)
public class ResidentAuditTest {
    private final android.content.Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "estateId", "e1");
        // Counts read by the manager screen: 3 is shown as the house count, and a parking count of
        // 0 is expected to hide tv_parking_num.
        TestBackend.answer("property-owner/v2/countAuditOwner", ok("3"));
        TestBackend.answer("property-owner-parking-relation/countAuditParkingOwner", ok("0"));
    }

    @Test
    public void passesAHouseClaimAndShowsTheRecords() {
        // One pending claim with identity 0 and auditStatus 0. The list must render it as an
        // application to join, with the owner label.
        TestBackend.answer("v2/queryRoomAuditPageBiz", ok("{\"records\":[{\"id\":\"h1\",\"ownerName\":\"李四\",\"amapName\":\"君伴花园\",\"houseName\":\"3\","
                + "\"unitName\":\"2\",\"roomName\":\"301\",\"identity\":\"0\",\"auditStatus\":\"0\"}]}"));
        // The detail reply carries identity 2 while the list row had 0. The detail screen shows
        // the tenant label, so it takes identity from this reply. ownerNameRemarks holds a
        // different stored name, which produces the message that the existing record will be
        // overwritten.
        TestBackend.answer("v2/queryRoomAuditDetail", ok("{\"id\":\"h1\",\"ownerName\":\"李四\",\"amapName\":\"君伴花园\",\"houseName\":\"3\",\"unitName\":\"2\","
                + "\"roomName\":\"301\",\"identity\":\"2\",\"phone\":\"13812345678\",\"ownerNameRemarks\":\"李小四\"}"));
        TestBackend.answer("property-owner/reviewOwner", ok("true"));
        // A record with auditStatus 2 must render as not passed, along with its reason and
        // reviewer.
        TestBackend.answer("v2/queryRoomAuditRecordPageBiz", ok("{\"records\":[{\"id\":\"h0\",\"ownerName\":\"王五\",\"houseName\":\"1\",\"unitName\":\"1\","
                + "\"roomName\":\"101\",\"identity\":\"1\",\"auditStatus\":\"2\",\"auditReason\":\"资料不符\",\"auditBy\":\"张三\",\"auditTime\":\"2024-05-01 10:00\"}]}"));
        HouseHoldManagerActivity manager = Robolectric.buildActivity(HouseHoldManagerActivity.class).setup().get();
        // Both conditions must hold before going on, since the house count and the hidden parking
        // count come from separate requests.
        TestBackend.waitFor(() -> "3".equals(text(manager, R.id.tv_house_num))
                && manager.findViewById(R.id.tv_parking_num).getVisibility() == View.GONE);

        click(manager, R.id.rl_house);
        HousrExamineActivity pending = next(manager, HousrExamineActivity.class);
        RecyclerView claims = pending.findViewById(R.id.rv_list);
        assertEquals("李四申请加入", text(row(claims, 0), R.id.tv_name));
        assertEquals("身份：业主", text(row(claims, 0), R.id.tv_id));
        click(row(claims, 0));
        HouseIdentifyDetailActivity detail = next(pending, HouseIdentifyDetailActivity.class);
        TestBackend.waitFor(() -> "李四".equals(text(detail, R.id.tv_name)));
        // The account is shown masked, with only some of the phone's digits kept.
        assertEquals("138****56**", text(detail, R.id.tv_account));
        assertEquals("租户", text(detail, R.id.tv_identify));
        assertEquals("该住户信息已存在，姓名为“李小四”，审核通过后，信息自动覆盖", text(detail, R.id.tv_msg));
        click(detail, R.id.tv_pass);
        // Passing posts auditStatus 1 together with the claim's id and owner name.
        String body = sent("property-owner/reviewOwner");
        assertTrue(body, body.contains("\"auditStatus\":\"1\"") && body.contains("\"id\":\"h1\"") && body.contains("\"ownerName\":\"李四\""));
        // The detail screen closes only after the review reply is handled, and the toast then
        // confirms the pass.
        TestBackend.waitFor(detail::isFinishing);
        assertEquals("已通过", ShadowToast.getTextOfLatestToast());

        // right_btn on the pending list opens the audit records, which come from
        // queryRoomAuditRecordPageBiz.
        click(pending, R.id.right_btn);
        HousrRecordActivity records = next(pending, HousrRecordActivity.class);
        View done = row(records.findViewById(R.id.rv_list), 0);
        assertEquals("未通过", text(done, R.id.tv_status));
        assertEquals("资料不符", text(done, R.id.tv_audit_reason));
        assertEquals("审核人：张三", text(done, R.id.tv_person));
    }

    @Test
    public void refusesAParkingClaimFromPushOnlyWithAReason() {
        // Detail for a parking claim, which this test reaches from a message rather than from the
        // pending list.
        TestBackend.answer("property-owner-parking-relation/queryParkingAuditDetail", ok("{\"id\":\"p1\",\"ownerName\":\"赵六\",\"amapName\":\"君伴花园\","
                + "\"parkingName\":\"地下车库\",\"area\":\"A区\",\"placeNumber\":\"A-001\",\"identity\":\"0\",\"phone\":\"13912345678\"}"));
        TestBackend.answer("v2/reviewOwnerParking", ok("true"));
        // A message with msgFormat 2 and the msgUrl shown. A tap on it leads to the parking detail
        // screen. Its params is a JSON string escaped inside the JSON, carrying the claim id p1.
        TestBackend.answer("message-info/page", ok("{\"records\":[{\"id\":\"m1\",\"title\":\"车辆认证\",\"msgFormat\":\"2\",\"msgUrl\":\"12119\","
                + "\"params\":\"{\\\"name\\\":\\\"id\\\",\\\"val\\\":\\\"p1\\\"}\"}]}"));
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class,
                new Intent(context, MessageListActivity.class).putExtra("messageTypeId", "t1")).setup().get();
        Flow.slowClick(row(messages.findViewById(R.id.recycler), 0).findViewById(R.id.content));
        ParkingCarIdentifyDetailActivity detail = next(messages, ParkingCarIdentifyDetailActivity.class);
        TestBackend.waitFor(() -> "赵六".equals(text(detail, R.id.tv_name)));
        // The claimed place is shown as estate, parking lot, area and place number joined with no
        // separator. Identity 0 reads as the space holder.
        assertEquals("君伴花园地下车库A区A-001", text(detail, R.id.tv_identify_house));
        assertEquals("车位持有人", text(detail, R.id.tv_identify));

        click(detail, R.id.tv_nopass);
        View reason = Flow.dialog(detail);
        // Confirming with an empty reason is refused with a toast, so a reason has to be typed
        // before the refusal goes through.
        click(reason.findViewById(R.id.tv_confirm));
        assertEquals("审核原因必填", ShadowToast.getTextOfLatestToast());
        ((EditText) reason.findViewById(R.id.et_sort)).setText("车位号不符");
        // The counter shows the 5 characters typed against the limit of 100.
        assertEquals("5/100", text(reason, R.id.tv_num));
        click(reason.findViewById(R.id.tv_confirm));
        // Refusing posts auditStatus 2 with the typed reason and the claim id.
        String body = sent("v2/reviewOwnerParking");
        assertTrue(body, body.contains("\"auditStatus\":\"2\"") && body.contains("\"auditReason\":\"车位号不符\"") && body.contains("\"id\":\"p1\""));
        TestBackend.waitFor(detail::isFinishing);
        assertEquals("已拒绝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsPendingParkingClaimsAndTheirRecords() {
        // Here auditStatus is a JSON number, not a string. Status 0 shows as pending, and identity
        // 1 as a general user.
        TestBackend.answer("property-owner-parking-relation/queryParkingAuditPage", ok("{\"records\":[{\"id\":\"p1\",\"ownerName\":\"赵六\",\"amapName\":\"君伴花园\","
                + "\"parkingName\":\"地下车库\",\"area\":\"A区\",\"placeNumber\":\"A-001\",\"identity\":\"1\",\"auditStatus\":0}]}"));
        // Records come from a different endpoint than the pending page. auditStatus 1 shows as
        // passed, with the audit time prefixed.
        TestBackend.answer("property-owner-parking-relation-record/queryParkingAuditPage", ok("{\"records\":[{\"id\":\"p0\",\"ownerName\":\"钱七\","
                + "\"parkingName\":\"地下车库\",\"placeNumber\":\"A-002\",\"identity\":\"0\",\"auditStatus\":1,\"auditBy\":\"张三\",\"auditTime\":\"2024-05-01 10:00\"}]}"));
        HouseHoldManagerActivity manager = Robolectric.buildActivity(HouseHoldManagerActivity.class).setup().get();
        click(manager, R.id.rl_parking);
        ParkingCarExamineActivity pending = next(manager, ParkingCarExamineActivity.class);
        View claim = row(pending.findViewById(R.id.rv_list), 0);
        assertEquals("君伴花园地下车库A区A-001", text(claim, R.id.tv_housenumber));
        assertEquals("身份：一般使用人", text(claim, R.id.tv_id));
        assertEquals("待审核", text(claim, R.id.tv_status));
        click(pending, R.id.right_btn);
        ParkingCarRecordActivity records = next(pending, ParkingCarRecordActivity.class);
        View done = row(records.findViewById(R.id.rv_list), 0);
        assertEquals("已通过", text(done, R.id.tv_status));
        assertEquals("审核时间：2024-05-01 10:00", text(done, R.id.tv_time));
    }
}
