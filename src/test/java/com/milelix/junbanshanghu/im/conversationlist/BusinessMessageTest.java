/*
 * Tests the business-message screens, which need only an access token in SpUtils.
 * MessageTypeListActivity lists types from listBizMsgType. A type opens MessageListActivity, which
 * pages through message-info/page, and a row opens TextMessageDetailActivity, which loads
 * message-info/detail. Each screen is built with Robolectric.buildActivity from the intent the
 * previous screen started, because Robolectric only records started intents. Requests recorded by
 * TestBackend are checked for their query strings and JSON bodies. The last test covers the detail
 * screen's playback controls when a message has no content.
 */
package com.milelix.junbanshanghu.im.conversationlist;

import static com.milelix.junbanshanghu.im.ImTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Notices and site messages: types -> messages of a type -> one message. */
@RunWith(RobolectricTestRunner.class)
public class BusinessMessageTest {
    /** A full first page (20 rows, more than the screen holds, so no next page is asked for yet). */
    private static final String PAGE;

    static {
        // The first record, r1, has its own title and content and a later publish time than the
        // rest, so the tests find it at row 0.
        StringBuilder records = new StringBuilder("{\"id\":\"r1\",\"parentMsgTypeId\":\"m1\",\"title\":\"停电通知\",\"content\":\"明天停电\","
                + "\"publishTime\":\"2024-05-01 10:00\",\"readFlag\":\"0\",\"msgFormat\":\"0\"}");
        // Records r2 to r20 are all unread (readFlag "0"); with r1 the page holds 20 records.
        for (int i = 2; i <= 20; i++) {
            records.append(",{\"id\":\"r").append(i).append("\",\"parentMsgTypeId\":\"m1\",\"title\":\"通知").append(i)
                    .append("\",\"content\":\"内容\",\"publishTime\":\"2024-04-30 09:00\",\"readFlag\":\"0\",\"msgFormat\":\"0\"}");
        }
        // A total of 25 against 20 records means a further page exists.
        PAGE = "{\"code\":1,\"data\":{\"total\":25,\"records\":[" + records + "]}}";
    }

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        // Only an access token is set; nothing here logs into IM or closes screens after each
        // test.
        SpUtils.put(context, "access_token", "tok-1");
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() carries the activity through create, start and resume, so its views exist when
        // it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void opensTypesThenMessagesThenOneMessage() {
        TestBackend.answer("message-info/listBizMsgType", "{\"code\":1,\"data\":[{\"id\":\"m1\",\"name\":\"报修通知\",\"icon\":\"\",\"title\":\"新报修\",\"content\":\"3号楼\",\"unreadNum\":3}]}");
        TestBackend.answer("message-info/page", PAGE);
        TestBackend.answer("message-info/clearUnread", "{\"code\":1,\"msg\":\"\"}");
        TestBackend.answer("message-info/detail", "{\"code\":1,\"data\":{\"id\":\"r1\",\"title\":\"停电通知\",\"content\":\"明天8点到12点停电\",\"publishTime\":\"2024-05-01 10:00\"}}");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records an intent on host; the next line builds the type list from that
        // intent.
        MessageTypeListActivity.start(host, 0, "消息通知");
        MessageTypeListActivity types = start(MessageTypeListActivity.class, shadowOf(host).getNextStartedActivity());
        assertEquals("消息通知", ((TextView) types.findViewById(R.id.title)).getText().toString());
        RecyclerView typeRows = types.findViewById(R.id.recycler);
        waitFor(() -> typeRows.getChildCount() == 1);
        View type = typeRows.getChildAt(0);
        assertEquals("报修通知", text(type, R.id.name));
        // The type row joins the latest title and its content with ":", giving "新报修:3号楼".
        assertEquals("新报修:3号楼", text(type, R.id.content));
        assertEquals("3", text(type, R.id.unreadCount));
        // The 0 passed to start goes out as teminalType=0 in the query, spelled as the code spells
        // it.
        assertTrue(TestBackend.requests("listBizMsgType").get(0).getPath().contains("teminalType=0"));

        type.performClick();
        Intent next = shadowOf(types).getNextStartedActivity();
        assertEquals("m1", next.getStringExtra("messageTypeId"));
        MessageListActivity list = start(MessageListActivity.class, next);
        RecyclerView rows = list.findViewById(R.id.recycler);
        waitFor(() -> rows.getChildCount() > 1);
        assertEquals("报修通知", ((TextView) list.findViewById(R.id.title)).getText().toString());
        // The first page request carries the type id and current=1.
        assertTrue(TestBackend.requests("message-info/page").get(0).getPath().contains("parentMsgTypeId=m1&current=1&teminalType=0"));
        View row = rows.getChildAt(0);
        assertEquals("停电通知", text(row, R.id.title));
        assertEquals("明天停电", text(row, R.id.desc));
        // The red dot shows for a record whose readFlag is "0".
        assertEquals(View.VISIBLE, row.findViewById(R.id.redDot).getVisibility());

