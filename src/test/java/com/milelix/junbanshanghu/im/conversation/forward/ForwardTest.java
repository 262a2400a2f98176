/*
 * Robolectric tests of ForwardActivity, which forwards one sent message to picked targets. Targets
 * come from the recent-conversation list, from a building, unit and room picker fed by canned
 * property answers, or from a person search. The send button counts picks up to nine, with a
 * dialog beyond that. Confirming the send dialog delivers the message plus an optional note.
 * Helper methods chain the steps: forwardANotice prepares answers and opens the screen,
 * unitsOfTheFirstBuilding walks the pickers, and ownersGetTheNotice confirms and checks each
 * owner's chat.
 */
package com.milelix.junbanshanghu.im.conversation.forward;

import static com.milelix.junbanshanghu.im.ImScreens.dialog;
import static com.milelix.junbanshanghu.im.ImScreens.next;
import static com.milelix.junbanshanghu.im.ImScreens.row;
import static com.milelix.junbanshanghu.im.ImScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.im.ImScreens;
import com.milelix.junbanshanghu.im.conversation.forward.pick.PickHouseActivity;
import com.milelix.junbanshanghu.im.conversation.forward.pick.PickUnitActivity;
import com.milelix.junbanshanghu.im.conversation.forward.pick.SelectContactBean;
import com.milelix.junbanshanghu.im.conversation.forward.pick.adapter.SearchPersonAdater;
import com.milelix.junbanshanghu.module.phonebook.SectionListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

/** A chat message's "转发": up to nine recent conversations get a copy, with an optional note. */
@RunWith(RobolectricTestRunner.class)
public class ForwardTest {

    @Before
    public void setUp() {
        TestBackend.reset();
        ImScreens.login();
    }

    @After
    public void tearDown() {
        ImScreens.closeAll();
    }

    /**
     * Targets "f1", "f2" and so on; equal i gives the same chat, so messages can be looked up
     * again later.
     */
    private static Conversation chat(int i) {
        return new Conversation(Conversation.ConversationType.Single, "f" + i, 0);
    }

    @Test
    public void forwardsToNineAtMost() {
        ChatManager im = ChatManager.Instance();
        // Ten chats with one message each give ten rows in the recent list.
        for (int i = 1; i <= 10; i++) {
            im.sendMessage(chat(i), new TextMessageContent("你好" + i), null, 0, null);
        }
        // A wait that is met at once still lets pending work run, so the sent messages are stored
        // before they are read.
        TestBackend.waitFor(() -> true);
        // Fetches one message from chat f1, its only one, 你好1, which becomes the message to
        // forward.
        Message message = im.getMessages(chat(1), 0, true, 1, null).get(0);
        // as the message's context menu opens it
        Intent intent = new Intent().putExtra("message", message).putExtra("name", "转发");
        ForwardActivity forward = ImScreens.open(ForwardActivity.class, intent);
        TextView send = forward.findViewById(R.id.tv_more_title);
        send.performClick();
        // Sending with nothing picked only shows a toast and stays on the screen.
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());

        RecyclerView recent = forward.findViewById(R.id.rv);
        for (int i = 0; i < 10; i++) {
            tapRow(recent, i);
        }
        // The tenth tap is refused with a dialog, and the count stays at 9.
        assertTrue(dialog(forward).findViewById(R.id.btnOk) != null);
        assertEquals("发送 (9)", send.getText().toString());

