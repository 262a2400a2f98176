/*
 * Shows the per-question statistics of one questionnaire and lets the user publish or withdraw its
 * results. init parses the StatisticsBean JSON and questionnaireId from the arguments, wires the
 * adapter, and requests the questionnaire detail, whose state and publicityFlag decide whether
 * tv_ok appears and which label it carries. loadData copies the parsed statistics into
 * questionList. Tapping tv_ok opens a confirm dialog chosen by the button's current label;
 * confirming posts the status change, broadcasts a list refresh over EventBus and fetches the
 * detail again so the label flips.
 */
package com.milelix.junbanshanghu.module.question.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseFragment;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.module.question.activity.AnswerDetailActivity;
import com.milelix.junbanshanghu.module.question.adapter.StatisticsResultAdapter;
import com.milelix.junbanshanghu.module.question.bean.QuestionnaireDetailBean;
import com.milelix.junbanshanghu.module.question.bean.StatisticsBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ResultLeftFragment extends BaseFragment {
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.rv_question)
    RecyclerView rv_question;
    /**
     * Parsed once from the "result" argument; loadData reads its data list.
     */
    private StatisticsBean statisticsBean;

    private StatisticsResultAdapter statisticsResultAdapter;
    /**
     * Backing list shared with the adapter, so it is cleared and refilled in place rather than
     * replaced; the detail click callback indexes into it by adapter position.
     */
    private List<StatisticsBean.DataBean> questionList = new ArrayList<>();
    /**
     * Id from the arguments, used for the detail request, for the status update and for fetching
     * the detail again after an update.
     */
    private String questionnaireId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_result_left;
    }

    @Override
    protected void init(View mView) {
        rv_question.setLayoutManager(new LinearLayoutManager(getContext()));
        statisticsResultAdapter = new StatisticsResultAdapter(R.layout.item_statistics_result, questionList);
        rv_question.setAdapter(statisticsResultAdapter);
        // Without arguments neither the statistics nor the id is set, and no detail request is
        // made.
        if (getArguments() != null) {
            String result = getArguments().getString("result");
            statisticsBean = new Gson().fromJson(result, StatisticsBean.class);
            questionnaireId = getArguments().getString("questionnaireId");
            // This request drives tv_ok's visibility and label, which onClick later reads to
            // choose the operation.
            getQuestionnaireDetail(questionnaireId);
        }
        statisticsResultAdapter.setClickDetail(new StatisticsResultAdapter.ClickDetail() {
            @Override
            public void goDetail(int position) {
                // Opens the answer detail for the tapped question, passing the issueId looked up
                // in questionList at the adapter position.
                startActivity(new Intent(getContext(), AnswerDetailActivity.class).putExtra("issueId", questionList.get(position).issueId));
            }
        });
    }

    @Override
    protected void loadData() {
        // Clears before adding so repeated calls do not duplicate rows; statisticsBean must
        // already have been parsed in init.
        questionList.clear();
        questionList.addAll(statisticsBean.data);
        statisticsResultAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Drops a second tap that comes too soon after the previous one, so two dialogs
                // are not stacked.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The label set by getQuestionnaireDetail picks the operation: "公示结果" means the
                // results are not yet published, so the dialog offers to publish; any other label
                // offers to withdraw.
                if (tv_ok.getText().toString().equals("公示结果")) {
                    showTDialog("公示结果", "确定公示此问卷结果？", questionnaireId);
                } else {
                    showTDialog("取消公示", "确定取消公示结果？", questionnaireId);
                }
                break;
        }
    }

    //获取问卷详情
    private void getQuestionnaireDetail(String id) {
        // Appends the id directly to the detail endpoint path.
        RetrofitManager.sendGetRequest(CommonService.getQuestionnaireDetail + id,
                QuestionnaireDetailBean.class, new RetrofitManager.AbstractResultHandler<QuestionnaireDetailBean>(getContext()) {
                    @Override
                    public void onResult(QuestionnaireDetailBean result) {
                        dissDialog();
                        // Only code 1 updates the button; any other code leaves tv_ok as it was.
                        if (result.code == 1) {
                            // The button appears only for state 4, listed as in progress in
                            // LocalCreateQuestionBean. For any other state it is hidden, so no
                            // publish action is offered.
                            if (result.data.state == 4) {
                                tv_ok.setVisibility(View.VISIBLE);
                                // "1" means the results are published, so the button offers to
                                // withdraw them; null or any other value offers to publish.
                                // Putting the constant first keeps a null flag from throwing.
                                if ("1".equals(result.data.publicityFlag)) {
                                    tv_ok.setText("取消公示");
                                } else {
                                    tv_ok.setText("公示结果");
                                }
                            } else {
                                tv_ok.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // On failure only the loading dialog is dismissed, and tv_ok keeps its
                        // previous state.
                        dissDialog();
                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }

    /**
     * Held in a field so the button listeners, which are created before the dialog exists, can
     * dismiss it when tapped.
     */
    TDialog tDialog;

    /**
     * operation selects the dialog texts and the request, title is the heading, and
     * questionnaireId is passed through to updateQuestionnaireStatus.
     */
    private void showTDialog(String operation, String title, String questionnaireId) {
        // Builds a centered dialog at 80% of the screen width that a tap outside does not close,
        // so the user must choose a button.
        tDialog = new TListDialog.Builder(getChildFragmentManager())
                .setLayoutRes(R.layout.common_dialog_tip)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)     //黑暗度
                .setScreenWidthAspect(getActivity(), 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Only the two known operation labels fill in the texts; any other value
                        // leaves the layout's default texts.
                        if (operation.equals("公示结果")) {
                            viewHolder.setText(R.id.tvTitle, title);
                            viewHolder.getView(R.id.tvContent).setVisibility(View.VISIBLE);
                            viewHolder.setText(R.id.tvContent, "公示后，所有人都可查看问卷结果");
                            viewHolder.setText(R.id.btnCancel, "取消");
                            viewHolder.setText(R.id.btnOk, "公示");
                        } else if (operation.equals("取消公示")) {
                            viewHolder.setText(R.id.tvTitle, title);
                            viewHolder.getView(R.id.tvContent).setVisibility(View.VISIBLE);
                            viewHolder.setText(R.id.tvContent, "取消后，问卷结果不再公示");
                            viewHolder.setText(R.id.btnCancel, "取消");
                            viewHolder.setText(R.id.btnOk, "确定");
                        }
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        // Confirm sends the update for either known operation and dismisses the
                        // dialog right away, without waiting for the response.
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (operation.equals("公示结果")) {
                                    updateQuestionnaireStatus(operation, questionnaireId);
                                } else if (operation.equals("取消公示")) {
                                    updateQuestionnaireStatus(operation, questionnaireId);
                                }
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    //问卷公示
    private void updateQuestionnaireStatus(String operation, String questionnaireId) {
        // Both branches send content, id, operateEvent and status. Publishing sends operateEvent
        // "6" with status "5", and withdrawing sends "7" with "6"; any other operation leaves the
        // map empty.
        Map<String, Object> map = new HashMap<>();
        if (operation.equals("公示结果")) {
            map.put("content", "公示结果");
            map.put("id", questionnaireId);
            map.put("operateEvent", "6");
            map.put("status", "5");
        } else if (operation.equals("取消公示")) {
            map.put("content", "取消公示");
            map.put("id", questionnaireId);
            map.put("operateEvent", "7");
            map.put("status", "6");
        }
        // Shows the loading dialog, which both onResult and onAfterFailure dismiss.
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.updateQuestionnaireStatus, map, OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(getContext()) {
                    @Override
                    public void onResult(OperationSuccessBean result) {
                        dissDialog();
                        // On success the outcome is toasted, a "刷新问卷列表" MessageEvent is posted on
                        // the default EventBus, and the detail is fetched again so tv_ok switches
                        // to the opposite label.
                        if (result.code == 1) {
                            if (operation.equals("公示结果"))
                                ToastUtils.show(getContext(), "公示结果");
                            else if (operation.equals("取消公示")) {
                                ToastUtils.show(getContext(), "取消公示");
                            }
                            EventBus.getDefault().post(new MessageEvent("刷新问卷列表", ""));
                            // Qualified with ResultLeftFragment.this because the parameter of the
                            // same name shadows the field; both hold the id passed from onClick.
                            getQuestionnaireDetail(ResultLeftFragment.this.questionnaireId);
                        } else {
                            // For a non-success code the server's msg is toasted and the button is
                            // left unchanged.
                            ToastUtils.show(getContext(), result.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // Failure only dismisses the loading dialog; the button label is not
                        // refreshed.
                        dissDialog();
                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }

}
