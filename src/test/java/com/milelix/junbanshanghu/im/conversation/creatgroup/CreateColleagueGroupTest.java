/*
 * Robolectric tests for CreateConversationActivity in "create" mode. Colleagues are picked by
 * department, post, tag, search or the screen's own list, and each picker returns its picks to the
 * create screen. confirm() checks that the button label carries the pick count, taps it, waits for
 * the screen to finish, and returns the Conversation passed to the ConversationActivity it
 * started. assertGroup then checks the store: the conversation type, the group name, the member
 * ids (the picks plus the creator) and the creator's Owner role. Backend replies are queued with
 * TestBackend.answer before the screen that requests them opens.
 */
package com.milelix.junbanshanghu.im.conversation.creatgroup;

import static com.milelix.junbanshanghu.im.ImScreens.next;
import static com.milelix.junbanshanghu.im.ImScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.im.ImScreens;
import com.milelix.junbanshanghu.im.conversation.ConversationActivity;
import com.milelix.junbanshanghu.im.conversation.ConversationInfoActivity;
import com.milelix.junbanshanghu.im.conversation.creatgroup.adapter.TagUserListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.remote.ChatManager;

/** "创建同事群" from the "+" menu: colleagues picked by department, post, tag or search become a group. */
@RunWith(RobolectricTestRunner.class)
public class CreateColleagueGroupTest {
    /**
     * Two colleagues, u2 and u3, served by both the department and the post member endpoints.
     */
    private static final String WORKERS = "{\"code\":1,\"msg\":\"\",\"data\":["
            + "{\"imUserId\":\"u2\",\"employeeName\":\"李四\",\"avatarUrl\":\"a2\"},"
            + "{\"imUserId\":\"u3\",\"employeeName\":\"王五\",\"avatarUrl\":\"a3\"}]}";

    private String me;

    @Before
    public void setUp() {
        TestBackend.reset();
        me = ImScreens.login();
    }

    @After
    public void tearDown() {
        ImScreens.closeAll();
    }

    /** As MoreUtils opens it. */
    private CreateConversationActivity openCreate() {
        // The name and type extras put the screen into group-creation mode.
        Intent intent = new Intent().putExtra("name", "创建同事群").putExtra("type", "create");
        return ImScreens.open(CreateConversationActivity.class, intent);
    }

    /** Confirms the picks; returns the conversation the app opens. */
    private Conversation confirm(CreateConversationActivity create, int picks) {
        TextView confirm = create.findViewById(R.id.tv_more_title);
        // The confirm label embeds the pick count: two picks give "确定 (2)".
        assertEquals("确定 (" + picks + ")", confirm.getText().toString());
        confirm.performClick();
        TestBackend.waitFor(create::isFinishing);
        // Finishing also starts ConversationActivity, whose "conversation" extra is the chat just
        // created.
        Intent chat = shadowOf(create).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        return chat.getParcelableExtra("conversation");
    }

    private void assertGroup(Conversation conversation, String name, String... others) {
        assertEquals(Conversation.ConversationType.Group, conversation.type);
        assertEquals(name, ChatManager.Instance().getGroupInfo(conversation.target, false).name);
        List<String> ids = new ArrayList<>();
        for (GroupMember member : ChatManager.Instance().getGroupMembers(conversation.target, false)) {
            ids.add(member.memberId);
        }
        // The member count is the picks plus one for the creator: two others give 3.
        assertEquals(others.length + 1, ids.size());
        for (String other : others) {
            assertTrue(ids.toString(), ids.contains(other));
        }
        // The creator is the group's owner; names in the expected group name start with the
        // creator's and follow the picks' names in pick order, joined by "、".
        assertEquals(GroupMember.GroupMemberType.Owner, ChatManager.Instance().getGroupMember(conversation.target, me).type);
    }

    @Test
    public void byDepartment() {
        TestBackend.answer("dept/tree", "{\"code\":1,\"data\":[{\"id\":\"d1\",\"deptName\":\"工程部\",\"children\":[]}]}");
        TestBackend.answer("com-employee/listEmpImUser", WORKERS);
        CreateConversationActivity create = openCreate();
        // Confirming before any pick shows a prompt toast and creates nothing.
        create.findViewById(R.id.tv_more_title).performClick();
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());