        send.performClick();
        // The send dialog's et field holds the optional note sent after the forwarded copy.
        TextView note = dialog(forward).findViewById(R.id.et);
        note.setText("请看");
        dialog(forward).findViewById(R.id.btnOk).performClick();
        TestBackend.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The screen finishes once the sends succeed.
        assertTrue(forward.isFinishing());
        int forwarded = 0;
        for (int i = 1; i <= 10; i++) {
            List<Message> messages = im.getMessages(chat(i), 0, true, 10, null);
            // A forwarded chat holds three messages: its own 你好i, then the copy of 你好1, then the
            // note. The one chat left unpicked keeps only its single message, so exactly nine
            // match.
            if (messages.size() == 3) {
                forwarded++;
                assertEquals("你好1", ((TextMessageContent) messages.get(1).content).getContent());
                assertEquals("请看", ((TextMessageContent) messages.get(2).content).getContent());
            }
        }
        assertEquals(9, forwarded);
    }

    @Test
    public void forwardsToTheOwnersOfAPickedUnit() {
        ForwardActivity forward = forwardANotice();
        PickUnitActivity units = unitsOfTheFirstBuilding(forward);
        row(units.findViewById(R.id.rv), 0).findViewById(R.id.iv_check).performClick();
        units.findViewById(R.id.tv_more_title).performClick();
        TestBackend.waitFor(units::isFinishing);

        TextView send = forward.findViewById(R.id.tv_more_title);
        // Ticking the unit picks its two owners o1 and o2, so the count reads 发送 (2).
        assertEquals("发送 (2)", send.getText().toString());
        send.performClick();
        ownersGetTheNotice(forward);
    }

    @Test
    public void aUnitOfThreeOwnersInTwoRoomsIsRefusedAfterSevenChats() {
        // Chats f2 to f7, plus f1 from forwardANotice, give seven recent rows.
        for (int i = 2; i <= 7; i++) {
            ChatManager.Instance().sendMessage(chat(i), new TextMessageContent("你好" + i), null, 0, null);
        }
        ForwardActivity forward = forwardANotice();
        // Set after forwardANotice's two-owner reply for the same path; the test relies on this
        // three-owner unit being served instead: o1 and o3 in room 101, o2 in 102.
        TestBackend.answer("property-owner/listOwnerImUserByUnit", "{\"code\":1,\"data\":[{\"unitId\":\"n1\",\"unitName\":\"1单元\",\"roomList\":["
                + "{\"roomId\":\"r1\",\"roomName\":\"101\",\"ownerList\":[{\"imUserId\":\"o1\",\"avatarUrl\":\"a1\",\"nickname\":\"王业主\"},"
                + "{\"imUserId\":\"o3\",\"avatarUrl\":\"a3\",\"nickname\":\"钱业主\"}]},"
                + "{\"roomId\":\"r2\",\"roomName\":\"102\",\"ownerList\":[{\"imUserId\":\"o2\",\"avatarUrl\":\"a2\",\"nickname\":\"赵业主\"}]}]}]}");
        RecyclerView recent = forward.findViewById(R.id.rv);
        for (int i = 0; i < 7; i++) {
            tapRow(recent, i);
        }
        PickUnitActivity units = unitsOfTheFirstBuilding(forward);
        row(units.findViewById(R.id.rv), 0).findViewById(R.id.iv_check).performClick();
        // Seven chats plus three owners would be ten, over the limit of nine, so ticking the unit
        // shows a dialog and adds no one.
        assertTrue(dialog(units).findViewById(R.id.btnOk) != null);
        units.findViewById(R.id.tv_more_title).performClick();
        TestBackend.waitFor(units::isFinishing);
        // The unit screen returns nothing new, and the count stays at the seven chats.
        assertEquals("发送 (7)", ((TextView) forward.findViewById(R.id.tv_more_title)).getText().toString());
    }

    @Test
    public void forwardsToAllOwnersPickedInAUnitsRooms() {
        PickUnitActivity units = unitsOfTheFirstBuilding(forwardANotice());
        // tv_check, unlike iv_check, opens the unit's rooms in PickHouseActivity instead of
        // ticking the whole unit.
        row(units.findViewById(R.id.rv), 0).findViewById(R.id.tv_check).performClick();
        PickHouseActivity rooms = next(units, PickHouseActivity.class);
        rooms.findViewById(R.id.ll_check).performClick();
        TestBackend.waitFor(() -> true); // ButterKnife takes the next tap once the main looper has run

        TextView confirm = rooms.findViewById(R.id.tv_more_title);
        // ll_check picks every room, here 101 and 102, with one owner each.
        assertEquals("确定 (2)", confirm.getText().toString());
        confirm.performClick();
        // Here the rooms screen shows the send dialog itself, so it is confirmed there.
        ownersGetTheNotice(rooms);
    }

    @Test
    public void searchRowShowsMobileAndContactPhone() {
        // The search reply carries the user's own phone and a contact entry with dummyPhone; the
        // row shows them with the prefixes 手机号： and 电话：.
        TestBackend.answer("imUser/bigSearch", "{\"code\":1,\"data\":[{\"id\":\"u5\",\"nickname\":\"孙七\",\"junbanNumber\":\"j5\","
                + "\"phone\":\"13900000005\",\"avatarUrl\":\"a5\",\"contact\":{\"dummyName\":\"孙师傅\",\"dummyPhone\":\"88886666\"}}]}");
        ForwardActivity forward = forwardANotice();
        EditText et = forward.findViewById(R.id.et);
        et.setText("孙");
        // The search keyboard action runs the search, and results go into searchRv rather than the
        // recent list.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = row(forward.findViewById(R.id.searchRv), 0);
        assertEquals("手机号：13900000005", ((TextView) found.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("电话：88886666", ((TextView) found.findViewById(R.id.tv_dumpphone)).getText().toString());
    }

    @Test
    public void personSearchAdapterShowsGroupRows() {
        SelectContactBean group = new SelectContactBean();
        group.setConversation(new Conversation(Conversation.ConversationType.Group, "g1", 0));
        group.setName("物业群");
        SelectContactBean person = new SelectContactBean();
        person.setConversation(chat(5));
        person.setName("孙七");
        person.setPhone("13900000005");
        person.setJunbanNumber("j5");
        ForwardActivity forward = forwardANotice();
        // The activity serves only as the context for a standalone list that tests the adapter.
        RecyclerView rows = new RecyclerView(forward);
        rows.setLayoutManager(new LinearLayoutManager(forward));
        rows.setAdapter(new SearchPersonAdater(Arrays.asList(group, person), forward));
        // A Group conversation renders with nameTextView, and a person renders with contact_title.
        assertEquals("物业群", ((TextView) row(rows, 0).findViewById(R.id.nameTextView)).getText().toString());
        assertEquals("孙七", ((TextView) row(rows, 1).findViewById(R.id.contact_title)).getText().toString());
    }

    /** Answers with one building whose unit has rooms 101 (owner o1) and 102 (owner o2), and forwards a sent "通知". */
    private static ForwardActivity forwardANotice() {
        TestBackend.answer("property-house-keeper/oneByCurrentUser", "{\"code\":1,\"data\":{\"houseList\":[{\"id\":\"h1\",\"name\":\"1\"}]}}");
        TestBackend.answer("property-owner/listOwnerImUserByUnit", "{\"code\":1,\"data\":[{\"unitId\":\"n1\",\"unitName\":\"1单元\",\"roomList\":["
                + "{\"roomId\":\"r1\",\"roomName\":\"101\",\"ownerList\":[{\"imUserId\":\"o1\",\"avatarUrl\":\"a1\",\"nickname\":\"王业主\"}]},"
                + "{\"roomId\":\"r2\",\"roomName\":\"102\",\"ownerList\":[{\"imUserId\":\"o2\",\"avatarUrl\":\"a2\",\"nickname\":\"赵业主\"}]}]}]}");
        ChatManager im = ChatManager.Instance();
        // Sending to f1 gives it a message to forward and puts it in the recent list.
        im.sendMessage(chat(1), new TextMessageContent("通知"), null, 0, null);
        TestBackend.waitFor(() -> true);
        Intent intent = new Intent().putExtra("message", im.getMessages(chat(1), 0, true, 1, null).get(0)).putExtra("name", "转发");
        return ImScreens.open(ForwardActivity.class, intent);
    }

    /**
     * Opens the building list from ll_house, taps building h1 in row 0, and returns the unit
     * screen it opens.
     */
    private static PickUnitActivity unitsOfTheFirstBuilding(ForwardActivity forward) {
        forward.findViewById(R.id.ll_house).performClick();
        SectionListActivity buildings = next(forward, SectionListActivity.class);
        row(buildings.findViewById(R.id.rv), 0).performClick();
        return next(buildings, PickUnitActivity.class);
    }

    /** Confirms the send dialog that screen shows and checks that both owners got the notice. */
    private static void ownersGetTheNotice(FragmentActivity screen) {
        // Confirms with no note typed.
        dialog(screen).findViewById(R.id.btnOk).performClick();
        TestBackend.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        for (String owner : new String[] {"o1", "o2"}) {
            Conversation chat = new Conversation(Conversation.ConversationType.Single, owner, 0);
            // get(0) is the notice, since it is the first message in each owner's chat.
            assertEquals("通知", ((TextMessageContent) ChatManager.Instance().getMessages(chat, 0, true, 10, null).get(0).content).getContent());
        }
    }
}
