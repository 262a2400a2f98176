/*
 * Robolectric tests for a group chat's settings screen and the screens it opens. setUp logs in and
 * registers three known users. Each test builds a group with ImScreens.group, opens
 * ConversationInfoActivity with openInfo, and moves to sub-screens with next(). The checks cover
 * toasts and labels on screen and the group, member and conversation data in ChatManager.
 * TestBackend.answer queues replies for app-server endpoints before the tap that calls them, and
 * requests() returns what was sent so request bodies can be checked. tearDown closes every screen
 * that was opened.
 */
package com.milelix.junbanshanghu.im.conversation;

import static com.milelix.junbanshanghu.im.ImScreens.dialog;
import static com.milelix.junbanshanghu.im.ImScreens.next;
import static com.milelix.junbanshanghu.im.ImScreens.tapListRow;
import static com.milelix.junbanshanghu.im.ImScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.im.ImScreens;
import com.milelix.junbanshanghu.im.conversation.creatgroup.CreateConversationActivity;
import com.milelix.junbanshanghu.im.detail.ImReportActivity;
import com.milelix.junbanshanghu.im.group.GroupMemberListActivity;
import com.milelix.junbanshanghu.im.group.RemoveGroupMemberActivity;
import com.milelix.junbanshanghu.im.group.manage.AddGroupManagerActivity;
import com.milelix.junbanshanghu.im.group.manage.ChangeGroupLeaderActivity;
import com.milelix.junbanshanghu.im.group.manage.GroupManageActivity;
import com.milelix.junbanshanghu.im.group.manage.GroupManagerListActivity;
import com.milelix.junbanshanghu.im.group.SetGroupAnnouncementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import cn.wildfirechat.message.GongGaoMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.ModifyGroupInfoType;
import cn.wildfirechat.remote.ChatManager;

