/*
 * Tests the employee invitation screen and the approval list against TestBackend, with the token,
 * company c1, user e1, company name and serial stored in setUp. The invite test checks the serial
 * shown, copied and handed to the info screen, then shares through a TDialog and reads the Message
 * that ForwardActivity receives. The approval tests check how each row maps intent type and result
 * to text and controls, what agreeing sends, and that the list is fetched again afterwards; a
 * failing list reply must surface its msg as a toast.
 */
package com.milelix.junbanshanghu.module.mine;

import static com.milelix.junbanshanghu.module.login.Steps.click;
import static com.milelix.junbanshanghu.module.login.Steps.grantPermissions;
import static com.milelix.junbanshanghu.module.login.Steps.dialog;
import static com.milelix.junbanshanghu.module.login.Steps.follow;
import static com.milelix.junbanshanghu.module.login.Steps.open;
import static com.milelix.junbanshanghu.module.login.Steps.path;
import static com.milelix.junbanshanghu.module.login.Steps.row;
import static com.milelix.junbanshanghu.module.login.Steps.sent;
import static com.milelix.junbanshanghu.module.login.Steps.text;
import static com.milelix.junbanshanghu.module.login.Steps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.im.conversation.forward.ForwardActivity;
import com.milelix.junbanshanghu.module.mine.activity.InviteUserActivity;
import com.milelix.junbanshanghu.module.mine.activity.UseInfoActivity;
import com.milelix.junbanshanghu.module.mine.activity.UserAuthActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import cn.wildfirechat.message.ImageTextMessageContent;
import cn.wildfirechat.message.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The work bench's employee invitation (QR, serial, share into a chat) and the approval of new employees. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
        SpUtils.put(context, "userId", "e1");
        SpUtils.put(context, "enterPriseName", "君伴物业");
        SpUtils.put(context, "serial", "JB1001");
    }

    @Test
    public void inviteShowsSerialCopiesItAndSharesTheLinkIntoAChat() {
        // Grants storage, camera and microphone access before the invite screen is opened.
        grantPermissions();
        InviteUserActivity invite = open(InviteUserActivity.class);
        assertEquals("君伴物业", text(invite, R.id.tv_name));
        assertEquals("JB1001", text(invite, R.id.tv_number));
        click(invite, R.id.tv_copy);
        assertEquals("JB1001", ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        click(invite, R.id.tv_info);
        // UseInfoActivity must show the same serial as the invite screen.
        assertEquals("JB1001", text(follow(invite, UseInfoActivity.class), R.id.tv_number));

        click(invite, R.id.ll_share);
        // ll_share opens a TDialog, and tvShareJun inside it starts the forward screen.
        click(dialog(invite).findViewById(R.id.tvShareJun));
        Intent[] forward = new Intent[1];
        // The assignment inside the condition keeps the first started intent, and any started
        // activity ends the wait, so the forward screen has to be the first one started.
        TestBackend.waitFor(() -> (forward[0] = shadowOf(invite).getNextStartedActivity()) != null);
        assertEquals(ForwardActivity.class.getName(), forward[0].getComponent().getClassName());
        ImageTextMessageContent content = (ImageTextMessageContent) ((Message) forward[0].getParcelableExtra("message")).content;
        assertEquals("【君伴物业】企业邀请你加入", content.getTitle());
        // The link carries the serial JB1001 as companyId, not the stored company id c1, along
        // with intentType SHARE.
        assertTrue(content.getUrl(), content.getUrl().contains("companyId=JB1001") && content.getUrl().contains("intentType=SHARE"));
    }

    @Test
    public void newEmployeeIsApprovedAndTheListReloads() {
        // i1 is pending (result 0, scan source), and i2 was refused (result 2) with updateBy e1,
        // which equals the stored userId and so is shown as handled by you.
        TestBackend.answer("employeeIntent/pageByCompany", "{\"code\":1,\"data\":{\"records\":["
                + "{\"id\":\"i1\",\"employeeName\":\"王五\",\"phone\":\"13700137000\",\"intentType\":\"QR_CODE\",\"intentResult\":\"0\"},"
                + "{\"id\":\"i2\",\"employeeName\":\"赵六\",\"phone\":\"13600136000\",\"intentType\":\"APPLY\",\"intentResult\":\"2\",\"updateBy\":\"e1\"}]}}");
        TestBackend.answer("employeeIntent/dealWithIntent", "{\"code\":1,\"msg\":\"已同意\"}");
        UserAuthActivity audit = open(UserAuthActivity.class);
        RecyclerView rv = audit.findViewById(R.id.rv);
        // The first page request asks for current 1 and size 10, in that order, after companyId.
        assertTrue(path("pageByCompany").endsWith("companyId=c1&current=1&size=10"));
        View first = row(rv, 0);
        assertEquals("姓名：王五", text(first, R.id.tv_name));
        assertEquals("通过扫码申请加入", text(first, R.id.tv_source));
        // Only a pending row shows the agree and refuse controls.
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_operation).getVisibility());
        assertEquals("已拒绝", text(row(rv, 1), R.id.tv_result));
        assertEquals("由你处理", text(row(rv, 1), R.id.tv_operation_user));

        click(first.findViewById(R.id.agree));
        String body = sent("dealWithIntent");
        // Agreeing sends the row's id with intentResult 1.
        assertTrue(body, body.contains("\"id\":\"i1\"") && body.contains("\"intentResult\":\"1\""));
        waitToast("已同意");
        // After a successful reply the list is requested again, making two pageByCompany requests
        // in all.
        TestBackend.waitFor(() -> TestBackend.requests("pageByCompany").size() == 2);
    }

    @Test
    public void refusedListShowsTheServersMessage() {
        // A reply with code 0 and null data must show the server's msg as a toast.
        TestBackend.answer("employeeIntent/pageByCompany", "{\"code\":0,\"msg\":\"无权限查看\",\"data\":null}");
        open(UserAuthActivity.class);
        waitToast("无权限查看");
    }
}