        // Tapping a row both starts the detail screen and sends clearUnread for that record; the
        // dot hides only once that call returns.
        row.findViewById(R.id.content).performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(TextMessageDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        waitFor(() -> !TestBackend.requests("clearUnread").isEmpty() && rows.getChildAt(0).findViewById(R.id.redDot).getVisibility() == View.GONE);
        String body = TestBackend.requests("clearUnread").get(0).getBody().readUtf8();
        // The clearUnread body names both the record id and its type id.
        assertTrue(body, body.contains("\"id\":\"r1\"") && body.contains("\"parentMsgTypeId\":\"m1\""));

        TextMessageDetailActivity detail = start(TextMessageDetailActivity.class, detailIntent);
        // The detail body comes from the detail request, not from the list row, which is why it
        // differs from the list's content.
        waitFor(() -> "明天8点到12点停电".equals(((TextView) detail.findViewById(R.id.content)).getText().toString()));
        assertEquals("停电通知", ((TextView) detail.findViewById(R.id.messageTitle)).getText().toString());
        // The time label is the fixed "发布日期：" prefix followed by publishTime.
        assertEquals("发布日期：2024-05-01 10:00", ((TextView) detail.findViewById(R.id.messageTime)).getText().toString());
    }

    @Test
    public void clearsAllUnreadAndDeletesOne() {
        TestBackend.answer("message-info/page", PAGE);
        TestBackend.answer("message-info/delete", "{\"code\":1,\"msg\":\"\"}");
        Intent intent = new Intent(context, MessageListActivity.class).putExtra("messageTypeId", "m1").putExtra("tag", 0);
        MessageListActivity list = start(MessageListActivity.class, intent);
        RecyclerView rows = list.findViewById(R.id.recycler);
        waitFor(() -> rows.getChildCount() > 1);

        // clearUnread is answered only after the list has loaded, since nothing asks for it before
        // then.
        TestBackend.answer("message-info/clearUnread", "{\"code\":1,\"msg\":\"\"}");
        // right_btn clears the type's unread state: its body carries the type id m1, and every
        // row's dot hides.
        list.findViewById(R.id.right_btn).performClick();
        waitFor(() -> rows.getChildAt(0).findViewById(R.id.redDot).getVisibility() == View.GONE
                && rows.getChildAt(1).findViewById(R.id.redDot).getVisibility() == View.GONE);
        assertTrue(TestBackend.requests("clearUnread").get(0).getBody().readUtf8().contains("\"parentMsgTypeId\":\"m1\""));

        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        // After a delete succeeds the row leaves the adapter, so 20 rows become 19 and r2 moves to
        // row 0.
        waitFor(() -> rows.getAdapter().getItemCount() == 19);
        assertEquals("通知2", text(rows.getChildAt(0), R.id.title));
        assertTrue(TestBackend.requests("message-info/delete").get(0).getBody().readUtf8().contains("\"id\":\"r1\""));
    }

    @Test
    public void englishPlaybackOfAMessageWithoutTextSaysThereIsNothingToRead() {
        // This detail has no content field, so there is no text to play.
        TestBackend.answer("message-info/detail", "{\"code\":1,\"data\":{\"id\":\"r2\",\"title\":\"停水通知\",\"publishTime\":\"2024-05-02 10:00\"}}");
        TextMessageDetailActivity detail = start(TextMessageDetailActivity.class, new Intent(context, TextMessageDetailActivity.class).putExtra("msgId", "r2"));
        waitFor(() -> "停水通知".equals(((TextView) detail.findViewById(R.id.messageTitle)).getText().toString()));
        detail.findViewById(R.id.playAudioLl).performClick();
        // The toasts from the first playback tap are dropped, so the assertion below sees only the
        // English tap's toast.
        ShadowToast.reset();

        detail.findViewById(R.id.playEnglishLl).performClick();
        assertEquals("没有可播报的文字内容", ShadowToast.getTextOfLatestToast());
        // With no text to play, the English playback stops before asking for a translation.
        assertTrue(TestBackend.requests("translationWord").isEmpty());
    }
}