/** The group chat's settings (ConversationInfoActivity, opened from the chat's title bar). */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsTest {
    /**
     * The user id returned by ImScreens.login in setUp; it is also registered as a known user.
     */
    private String me;

    @Before
    public void setUp() {
        TestBackend.reset();
        me = ImScreens.login();
        ImScreens.knownUser(me, "张三");
        ImScreens.knownUser("u2", "李四");
        ImScreens.knownUser("u3", "王五");
    }

    @After
    public void tearDown() {
        ImScreens.closeAll();
    }

    /** As ConversationActivity.showConversationInfo opens it. */
    private ConversationInfoActivity openInfo(Conversation group) {
        // The extras are the stored Conversation for the group plus an empty phone and a fixed
        // name.
        Intent intent = new Intent().putExtra("conversationInfo", ChatManager.Instance().getConversation(group))
                .putExtra("phone", "").putExtra("name", "群");
        ConversationInfoActivity info = ImScreens.open(ConversationInfoActivity.class, intent);
        TextView count = info.findViewById(R.id.tv_num);
        // The member-count label is filled only after members load, so the test waits for its
        // prefix before any check.
        TestBackend.waitFor(() -> count.getText().toString().startsWith("群聊成员"));
        return info;
    }

    @Test
    public void renameMuteAndAnnounce() {
        Conversation group = ImScreens.group(null, "u2", "u3");
        ConversationInfoActivity info = openInfo(group);
        // A count of 3 is the creator plus u2 and u3.
        assertEquals("群聊成员 (3)", ((TextView) info.findViewById(R.id.tv_num)).getText().toString());
        TextView name = info.findViewById(R.id.tv_group_name);
        // A group created with no name shows this placeholder.
        assertEquals("未设置群名称", name.getText().toString());

        name.performClick();
        ((EditText) dialog(info).findViewById(R.id.et)).setText("工程群");
        // A rename through the dialog must update both the label and the stored group name.
        dialog(info).findViewById(R.id.btnOk).performClick();
        TestBackend.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("工程群", name.getText().toString());
        assertEquals("工程群", ChatManager.Instance().getGroupInfo(group.target, false).name);

        SwitchButton silent = info.findViewById(R.id.silentSwitchButton);
        // setChecked fires the switch listener directly, so the toast and the stored isSilent
        // value are checked without waiting.
        silent.setChecked(true);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ChatManager.Instance().getConversation(group).isSilent);

        // The announcement screen loads the current notice (empty here) and saves through these
        // two endpoints, so both replies are queued before it opens.
        TestBackend.answer("group-notice/queryByGroupId", "{\"code\":1,\"data\":{\"noticeContent\":\"\"}}");
        TestBackend.answer("group-notice/save", "{\"code\":1,\"msg\":\"\"}");
        info.findViewById(R.id.tv_voice).performClick();
        SetGroupAnnouncementActivity edit = next(info, SetGroupAnnouncementActivity.class);
        // Saving with an empty field shows a prompt toast and leaves the screen open.
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入群公告", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et)).setText("周五停水");
        edit.findViewById(R.id.tv_save).performClick();
        TestBackend.waitFor(edit::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        String body = TestBackend.requests("group-notice/save").get(0).getBody().readUtf8();
        // The saved body must carry the typed notice under noticeContent and the group id.
        assertTrue(body, body.contains("\"noticeContent\":\"周五停水\"") && body.contains(group.target));
        // Publishing also posts a GongGaoMessageContent, which becomes the conversation's last
        // message.
        TestBackend.waitFor(() -> ChatManager.Instance().getConversation(group).lastMessage.content instanceof GongGaoMessageContent);
    }

    @Test
    public void addAndRemoveMembers() {
        // The extra JSON passed here is handed to ImScreens.group as it stands.
        Conversation group = ImScreens.group("{\"groupType\":\"2\"}", "u2", "u3");
        ConversationInfoActivity info = openInfo(group);
        RecyclerView grid = info.findViewById(R.id.memberRecyclerView);
        // The colleague list holds u2, who is already a member, and u4, who is not, so only u4 can
        // be added.
        TestBackend.answer("com-employee/listEmpImUser", "{\"code\":1,\"data\":["
                + "{\"imUserId\":\"u2\",\"employeeName\":\"李四\",\"avatarUrl\":\"\"},"
                + "{\"imUserId\":\"u4\",\"employeeName\":\"赵六\",\"avatarUrl\":\"\"}]}");
        // With three member tiles at positions 0–2, position 3 is the tile that opens the add
        // screen.
        tapRow(grid, 3);
        CreateConversationActivity add = next(info, CreateConversationActivity.class);
        RecyclerView colleagues = add.findViewById(R.id.rv);
        tapRow(colleagues, 0); // 李四 is a member already: greyed, not picked
        tapRow(colleagues, 1);
        add.findViewById(R.id.tv_more_title).performClick();
        TestBackend.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, ChatManager.Instance().getGroupMembers(group.target, false).size());
        assertNotNull(ChatManager.Instance().getGroupMember(group.target, "u4"));
        // The member-count label refreshes to 4 without reopening the screen.
        TestBackend.waitFor(() -> "群聊成员 (4)".equals(((TextView) info.findViewById(R.id.tv_num)).getText().toString()));

        // u4 is registered as a known user only now, after joining and before the removal list
        // opens.
        ImScreens.knownUser("u4", "赵六");
        // With four members at 0–3 and the add tile at 4, position 5 is the tile that opens the
        // removal screen.
        tapRow(grid, 5);
        RemoveGroupMemberActivity remove = next(info, RemoveGroupMemberActivity.class);
        ListView rows = remove.findViewById(R.id.school_friend_member);
        // Row 0 of the removal list is u2, as the null lookup below confirms.
        tapListRow(rows, 0, R.id.contact_content);
        remove.findViewById(R.id.tv_more_title).performClick();
        TestBackend.waitFor(remove::isFinishing);
        assertEquals(3, ChatManager.Instance().getGroupMembers(group.target, false).size());
        assertNull(ChatManager.Instance().getGroupMember(group.target, "u2"));
    }

    @Test
    public void removeListShowsAMemberMissingFromTheLocalTableOnce() {
        // u4 is a member that was not registered as a known user, so its profile comes from the
        // queued lookup reply instead.
        Conversation group = ImScreens.group(null, "u2", "u4");
        TestBackend.answer("imUser/oneByImUserId", "{\"code\":1,\"data\":{\"id\":\"u4\",\"nickname\":\"赵六\",\"phone\":\"13900000004\",\"avatarUrl\":\"\"}}");
        RemoveGroupMemberActivity remove = ImScreens.open(RemoveGroupMemberActivity.class,
                new Intent().putExtra("groupInfo", ChatManager.Instance().getGroupInfo(group.target, false)));
        ListView rows = remove.findViewById(R.id.school_friend_member);
        TestBackend.waitFor(() -> rows.getAdapter() != null);
        // Two rows for a three-member group: u4 must appear once even though its details come from
        // the backend rather than the local table.
        assertEquals(2, rows.getAdapter().getCount());
    }

    @Test
    public void memberListTakesAGroupUpdateThatComesBeforeItsMembers() {
        Conversation group = ImScreens.group(null, "u2", "u3");
        // The latch blocks the IM work handler, so any member-list query posted after it stays
        // queued until countDown.
        CountDownLatch loading = new CountDownLatch(1); // the IM store answers the member list late
        ChatManager.Instance().getWorkHandler().post(() -> {
            try {
                loading.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        GroupMemberListActivity members;
        try {
            members = ImScreens.open(GroupMemberListActivity.class, new Intent().putExtra("conversationInfo", group)
                    .putExtra("groupInfo", ChatManager.Instance().getGroupInfo(group.target, false)));
            // The rename is issued while member loading is held back, so the group-update callback
            // reaches the screen before its members do.
            ChatManager.Instance().modifyGroupInfo(group.target, ModifyGroupInfoType.Modify_Group_Name, "工程群", null, null, null);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The latch is released in finally so the work thread is never left blocked, even if
            // opening the screen throws.
            loading.countDown();
        }
        TextView title = members.findViewById(R.id.tv_name);
        TestBackend.waitFor(() -> title.getText().toString().startsWith("聊天成员"));
        // Once members arrive the title still shows the full count of 3, so the early update was
        // not lost.
        assertEquals("聊天成员 (3)", title.getText().toString());
    }

    @Test
    public void makeManagerThenHandOverOwnership() {
        Conversation group = ImScreens.group(null, "u2", "u3");
        ConversationInfoActivity info = openInfo(group);
        info.findViewById(R.id.groupManageOptionItemView).performClick();
        GroupManageActivity manage = next(info, GroupManageActivity.class);
        manage.findViewById(R.id.groupManager).performClick();
        GroupManagerListActivity managers = next(manage, GroupManagerListActivity.class);
        managers.findViewById(R.id.tv_add).performClick();
        AddGroupManagerActivity add = next(managers, AddGroupManagerActivity.class);
        // Row 0 is u2, as the Manager type asserted below confirms.
        tapListRow(add.findViewById(R.id.school_friend_member), 0, R.id.contact_content);
        add.findViewById(R.id.tv_more_title).performClick();
        TestBackend.waitFor(add::isFinishing);
        assertEquals(GroupMember.GroupMemberType.Manager, ChatManager.Instance().getGroupMember(group.target, "u2").type);

        // The view with this id opens ChangeGroupLeaderActivity.
        manage.findViewById(R.id.muteOptionItemView).performClick();
        ChangeGroupLeaderActivity leader = next(manage, ChangeGroupLeaderActivity.class);
        // Row 1 is u3, who becomes owner; the confirm dialog names that member before anything
        // changes.
        tapListRow(leader.findViewById(R.id.school_friend_member), 1, R.id.contact_content);
        assertEquals("确定选择王五为新群主，你将自动放弃群主身份", ((TextView) dialog(leader).findViewById(R.id.tvMsg)).getText().toString());
        dialog(leader).findViewById(R.id.btnOk).performClick();
        TestBackend.waitFor(() -> "转让成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("u3", ChatManager.Instance().getGroupInfo(group.target, false).owner);
        // The previous owner drops to Normal once ownership is handed over.
        assertEquals(GroupMember.GroupMemberType.Normal, ChatManager.Instance().getGroupMember(group.target, me).type);
    }

    @Test
    public void quitHandsOwnershipOverAndDissolveEndsTheGroup() {
        Conversation quit = ImScreens.group(null, "u2", "u3");
        ConversationInfoActivity info = openInfo(quit);
        info.findViewById(R.id.quitButton).performClick();
        assertEquals("删除并退出后，将不再接收此群聊信息", ((TextView) dialog(info).findViewById(R.id.tvMsg)).getText().toString());
        dialog(info).findViewById(R.id.btnOk).performClick();
        TestBackend.waitFor(() -> "退出群聊".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(info.isFinishing());
        assertNull(ChatManager.Instance().getGroupMember(quit.target, me));
        // After the owner quits, ownership passes to u2, the first of the other members.
        assertEquals("u2", ChatManager.Instance().getGroupInfo(quit.target, false).owner);

        // A second group is used because the first one no longer has the logged-in user as a
        // member.
        Conversation dissolve = ImScreens.group(null, "u2", "u3");
        info = openInfo(dissolve);
        info.findViewById(R.id.tv_dissolve).performClick();
        dialog(info).findViewById(R.id.btnOk).performClick();
        TestBackend.waitFor(info::isFinishing);
        assertEquals("解散该群", ShadowToast.getTextOfLatestToast());
        // Dissolving leaves no members stored for the group.
        assertTrue(ChatManager.Instance().getGroupMembers(dissolve.target, false).isEmpty());
    }

    @Test
    public void reportTheGroup() {
        Conversation group = ImScreens.group(null, "u2", "u3");
        ConversationInfoActivity info = openInfo(group);
        // Report reasons come from the dictionary endpoint; row 1 is the reason whose dictValue is
        // "2".
        TestBackend.answer("dict-data/getDictDataTreeListByDictType", "{\"code\":1,\"data\":["
                + "{\"dictLabel\":\"广告骚扰\",\"dictValue\":\"1\"},{\"dictLabel\":\"诈骗\",\"dictValue\":\"2\"}]}");
        TestBackend.answer("complaint/imComplaint", "{\"code\":1,\"msg\":\"\"}");
        info.findViewById(R.id.group_report).performClick();
        ImReportActivity report = next(info, ImReportActivity.class);
        View reason = ImScreens.row(report.findViewById(R.id.recyclerView), 1);
        assertEquals("诈骗", ((TextView) reason.findViewById(R.id.titleTextView)).getText().toString());
        reason.performClick();
        TestBackend.waitFor(report::isFinishing);
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
        String body = TestBackend.requests("imComplaint").get(0).getBody().readUtf8();
        // The complaint body carries the chosen reason's dictValue and the group id as targetId.
        assertTrue(body, body.contains("\"complaintType\":\"2\"") && body.contains("\"targetId\":\"" + group.target + "\""));
    }
}
