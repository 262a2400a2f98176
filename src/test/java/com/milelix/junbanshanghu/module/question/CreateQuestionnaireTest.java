/*
 * Robolectric tests for building a questionnaire, covering both paths: from a template, or blank
 * with a title, an explanation, a single-choice question with two options and an option note. Each
 * then goes on to a cover, a reply range and publishing, either immediately or at a chosen time,
 * and the tests check the fields of the questionnaire-title/create body. The Flow helpers from the
 * notice tests do the moves between screens: next takes the activity the current one started, back
 * returns from a child screen to its parent, and row, text, type and click read and drive views.
 * setUp answers the list and template requests, and create() enters through the list screen, so
 * every test starts from the same creation screen.
 */
package com.milelix.junbanshanghu.module.question;

import static com.milelix.junbanshanghu.module.notice.Flow.back;
import static com.milelix.junbanshanghu.module.notice.Flow.click;
import static com.milelix.junbanshanghu.module.notice.Flow.next;
import static com.milelix.junbanshanghu.module.notice.Flow.ok;
import static com.milelix.junbanshanghu.module.notice.Flow.row;
import static com.milelix.junbanshanghu.module.notice.Flow.sent;
import static com.milelix.junbanshanghu.module.notice.Flow.slowClick;
import static com.milelix.junbanshanghu.module.notice.Flow.text;
import static com.milelix.junbanshanghu.module.notice.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.TestBackend;
import com.milelix.junbanshanghu.module.notice.Flow;
import com.milelix.junbanshanghu.module.question.activity.CreateEmptyQuestionnaireActivity;
import com.milelix.junbanshanghu.module.question.activity.CreateQuestionnaireActivity;
import com.milelix.junbanshanghu.module.question.activity.EditOptionInfoActivity;
import com.milelix.junbanshanghu.module.question.activity.EditQuestionnaireActivity;
import com.milelix.junbanshanghu.module.question.activity.EditRangeActivity;
import com.milelix.junbanshanghu.module.question.activity.EditSubjectActivity;
import com.milelix.junbanshanghu.module.question.activity.EditTitleActivity;
import com.milelix.junbanshanghu.module.question.activity.QuestionnaireListActivity;
import com.milelix.junbanshanghu.module.question.activity.QuestionnaireSelectSendTypeActivity;
import com.milelix.junbanshanghu.module.question.activity.SelectListImageActivity;
import com.milelix.junbanshanghu.module.question.activity.SelectSubjectActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Creating a questionnaire: from a template or blank, its title, questions and options, its cover and range, publishing. */
@RunWith(RobolectricTestRunner.class)
public class CreateQuestionnaireTest {
    /**
     * One template whose jsonContext is itself a JSON string, escaped once more inside the outer
     * JSON. It holds the title 业主满意度调查 and one required question (mustFlag 1), which is why the
     * editor shows "1、您的姓名*". Its picture "1" is carried into the create body.
     */
    private static final String TEMPLATES = ok("{\"records\":[{\"templateName\":\"业主满意度\",\"picture\":\"1\",\"jsonContext\":"
            + "\"{\\\"titleName\\\":\\\"业主满意度调查\\\",\\\"questionnaireIssueList\\\":[{\\\"name\\\":\\\"您的姓名\\\",\\\"type\\\":\\\"10\\\",\\\"mustFlag\\\":1,"
            + "\\\"questionnaireIssueItemVoList\\\":[]}]}\"}]}");

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.reset();
        SpUtils.put(context, "access_token", "tok-1");
        SpUtils.put(context, "companyId", "c1");
        // Both replies are needed by every test, because create() opens the list screen first and
        // then the template screen.
        TestBackend.answer("questionnaire-title/page", ok("{\"records\":[]}"));
        TestBackend.answer("questionnaire-template/page", TEMPLATES);
    }

    /**
     * Opens the questionnaire list, taps its create button and returns the creation screen that
     * the list started.
     */
    private CreateQuestionnaireActivity create() {
        QuestionnaireListActivity list = Robolectric.buildActivity(QuestionnaireListActivity.class).setup().get();
        slowClick(list, R.id.tv_create_question);
        return next(list, CreateQuestionnaireActivity.class);
    }

    @Test
    public void aTemplateOpensTheEditorWithItsQuestions() {
        CreateQuestionnaireActivity create = create();
        RecyclerView templates = create.findViewById(R.id.rv_example);
        assertEquals("业主满意度", text(row(templates, 0), R.id.tv_example));
        click(row(templates, 0));
        EditQuestionnaireActivity editor = next(create, EditQuestionnaireActivity.class);
        // The editor takes its title and question list from the template's embedded JSON, not from
        // templateName.
        assertEquals("业主满意度调查", text(editor, R.id.tv_question_title));
        assertEquals("1、您的姓名*", text(row(editor.findViewById(R.id.rv_question), 0), R.id.tv_title));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tv_center_end).getVisibility());
    }

    @Test
    public void aBlankQuestionnaireGetsTitleQuestionCoverRangeAndIsPublished() {
        CreateQuestionnaireActivity create = create();
        slowClick(create, R.id.ll_create_empty);
        CreateEmptyQuestionnaireActivity blank = next(create, CreateEmptyQuestionnaireActivity.class);
        // The title typed here is what the editor shows, and it becomes titleName in the create
        // body.
        type(blank, R.id.edt_title, "物业满意度调查");
        slowClick(blank, R.id.tv_submit);
        EditQuestionnaireActivity editor = next(blank, EditQuestionnaireActivity.class);
        assertEquals("物业满意度调查", text(editor, R.id.tv_question_title));

        slowClick(editor, R.id.ll_edit);
        EditTitleActivity title = next(editor, EditTitleActivity.class);
        assertEquals("物业满意度调查", text(title, R.id.edt_title));
        // The explanation entered in the title editor becomes titleExplain in the request.
        type(title, R.id.edt_info, "请如实填写");
        slowClick(title, R.id.tv_ok);
        back(editor, title);
        assertEquals("请如实填写", text(editor, R.id.tv_question_info));

        slowClick(editor, R.id.tv_center_add);
        SelectSubjectActivity kinds = next(editor, SelectSubjectActivity.class);
        // The question kinds are grouped: each group row holds a nested RecyclerView, and its
        // first child is 普通单选, which opens the single-choice editor.
        RecyclerView choices = row(kinds.findViewById(R.id.rv_subject), 0).findViewById(R.id.rv_child);
        assertEquals("普通单选", text(row(choices, 0), R.id.tv_name));
        slowClick(row(choices, 0).findViewById(R.id.ll_item));
        EditSubjectActivity subject = next(kinds, EditSubjectActivity.class);
        assertEquals("单选题", text(subject, R.id.title));
        type(subject, R.id.edt_title, "您对保洁满意吗");
        RecyclerView options = subject.findViewById(R.id.rv_option);
        // The editor starts with two option rows. Each is focused before its text is set, as it
        // would be when a user types, and the two texts are sent as itemName values.
        for (int i = 0; i < 2; i++) {
            EditText option = row(options, i).findViewById(R.id.edt_content);
            option.requestFocus();
            option.setText(i == 0 ? "满意" : "不满意");
        }
        // The option note typed here belongs to the first option and is sent as its itemDesc.
        click(row(options, 0).findViewById(R.id.iv_edit_info));
        EditOptionInfoActivity info = next(subject, EditOptionInfoActivity.class);
        type(info, R.id.edt_info, "每天打扫两次");
        slowClick(info, R.id.tv_ok);
        click(subject, R.id.tv_confirm);
        back(kinds, subject);
        back(editor, kinds);
        // The "(单选)" suffix and the trailing * are how the editor labels a required single-choice
        // question.
        assertEquals("1、您对保洁满意吗(单选)*", text(row(editor.findViewById(R.id.rv_question), 0), R.id.tv_title));

        slowClick(editor, R.id.tv_next);
        EditRangeActivity range = next(editor, EditRangeActivity.class);
        click(range, R.id.ll_image);
        SelectListImageActivity covers = next(range, SelectListImageActivity.class);
        // The cover at index 1 is chosen, and the body then carries picture "2".
        click(row(covers.findViewById(R.id.rv_image), 1).findViewById(R.id.ll_item));
        click(covers, R.id.tv_ok);
        back(range, covers);
        // Choosing all users gives scopeType "2". Together with an immediate release, the body's
        // state is "3", unlike the timed release in the next test.
        click(range, R.id.iv_all_auth_user);

        // The create reply is registered only now, just before release, and the request is read
        // back through sent.
        TestBackend.answer("questionnaire-title/create", ok("\"q1\""));
        slowClick(range, R.id.ll_release);
        assertEquals("确定发布问卷？", text(Flow.dialog(range), R.id.tvMsg));
        click(Flow.dialog(range).findViewById(R.id.btnOk));
        String body = sent("questionnaire-title/create");
        assertTrue(body, body.contains("\"titleName\":\"物业满意度调查\"") && body.contains("\"titleExplain\":\"请如实填写\"")
                && body.contains("\"scopeType\":\"2\"") && body.contains("\"picture\":\"2\"") && body.contains("\"state\":\"3\"")
                && body.contains("\"name\":\"您对保洁满意吗\"") && body.contains("\"itemDesc\":\"每天打扫两次\"") && body.contains("\"itemName\":\"满意\"") && body.contains("\"itemName\":\"不满意\""));
        // After a successful create, the range screen starts the list screen asynchronously, so
        // the test waits for the started intent.
        TestBackend.waitFor(() -> shadowOf(range).peekNextStartedActivity() != null);
        assertEquals(QuestionnaireListActivity.class.getName(), shadowOf(range).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTemplateCopyIsScheduledForChosenHouseholds() {
        // The estate id is stored only in this test, for the household tree request that the
        // audience screen makes.
        SpUtils.put(context, "estateId", "e1");
        // One building, with one unit holding rooms r1 and r2. Selecting all rooms therefore gives
        // "已选择2户" and roomIds "r1,r2".
        TestBackend.answer("property/notice/houseTree", ok("[{\"id\":\"b1\",\"name\":\"1\",\"usageTypeName\":\"住宅\",\"children\":[{\"name\":\"1\","
                + "\"children\":[{\"id\":\"r1\",\"name\":\"101\"},{\"id\":\"r2\",\"name\":\"102\"}]}]}]"));
        TestBackend.answer("property/notice/publishRangeParking", ok("[]"));
        CreateQuestionnaireActivity create = create();
        click(row(create.findViewById(R.id.rv_example), 0));
        EditQuestionnaireActivity editor = next(create, EditQuestionnaireActivity.class);
        slowClick(editor, R.id.tv_next);
        EditRangeActivity range = next(editor, EditRangeActivity.class);
        // Release is refused without a cover, and then again with the partial scope but no
        // audience, each time with its own toast.
        slowClick(range, R.id.ll_release);
        assertEquals("请选择列表图片", ShadowToast.getTextOfLatestToast());
        click(range, R.id.ll_image);
        SelectListImageActivity covers = next(range, SelectListImageActivity.class);
        click(row(covers.findViewById(R.id.rv_image), 0).findViewById(R.id.ll_item));
        click(covers, R.id.tv_ok);
        back(range, covers);
        click(range, R.id.iv_part_user);
        slowClick(range, R.id.ll_release);
        assertEquals("请设置填写范围", ShadowToast.getTextOfLatestToast());

        click(range, R.id.tv_select_user);
        QuestionnaireSelectSendTypeActivity audience = next(range, QuestionnaireSelectSendTypeActivity.class);
        // The 全选 label appears once the tree reply has been shown, so the test waits for it before
        // selecting rooms.
        TestBackend.waitFor(() -> "全选".equals(text(audience, R.id.tv_all)));
        click(audience, R.id.iv_room_select);
        assertEquals("已选择2户", text(audience, R.id.tv_select_room_num));
        click(audience, R.id.iv_select);
        click(audience, R.id.right_btn);
        back(range, audience);
        assertEquals("已选择2户", text(range, R.id.tv_select_user_num));

        TestBackend.answer("questionnaire-title/create", ok("\"q1\""));
        // Choosing a time instead of releasing sends the create request from the time picker's
        // confirm: state "2", timingFlag "1", and the picked time with ":00" seconds appended.
        slowClick(range, R.id.ll_time);
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Flow.wheel(picker, 1);
        // The displayed time is read before confirming, so the assertion does not depend on the
        // current clock.
        String chosen = text(picker.getWindow().getDecorView(), R.id.tv_time);
        click(picker.findViewById(R.id.tv_confirm));
        String body = sent("questionnaire-title/create");
        assertTrue(body, body.contains("\"scopeType\":\"4\"") && body.contains("\"roomIds\":\"r1,r2\"") && body.contains("\"voteFlag\":1")
                && body.contains("\"state\":\"2\"") && body.contains("\"timingFlag\":\"1\"") && body.contains("\"timingTime\":\"" + chosen + ":00\"")
                && body.contains("\"titleName\":\"业主满意度调查\"") && body.contains("\"picture\":\"1\""));
    }

    /**
     * Each validation is tried in the order the screens enforce them: empty title, no questions, a
     * blank question title, blank options, and deleting an option when only two remain.
     */
    @Test
    public void missingTitleQuestionsOptionsOrCoverAreRefused() {
        CreateQuestionnaireActivity create = create();
        slowClick(create, R.id.ll_create_empty);
        CreateEmptyQuestionnaireActivity blank = next(create, CreateEmptyQuestionnaireActivity.class);
        slowClick(blank, R.id.tv_submit);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        type(blank, R.id.edt_title, "物业满意度调查");
        slowClick(blank, R.id.tv_submit);
        EditQuestionnaireActivity editor = next(blank, EditQuestionnaireActivity.class);
        slowClick(editor, R.id.tv_next);
        assertEquals("请先添加题目", ShadowToast.getTextOfLatestToast());

        slowClick(editor, R.id.tv_center_add);
        SelectSubjectActivity kinds = next(editor, SelectSubjectActivity.class);
        // The nested-list lookup is typed explicitly, because row takes a RecyclerView and
        // findViewById is generic.
        slowClick(row(row(kinds.findViewById(R.id.rv_subject), 0).<RecyclerView>findViewById(R.id.rv_child), 0).findViewById(R.id.ll_item));
        EditSubjectActivity subject = next(kinds, EditSubjectActivity.class);
        click(subject, R.id.tv_confirm);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(subject, R.id.edt_title, "您对保洁满意吗");
        click(subject, R.id.tv_confirm);
        assertEquals("请输入选项内容", ShadowToast.getTextOfLatestToast());
        click(row(subject.findViewById(R.id.rv_option), 0).findViewById(R.id.iv_delete));
        assertEquals("选项不可少于2项", ShadowToast.getTextOfLatestToast());
        // The last refusal leaves the question editor open, since no question was accepted.
        assertTrue(!subject.isFinishing());
    }
}
