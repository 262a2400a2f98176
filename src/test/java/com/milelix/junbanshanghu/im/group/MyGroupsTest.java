/*
 * Tests GroupListActivity, the phone book's "我的群组". Two groups are created and only the second is
 * renamed. The test checks that both are listed, that typing a name fragment filters the list down
 * to the renamed one, and that tapping it starts ConversationActivity for that group's
 * conversation.
 */
package com.milelix.junbanshanghu.im.group;

import static com.milelix.junbanshanghu.im.ImScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.im.ImScreens;
import com.milelix.junbanshanghu.im.conversation.ConversationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ModifyGroupInfoType;
import cn.wildfirechat.remote.ChatManager;

/** "我的群组" from the phone book: my groups, searched by name, one opened. */
@RunWith(RobolectricTestRunner.class)
public class MyGroupsTest {

    @Before
    public void setUp() {
        TestBackend.reset();
        ImScreens.login();
    }

    @After
    public void tearDown() {
        ImScreens.closeAll();
    }

    @Test
    public void listsSearchesAndOpensMyGroups() {
        ImScreens.group(null, "u2");
        // The first group keeps whatever name it was created with. Only the second gets "保洁组", so
        // the later search can tell them apart.
        Conversation second = ImScreens.group(null, "u2", "u3");
        ChatManager.Instance().modifyGroupInfo(second.target, ModifyGroupInfoType.Modify_Group_Name, "保洁组", null, null, null);
        // Used as a pause only, so the rename has settled before the list screen reads the groups.
        TestBackend.waitFor(() -> true);
        GroupListActivity list = ImScreens.open(GroupListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rv);
        // The list fills asynchronously, so the wait lasts until the adapter exists and holds both
        // groups.
        TestBackend.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);

        ((EditText) list.findViewById(R.id.et)).setText("保洁");
        // The count is read with no wait, so the filter must apply as soon as the text changes.
        assertEquals(1, rows.getAdapter().getItemCount());
        tapRow(rows, 0);
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The parcelable Conversation must equal the renamed group's, which shows the filtered row
        // maps back to the right group.
        assertEquals(second, chat.getParcelableExtra("conversation"));
    }
}
