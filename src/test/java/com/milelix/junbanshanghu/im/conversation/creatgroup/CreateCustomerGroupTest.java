/*
 * Robolectric tests that drive the customer-group screens end to end. The "+" popup of the
 * conversation list opens CreateWorkerGroupActivity to create a customer group, and the same
 * activity, opened from group settings or from a unit pick, adds people to an existing group. Each
 * test starts from a reset TestBackend with canned JSON answers and a logged-in IM user, and ends
 * by closing every screen. Results are checked through ChatManager's group data, the screens'
 * counters and toasts, with TestBackend.waitFor letting background work finish first.
 */
package com.milelix.junbanshanghu.im.conversation.creatgroup;

import static com.milelix.junbanshanghu.im.ImScreens.next;
import static com.milelix.junbanshanghu.im.ImScreens.row;
import static com.milelix.junbanshanghu.im.ImScreens.tapListRow;
import static com.milelix.junbanshanghu.im.ImScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.im.ImScreens;
import com.milelix.junbanshanghu.im.ImTests;
import com.milelix.junbanshanghu.im.conversation.ConversationActivity;
import com.milelix.junbanshanghu.im.conversation.ConversationInfoActivity;
import com.milelix.junbanshanghu.im.conversation.forward.pick.PickUnitActivity;
import com.milelix.junbanshanghu.im.conversationlist.ConversationListFragment;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.module.phonebook.SectionListActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

/** "创建客户群" from the "+" menu, and adding customers from a customer group's settings. */
@RunWith(RobolectricTestRunner.class)
public class CreateCustomerGroupTest {
    /**
     * Canned "imContact/list" reply with two customers; the taps by row index rely on this order:
     * row 0 is 李四 (u2), row 1 is 王五 (u3).
     */
    private static final String CUSTOMERS = "{\"code\":1,\"msg\":\"\",\"data\":["
            + "{\"id\":\"c2\",\"imUserId\":\"u2\",\"name\":\"李四\",\"pinyin\":\"lisi\",\"avatarUrl\":\"a2\"},"
            + "{\"id\":\"c3\",\"imUserId\":\"u3\",\"name\":\"王五\",\"pinyin\":\"wangwu\",\"avatarUrl\":\"a3\"}]}";

    @Before
    public void setUp() {
        // Reset comes before login so no canned answer or state from an earlier test is seen by
        // this one.
        TestBackend.reset();
        ImScreens.login();
        // The "isLogin" preference is stored as the string "true" next to the IM login, for
        // screens that read it through SpUtils.
        SpUtils.put(ApplicationProvider.getApplicationContext(), "isLogin", "true");
        // Registered in setUp, so every test here gets the same two customers from the contact
        // list.
        TestBackend.answer("imContact/list", CUSTOMERS);
    }

    @After
    public void tearDown() {
        // Closing all screens keeps activities from one test from receiving the next test's
        // callbacks.
        ImScreens.closeAll();
    }

