/*
 * Robolectric tests for the enterprise that owns the stores. One test applies for the chain
 * upgrade once the qualifications are filled in; the other resends a qualification change that was
 * rejected. Replies are canned on TestBackend by path, and each screen is built from the Intent
 * the previous one started. A result from another screen is fed back with receiveResult instead of
 * running that screen. Assertions cover both the rendered text and the query strings and bodies
 * that TestBackend recorded.
 */
package com.milelix.junbanshanghu.module.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.trade.activity.ApplyMoreActivity;
import com.milelix.junbanshanghu.module.trade.activity.EnterpriseChangeStatusActivity;
import com.milelix.junbanshanghu.module.trade.activity.EnterpriseInfoActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The enterprise behind the stores: applying for the chain edition, and re-sending a rejected qualification change. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok");
        SpUtils.put(context, "companyId", "c1");
        SpUtils.put(context, "companyParentId", "p1");
        TestBackend.answer("scope/queryTreeOpenAreas", ApplyInTest.AREAS);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void chainEditionIsAppliedForOnceTheEnterpriseIsFilledIn() throws Exception {
        // checkAuditStatus answering status "0" must show the certification row as 待填写. The first
        // apply tap is then refused with a toast.
        TestBackend.answer("commerce-company-audit/checkAuditStatus", "{\"code\":1,\"data\":{\"status\":\"0\"}}");
        TestBackend.answer("commerce-company-audit/upgradeApply", "{\"code\":1}");
        TestBackend.answer("commerce-company/getUpgradeApplyResult", "{\"code\":1,\"data\":{\"auditStatus\":\"PENDING\",\"applyDate\":\"2024-02-01\"}}");
        // as a store's "申请连锁版" opens it
        ApplyMoreActivity more = Robolectric.buildActivity(ApplyMoreActivity.class, new Intent().putExtra("taskType", "STORE_UPGRADE_APPLY")
                .putExtra("showType", "applyMore").putExtra("id", "c1")).setup().get();
        TestBackend.waitFor(() -> "待填写".equals(text(more, R.id.tv_certification)));
        // The check was made once, for store c1 with the upgrade task type.
        assertTrue(TestBackend.requests("checkAuditStatus?companyId=c1&taskType=STORE_UPGRADE_APPLY").size() == 1);
        Thread.sleep(900);
        click(more.findViewById(R.id.tv_apply));
        assertEquals("未填写企业资质", ShadowToast.getTextOfLatestToast());

        Thread.sleep(900);
        // The certification row opens EnterpriseInfoActivity for the parent company p1 taken from
        // SpUtils.
        click(more.findViewById(R.id.rl_certification));
        Intent editor = shadowOf(more).getNextStartedActivity();
        assertEquals(EnterpriseInfoActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("p1", editor.getStringExtra("companyId"));
        // Instead of running the editor, its OK result with result=success is delivered straight
        // back. That alone turns the row to 已填写.
        shadowOf(more).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("result", "success"));
        assertEquals("已填写", text(more, R.id.tv_certification));

        // checkAuditStatus is re-answered with status "1" before the second tap. The apply then
        // goes through: upgradeApply is sent once for c1, and the PENDING upgrade result is shown
        // as 审核中.
        TestBackend.answer("commerce-company-audit/checkAuditStatus", "{\"code\":1,\"data\":{\"status\":\"1\"}}");
        Thread.sleep(900);
        click(more.findViewById(R.id.tv_apply));
        TestBackend.waitFor(() -> "审核中".equals(text(more, R.id.tv_auth_status)));
        assertTrue(TestBackend.requests("upgradeApply?companyId=c1").size() == 1);
        assertEquals("已收到您提交的门店连锁版申请", text(more, R.id.tv_name));
    }

    @Test
    public void rejectedQualificationChangeIsCorrectedAndSentAgain() throws Exception {
        // The qualification change came back rejected with a reason. The status screen is built
        // with no Intent extras.
        TestBackend.answer("commerce-company/getExtraUpdateResult", "{\"code\":1,\"data\":{\"auditStatus\":\"REJECT\",\"reason\":\"经营范围有误\",\"applyDate\":\"2024-02-01\"}}");
        // The parent company record that prefills the editor. As in store records, the image
        // fields are JSON held in strings, but the person fields use the legal* names rather than
        // duty*.
        TestBackend.answer("commerce-company-audit/getParentCompanyExtra", "{\"code\":1,\"data\":{\"companyName\":\"君伴商贸\",\"provinceCode\":\"33\",\"cityCode\":\"3301\","
                + "\"districtCode\":\"330106\",\"address\":\"文三路1号\",\"creditCode\":\"91330100X\",\"licenceScope\":\"日用品\",\"licenceFoundDate\":\"2020-01-01\","
                + "\"licenceEndlessFlag\":\"1\",\"licenseImgUrl\":\"{\\\"url\\\":\\\"https://img/l.jpg\\\"}\",\"legalName\":\"张三\",\"legalCardNo\":\"330100199001010011\","
                + "\"legalCardUpImgUrl\":\"{\\\"url\\\":\\\"https://img/u.jpg\\\"}\",\"legalCardDownImgUrl\":\"{\\\"url\\\":\\\"https://img/d.jpg\\\"}\"}}");
        TestBackend.answer("commerce-company-audit/updateParentExtra", "{\"code\":1}");
        EnterpriseChangeStatusActivity status = Robolectric.buildActivity(EnterpriseChangeStatusActivity.class).setup().get();
        TestBackend.waitFor(() -> "审核未通过".equals(text(status, R.id.tv_auth_status)));
        assertEquals("经营范围有误", text(status, R.id.tv_reason));
        Thread.sleep(900);
        click(status.findViewById(R.id.ll_resubmit));

        EnterpriseInfoActivity info = Robolectric.buildActivity(EnterpriseInfoActivity.class, shadowOf(status).getNextStartedActivity()).setup().get();
        TestBackend.waitFor(() -> "君伴商贸".equals(((EditText) info.findViewById(R.id.et_enterprise_name)).getText().toString()));
        // The editor fetched the record once for c1 in the REJECT state. Here the id is the
        // session companyId c1, not the p1 used in the other test.
        assertTrue(TestBackend.requests("getParentCompanyExtra?companyId=c1&status=REJECT").size() == 1);
        assertEquals("浙江省杭州市西湖区", text(info, R.id.tv_enterprise_area));
        assertEquals("提交资质变更", text(info, R.id.tv_save));
        ((EditText) info.findViewById(R.id.edt_tv_admin_card)).setText("33010019900101");
        // A 14-digit ID number keeps save disabled. After the full 18-digit number and the new
        // scope are entered, save is enabled again.
        assertTrue(!info.findViewById(R.id.tv_save).isEnabled());
        ((EditText) info.findViewById(R.id.edt_tv_admin_card)).setText("330100199001010011");
        ((EditText) info.findViewById(R.id.edt_range)).setText("日用品、食品");
        assertTrue(info.findViewById(R.id.tv_save).isEnabled());
        Thread.sleep(900);
        click(info.findViewById(R.id.tv_save));
        // Saving finishes the editor and starts the status screen again. The body carries the
        // session company c1, the edited scope and the unchanged name.
        TestBackend.waitFor(info::isFinishing);
        assertEquals(EnterpriseChangeStatusActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        String body = TestBackend.requests("updateParentExtra").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"companyId\":\"c1\"") && body.contains("\"licenceScope\":\"日用品、食品\"") && body.contains("\"companyName\":\"君伴商贸\""));
    }
}
