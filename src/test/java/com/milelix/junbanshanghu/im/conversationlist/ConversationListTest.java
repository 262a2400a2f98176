/*
 * Runs the message tab inside MainActivity under Robolectric. One text message is sent to a single
 * chat, and the fake backend answers the notice-type list and the peer's profile. The test waits
 * until the conversation row, the notice row and the site-letter row show those answers, then
 * checks that tapping the row and the letter layer starts the expected activities with the
 * expected extras. setUp clears the backend's canned answers, stores a login flag and token in
 * SpUtils, and connects ChatManager under an id that System.nanoTime() makes different on every
 * run.
 */
package com.milelix.junbanshanghu.im.conversationlist;

import static com.milelix.junbanshanghu.im.ImTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.im.conversation.ConversationActivity;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

/** The message tab: conversation rows, the notice / site-message rows, opening a conversation. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        // The login flag and access token go into SpUtils before MainActivity is built, because
        // the tab is only read after setup() has run.
        SpUtils.put(context, "isLogin", "true");
        SpUtils.put(context, "access_token", "tok-1");
        ChatManager.Instance().connect("me-" + System.nanoTime(), "im-token");
    }

    /**
     * Walks the fragments attached to the activity and returns the first ConversationListFragment.
     * If the tab is not attached it throws AssertionError, so the test stops here instead of
     * failing later on a null view.
     */
    private ConversationListFragment listOf(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConversationListFragment) {
                return (ConversationListFragment) fragment;
            }
        }
        throw new AssertionError("no conversation list");
    }

    @Test
    public void listShowsConversationsAndSummaryRowsAndOpensOne() {
        Conversation peer = new Conversation(Conversation.ConversationType.Single, "peer-1", 0);
        ChatManager.Instance().sendMessage(peer, new TextMessageContent("明天见"), null, 0, null);
        // The first entry feeds the notice row as "title:content" and sets its red dot, with
        // unreadNum 2. The second has an empty title and unreadNum 0, and the asserts below expect
        // the letter row to show its content alone with no dot.
        TestBackend.answer("message-info/getBizMsgType", "{\"code\":1,\"data\":["
                + "{\"id\":\"t0\",\"title\":\"停水\",\"content\":\"周五停水\",\"unreadNum\":2},"
                + "{\"id\":\"t1\",\"title\":\"\",\"content\":\"欢迎\",\"unreadNum\":0}]}");
        // The row's name and the "name" and "phone" extras passed on tap all come from this
        // profile answer.
        TestBackend.answer("imUser/oneByImUserId", "{\"code\":1,\"data\":{\"nickname\":\"李四\",\"phone\":\"13900000000\",\"junbanNumber\":\"J9\",\"avatarUrl\":\"\"}}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = listOf(main).getView();
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        // All three results arrive asynchronously, so one condition waits for them together:
        // exactly one row, the profile nickname on it, and the notice text joined as "停水" + ":" +
        // "周五停水".
        waitFor(() -> recyclerView.getChildCount() == 1
                && "李四".equals(((TextView) recyclerView.getChildAt(0).findViewById(R.id.nameTextView)).getText().toString())
                && "停水:周五停水".equals(((TextView) list.findViewById(R.id.noticeContent)).getText().toString()));
        View row = recyclerView.getChildAt(0);
        // The row's preview is the text of the message sent above.
        assertEquals("明天见", ((TextView) row.findViewById(R.id.contentTextView)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.noticeRedDotView).getVisibility());
        assertEquals("欢迎", ((TextView) list.findViewById(R.id.letterContent)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.letterRedDotView).getVisibility());

        // The started intent carries the Conversation as a parcelable, and it must equal the one
        // the message went to. The peer's nickname and phone come from the profile answer.
        row.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(peer, open.getParcelableExtra("conversation"));
        assertEquals("李四", open.getStringExtra("name"));
        assertEquals("13900000000", open.getStringExtra("phone"));

        // The letter layer does not open a chat; it opens the message-type list with tag 1 and the
        // title "站内信".
        list.findViewById(R.id.letterLayer).performClick();
        Intent types = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageTypeListActivity.class.getName(), types.getComponent().getClassName());
        assertEquals(1, types.getIntExtra("tag", -1));
        assertEquals("站内信", types.getStringExtra("title"));
    }
}
