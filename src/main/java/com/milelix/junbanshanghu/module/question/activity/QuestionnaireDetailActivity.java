/*
 * Renders a questionnaire read-only from one LocalCreateQuestionBean, whichever source it came
 * from. initLoad picks the source. A non-empty "preview" extra is parsed straight from JSON;
 * otherwise getDetail fetches by id and passes bean.data on. Both paths end in showDetail, which
 * fills the header, refills the shared dataList in place and notifies the adapter. It relies on
 * initView having already built that adapter.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.question.adapter.QuestionAdapter;
import com.milelix.junbanshanghu.module.question.bean.LocalCreateQuestionBean;
import com.milelix.junbanshanghu.module.question.bean.QuestionnaireDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only view of a questionnaire: title, explanation (alignment and colour as set) and the
 * questions with their options. Either the questionnaire being edited ("preview", bean JSON) or a
 * saved one loaded by its "id".
 */
public class QuestionnaireDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.tv_question_title)
    TextView tv_question_title;
    @BindView(R.id.tv_question_info)
    TextView tv_question_info;
    @BindView(R.id.rv_question)
    RecyclerView rv_question;
    @BindView(R.id.tvResult)
    TextView tvResult;

    private QuestionAdapter questionAdapter;
    /**
     * Shared with the adapter by reference. It is cleared and refilled, never replaced, so the
     * adapter keeps seeing it.
     */
    private List<LocalCreateQuestionBean.QuestionnaireIssueBean> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_questionnaire_detail;
    }

    @Override
    public void initView() {
        questionAdapter = new QuestionAdapter(R.layout.item_question, dataList);
        // The list never scrolls on its own, so touch scrolling is left to whatever contains it.
        rv_question.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_question.setAdapter(questionAdapter);
    }

    @Override
    public void initLoad() {
        String preview = getIntent().getStringExtra("preview");
        // A null or empty preview falls through to a network load, which then expects an "id"
        // extra.
        if (preview != null && !preview.isEmpty()) {
            tv_title.setText("预览");
            showDetail(new Gson().fromJson(preview, LocalCreateQuestionBean.class));
        } else {
            tv_title.setText("问卷详情");
            getDetail(getIntent().getStringExtra("id"));
        }
    }

    private void getDetail(String id) {
        showDialog();
        // The id is appended directly to the request path.
        RetrofitManager.sendGetRequest(CommonService.getQuestionnaireDetail + id, QuestionnaireDetailBean.class,
                new RetrofitManager.AbstractResultHandler<QuestionnaireDetailBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(QuestionnaireDetailBean bean) {
                        dissDialog();
                        // The server's data has the same type as the preview bean, so one renderer
                        // serves both.
                        if (bean.code == 1 && bean.data != null) {
                            showDetail(bean.data);
                        } else {
                            ToastUtils.show(context, bean.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    private void showDetail(LocalCreateQuestionBean bean) {
        tv_question_title.setText(bean.titleName);
        // Alignment and colour are applied only when there is explanation text. Otherwise the view
        // is hidden.
        if (bean.titleExplain != null && !bean.titleExplain.isEmpty()) {
            tv_question_info.setVisibility(View.VISIBLE);
            tv_question_info.setText(bean.titleExplain);
            // Any titleType other than "2" or "3", including null, falls back to start alignment.
            if ("2".equals(bean.titleType)) {//"1"居左;"2"居中;"3"居右;
                tv_question_info.setGravity(Gravity.CENTER_HORIZONTAL);
            } else if ("3".equals(bean.titleType)) {
                tv_question_info.setGravity(Gravity.END);
            } else {
                tv_question_info.setGravity(Gravity.START);
            }
            if (bean.color != null && !bean.color.isEmpty()) {
                // The colour string goes through Color.parseColor, so it must be in a form that
                // method accepts, such as "#RRGGBB". A null or empty colour uses the fixed default
                // below.
                tv_question_info.setTextColor(Color.parseColor(bean.color));
            } else {
                tv_question_info.setTextColor(Color.parseColor("#8D96A9"));
            }
        } else {
            tv_question_info.setVisibility(View.GONE);
        }
        dataList.clear();
        // A null question list is treated as empty.
        if (bean.questionnaireIssueList != null) {
            dataList.addAll(bean.questionnaireIssueList);
        }
        // The empty-state text shows only when there are no questions.
        tvResult.setVisibility(dataList.size() > 0 ? View.GONE : View.VISIBLE);
        questionAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.rlBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }
}