        create.findViewById(R.id.ll_dept).performClick();
        DeptActivity dept = next(create, DeptActivity.class);
        tapRow(dept.findViewById(R.id.rv), 0);
        DeptLowListActivity low = next(dept, DeptLowListActivity.class);
        assertEquals("工程部", ((TextView) low.findViewById(R.id.tv_name)).getText().toString());
        // Tapping the department loads its members with exactly one request filtered by deptId=d1.
        assertEquals(1, TestBackend.requests("listEmpImUser?deptId=d1").size());
        RecyclerView rows = low.findViewById(R.id.rv);
        tapRow(rows, 0);
        tapRow(rows, 1);
        low.findViewById(R.id.tv_more_title).performClick();
        // Confirming in the member list closes both picker screens and returns to the create
        // screen with the picks.
        assertTrue(dept.isFinishing() && low.isFinishing());
        assertGroup(confirm(create, 2), "张三、李四、王五", "u2", "u3");
    }

    @Test
    public void byPostUntickingAPick() {
        TestBackend.answer("role/listByCompany", "{\"code\":1,\"data\":[{\"id\":\"r1\",\"roleName\":\"保安\"}]}");
        TestBackend.answer("com-employee/listRoleEmpImUser", WORKERS);
        CreateConversationActivity create = openCreate();
        create.findViewById(R.id.ll_station).performClick();
        StationListActivity station = next(create, StationListActivity.class);
        tapRow(station.findViewById(R.id.rv), 0);
        StationLowListActivity low = next(station, StationLowListActivity.class);
        assertEquals("保安", ((TextView) low.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView rows = low.findViewById(R.id.rv);
        tapRow(rows, 0);
        tapRow(rows, 1);
        // A second tap on row 0 unticks u2, leaving only u3.
        tapRow(rows, 0);
        low.findViewById(R.id.tv_more_title).performClick();
        assertTrue(station.isFinishing() && low.isFinishing());

        // one colleague picked: a single chat with that colleague
        Conversation chat = confirm(create, 1);
        // A single pick opens a one-to-one chat with that colleague instead of creating a group.
        assertEquals(Conversation.ConversationType.Single, chat.type);
        assertEquals("u3", chat.target);
    }

    @Test
    public void byPostTickingFiveOfAHundred() {
        CreateConversationActivity create = openCreate();
        StationLowListActivity low = postOfAHundred(create);
        RecyclerView rows = low.findViewById(R.id.rv);
        for (int i = 0; i < 5; i++) {
            tapRow(rows, i);
        }
        low.findViewById(R.id.tv_more_title).performClick();
        // Five picks plus the creator give 6 members.
        assertEquals(6, ChatManager.Instance().getGroupMembers(confirm(create, 5).target, false).size());
    }

    @Test
    public void byPostSelectingAllOfAHundred() {
        CreateConversationActivity create = openCreate();
        StationLowListActivity low = postOfAHundred(create);
        // Select-all is tapped only once all 100 rows have loaded, so every row is ticked.
        TestBackend.waitFor(() -> ((RecyclerView) low.findViewById(R.id.rv)).getAdapter().getItemCount() == 100);
        low.findViewById(R.id.ll_check).performClick();
        TestBackend.waitFor(() -> true); // ButterKnife takes the next tap once the main looper has run
        low.findViewById(R.id.tv_more_title).performClick();
        // One hundred picks plus the creator give 101 members.
        assertEquals(101, ChatManager.Instance().getGroupMembers(confirm(create, 100).target, false).size());
    }

    /** Opens the post picker on a post of a hundred workers (w0 to w99). */
    private static StationLowListActivity postOfAHundred(CreateConversationActivity create) {
        StringBuilder workers = new StringBuilder("{\"code\":1,\"data\":[");
        for (int i = 0; i < 100; i++) {
            // A comma goes before every entry except the first, giving ids w0 to w99 with matching
            // names and avatars.
            workers.append(i == 0 ? "" : ",").append("{\"imUserId\":\"w").append(i)
                    .append("\",\"employeeName\":\"工").append(i).append("\",\"avatarUrl\":\"a").append(i).append("\"}");
        }
        TestBackend.answer("role/listByCompany", "{\"code\":1,\"data\":[{\"id\":\"r1\",\"roleName\":\"保安\"}]}");
        // The list is closed with "]}" after the loop.
        TestBackend.answer("com-employee/listRoleEmpImUser", workers + "]}");
        create.findViewById(R.id.ll_station).performClick();
        StationListActivity station = next(create, StationListActivity.class);
        tapRow(station.findViewById(R.id.rv), 0);
        return next(station, StationLowListActivity.class);
    }

    @Test
    public void byTag() {
        // No screen of the tree opens the tag picker; it is opened as its sibling StationLowListActivity is.
        CreateConversationActivity create = openCreate();
        SelectTagListActivity tag = openTagPicker();
        RecyclerView rows = tag.findViewById(R.id.rv);
        tapRow(rows, 0);
        tapRow(rows, 1);
        tag.findViewById(R.id.tv_more_title).performClick();
        // The picker loads tag t1's members with one request filtered by that tag id.
        assertEquals(1, TestBackend.requests("listByContactTag?tagId=t1").size());
        assertGroup(confirm(create, 2), "张三、李四、赵六", "u2", "u4");
    }

    @Test
    public void byTagSelectingAll() {
        CreateConversationActivity create = openCreate();
        SelectTagListActivity tag = openTagPicker();
        TestBackend.waitFor(() -> ((RecyclerView) tag.findViewById(R.id.rv)).getAdapter().getItemCount() == 2);
        tag.findViewById(R.id.ll_check).performClick();
        // The wait ends when the second of the two rows is ticked, so select-all has reached the
        // whole list before confirming.
        TestBackend.waitFor(() -> ((TagUserListAdapter) ((RecyclerView) tag.findViewById(R.id.rv)).getAdapter()).getData().get(1).isCheck());
        tag.findViewById(R.id.tv_more_title).performClick();
        assertGroup(confirm(create, 2), "张三、李四、赵六", "u2", "u4");
    }

    /** Tag t1 holds 李四 (u2) and 赵六 (u4). */
    private static SelectTagListActivity openTagPicker() {
        TestBackend.answer("imContact/listByContactTag", "{\"code\":1,\"data\":["
                + "{\"id\":\"c2\",\"imUserId\":\"u2\",\"name\":\"李四\",\"avatarUrl\":\"a2\"},"
                + "{\"id\":\"c4\",\"imUserId\":\"u4\",\"name\":\"赵六\",\"avatarUrl\":\"a4\"}]}");
        // The tag id, mode and title are the extras this picker reads.
        Intent intent = new Intent().putExtra("id", "t1").putExtra("type", "create").putExtra("name", "物业标签");
        return ImScreens.open(SelectTagListActivity.class, intent);
    }

    @Test
    public void bySearch() {
        TestBackend.answer("imUser/bigSearch", "{\"code\":1,\"data\":["
                + "{\"id\":\"u5\",\"nickname\":\"孙七\",\"junbanNumber\":\"j5\",\"avatarUrl\":\"a5\"},{\"id\":\"u6\",\"nickname\":\"孙八\",\"junbanNumber\":\"j6\",\"avatarUrl\":\"a6\"}]}");
        CreateConversationActivity create = openCreate();
        create.findViewById(R.id.et).performClick();
        SearchMuiltAllUserActivity search = next(create, SearchMuiltAllUserActivity.class);
        EditText et = search.findViewById(R.id.et);
        // Searching with an empty field sends no request, as the next assertion checks.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.waitFor(() -> true);
        assertTrue(TestBackend.requests("bigSearch").isEmpty());
        et.setText("孙");
        // The query "孙" returns u5 and u6, both picked below.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rows = search.findViewById(R.id.rv);
        tapRow(rows, 0);
        tapRow(rows, 1);
        search.findViewById(R.id.tv_more_title).performClick();
        assertGroup(confirm(create, 2), "张三、孙七、孙八", "u5", "u6");
    }

    @Test
    public void theNewGroupAddsColleaguesFromItsSettings() {
        TestBackend.answer("com-employee/listEmpImUser", WORKERS);
        CreateConversationActivity create = openCreate();
        // The create screen's own list, filled from the listEmpImUser reply, can be picked from
        // directly without opening another picker.
        RecyclerView rows = create.findViewById(R.id.rv);
        tapRow(rows, 0);
        tapRow(rows, 1);
        Conversation group = confirm(create, 2);
        Intent intent = new Intent().putExtra("conversationInfo", ChatManager.Instance().getConversation(group))
                .putExtra("phone", "").putExtra("name", "群");
        ConversationInfoActivity info = ImScreens.open(ConversationInfoActivity.class, intent);
        TestBackend.waitFor(() -> "群聊成员 (3)".equals(((TextView) info.findViewById(R.id.tv_num)).getText().toString()));
        // In the new three-member group, position 3 is the add tile, which opens
        // CreateConversationActivity again.
        tapRow(info.findViewById(R.id.memberRecyclerView), 3);
        next(info, CreateConversationActivity.class);
    }
}
