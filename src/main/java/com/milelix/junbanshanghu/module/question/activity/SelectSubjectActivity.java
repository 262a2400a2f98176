/*
 * Lists the kinds of question that can be added, grouped under four headings, and passes the
 * chosen kind to an editor screen. initData builds the fixed category list for the adapter. The
 * adapter's ClickName callback reports each tap to goEditSubject. goEditSubject builds a starting
 * question bean through CreateQuestionUtils, serializes it with Gson, and opens
 * EditSubjectActivity with request code 88. When that screen returns an intent, onActivityResult
 * forwards its "back_question" extra to this activity's caller with result code 88 and closes this
 * screen.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.question.adapter.BigKindSubjectAdapter;
import com.milelix.junbanshanghu.module.question.bean.LocalCreateQuestionBean;
import com.milelix.junbanshanghu.module.question.bean.LocalSubjectBean;
import com.milelix.junbanshanghu.module.question.util.CreateQuestionUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectSubjectActivity extends BaseActivity {
    @BindView(R.id.rv_subject)
    RecyclerView rv_subject;
    @BindView(R.id.title)
    TextView tv_title;
    /**
     * Filled only by initData; each entry is a heading name plus the kind labels shown under it.
     */
    private List<LocalSubjectBean> dataList = new ArrayList<>();
    private BigKindSubjectAdapter bigKindSubjectAdapter;

    @Override
    public void initView() {
        tv_title.setText("添加题目");
        rv_subject.setLayoutManager(new LinearLayoutManager(context));
        bigKindSubjectAdapter = new BigKindSubjectAdapter(R.layout.item_big_subject, dataList);
        rv_subject.setAdapter(bigKindSubjectAdapter);
        // The adapter reports both the heading and the kind label, but goEditSubject picks the
        // question type from the kind label alone.
        bigKindSubjectAdapter.setClickName(new BigKindSubjectAdapter.ClickName() {
            @Override
            public void getName(String bigKind, String kind) {
                goEditSubject(bigKind, kind);
            }
        });
    }

    @Override
    public void initLoad() {
        initData();
    }

    @OnClick({R.id.rlBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }

    private void initData() {
        // Clearing first keeps the list at exactly four headings if initData runs again.
        dataList.clear();
        LocalSubjectBean bean1 = new LocalSubjectBean();
        bean1.name = "选择题";
        List<String> kinds1 = new ArrayList<>();
        kinds1.add("普通单选");
        kinds1.add("普通多选");
        kinds1.add("投票单选");
        kinds1.add("投票多选");
        bean1.kinds = kinds1;

        LocalSubjectBean bean2 = new LocalSubjectBean();
        bean2.name = "填空题";
        List<String> kinds2 = new ArrayList<>();
        kinds2.add("填空题");
        kinds2.add("日期");
        bean2.kinds = kinds2;

        LocalSubjectBean bean3 = new LocalSubjectBean();
        bean3.name = "评分题";
        List<String> kinds3 = new ArrayList<>();
        kinds3.add("评分单选");
        kinds3.add("评分多选");
        bean3.kinds = kinds3;

        LocalSubjectBean bean4 = new LocalSubjectBean();
        bean4.name = "个人信息";
        List<String> kinds4 = new ArrayList<>();
        kinds4.add("姓名");
        kinds4.add("性别");
        kinds4.add("年龄段");
        kinds4.add("手机号");
        kinds4.add("省市区");
        kinds4.add("省市");
        kinds4.add("户口性质");
        kinds4.add("情况说明");
        bean4.kinds = kinds4;

        // The kind labels above also serve as keys in goEditSubject. Each of the sixteen has a
        // matching branch there, so a renamed label must be changed in both places, or tapping it
        // sends a null bean.
        dataList.add(bean1);
        dataList.add(bean2);
        dataList.add(bean3);
        dataList.add(bean4);

        // Needed because the list is filled after the adapter was attached in initView, which must
        // therefore run before initLoad.
        bigKindSubjectAdapter.notifyDataSetChanged();
    }

    private void goEditSubject(String bigKind, String kind) {
        // The choice, voting, rating and date kinds, and the plain fill-in kind, go to
        // createSelectQuestion with a fixed code string. The two region kinds get a dropdown
        // question, name and phone number get an input question, and the other personal-info kinds
        // get a default select question, each with its own prompt text. A label that matches no
        // branch yields null, which Gson writes as the JSON text "null".
        LocalCreateQuestionBean.QuestionnaireIssueBean questionnaireIssueBean = kind.equals("普通单选") ? CreateQuestionUtils.createSelectQuestion("1") :
                kind.equals("投票单选") ? CreateQuestionUtils.createSelectQuestion("2") :
                        kind.equals("评分单选") ? CreateQuestionUtils.createSelectQuestion("3") :
                                kind.equals("普通多选") ? CreateQuestionUtils.createSelectQuestion("4") :
                                        kind.equals("投票多选") ? CreateQuestionUtils.createSelectQuestion("5") :
                                                kind.equals("评分多选") ? CreateQuestionUtils.createSelectQuestion("6") :
                                                        kind.equals("日期") ? CreateQuestionUtils.createSelectQuestion("7") :
                                                                kind.equals("省市区") ? CreateQuestionUtils.createDropDownSelectQuestion("请选择省市区") :
                                                                        kind.equals("省市") ? CreateQuestionUtils.createDropDownSelectQuestion("请选择城市") :
                                                                                kind.equals("姓名") ? CreateQuestionUtils.createInputQuestion("您的姓名") :
                                                                                        kind.equals("手机号") ? CreateQuestionUtils.createInputQuestion("您的手机号码") :
                                                                                                kind.equals("填空题") ? CreateQuestionUtils.createSelectQuestion("10") :
                                                                                                        kind.equals("性别") ? CreateQuestionUtils.createDefaultSelectQuestion("您的性别") :
                                                                                                                kind.equals("年龄段") ? CreateQuestionUtils.createDefaultSelectQuestion("您的年龄段") :
                                                                                                                        kind.equals("户口性质") ? CreateQuestionUtils.createDefaultSelectQuestion("您的户口性质") :
                                                                                                                                kind.equals("情况说明") ? CreateQuestionUtils.createDefaultSelectQuestion("情况说明") :
                                                                                                                                        null;

        // The bean travels as a JSON string in the "questionnaireIssueBean" extra; 88 is the
        // request code that onActivityResult checks.
        startActivityForResult(new Intent(context, EditSubjectActivity.class)
                .putExtra("questionnaireIssueBean", new Gson().toJson(questionnaireIssueBean)), 88);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the editor closes without returning an intent, nothing is forwarded and this screen
        // stays open.
        if (data == null) return;

        switch (requestCode) {
            // The result code is not checked, so any intent returned for request 88 is forwarded.
            case 88:
                Intent intent = new Intent();
                intent.putExtra("back_question", data.getStringExtra("back_question"));
                // The caller gets 88 as the result code rather than RESULT_OK, so it must test for
                // 88.
                setResult(88, intent);
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_subject;
    }
}