    @Test
    public void fromThePlusMenuTheGroupIsMarkedAsACustomerGroup() {
        MainActivity main = ImScreens.open(MainActivity.class, new Intent());
        View list = null;
        // Of the attached fragments, only the conversation list's view holds the "+" button and,
        // later, the rows the new group appears in.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConversationListFragment) {
                list = fragment.getView();
            }
        }
        list.findViewById(R.id.ivMore).performClick();
        // The "+" button shows a PopupWindow rather than an activity, so its menu is read from the
        // app's latest popup.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The ids and labels cross over: tv_create_custom reads 创建同事群 and tv_create_user reads
        // 创建客户群, and the test pins both.
        assertEquals("创建同事群", ((TextView) menu.findViewById(R.id.tv_create_custom)).getText().toString());
        TextView createUser = menu.findViewById(R.id.tv_create_user);
        assertEquals("创建客户群", createUser.getText().toString());
        createUser.performClick();

        // next returns the activity main started; its title shows the customer mode it was opened
        // in.
        CreateWorkerGroupActivity create = next(main, CreateWorkerGroupActivity.class);
        assertEquals("创建客户群", ((TextView) create.findViewById(R.id.tv_name)).getText().toString());
        ListView customers = create.findViewById(R.id.school_friend_member);
        tapListRow(customers, 0, R.id.contact_content);
        tapListRow(customers, 1, R.id.contact_content);
        TextView confirm = create.findViewById(R.id.tv_more_title);
        // The confirm title counts the picked customers, here 2 after both rows are tapped.
        assertEquals("确定 (2)", confirm.getText().toString());
        confirm.performClick();
        // The screen finishes once the group is created, and only then is the ConversationActivity
        // intent it started available.
        TestBackend.waitFor(create::isFinishing);
        Intent chat = shadowOf(create).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        Conversation group = chat.getParcelableExtra("conversation");
        // The name puts 张三 ahead of the two picked customers in list order, joined with 、.
        assertEquals("张三、李四、王五", ChatManager.Instance().getGroupInfo(group.target, false).name);

        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The new group must be the list's only row, with its iv_stranger badge visible, which is
        // what marks it as a customer group.
        ImTests.waitFor(() -> rows.getChildCount() == 1
                && rows.getChildAt(0).findViewById(R.id.iv_stranger).getVisibility() == View.VISIBLE);
    }

    @Test
    public void membersAreAddedFromTheGroupSettings() {
        // groupType "1" in the group's extra JSON makes it a customer group; with u2 added, the
        // settings count 2 members.
        Conversation group = ImScreens.group("{\"groupType\":\"1\"}", "u2");
        Intent intent = new Intent().putExtra("conversationInfo", ChatManager.Instance().getConversation(group))
                .putExtra("phone", "").putExtra("name", "群");
        ConversationInfoActivity info = ImScreens.open(ConversationInfoActivity.class, intent);
        TextView count = info.findViewById(R.id.tv_num);
        // Members load in the background, so the count is awaited before the grid is tapped.
        TestBackend.waitFor(() -> "群聊成员 (2)".equals(count.getText().toString()));
        // With members at positions 0 and 1, position 2 is the cell that opens the add screen.
        tapRow(info.findViewById(R.id.memberRecyclerView), 2);

        CreateWorkerGroupActivity add = next(info, CreateWorkerGroupActivity.class);
        ListView customers = add.findViewById(R.id.school_friend_member);
        tapListRow(customers, 0, R.id.contact_content); // 李四 is a member already: stays out
        tapListRow(customers, 1, R.id.contact_content);
        TextView confirm = add.findViewById(R.id.tv_more_title);
        // Only 王五 counts, because the tap on 李四, who is already a member, selected nothing.
        assertEquals("确定 (1)", confirm.getText().toString());
        confirm.performClick();
        TestBackend.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(ChatManager.Instance().getGroupMember(group.target, "u3"));
        // After the add, the settings reload their members and the count rises to 3.
        TestBackend.waitFor(() -> "群聊成员 (3)".equals(count.getText().toString()));
    }

    @Test
    public void ownersOfAPickedUnitAreAddedToTheGroup() {
        // One building h1, whose unit n1 has room 101 with owner o1 and room 102 with owner o2.
        TestBackend.answer("property-house-keeper/oneByCurrentUser", "{\"code\":1,\"data\":{\"houseList\":[{\"id\":\"h1\",\"name\":\"1\"}]}}");
        TestBackend.answer("property-owner/listOwnerImUserByUnit", "{\"code\":1,\"data\":[{\"unitId\":\"n1\",\"unitName\":\"1单元\",\"roomList\":["
                + "{\"roomId\":\"r1\",\"roomName\":\"101\",\"ownerList\":[{\"imUserId\":\"o1\",\"avatarUrl\":\"a1\",\"nickname\":\"王业主\"}]},"
                + "{\"roomId\":\"r2\",\"roomName\":\"102\",\"ownerList\":[{\"imUserId\":\"o2\",\"avatarUrl\":\"a2\",\"nickname\":\"赵业主\"}]}]}]}");
        Conversation group = ImScreens.group("{\"groupType\":\"1\"}", "u2");
        // as the group settings open it
        Intent intent = new Intent().putExtra("groupId", group.target).putExtra("type", "addGroup").putExtra("name", "选择联系人");
        CreateWorkerGroupActivity add = ImScreens.open(CreateWorkerGroupActivity.class, intent);
        // ll_house leads through building list, then unit list; row 0 is h1 and then unit n1.
        add.findViewById(R.id.ll_house).performClick();
        SectionListActivity buildings = next(add, SectionListActivity.class);
        row(buildings.findViewById(R.id.rv), 0).performClick();
        PickUnitActivity units = next(buildings, PickUnitActivity.class);
        row(units.findViewById(R.id.rv), 0).findViewById(R.id.iv_check).performClick();
        units.findViewById(R.id.tv_more_title).performClick();
        // The unit screen hands its owners back to the add screen when it finishes, so the count
        // is read only after that.
        TestBackend.waitFor(units::isFinishing);

        TextView confirm = add.findViewById(R.id.tv_more_title);
        // Ticking the unit picks both its owners, o1 and o2, hence 确定 (2).
        assertEquals("确定 (2)", confirm.getText().toString());
        confirm.performClick();
        TestBackend.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(ChatManager.Instance().getGroupMember(group.target, "o2"));
    }
}
