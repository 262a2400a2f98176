/*
 * Exercises the two review flows of the work bench, each built on a pending list, a remark dialog
 * and an approve request. The report test approves one pending report and checks how the record's
 * codes are rendered. The volunteer test refuses a pending volunteer, then switches tabs to the
 * audited list and publishes one. Both stub their list and action endpoints before building the
 * activity, and they find rows through the fragment that holds them. Request bodies are checked
 * with contains, so the field order in the JSON does not matter.
 */
package com.milelix.junbanshanghu.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.home.activity.ReportingInformationActivity;
import com.milelix.junbanshanghu.module.home.activity.VolunteerManagementActivity;
import com.milelix.junbanshanghu.module.home.fragment.ReportingInformationNoFragment;
import com.milelix.junbanshanghu.module.home.fragment.VolunteerNoFragment;
import com.milelix.junbanshanghu.module.home.fragment.VolunteerYesFragment;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Resident reports ("报备管理") and volunteers ("志愿者管理") from the work bench. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ReportsAndVolunteersTest {

    @Before
    public void setUp() {
        // Resets the stubs and stores the company id that the review screens read from
        // preferences.
        TestBackend.reset();
        SpUtils.put(ApplicationProvider.getApplicationContext(), "companyId", "c1");
    }

    @Test
    public void reportIsApprovedWithARemark() {
        TestBackend.answer("community-report/pageForNo", "{\"code\":1,\"data\":{\"records\":[{\"id\":\"r1\",\"name\":\"王五\",\"phone\":\"13900000000\","
                + "\"codeType\":1,\"codeNumber\":\"110\",\"userType\":2,\"provinceName\":\"广东省\",\"cityName\":\"广州市\",\"areaName\":\"天河区\","
                + "\"startTime\":\"2024-05-01 00:00:00\",\"arriveTime\":\"2024-05-02 00:00:00\"}]}}");
        TestBackend.answer("community-report/approve", "{\"code\":1,\"msg\":\"审核成功\"}");
        ReportingInformationActivity reports = Robolectric.buildActivity(ReportingInformationActivity.class).setup().get();
        View row = Ui.row(Ui.list(Ui.fragment(reports, ReportingInformationNoFragment.class), R.id.rv_list, 1), 0);
        assertEquals("王五", Ui.text(row, R.id.tvName));
        // userType 2 is rendered as this label; the start address joins province, city and area
        // with no separator.
        assertEquals("外出务工返乡", Ui.text(row, R.id.tvRenyuanType));
        assertEquals("广东省广州市天河区", Ui.text(row, R.id.tvAddressStart));

        Ui.click(row.findViewById(R.id.tvYes));
        View dialog = Ui.dialog(reports);
        assertEquals("通过", Ui.text(dialog, R.id.tvTitle));
        // Confirming with an empty remark is refused by toast; the request is sent only after a
        // remark is typed.
        Ui.click(dialog.findViewById(R.id.btnOk));
        assertEquals("请输入审核批注", ShadowToast.getTextOfLatestToast());
        Ui.type(dialog, R.id.et, "属实");
        Ui.click(dialog.findViewById(R.id.btnOk));
        Ui.waitToast("审核成功");
        String body = Ui.body("community-report/approve");
        // Approving through tvYes sends approveStatus "2" as a string, together with the typed
        // remark and the record id.
        assertTrue(body, body.contains("\"approveRemake\":\"属实\"") && body.contains("\"approveStatus\":\"2\"") && body.contains("\"id\":\"r1\""));
    }

    @Test
    public void volunteerIsRefusedAndAnotherPublished() {
        // One record serves both tabs, so each list shows a row whatever filter its fragment asks
        // for.
        String volunteer = "{\"code\":1,\"data\":{\"records\":[{\"id\":\"v1\",\"name\":\"赵六\",\"phone\":\"13700000000\",\"estate\":\"君伴小区\","
                + "\"serviceTime\":1,\"serviceItem\":1,\"auditStatus\":2,\"auditRemark\":\"好\",\"publishStatus\":0}]}}";
        TestBackend.answer("community-volunteer/pageForNo", volunteer);
        TestBackend.answer("community-volunteer/pageForYes", volunteer);
        TestBackend.answer("community-volunteer/approve", "{\"code\":1,\"msg\":\"审核成功\"}");
        TestBackend.answer("community-volunteer/show", "{\"code\":1,\"msg\":\"公示成功\"}");
        VolunteerManagementActivity volunteers = Robolectric.buildActivity(VolunteerManagementActivity.class).setup().get();
        // The pending rows sit in VolunteerYesFragment; serviceItem 1 is shown as this service
        // name.
        View pending = Ui.row(Ui.list(Ui.fragment(volunteers, VolunteerYesFragment.class), R.id.rv_list, 1), 0);
        assertEquals("疫情防控服务", Ui.text(pending, R.id.tvServiceType));
        Ui.click(pending.findViewById(R.id.tvNo));
        View dialog = Ui.dialog(volunteers);
        assertEquals("不通过", Ui.text(dialog, R.id.tvTitle));
        Ui.type(dialog, R.id.et, "信息不全");
        Ui.click(dialog.findViewById(R.id.btnOk));
        Ui.waitToast("审核成功");
        String body = Ui.body("community-volunteer/approve");
        // Refusing through tvNo sends auditStatus "3" with the typed reason.
        assertTrue(body, body.contains("\"auditStatus\":\"3\"") && body.contains("\"auditRemark\":\"信息不全\"") && body.contains("\"id\":\"v1\""));

        // tv2 switches to the audited tab, where tvNo on a record with publishStatus 0 reads 公示
        // and acts as the publish button.
        Ui.click(volunteers, R.id.tv2);
        View audited = Ui.row(Ui.list(Ui.fragment(volunteers, VolunteerNoFragment.class), R.id.rv_list, 1), 0);
        assertEquals("公示", Ui.text(audited, R.id.tvNo));
        Ui.click(audited.findViewById(R.id.tvNo));
        View confirm = Ui.dialog(volunteers);
        assertEquals("确定公示该志愿者？", Ui.text(confirm, R.id.tvTitle));
        // Publishing needs OK in the confirm dialog; only then does the show request go out
        // carrying the volunteer id.
        Ui.click(confirm.findViewById(R.id.btnOk));
        Ui.waitToast("公示成功");
        assertTrue(Ui.body("community-volunteer/show").contains("\"id\":\"v1\""));
    }
}
