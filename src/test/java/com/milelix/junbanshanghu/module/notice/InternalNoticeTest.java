/*
 * Exercises the internal-notice screens end to end under Robolectric, with TestBackend standing in
 * for the server. Each test registers answers, keyed by a part of the request path, before the
 * screen that sends that request opens. It then walks the screens with Flow and checks what they
 * show and what they sent. setUp stores the session values the screens read from SpUtils, so every
 * test starts as the same company, group and permission.
 */
package com.milelix.junbanshanghu.module.notice;

import static com.milelix.junbanshanghu.module.notice.Flow.back;
import static com.milelix.junbanshanghu.module.notice.Flow.click;
import static com.milelix.junbanshanghu.module.notice.Flow.next;
import static com.milelix.junbanshanghu.module.notice.Flow.noticeRow;
import static com.milelix.junbanshanghu.module.notice.Flow.page;
import static com.milelix.junbanshanghu.module.notice.Flow.shownList;
import static com.milelix.junbanshanghu.module.notice.Flow.ok;
import static com.milelix.junbanshanghu.module.notice.Flow.text;
import static com.milelix.junbanshanghu.module.notice.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.notice.activity.EstateNoticeInputActivity;
import com.milelix.junbanshanghu.module.notice.activity.EstateNoticeReleaseStep1Activity;
import com.milelix.junbanshanghu.module.notice.activity.EstateNoticeReleaseStep2Activity;
import com.milelix.junbanshanghu.module.notice.activity.InternalNoticeActivity;
import com.milelix.junbanshanghu.module.notice.activity.InternalNoticeSearchActivity;
import com.milelix.junbanshanghu.module.notice.activity.InternalNoticeSelectEmployeesStep1Activity;
import com.milelix.junbanshanghu.module.notice.activity.TimeNoticeActivity;
import com.milelix.junbanshanghu.module.notice.fragment.InternalNoticeSelfFragment;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Internal notices: mine and the group's pinned ones, search, timed notices, and sending to chosen employees. */
@RunWith(RobolectricTestRunner.class)
public class InternalNoticeTest {
    /**
     * The application context, where SpUtils keeps the session values.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // Clears the answers and recorded requests of the previous test, so requests(...) counts
        // only this test's traffic.
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
        // The group id that the pinned list must query with, checked in the first test.
        SpUtils.put(context, "companyParentId", "g1");
        SpUtils.put(context, "isTopCompany", false);
        SpUtils.put(context, "internal_permission", "gg:all");
        SpUtils.put(context, "moveTip", "true");
    }

    /**
     * Looks the self page up once, without waiting; it fails with an AssertionError if the
     * fragment is not yet in the manager.
     */
    private View selfView(InternalNoticeActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InternalNoticeSelfFragment) {
                // May be null while the fragment has no view.
                return fragment.getView();
            }
        }
        throw new AssertionError("no self page");
    }

    @Test
    public void listsMineAndTheGroupsPinnedAndTheTimedOnes() {
        // All three answers go in before the activity is built, since the lists and the timed
        // count are requested as the screen opens.
        TestBackend.answer("notice/pageForInsideAll", page(noticeRow("n1", "年会安排", "2")));
        TestBackend.answer("notice/pageForInsideMe", page(noticeRow("n2", "集团通知", "2")));
        TestBackend.answer("notice/timingDetailNumInside", ok("{\"num\":1}"));
        InternalNoticeActivity notices = Robolectric.buildActivity(InternalNoticeActivity.class).setup().get();
        // The first visible page is the list of my notices, which reads pageForInsideAll.
        RecyclerView mine = shownList(notices);
        assertEquals("年会安排", text(Flow.row(mine, 0), R.id.tv_title));
        // The read line is built from readFlagYes 3 and readFlagNo 2 of noticeRow.
        assertEquals("已读3 未读2", text(Flow.row(mine, 0), R.id.tv_read_num));
        // contains matches one exact substring, so the parameters must also come in this order.
        assertTrue(TestBackend.requests("pageForInsideAll").get(0).getPath().contains("companyId=c1&type=2&size=10&pulishState=1&current=1"));
        View self = selfView(notices);
        // The count arrives from its own request, so this waits for the label built from num 1
        // rather than reading it once.
        TestBackend.waitFor(() -> "你有1条定时公告待发送".equals(text(self, R.id.tv_time_notice_num)));
        assertEquals(View.VISIBLE, self.findViewById(R.id.ll_time_notice).getVisibility());

        // rl_head switches the pager to the group's pinned list.
        click(notices, R.id.rl_head);
        RecyclerView pinned = shownList(notices);
        assertEquals("集团通知", text(Flow.row(pinned, 0), R.id.tv_title));
        // Pinned rows show the pin mark and hide the read counts that the first list shows.
        assertEquals(View.VISIBLE, Flow.row(pinned, 0).findViewById(R.id.iv_top).getVisibility());
        assertEquals(View.GONE, Flow.row(pinned, 0).findViewById(R.id.tv_read_num).getVisibility());
        // The pinned list asks with companyParentId g1, not the company's own c1.
        assertTrue(TestBackend.requests("pageForInsideMe").get(0).getPath().contains("companyId=g1"));

        // Registered before the click because the timed list asks for its page as it opens.
        TestBackend.answer("notice/timingPage", page("{\"id\":\"n3\",\"title\":\"节假日值班\",\"state\":\"1\",\"timingFlag\":1,\"timingTime\":\"2030-01-01 08:00:00\",\"type\":\"2\"}"));
        // The rl_head click just made falls inside the 800 ms guard, so this waits it out before
        // the next guarded click.
        Flow.later();
        click(self.findViewById(R.id.ll_time_notice));
        TimeNoticeActivity timed = next(notices, TimeNoticeActivity.class);
        RecyclerView timedList = timed.findViewById(R.id.rv_list);
        // timingTime is shown after a label, with its seconds dropped.
        assertEquals("定时发送：2030-01-01 08:00", text(Flow.row(timedList, 0), R.id.tv_time));
        // Timed notices are asked for with the company's own id and type 2.
        assertTrue(TestBackend.requests("timingPage").get(0).getPath().contains("companyId=c1&type=2"));
    }

    @Test
    public void searchesMyNotices() {
        // No answers are registered yet; the search list gets its data only from the answer set
        // after the search screen opens.
        InternalNoticeActivity notices = Robolectric.buildActivity(InternalNoticeActivity.class).setup().get();
        Flow.later();
        click(notices, R.id.ll_search);
        InternalNoticeSearchActivity search = next(notices, InternalNoticeSearchActivity.class);
        // Registered after the search screen is open and before the search fires, so it answers
        // the search request.
        TestBackend.answer("notice/pageForInsideAll", page(noticeRow("n1", "年会安排", "2")));
        EditText et = search.findViewById(R.id.et);
        et.setText("年会");
        // Fires the keyboard's search action on the field, as pressing the search key does.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = shownList(search);
        assertEquals("年会安排", text(Flow.row(found, 0), R.id.tv_title));
        // Waits until exactly one request carrying a title parameter is recorded, so a search sent
        // twice fails here.
        TestBackend.waitFor(() -> TestBackend.requests("title=").size() == 1);
        okhttp3.HttpUrl sent = TestBackend.requests("title=").get(0).getRequestUrl();
        assertEquals("年会", sent.queryParameter("title"));
        // Searches ask with pulishState 3, where the first list asked with 1.
        assertEquals("3", sent.queryParameter("pulishState"));
    }

    @Test
    public void publishesToChosenEmployees() {
        // The tree holds one top department with no employees of its own and one child department
        // d1 holding u1 and u2.
        TestBackend.answer("notice/getDefPicUrl", ok("\"http://localhost/def.png\""));
        TestBackend.answer("com-employee/getDeptEmployeeTree", ok("[{\"id\":\"root\",\"deptName\":\"君伴物业\",\"children\":["
                + "{\"id\":\"d1\",\"deptName\":\"客服部\",\"children\":[],\"employees\":[{\"id\":\"u1\",\"employeeName\":\"李四\"},{\"id\":\"u2\",\"employeeName\":\"王五\"}]}],"
                + "\"employees\":[]}]"));
        InternalNoticeActivity notices = Robolectric.buildActivity(InternalNoticeActivity.class).setup().get();
        Flow.later();
        // The send button is on the self page, not in the activity's own layout, so it is found
        // through that fragment's view.
        click(selfView(notices).findViewById(R.id.tv_send_notice));
        EstateNoticeReleaseStep1Activity step1 = next(notices, EstateNoticeReleaseStep1Activity.class);
        type(step1, R.id.ed_title, "年会安排");
        type(step1, R.id.ed_sub_title, "周五晚上");
        // The first block of the content list opens the text input screen.
        click(Flow.row(step1.findViewById(R.id.rv_add), 0).findViewById(R.id.tv_content));
        EstateNoticeInputActivity input = next(step1, EstateNoticeInputActivity.class);
        type(input, R.id.ed_content, "六点到酒店");
        click(input, R.id.right_btn);
        // Hands the typed text back to step 1; without it step 1 would still hold an empty block.
        back(step1, input);
        click(step1, R.id.tv_next);
        EstateNoticeReleaseStep2Activity step2 = next(step1, EstateNoticeReleaseStep2Activity.class);
        // An internal notice offers the employee picker and hides the residents range.
        assertEquals(View.VISIBLE, step2.findViewById(R.id.rl_employees).getVisibility());
        assertEquals(View.GONE, step2.findViewById(R.id.rl_user).getVisibility());

        click(step2, R.id.rl_employees);
        InternalNoticeSelectEmployeesStep1Activity employees = next(step2, InternalNoticeSelectEmployeesStep1Activity.class);
        RecyclerView depts = employees.findViewById(R.id.rv_build);
        assertEquals("客服部", text(Flow.row(depts, 0), R.id.tv_name));
        // iv_search on the department row opens that department's employee list inside the row.
        click(Flow.row(depts, 0).findViewById(R.id.iv_search));
        // Fetched again through row so the department row is laid out once more after the
        // expansion.
        RecyclerView people = Flow.row(depts, 0).findViewById(R.id.rv_child);
        // Index 1 is u2, the second employee of d1.
        assertEquals("王五", text(Flow.row(people, 1), R.id.tv_name));
        click(Flow.row(people, 1).findViewById(R.id.iv_select));
        click(employees, R.id.right_btn);
        // right_btn finished the picker, so its chosen employees can now be handed back.
        back(step2, employees);
        assertEquals("已选择1人", text(step2, R.id.tv_employees));

        // tv_release is a guarded control, so the last click is first waited out.
        TestBackend.answer("notice/saveAndPublish", ok("\"n9\""));
        Flow.later();
        click(step2, R.id.tv_release);
        assertEquals("确认发布？", text(Flow.dialog(step2), R.id.tvMsg));
        // Publishing is sent only after the confirm dialog's OK.
        click(Flow.dialog(step2).findViewById(R.id.btnOk));
        String body = Flow.sent("saveAndPublish");
        // The chosen employee's department is sent along in deptIds, and type 2 marks the notice
        // as internal.
        assertTrue(body, body.contains("\"employeeIds\":[\"u2\"]") && body.contains("\"deptIds\":[\"d1\"]")
                && body.contains("\"employeeName\":\"王五\"") && body.contains("\"type\":\"2\""));
        TestBackend.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // After publishing, step 2 starts the internal notice list again.
        assertEquals(InternalNoticeActivity.class.getName(), org.robolectric.Shadows.shadowOf(step2).getNextStartedActivity().getComponent().getClassName());
    }
}
