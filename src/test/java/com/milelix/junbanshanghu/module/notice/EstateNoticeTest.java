/*
 * Tests the estate notice screens against TestBackend, using Flow helpers to build paged answers,
 * click views and find the visible list. setUp seeds a token, a company and the estate permission.
 * Each test registers its answers before building the activity, since the lists load during setup.
 * The tests cover the sent and draft tabs with the timed-notice hint, a reload that finishes after
 * the screen is destroyed, and the search screen's request and empty result.
 */
package com.milelix.junbanshanghu.module.notice;

import static com.milelix.junbanshanghu.module.notice.Flow.noticeRow;
import static com.milelix.junbanshanghu.module.notice.Flow.page;
import static com.milelix.junbanshanghu.module.notice.Flow.shownList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.notice.activity.EstateNoticeActivity;
import com.milelix.junbanshanghu.module.notice.activity.EstateNoticeSearchActivity;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Estate notices: the sent and draft lists, and the search. */
@RunWith(RobolectricTestRunner.class)
public class EstateNoticeTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
        // The search test expects powerFlag 2 with this permission set.
        SpUtils.put(context, "estate_permission", "xq:all");
    }

    /**
     * Reads a text from the row bound at that position. The row must already be laid out, or the
     * holder lookup returns null.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsSentNoticesAndDraftsWithTimedHint() {
        TestBackend.answer("property/notice/page", page(noticeRow("n1", "停水通知", "2")));
        TestBackend.answer("property/notice/draftPage", page(noticeRow("n2", "电梯检修", "1")));
        TestBackend.answer("property/notice/timingDetailNumEstate", "{\"code\":1,\"msg\":\"\",\"data\":{\"num\":2}}");
        EstateNoticeActivity activity = Robolectric.buildActivity(EstateNoticeActivity.class).setup().get();
        // The timed hint appears only once its count answer arrives, hence the wait.
        TestBackend.waitFor(() -> activity.findViewById(R.id.ll_time_notice).getVisibility() == View.VISIBLE);
        assertEquals("你有2条定时公告待发送", ((TextView) activity.findViewById(R.id.tv_time_notice_num)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_send_notice).getVisibility());
        RecyclerView sent = shownList(activity);
        // The first list request asks for sent notices as type 1, page 1 of size 10, for the
        // seeded company.
        assertTrue(TestBackend.requests("notice/page").get(0).getPath().contains("companyId=c1&type=1&size=10&current=1"));
        assertEquals("停水通知", text(sent, 0, R.id.tv_title));
        assertEquals("已读3 未读2", text(sent, 0, R.id.tv_read_num));
        assertEquals("2024-05-01 09:30", text(sent, 0, R.id.tv_time));

        // The cancel-or-draft tab switches the shown list to the drafts answered by draftPage.
        Flow.click(activity, R.id.rl_cancel_or_draft);
        RecyclerView drafts = shownList(activity);
        assertEquals("电梯检修", text(drafts, 0, R.id.tv_title));
        assertEquals("草稿", text(drafts, 0, R.id.tv_state));
        assertEquals("2024-04-30 08:00", text(drafts, 0, R.id.tv_time));
    }

    @Test
    public void leavingTheSentListBeforeItAnswersDoesNotCrash() {
        TestBackend.answer("property/notice/page", page(noticeRow("n1", "停水通知", "2")));
        ActivityController<EstateNoticeActivity> notices = Robolectric.buildActivity(EstateNoticeActivity.class).setup();
        shownList(notices.get());
        // A notice published elsewhere reloads the list; the user leaves before the reload answers.
        EventBus.getDefault().post(new MessageEvent("新增小区公告成功", ""));
        notices.pause().stop().destroy();
        // Passes if the second request goes out and nothing throws when its answer arrives after
        // destroy.
        TestBackend.waitFor(() -> TestBackend.requests("notice/page").size() == 2);
    }

    @Test
    public void searchSendsTheWordAndSaysWhenNothingIsFound() {
        EstateNoticeActivity notices = Robolectric.buildActivity(EstateNoticeActivity.class).setup().get();
        // Search is expected to start the search screen, which is read from the notices screen's
        // started intents.
        Flow.slowClick(notices, R.id.ll_search);
        assertEquals(EstateNoticeSearchActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(notices).getNextStartedActivity().getComponent().getClassName());

        TestBackend.answer("property/notice/pageForSearch", page(noticeRow("n1", "停水通知", "2")));
        // The search screen is built on its own rather than from the started intent.
        EstateNoticeSearchActivity search = Robolectric.buildActivity(EstateNoticeSearchActivity.class).setup().get();
        EditText et = search.findViewById(R.id.et);
        et.setText("停水");
        // The search runs on the IME search action, not while typing.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.rv_list);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        okhttp3.HttpUrl sent = TestBackend.requests("pageForSearch").get(0).getRequestUrl();
        assertEquals("停水", sent.queryParameter("title"));
        assertEquals("2", sent.queryParameter("powerFlag"));

        // page() with no rows gives an empty result. The screen is expected to show the not-found
        // text with the word in quotes and to empty the list.
        TestBackend.answer("property/notice/pageForSearch", page());
        et.setText("燃气");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView result = search.findViewById(R.id.tvResult);
        TestBackend.waitFor(() -> result.getVisibility() == View.VISIBLE);
        assertEquals("未搜索到包含“燃气”关键字的结果", result.getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
