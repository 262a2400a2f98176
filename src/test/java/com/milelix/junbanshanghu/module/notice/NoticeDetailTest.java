/*
 * Checks the notice detail screen under Robolectric: what it shows for an estate notice and an
 * internal one, its readers dialog, and reading the text aloud and in translation. It also covers
 * how the screen behaves when the detail request fails or is refused. Notices open either through
 * the message list, as a tapped pushed message does, or directly with a noticeId extra.
 * TestBackend answers stand in for the server and are registered before the screen opens.
 */
package com.milelix.junbanshanghu.module.notice;

import static com.milelix.junbanshanghu.module.notice.Flow.click;
import static com.milelix.junbanshanghu.module.notice.Flow.next;
import static com.milelix.junbanshanghu.module.notice.Flow.ok;
import static com.milelix.junbanshanghu.module.notice.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.im.conversationlist.MessageListActivity;
import com.milelix.junbanshanghu.module.notice.activity.CommonNoticeDetailActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Reading a notice: its content and who has read it, and having it read aloud. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDetailTest {
    /**
     * SpUtils stores the session in this context, and the intents below are built against it.
     */
    private final Application context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
        // The estate id that estate-notice requests can read from the session.
        SpUtils.put(context, "estateId", "e1");
    }

    /**
     * Builds a success answer for notice n1 with one text block; extra is appended inside the
     * object, so it must start with a comma. For example detail("1", ",\"placeIds\":\"s1\"") adds
     * one placeIds field.
     */
    private static String detail(String type, String extra) {
        return ok("{\"id\":\"n1\",\"title\":\"停水通知\",\"createUser\":\"张三\",\"state\":\"2\",\"type\":\"" + type + "\",\"companyId\":\"c1\","
                + "\"releaseDate\":\"2024-05-01 09:30:00\",\"pictureContents\":[{\"type\":\"text\",\"content\":\"周六全天停水\"}]" + extra + "}");
    }

    /** The pushed message, tapped in the message centre's list. */
    private CommonNoticeDetailActivity openFromPush() {
        // The message's params field is itself a JSON string naming id n1, escaped inside the
        // outer JSON; the detail screen then requests the notice with that id.
        TestBackend.answer("message-info/page", ok("{\"records\":[{\"id\":\"m1\",\"title\":\"通告公示\",\"msgFormat\":\"2\",\"msgUrl\":\"12116\","
                + "\"params\":\"{\\\"name\\\":\\\"id\\\",\\\"val\\\":\\\"n1\\\"}\"}]}"));
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class,
                new Intent(context, MessageListActivity.class).putExtra("messageTypeId", "t1").putExtra("title", "通知")).setup().get();
        // Tapping the content of the first message row is what leads on to the detail screen.
        click(Flow.row(messages.findViewById(R.id.recycler), 0).findViewById(R.id.content));
        return next(messages, CommonNoticeDetailActivity.class);
    }

    @Test
    public void pushOpensAnEstateNoticeWithItsReadersAndReadsItAloud() {
        // Type 1 is an estate notice; roomIds holds two comma-separated ids and placeIds one,
        // which become the counts checked below.
        TestBackend.answer("notice/detailForInside", detail("1", ",\"roomIds\":\"r1,r2\",\"placeIds\":\"s1\""));
        TestBackend.answer("notice/readSituation", ok("{\"yesRelations\":[{\"userId\":\"u1\",\"userName\":\"李四\",\"userSerial\":\"001\"}],\"noRelations\":[]}"));
        // The range details are answered empty, so only the id lists drive the counts.
        TestBackend.answer("v2/houseTreeDetail", ok("[]"));
        TestBackend.answer("notice/publishRangeParkingDetail", ok("[]"));
        CommonNoticeDetailActivity detail = openFromPush();
        // Read counts come from a second request after the detail, so this waits for them.
        TestBackend.waitFor(() -> "已读(1)".equals(text(detail, R.id.tv_read_num)));
        // The id reaches the detail request from the message's params.
        assertTrue(TestBackend.requests("detailForInside").get(0).getPath().endsWith("id=n1"));
        assertEquals("停水通知", text(detail, R.id.tv_title));
        // The release time is shown with its seconds dropped.
        assertEquals("2024-05-01 09:30", text(detail, R.id.tv_time));
        // Two room ids give 2, and one place id gives 1 on the next line.
        assertEquals("楼栋住户(2)", text(detail, R.id.tv_room_num));
        assertEquals("车位住户(1)", text(detail, R.id.tv_car_num));
        assertEquals("未读(0)", text(detail, R.id.tv_unread_num));
        assertEquals("周六全天停水", text(Flow.row(detail.findViewById(R.id.rv_notice), 0), R.id.tv_content));
        // The read situation is asked for with the notice id in the request body.
        assertTrue(Flow.sent("notice/readSituation").contains("\"id\":\"n1\""));

        // tv_read_num is guarded, so the earlier click is waited out.
        Flow.later();
        click(detail, R.id.tv_read_num);
        View readers = Flow.dialog(detail);
        assertEquals("已读1", text(readers, R.id.tv_read));
        RecyclerView list = readers.findViewById(R.id.rv_list);
        assertEquals("李四", text(Flow.row(list, 0), R.id.tv_name));
        // The reader's serial is shown in parentheses.
        assertEquals("(001)", text(Flow.row(list, 0), R.id.tv_id));

        // Opening the audio panel speaks the text of the notice's text block through TextToSpeech.
        click(detail, R.id.playAudioLl);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.audioCl).getVisibility());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("周六全天停水", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void internalNoticeShowsItsSendListAndReadsTheEnglishTranslation() {
        TestBackend.answer("notice/detailForInside", detail("2", ",\"sendList\":[{\"companyName\":\"君伴物业\",\"depts\":[{\"deptName\":\"客服部\","
                + "\"employees\":[{\"employeeName\":\"李四\"}]}]}]"));
        // One name in employeeYes and two in employeeNo give read 1 and unread 2.
        TestBackend.answer("notice/readSituationInside", ok("{\"employeeYes\":[\"李四\"],\"employeeNo\":[\"王五\",\"赵六\"]}"));
        // Written out in full because its msg is empty and its data an object.
        TestBackend.answer("tran/translationWord", "{\"code\":1,\"msg\":\"\",\"data\":{\"fromLang\":\"zh\",\"transRes\":\"No water on Saturday\"}}");
        CommonNoticeDetailActivity detail = Robolectric.buildActivity(CommonNoticeDetailActivity.class,
                new Intent(context, CommonNoticeDetailActivity.class).putExtra("noticeId", "n1")).setup().get();
        TestBackend.waitFor(() -> "未读(2)".equals(text(detail, R.id.tv_unread_num)));
        // The estate count row stays hidden for an internal notice.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_notice_num).getVisibility());
        // The send list fills rv_room with one row per company.
        assertEquals("君伴物业", text(Flow.row(detail.findViewById(R.id.rv_room), 0), R.id.tv_name));

        click(detail, R.id.playAudioLl);
        // Closes the panel and opens it again, so English is chosen from a freshly opened panel.
        click(detail, R.id.closeFl);
        click(detail, R.id.playAudioLl);
        click(detail, R.id.playEnglishLl);
        // The notice text is sent for translation as content.
        assertTrue(Flow.sent("translationWord").contains("\"content\":\"周六全天停水\""));
        // The translated result is what is then spoken.
        TestBackend.waitFor(() -> "No water on Saturday".equals(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText()));
    }

    @Test
    public void aNoticeThatFailsToLoadDoesNotLeaveTheLoadingDialog() {
        // No answer for the detail: the request fails.
        CommonNoticeDetailActivity detail = Robolectric.buildActivity(CommonNoticeDetailActivity.class,
                new Intent(context, CommonNoticeDetailActivity.class).putExtra("noticeId", "n1")).setup().get();
        // Waits only until the failed request has been recorded, then checks that the loading
        // dialog is down.
        TestBackend.waitFor(() -> !TestBackend.requests("detailForInside").isEmpty());
        assertFalse("the loading dialog is still shown", detail.isShow());
    }

    @Test
    public void aRefusedNoticeShowsTheMessageAndCloses() {
        // code 0 is a refusal; its msg is what the screen must show.
        TestBackend.answer("notice/detailForInside", Flow.fail("公告已被删除"));
        CommonNoticeDetailActivity detail = openFromPush();
        // The screen closes itself after a refusal.
        TestBackend.waitFor(detail::isFinishing);
        assertEquals("公告已被删除", ShadowToast.getTextOfLatestToast());
    }
}
