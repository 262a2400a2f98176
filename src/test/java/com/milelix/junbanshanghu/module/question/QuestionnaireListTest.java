/*
 * Robolectric tests for the questionnaire list: its status filter and search parameters,
 * publishing a draft that the backend refuses, and the results screen with its two fragments and
 * per-question answer details. page builds a one-row list reply whose state and answer count vary
 * by test. lastList reads the URL of the newest list request, so filter changes are checked by
 * what was actually requested. act opens the row's action wheel and confirms an index, and which
 * action each index means depends on the row's state.
 */
package com.milelix.junbanshanghu.module.question;

import static com.milelix.junbanshanghu.module.notice.Flow.click;
import static com.milelix.junbanshanghu.module.notice.Flow.next;
import static com.milelix.junbanshanghu.module.notice.Flow.ok;
import static com.milelix.junbanshanghu.module.notice.Flow.row;
import static com.milelix.junbanshanghu.module.notice.Flow.slowClick;
import static com.milelix.junbanshanghu.module.notice.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.notice.Flow;
import com.milelix.junbanshanghu.module.question.activity.AnswerDetailActivity;
import com.milelix.junbanshanghu.module.question.activity.QuestionnaireListActivity;
import com.milelix.junbanshanghu.module.question.activity.QuestionnaireListSearchActivity;
import com.milelix.junbanshanghu.module.question.activity.StatisticsResultActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;

