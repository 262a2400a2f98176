/*
 * Covers the customer side of the phone book. The tests cover the friend list with tag counts,
 * creating a tag, tagging a friend, filling a tag with friends, searching within a tag, adding a
 * friend by number, and the blacklist. Each test answers the paths its screens request, moves
 * between activities with the Steps helpers, and checks both the screen and the recorded request.
 * setUp stores u1 and JB1 as the signed-in user, and typing JB1 on the add screen is refused as
 * adding oneself.
 */
package com.milelix.junbanshanghu.module.phonebook;

import static com.milelix.junbanshanghu.module.login.Steps.click;
import static com.milelix.junbanshanghu.module.login.Steps.dialog;
import static com.milelix.junbanshanghu.module.login.Steps.follow;
import static com.milelix.junbanshanghu.module.login.Steps.open;
import static com.milelix.junbanshanghu.module.login.Steps.path;
import static com.milelix.junbanshanghu.module.login.Steps.phoneTab;
import static com.milelix.junbanshanghu.module.login.Steps.tapContact;
import static com.milelix.junbanshanghu.module.login.Steps.popup;
import static com.milelix.junbanshanghu.module.login.Steps.row;
import static com.milelix.junbanshanghu.module.login.Steps.sent;
import static com.milelix.junbanshanghu.module.login.Steps.text;
import static com.milelix.junbanshanghu.module.login.Steps.type;
import static com.milelix.junbanshanghu.module.login.Steps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Friends (customers) with their tags, adding a friend by number, and the blacklist. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    /**
     * Detail reply for u3: contact c3 has friendFlag 1 and one tag, 家人 (t1). The friend test and
     * the blacklist test both use it.
     */
    private static final String FRIEND = "{\"code\":1,\"data\":{\"id\":\"u3\",\"nickname\":\"老王\",\"phone\":\"13500135000\",\"junbanNumber\":\"JB3\","
            + "\"contact\":{\"id\":\"c3\",\"friendFlag\":1},\"tags\":[{\"id\":\"t1\",\"value\":\"家人\"}]}}";
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "imUserId", "u1");
        SpUtils.put(context, "junBanNumber", "JB1");
        SpUtils.put(context, "userName", "13800138000");
    }

    @Test
    public void friendsAndTheirTags() {
        // One friend, 老王; the screen asks for it with friendFlag=1.
        TestBackend.answer("imContact/list", "{\"code\":1,\"data\":[{\"id\":\"c3\",\"imUserId\":\"u3\",\"name\":\"老王\",\"pinyin\":\"laowang\"}]}");
        // Two tags, with counts 1 and 0.
        TestBackend.answer("imContactTag/list", "{\"code\":1,\"data\":[{\"id\":\"t1\",\"value\":\"家人\",\"count\":1},{\"id\":\"t2\",\"value\":\"同学\",\"count\":0}]}");
        TestBackend.answer("imContactTag/insert", "{\"code\":1,\"msg\":\"\"}");
        TestBackend.answer("imUser/oneByImUserId", FRIEND);
        TestBackend.answer("imContactTag/batchSetTag", "{\"code\":1,\"msg\":\"\"}");
        MainActivity main = phoneTab(R.id.rlKehu);
        UserListActivity friends = follow(main, UserListActivity.class);
        assertTrue(path("imContact/list").endsWith("friendFlag=1"));
        RecyclerView tags = friends.findViewById(R.id.rv);
        TestBackend.waitFor(() -> tags.getAdapter().getItemCount() == 2);
        // A row shows the name, two spaces, then the count in brackets: 家人 with count 1 gives "家人
        // (1)".
        assertEquals("家人  (1)", text(row(tags, 0), R.id.tv_name));

        click(friends, R.id.tv_add);
        View add = dialog(friends);
        // An empty name is refused on the device with a toast, before any request is made.
        click(add.findViewById(R.id.btnOk));
        assertEquals("请输入标签名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et)).setText("邻居");
        click(add.findViewById(R.id.btnOk));
        // The insert sends the typed name as a form field, percent-encoded as UTF-8.
        assertTrue(sent("imContactTag/insert").contains("value=%E9%82%BB%E5%B1%85"));
        waitToast("添加成功");

        ListView list = friends.findViewById(R.id.lv);
        tapContact(list, 0);
        UserDetailActivity user = follow(friends, UserDetailActivity.class);
        TestBackend.waitFor(() -> "家人".equals(text(user, R.id.tv_tag)));
        // The add row is hidden for a user whose contact has friendFlag 1.
        assertEquals(View.GONE, user.findViewById(R.id.ll_add).getVisibility());
        click(user, R.id.ll_tag);
        SetTagActivity tagging = follow(user, SetTagActivity.class);
        RecyclerView all = tagging.findViewById(R.id.rv_all);
        // The tag list ends with three rows, and row 1 turns out to be t2.
        TestBackend.waitFor(() -> all.getAdapter().getItemCount() == 3);
        click(row(all, 1)); // 家人 comes checked: the friend has it
        // tv_more_title saves the checked tags.
        click(tagging, R.id.tv_more_title);
        String body = sent("batchSetTag");
        // Tapping row 1 adds t2 to the already checked t1, giving [t1, t2]; imContactId carries
        // the im user id u3, not the contact id c3.
        assertTrue(body, body.contains("\"imContactId\":\"u3\"") && body.contains("\"tagIds\":[\"t1\",\"t2\"]"));
        waitToast("操作成功");
    }

    @Test
    public void friendsAreAddedToATag() {
        // Tag t1 has a single member, c3.
        TestBackend.answer("imContact/listByContactTag", "{\"code\":1,\"data\":[{\"id\":\"c3\",\"imUserId\":\"u3\",\"name\":\"老王\",\"pinyin\":\"laowang\"}]}");
        // All friends: c3, already a member, and c4.
        TestBackend.answer("imContact/list", "{\"code\":1,\"data\":[{\"id\":\"c3\",\"name\":\"老王\",\"pinyin\":\"laowang\"},"
                + "{\"id\":\"c4\",\"name\":\"小张\",\"pinyin\":\"xiaozhang\"}]}");
        TestBackend.answer("imContactTag/batchTagging", "{\"code\":1,\"msg\":\"\"}");
        TagListActivity tag = open(TagListActivity.class, new Intent().putExtra("id", "t1").putExtra("value", "家人"));
        assertEquals("家人", text(tag, R.id.tv_name));
        assertTrue(path("listByContactTag").endsWith("tagId=t1"));
        ListView members = tag.findViewById(R.id.school_friend_member);
        TestBackend.waitFor(() -> members.getAdapter().getCount() == 1);
        click(tag, R.id.tv_add);

        AddTagListActivity add = follow(tag, AddTagListActivity.class);
        ListView friends = add.findViewById(R.id.school_friend_member);
        TestBackend.waitFor(() -> friends.getAdapter().getCount() == 2);
        click(add, R.id.tv_more_title);
        // Saving with nothing picked gives a toast and no request.
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());
        tapContact(friends, 0); // already a member: stays out
        tapContact(friends, 1);
        click(add, R.id.tv_more_title);
        String body = sent("batchTagging");
        // Only c4 is sent, since c3 was already in the tag.
        assertTrue(body, body.contains("\"contactIds\":[\"c4\"]") && body.contains("\"tagId\":\"t1\""));
        // The screen closes after the reply.
        TestBackend.waitFor(add::isFinishing);
    }

    @Test
    public void tagSearchWithNoMatchShowsNoRows() {
        TestBackend.answer("imContact/listByContactTag", "{\"code\":1,\"data\":[{\"id\":\"c3\",\"imUserId\":\"u3\",\"name\":\"老王\",\"pinyin\":\"laowang\"}]}");
        TagListActivity tag = open(TagListActivity.class, new Intent().putExtra("id", "t1").putExtra("value", "家人"));
        ListView members = tag.findViewById(R.id.school_friend_member);
        TestBackend.waitFor(() -> members.getAdapter().getCount() == 1);
        ListView found = tag.findViewById(R.id.lv);
        // "老" matches 老王, so the search list shows one row.
        type(tag, R.id.et, "老");
        // Idle the main looper so the filter's posted work runs before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, found.getChildCount());
        type(tag, R.id.et, "老李");
        shadowOf(Looper.getMainLooper()).idle();
        // tvResult appears when nothing matches.
        assertEquals(View.VISIBLE, tag.findViewById(R.id.tvResult).getVisibility());
        assertEquals(0, found.getChildCount()); // no row of the earlier match is left to tap
    }

    @Test
    public void addFriendByNumber() {
        MainActivity main = phoneTab(R.id.ivMore);
        // ivMore on the tab opens a popup whose tv_add leads to the add screen.
        click(popup().findViewById(R.id.tv_add));
        AddPhoneActivity add = follow(main, AddPhoneActivity.class);
        click(add, R.id.tv_search);
        // An empty search is refused with a toast.
        assertEquals("请输入手机号或君办号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et, "JB1");
        click(add, R.id.tv_search);
        // The user's own junban number, JB1 from setUp, is refused on the device.
        assertEquals("不能添加自己为好友", ShadowToast.getTextOfLatestToast());

        TestBackend.answer("imUser/oneBySomeNumber", "{\"code\":0,\"msg\":\"\",\"data\":null}");
        type(add, R.id.et, "JB404");
        click(add, R.id.tv_search);
        TestBackend.waitFor(() -> add.findViewById(R.id.tvResult).getVisibility() == View.VISIBLE);
        // A failed lookup with code 0 shows a message in tvResult instead of opening a card.
        assertEquals("该用户不存在", text(add, R.id.tvResult));

        // Reset drops the earlier requests, so path and sent below read only the JB3 search.
        TestBackend.reset();
        TestBackend.answer("imUser/oneBySomeNumber", "{\"code\":1,\"data\":{\"id\":\"u3\",\"nickname\":\"老王\",\"junbanNumber\":\"JB3\",\"phone\":\"13500135000\"}}");
        TestBackend.answer("imContact/addFriendByImUser", "{\"code\":1,\"msg\":\"\"}");
        type(add, R.id.et, "JB3");
        click(add, R.id.tv_search);
        // The search sends the typed text as someNumber.
        assertTrue(path("oneBySomeNumber").endsWith("someNumber=JB3"));
        // The card is started only after the reply, so the test waits for an intent before
        // following it.
        TestBackend.waitFor(() -> org.robolectric.Shadows.shadowOf(add).peekNextStartedActivity() != null);
        ScanUserDetailActivity found = follow(add, ScanUserDetailActivity.class);
        assertEquals("老王", text(found, R.id.tv_nickname));
        // On this card, tv_name holds the junban number after the 君办号： prefix, and the nickname is
        // in tv_nickname.
        assertEquals("君办号：JB3", text(found, R.id.tv_name));
        click(found, R.id.ll_add);
        assertTrue(sent("addFriendByImUser").contains("\"imUserId\":\"u3\""));
        // The card closes after the add reply, and only then is the success toast checked.
        TestBackend.waitFor(found::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blacklistAddAndRemove() {
        TestBackend.answer("imUser/oneByImUserId", FRIEND);
        TestBackend.answer("imContact/addFoeByImUser", "{\"code\":1,\"msg\":\"\"}");
        UserDetailActivity user = open(UserDetailActivity.class, new Intent().putExtra("imUserId", "u3"));
        // ivMore becomes visible once the detail reply has arrived.
        TestBackend.waitFor(() -> user.findViewById(R.id.ivMore).getVisibility() == View.VISIBLE);
        click(user, R.id.ivMore);
        click(popup().findViewById(R.id.tv_black));
        View confirm = dialog(user);
        assertEquals("加入黑名单后，你将不再收到对方的消息", text(confirm, R.id.tvMsg));
        // Blacklisting sends u3's im user id after this confirmation.
        click(confirm.findViewById(R.id.btnOk));
        assertTrue(sent("addFoeByImUser").contains("\"imUserId\":\"u3\""));
        waitToast("操作成功");

        TestBackend.answer("imContact/list", "{\"code\":1,\"data\":[{\"id\":\"c3\",\"imUserId\":\"u3\",\"name\":\"老王\",\"pinyin\":\"laowang\"}]}");
        TestBackend.answer("imContact/batchDeleteFoe", "{\"code\":1,\"msg\":\"\"}");
        MainActivity main = phoneTab(R.id.ivMore);
        click(popup().findViewById(R.id.tv_black));
        BlackListActivity black = follow(main, BlackListActivity.class);
        // The blacklist reuses the contact list request, filtered by foeFlag=1.
        assertTrue(path("imContact/list").endsWith("foeFlag=1"));
        TestBackend.waitFor(() -> black.findViewById(R.id.lv).getVisibility() == View.VISIBLE);
        click(black, R.id.tv_more_title);
        // tv_more_title toggles edit mode, and its text then reads 完成.
        assertEquals("完成", text(black, R.id.tv_more_title));
        click(black, R.id.tv_remove);
        // Removing with nothing checked is refused with a toast.
        assertEquals("请选择要移出黑名单的联系人", ShadowToast.getTextOfLatestToast());
        click(black, R.id.cb_all);
        click(black, R.id.tv_remove);
        // cb_all checks every row, so contact id c3 goes into contactIdList.
        assertTrue(sent("batchDeleteFoe").contains("\"contactIdList\":[\"c3\"]"));
        waitToast("操作成功");
    }
}
