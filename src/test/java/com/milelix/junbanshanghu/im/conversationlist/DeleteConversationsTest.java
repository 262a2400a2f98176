package com.milelix.junbanshanghu.im.conversationlist;

import static com.milelix.junbanshanghu.im.ImTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.remote.ChatManager;

/** Batch deletion of conversations: tick one and delete it, then select all and delete the rest. */
@RunWith(RobolectricTestRunner.class)
public class DeleteConversationsTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        ChatManager.Instance().connect("me-" + System.nanoTime(), "im-token");
    }

    /**
     * The line list holds only 0, which is the line every conversation in the test is created on;
     * conversations on other lines would not be counted.
     */
    private static List<ConversationInfo> stored() {
        return ChatManager.Instance().getConversationList(Arrays.asList(Conversation.ConversationType.Single), Arrays.asList(0));
    }

    @Test
    public void deletesTickedThenAll() {
        for (String peer : new String[]{"peer-a", "peer-b", "peer-c"}) {
            ChatManager.Instance().sendMessage(new Conversation(Conversation.ConversationType.Single, peer, 0), new TextMessageContent("hi " + peer), null, 0, null);
        }
        // An always-true condition turns waitFor into a pause only, letting the three sends settle
        // before the screen loads them.
        waitFor(() -> true);
        SelectAllConversationListActivity activity = Robolectric.buildActivity(SelectAllConversationListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.school_friend_member);
        waitFor(() -> list.getChildCount() > 0);
        TextView selectAll = activity.findViewById(R.id.right_btn1);
        assertEquals("全选", selectAll.getText().toString());

        // tick the first row and delete it
        String ticked = ((TextView) list.getChildAt(0).findViewById(R.id.contentTextView)).getText().toString().substring(3);
        // Ticking uses the row's check box, and right_btn deletes whatever is ticked. The preview
        // for the ticked row reads "hi peer-a" for peer-a, and dropping its first three characters
        // leaves the target id, "peer-a".
        list.getChildAt(0).findViewById(R.id.check).performClick();
        activity.findViewById(R.id.right_btn).performClick();
        waitFor(() -> stored().size() == 2);
        // None of the two remaining conversations may have the ticked row's target.
        for (ConversationInfo info : stored()) {
            assertNotEquals(ticked, info.conversation.target);
        }
        // With two conversations left, the empty-result view stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tvResult).getVisibility());

        selectAll.performClick();
        // The label switches as soon as everything is selected. It returns to "全选" only after the
        // delete has emptied the list, as the last assert checks.
        assertEquals("取消全选", selectAll.getText().toString());
        waitFor(() -> true); // the buttons ignore a second tap within the same frame
        activity.findViewById(R.id.right_btn).performClick();
        waitFor(() -> stored().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvResult).getVisibility());
        assertEquals("全选", selectAll.getText().toString());
    }
}