/** The questionnaire list: filtering, searching, publishing a draft, and the results with each answer. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireListTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
    }

    /**
     * state is inserted as a raw JSON number, so callers pass digits such as "1" or "4".
     */
    private static String page(String state, int answers) {
        return ok("{\"records\":[{\"id\":\"q1\",\"titleName\":\"物业满意度调查\",\"state\":" + state + ",\"answerNumber\":" + answers + ",\"picture\":\"1\"}]}");
    }

    /**
     * Takes the newest recorded list request, because each filter change or search sends a fresh
     * page request.
     */
    private static HttpUrl lastList() {
        java.util.List<okhttp3.mockwebserver.RecordedRequest> sent = TestBackend.requests("questionnaire-title/page");
        return sent.get(sent.size() - 1).getRequestUrl();
    }

    /** Opens the row's action picker and confirms the action at index. */
    private static void act(QuestionnaireListActivity list, int index) {
        // The action wheel is opened from the first row. The tests use index 0 on a state-1 row to
        // publish, and index 4 on a state-4 row to see results.
        slowClick(row(list.findViewById(R.id.rv_list), 0).findViewById(R.id.ll_item));
        Dialog picker = ShadowDialog.getLatestDialog();
        Flow.wheel(picker, index);
        click(picker.findViewById(R.id.tvOK));
    }

    @Test
    public void listsFiltersAndSearches() {
        TestBackend.answer("questionnaire-title/page", page("1", 0));
        QuestionnaireListActivity list = Robolectric.buildActivity(QuestionnaireListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertEquals("物业满意度调查", text(row(rows, 0), R.id.tv_title));
        assertEquals("待发布", text(row(rows, 0), R.id.tv_status));
        // The list sends the companyId that setUp stored in SpUtils.
        assertEquals("c1", lastList().queryParameter("companyId"));

        click(list, R.id.ll_status);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("问卷状态", text(picker.getWindow().getDecorView(), R.id.tv_title));
        // Wheel index 4 makes the list request state "4", which is labelled 已结束 and shows the
        // ll_publicize section.
        Flow.wheel(picker, 4);
        click(picker.findViewById(R.id.tvOK));
        TestBackend.waitFor(() -> "4".equals(lastList().queryParameter("state")));
        assertEquals("已结束", text(list, R.id.tv_status));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_publicize).getVisibility());

        slowClick(list, R.id.right_btn_image);
        QuestionnaireListSearchActivity search = next(list, QuestionnaireListSearchActivity.class);
        // The list reply is replaced before searching, so the search gets no records and shows its
        // empty message.
        TestBackend.answer("questionnaire-title/page", ok("{\"records\":[]}"));
        EditText et = search.findViewById(R.id.et);
        et.setText("停车");
        // The search runs on the IME search action, not on each typed character, and sends the
        // text as titleName.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.waitFor(() -> "未搜索到包含“停车”关键字的结果".equals(text(search, R.id.tvResult)));
        assertEquals("停车", lastList().queryParameter("titleName"));
    }

    @Test
    public void publishesADraftAndShowsTheMessageWhenRefused() {
        TestBackend.answer("questionnaire-title/page", page("1", 0));
        // Flow.fail produces a refused reply, and the backend's message "问卷没有题目" is shown as the
        // toast.
        TestBackend.answer("questionnaire-title/editStatus", Flow.fail("问卷没有题目"));
        QuestionnaireListActivity list = Robolectric.buildActivity(QuestionnaireListActivity.class).setup().get();
        act(list, 0);
        assertEquals("确定发布问卷？", text(Flow.dialog(list), R.id.tvTitle));
        click(Flow.dialog(list).findViewById(R.id.btnOk));
        String body = Flow.sent("editStatus");
        assertTrue(body, body.contains("\"id\":\"q1\""));
        TestBackend.waitFor(() -> "问卷没有题目".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsTheResultsTheAnswerersAndEachAnswer() {
        TestBackend.answer("questionnaire-title/page", page("4", 2));
        // Question i1 is type "1" with one option at rate "1", shown as "100%" and labelled 单选.
        // Question i2 is type "10", labelled 填空题, with no options.
        TestBackend.answer("questionnaire-title/getStatistics", ok("[{\"issueId\":\"i1\",\"issueName\":\"您对保洁满意吗\",\"number\":1,\"type\":\"1\",\"participants\":2,"
                + "\"issueItemStaticOutputDTOS\":[{\"itemName\":\"满意\",\"voteNumber\":2,\"rate\":\"1\"}]},"
                + "{\"issueId\":\"i2\",\"issueName\":\"您的建议\",\"number\":2,\"type\":\"10\",\"participants\":1}]"));
        // The detail reply has publicityFlag "0", and the left fragment's button then reads 公示结果.
        TestBackend.answer("questionnaire-title/detail", ok("{\"id\":\"q1\",\"state\":4,\"publicityFlag\":\"0\"}"));
        // total 2 drives "共2人参与答卷", even though only one answerer record is listed.
        TestBackend.answer("getAnswerDetailByQuestionnaireId", ok("{\"total\":2,\"records\":[{\"userName\":\"李四\",\"crDate\":\"2024-05-01 10:00:00\"}]}"));
        TestBackend.answer("getAnswerDetailByIssueId", ok("{\"total\":1,\"records\":[{\"answerContent\":\"多放垃圾桶\",\"crDate\":\"2024-05-01 10:00:00\"}]}"));
        QuestionnaireListActivity list = Robolectric.buildActivity(QuestionnaireListActivity.class).setup().get();
        act(list, 4);
        // The results screen is started after asynchronous requests, so the test waits for the
        // intent before taking it.
        TestBackend.waitFor(() -> org.robolectric.Shadows.shadowOf(list).peekNextStartedActivity() != null);
        StatisticsResultActivity results = next(list, StatisticsResultActivity.class);
        View left = Flow.fragmentView(results, com.milelix.junbanshanghu.module.question.fragment.ResultLeftFragment.class);
        TestBackend.waitFor(() -> "公示结果".equals(text(left, R.id.tv_ok)));
        RecyclerView questions = left.findViewById(R.id.rv_question);
        assertEquals("第1题：您对保洁满意吗(单选)", text(row(questions, 0), R.id.tv_title));
        assertEquals("100%", text(row(row(questions, 0).findViewById(R.id.rv_option), 0), R.id.tv_percent));
        assertEquals("第2题：您的建议(填空题)", text(row(questions, 1), R.id.tv_title));

        // ll_right switches to the answerer fragment, which loads its own list, hence the wait on
        // its count text.
        click(results, R.id.ll_right);
        View right = Flow.fragmentView(results, com.milelix.junbanshanghu.module.question.fragment.ResultRightFragment.class);
        TestBackend.waitFor(() -> "共2人参与答卷".equals(text(right, R.id.tv_number)));
        assertEquals("答卷人：李四", text(row(right.findViewById(R.id.rv_user), 0), R.id.tv_content));

        // The detail link of the second question opens the answer list for that question,
        // requested with issueId i2.
        slowClick(row(questions, 1).findViewById(R.id.tv_search_detail));
        AnswerDetailActivity answers = next(results, AnswerDetailActivity.class);
        assertEquals("答卷文本：多放垃圾桶", text(row(answers.findViewById(R.id.rv_user), 0), R.id.tv_content));
        assertEquals("i2", TestBackend.requests("getAnswerDetailByIssueId").get(0).getRequestUrl().queryParameter("issueId"));
    }
}
