/*
 * Every profile test starts in setUp. SpUtils gets a token, company, user id, name, enterprise,
 * serial and sex; com-employee/info/c1 is stubbed; and PersonActivity is reached by clicking
 * rlPerson on MainActivity. The tests then check the shown fields, rename through a dialog, change
 * gender through SexActivity, open the post and enterprise pages, and upload an avatar by feeding
 * a PictureSelector result back into LookHeaderActivity. Each save is checked through the request
 * body recorded by the stub backend and, where the screen updates, through the new value shown or
 * stored in SpUtils.
 */
package com.milelix.junbanshanghu.module.mine;

import static com.milelix.junbanshanghu.module.login.Steps.grantPermissions;
import static com.milelix.junbanshanghu.module.login.Steps.click;
import static com.milelix.junbanshanghu.module.login.Steps.dialog;
import static com.milelix.junbanshanghu.module.login.Steps.follow;
import static com.milelix.junbanshanghu.module.login.Steps.open;
import static com.milelix.junbanshanghu.module.login.Steps.sent;
import static com.milelix.junbanshanghu.module.login.Steps.text;
import static com.milelix.junbanshanghu.module.login.Steps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.module.mine.activity.EnterpriseActivity;
import com.milelix.junbanshanghu.module.mine.activity.GangweiInfoActivity;
import com.milelix.junbanshanghu.module.mine.activity.LookHeaderActivity;
import com.milelix.junbanshanghu.module.mine.activity.PersonActivity;
import com.milelix.junbanshanghu.module.mine.activity.SexActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Own profile, opened from the main screen's side menu: name, gender, post, enterprise, avatar. */
@RunWith(RobolectricTestRunner.class)
public class PersonTest {
    /**
     * A department and two roles. The profile joins the role names with 、 into one line, and the
     * post page puts each name on its own line.
     */
    private static final String INFO = "{\"code\":1,\"data\":{\"deptName\":\"工程部\",\"roleList\":["
            + "{\"roleName\":\"经理\",\"roleInfo\":\"管全部\"},{\"roleName\":\"保洁\",\"roleInfo\":\"扫地\"}]}}";
    private final Context context = ApplicationProvider.getApplicationContext();
    private PersonActivity person;

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
        // userId e1 is expected as the id in the rename body.
        SpUtils.put(context, "userId", "e1");
        SpUtils.put(context, "nickName", "张三");
        SpUtils.put(context, "enterPriseName", "君伴物业");
        SpUtils.put(context, "serial", "JB1001");
        SpUtils.put(context, "sex", "2");
        // The info path ends in the companyId c1 stored above.
        TestBackend.answer("com-employee/info/c1", INFO);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rlPerson);
        person = follow(main, PersonActivity.class);
    }

    @Test
    public void profileShowsAndRenames() {
        assertEquals("张三", text(person, R.id.tvName));
        assertEquals("君伴物业", text(person, R.id.tvWuye));
        assertEquals("女", text(person, R.id.tvSex));
        // The department only appears once the stubbed info reply is applied, so the test waits
        // for it before checking the roles.
        TestBackend.waitFor(() -> "工程部".equals(text(person, R.id.tvBumen)));
        assertEquals("经理、保洁", text(person, R.id.tvGangwei));

        click(person, R.id.ivName);
        View edit = dialog(person);
        ((EditText) edit.findViewById(R.id.et)).setText("  ");
        click(edit.findViewById(R.id.btnOk));
        assertEquals("备注名不可为空", ShadowToast.getTextOfLatestToast());

        TestBackend.answer("com-employee/employeeName", "{\"code\":1,\"msg\":\"修改成功\"}");
        ((EditText) edit.findViewById(R.id.et)).setText("李四");
        click(edit.findViewById(R.id.btnOk));
        String body = sent("employeeName");
        assertTrue(body, body.contains("\"employeeName\":\"李四\"") && body.contains("\"id\":\"e1\""));
        TestBackend.waitFor(() -> "李四".equals(text(person, R.id.tvName)));
        // The new name is also written back to nickName in SpUtils.
        assertEquals("李四", SpUtils.get(context, "nickName", ""));
    }

    @Test
    public void genderPostAndEnterprise() {
        TestBackend.answer("com-employee/gender", "{\"code\":1,\"msg\":\"保存成功\"}");
        click(person, R.id.llSex);
        SexActivity sex = follow(person, SexActivity.class);
        click(sex, R.id.ll1);
        click(sex, R.id.right_btn_image);
        // Row ll1 is sent as gender 1.
        assertTrue(sent("com-employee/gender").contains("\"gender\":\"1\""));
        TestBackend.waitFor(sex::isFinishing);
        assertEquals("男", text(person, R.id.tvSex));

        // The test waits for the department again so that the roles are loaded before the post
        // page opens.
        TestBackend.waitFor(() -> "工程部".equals(text(person, R.id.tvBumen)));
        click(person, R.id.llGangwei);
        GangweiInfoActivity post = follow(person, GangweiInfoActivity.class);
        assertEquals("经理岗位职责", text(post, R.id.title));
        // Each role name sits on its own line, with a trailing newline after the last one.
        assertEquals("经理\n保洁\n", text(post, R.id.tvInfo));

        click(person, R.id.llWuye);
        EnterpriseActivity enterprise = follow(person, EnterpriseActivity.class);
        assertEquals("君伴物业", text(enterprise, R.id.tvQiye));
        click(enterprise, R.id.tvFuzhi);
        // The copy button puts the stored serial on the clipboard, not the shown enterprise name.
        assertEquals("JB1001", ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void genderNotYetStoredIsSavedAsTheRowShownSelected() {
        SpUtils.put(context, "sex", "");
        TestBackend.answer("com-employee/gender", "{\"code\":1,\"msg\":\"保存成功\"}");
        click(person, R.id.llSex);
        SexActivity sex = follow(person, SexActivity.class);
        click(sex, R.id.right_btn_image);
        assertTrue(sent("com-employee/gender").contains("\"gender\":\"2\""));
    }

    @Test
    public void pickedPictureIsUploadedAndBecomesTheAvatar() throws Exception {
        // Permissions are granted before the avatar picker is opened.
        grantPermissions();
        click(person, R.id.ivHeader);
        LookHeaderActivity header = follow(person, LookHeaderActivity.class);
        click(header, R.id.right_btn_image);
        click(dialog(header).findViewById(R.id.tvName));
        Intent picker = shadowOf(header).getNextStartedActivity();

        // A three-byte temp file is written and used as both the path and the compressed path of
        // the picked media.
        File picture = File.createTempFile("avatar", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCompressPath(picture.getPath());
        TestBackend.answer("file/upload", "{\"code\":1,\"data\":{\"path\":\"2024/a.jpg\"}}");
        TestBackend.answer("com-employee/avatar", "{\"code\":1,\"msg\":\"头像已更新\"}");
        // The result is delivered to header through the shadow, as if the started picker had
        // returned RESULT_OK with that one media item.
        shadowOf(header).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitToast("头像已更新");
        // The multipart filename matches the temp file's name.
        assertTrue(sent("file/upload").contains("filename=\"" + picture.getName() + "\""));
        assertTrue(sent("com-employee/avatar").contains("\"avatar\":\"2024/a.jpg\""));
        // The path returned by the upload is sent as the avatar and stored as headerIcon.
        assertEquals("2024/a.jpg", SpUtils.get(context, "headerIcon", ""));
    }
}
