/*
 * Tests two ways of joining an enterprise. In the first, a number is typed on JoinQiyeActivity,
 * looked up, confirmed on MakeSuerQiyeActivity and applied for. In the second, invitations listed
 * in JoinActivity's invitation tab are accepted or refused. Both the application and accepting an
 * invitation go through isInitPossible first, and a code-0 answer stops the flow with its msg.
 * setUp stores accountId "a1", which the application body must carry.
 */
package com.milelix.junbanshanghu.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.home.activity.JoinActivity;
import com.milelix.junbanshanghu.module.home.activity.JoinQiyeActivity;
import com.milelix.junbanshanghu.module.home.activity.MakeSuerQiyeActivity;
import com.milelix.junbanshanghu.module.home.fragment.InvitationFragment;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Joining an enterprise by its number, and answering invitations (from the enterprise list). */
@RunWith(RobolectricTestRunner.class)
public class JoinEnterpriseTest {
    /**
     * Generic code-1 reply, used where isInitPossible must let the flow continue.
     */
    private static final String OK = "{\"code\":1,\"msg\":\"操作成功\",\"data\":null}";

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(ApplicationProvider.getApplicationContext(), "accountId", "a1");
    }

    @Test
    public void numberFindsEnterpriseThenApplicationIsSent() {
        // The enterprise number is part of the lookup path.
        TestBackend.answer("biz-company/queryCompanyInfo/880001", "{\"code\":1,\"data\":{\"id\":\"c7\",\"name\":\"君伴物业\"}}");
        TestBackend.answer("biz-company-audit/isInitPossible", OK);
        TestBackend.answer("employeeIntent/applyByCompany", "{\"code\":1,\"msg\":\"申请已提交\",\"data\":null}");
        JoinQiyeActivity join = Robolectric.buildActivity(JoinQiyeActivity.class).setup().get();
        // Typed with surrounding spaces, while the reply is registered for the bare number, so the
        // test relies on the input being trimmed before the lookup.
        Ui.type(join, R.id.etName, " 880001 ");
        Ui.click(join, R.id.tvFinish);
        // The lookup answers after the click, so the test waits for the started intent.
        Intent confirm = Ui.waitStarted(join);
        assertEquals(MakeSuerQiyeActivity.class.getName(), confirm.getComponent().getClassName());

        MakeSuerQiyeActivity sure = Robolectric.buildActivity(MakeSuerQiyeActivity.class, confirm).setup().get();
        assertEquals("您正在加入【君伴物业】", Ui.text(sure, R.id.tvName));
        Ui.type(sure, R.id.etName, "李四");
        Ui.click(sure, R.id.tvFinish);
        Ui.waitToast("申请已提交");
        String body = Ui.body("employeeIntent/applyByCompany");
        // companyId comes from the lookup reply, employeeName from the confirm screen and
        // accountId from setUp.
        assertTrue(body, body.contains("\"companyId\":\"c7\"") && body.contains("\"employeeName\":\"李四\"") && body.contains("\"accountId\":\"a1\""));
        // A successful application finishes both the confirm screen and the number screen.
        TestBackend.waitFor(() -> sure.isFinishing() && join.isFinishing());
    }

    @Test
    public void unknownNumberShowsNotFound() {
        // A lookup with null data ends in the not-found toast and starts no screen.
        TestBackend.answer("biz-company/queryCompanyInfo/1", "{\"code\":1,\"data\":null}");
        JoinQiyeActivity join = Robolectric.buildActivity(JoinQiyeActivity.class).setup().get();
        Ui.type(join, R.id.etName, "1");
        Ui.click(join, R.id.tvFinish);
        Ui.waitToast("未查询到相关企业");
        assertEquals(null, Ui.started(join));
    }

    /**
     * Waits for the invite listing request, then finds InvitationFragment among the attached
     * fragments and waits for its two rows. It fails the test if no such tab exists. Callers must
     * serve exactly two invitations.
     */
    private static RecyclerView invitations(JoinActivity join) {
        TestBackend.waitFor(() -> TestBackend.requests("intentType=INVITE").size() == 1);
        for (Fragment fragment : join.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InvitationFragment) {
                RecyclerView rv = fragment.getView().findViewById(R.id.rv);
                TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 2);
                return rv;
            }
        }
        throw new AssertionError("no invitations tab");
    }

    @Test
    public void invitationsAreAcceptedOrRefused() {
        // The counts reply sets the invitation tab to "2", which the test waits for before reading
        // rows.
        TestBackend.answer("employeeIntent/getIntentNumbers", "{\"code\":1,\"data\":{\"applyType\":0,\"inviteType\":2}}");
        TestBackend.answer("employeeIntent/listByAccount", "{\"code\":1,\"data\":[{\"id\":\"i1\",\"companyId\":\"c1\",\"comCompanyName\":\"君伴物业\",\"intentResult\":\"0\"},"
                + "{\"id\":\"i2\",\"companyId\":\"c2\",\"comCompanyName\":\"星河商城\",\"intentResult\":\"0\"}]}");
        TestBackend.answer("biz-company-audit/isInitPossible", OK);
        TestBackend.answer("employeeIntent/grantIntent", "{\"code\":1,\"msg\":\"已加入\",\"data\":null}");
        TestBackend.answer("employeeIntent/refuseIntent", "{\"code\":1,\"msg\":\"已拒绝\",\"data\":null}");
        // The starting counts are passed as string extras.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), JoinActivity.class).putExtra("getApplyNums", "0").putExtra("getInviteNums", "2");
        JoinActivity join = Robolectric.buildActivity(JoinActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> "2".equals(Ui.text(join, R.id.tv_invite)));
        RecyclerView rv = invitations(join);
        assertEquals("君伴物业", Ui.text(Ui.row(rv, 0), R.id.tvName));

        // Refusing sends the row's id as intentId.
        Ui.click(Ui.row(rv, 1).findViewById(R.id.tvNo));
        Ui.waitToast("已拒绝");
        assertTrue(Ui.path("refuseIntent").endsWith("?intentId=i2"));

        // Accepting goes through isInitPossible and then grantIntent with the row's intentId, and
        // ends in a success dialog.
        Ui.click(Ui.row(rv, 0).findViewById(R.id.tvYes));
        Ui.waitToast("已加入");
        assertTrue(Ui.path("grantIntent").endsWith("?intentId=i1"));
        View done = Ui.dialog(join);
        assertEquals("你已成功加入该企业", Ui.text(done, R.id.tvMsg));
    }

    @Test
    public void invitationRefusedByServerShowsItsMessage() {
        // No counts reply and no extras here; only the two invitation rows are needed.
        TestBackend.answer("employeeIntent/listByAccount", "{\"code\":1,\"data\":[{\"id\":\"i1\",\"comCompanyName\":\"君伴物业\"},{\"id\":\"i2\",\"comCompanyName\":\"星河商城\"}]}");
        // isInitPossible answers code 0, so its msg is shown and grantIntent is never requested.
        TestBackend.answer("biz-company-audit/isInitPossible", "{\"code\":0,\"msg\":\"您已加入过该企业\",\"data\":null}");
        JoinActivity join = Robolectric.buildActivity(JoinActivity.class).setup().get();
        Ui.click(Ui.row(invitations(join), 0).findViewById(R.id.tvYes));
        Ui.waitToast("您已加入过该企业");
        assertTrue(TestBackend.requests("grantIntent").isEmpty());
    }
}
