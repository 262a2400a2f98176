/*
 * Saves a group's QR code from group settings as a PNG on external storage, then hands that file
 * to a second logged-in user. That user picks it through ZxingActivity's album button and joins
 * through InviteGroupCodeActivity. Membership is then read back from ChatManager. The saved file
 * on external storage is the only link between the two halves, so exactly one PNG must exist when
 * the scan begins.
 */
package com.milelix.junbanshanghu.im.group;

import static com.milelix.junbanshanghu.im.ImScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.im.ImScreens;
import com.milelix.junbanshanghu.im.conversation.ConversationInfoActivity;
import com.milelix.junbanshanghu.module.phonebook.ZxingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

/** "我的群组" from the phone book, and a group's QR code that brings a colleague in. */
/**
 * A group's QR code (group settings, "二维码"), saved to the phone and scanned from the album by a
 * colleague, who joins the group. Real pictures need the native graphics; this class starts no
 * backend (the scan and the join do not call it), so its sandbox does not take the backend's port.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupQrCodeTest {

    @Before
    public void setUp() {
        ImScreens.withoutBackend();
        ImScreens.login();
    }

    @After
    public void tearDown() {
        ImScreens.closeAll();
    }

    @Test
    public void savedQrCodeLetsAColleagueJoin() {
        Application app = ApplicationProvider.getApplicationContext();
        // Both storage permissions are granted before any screen opens, since the save writes to
        // external storage and the album pick reads from it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The group is the logged-in user plus u2 and u3, three members in all. That is why the
        // name reads "群(3)" and the member count is 4 after the colleague joins.
        Conversation group = ImScreens.group(null, "u2", "u3");
        // The settings screen gets the group's ConversationInfo under the "conversationInfo"
        // extra.
        Intent intent = new Intent().putExtra("conversationInfo", ChatManager.Instance().getConversation(group));
        ConversationInfoActivity info = ImScreens.open(ConversationInfoActivity.class, intent);
        info.findViewById(R.id.tv_ewm).performClick();
        GroupQRCodeeActivity qr = next(info, GroupQRCodeeActivity.class);
        assertEquals("群(3)", ((TextView) qr.findViewById(R.id.tv_ewm_name)).getText().toString());
        qr.findViewById(R.id.ll_layout_1).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Only files ending in .png are counted, and exactly one is expected, so any other PNG
        // left in that folder would break the count.
        File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, saved.length);

        // a colleague scans the saved picture: "+" menu, 扫一扫, 相册
        String colleague = ImScreens.login();
        // The id returned by the second login is the one the membership check looks for below.
        ZxingActivity scan = ImScreens.open(ZxingActivity.class, new Intent());
        scan.findViewById(R.id.tv_album).performClick();
        // The album button must start a picker. That intent is answered below with a
        // PictureSelector result holding the saved PNG's path.
        Intent pick = shadowOf(scan).getNextStartedActivity();
        assertNotNull(pick);
        LocalMedia picture = new LocalMedia();
        picture.setPath(saved[0].getPath());
        shadowOf(scan).receiveResult(pick, ZxingActivity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picture))));
        InviteGroupCodeActivity invite = next(scan, InviteGroupCodeActivity.class);
        TextView name = invite.findViewById(R.id.tv_ewm_name);
        // The invite screen fills in the group's name asynchronously after decoding, so the test
        // waits for "群(3)" before tapping add.
        TestBackend.waitFor(() -> "群(3)".equals(name.getText().toString()));
        invite.findViewById(R.id.tv_add).performClick();
        // Joining ends when ChatManager knows the colleague as a member. The total of 4 is the
        // three original members plus the colleague.
        TestBackend.waitFor(() -> ChatManager.Instance().getGroupMember(group.target, colleague) != null);
        assertEquals(4, ChatManager.Instance().getGroupMembers(group.target, false).size());
    }
}
