/*
 * Builds or edits a questionnaire draft. The draft is held in one LocalCreateQuestionBean, and its
 * question list is mirrored by dataList and shown through QuestionAdapter. initLoad chooses edit
 * mode when the "operation" extra is non-empty, parsing the bean from JSON; otherwise it starts a
 * new bean with default fields. It then stores the bean's JSON in saveCompare as a baseline.
 * Question edits and additions come back under request code 88 and title edits under 99;
 * onActivityResult writes them into both the views and the bean. Leaving compares the bean's
 * current JSON with the baseline and, if they differ, asks whether to post the draft to the server
 * before closing.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.module.question.adapter.QuestionAdapter;
import com.milelix.junbanshanghu.module.question.bean.LocalCreateQuestionBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑问卷
 */
public class EditQuestionnaireActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.tv_question_title)
    TextView tv_question_title;
    @BindView(R.id.tv_question_info)
    TextView tv_question_info;
    @BindView(R.id.rv_question)
    RecyclerView rv_question;
    @BindView(R.id.tv_center_add)
    TextView tv_center_add;
    @BindView(R.id.tv_center_end)
    TextView tv_center_end;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Title shown at the top; taken from the parsed bean in edit mode or from the "question_title"
     * extra in new mode.
     */
    private String question_title;
    private QuestionAdapter questionAdapter =null;
    /**
     * Backing list for the adapter. Each list change made in this class is followed by assigning
     * it to localCreateQuestionBean.questionnaireIssueList, so previews, saves and the back
     * comparison see the change.
     */
    private List<LocalCreateQuestionBean.QuestionnaireIssueBean> dataList = new ArrayList<>();

    private Gson gson = new Gson();
    /**
     * Text colour written into a new draft, and a valid input for Color.parseColor.
     */
    private String default_color = "#333333";

    /**
     * The draft being edited. It is serialized to JSON for preview, the range screen and change
     * detection, and read field by field for the save request.
     */
    private LocalCreateQuestionBean localCreateQuestionBean;

    /**
     * Non-empty means an existing questionnaire is being modified; the value is also forwarded
     * unchanged to EditRangeActivity.
     */
    private String operation;

    /**
     * JSON of the bean taken at the end of initLoad; back() treats any difference from it as
     * unsaved changes.
     */
    private String saveCompare;//保存对比

    /**
     * Index of the highlighted row, or -1 when none is selected.
     */
    private int select_position = -1;//选中的位置

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_questionnaire;
    }

    @Override
    public void initView() {
        tv_title.setText("编辑问卷");
        right_btn.setText("预览");
        questionAdapter = new QuestionAdapter(R.layout.item_question,dataList);
        rv_question.setLayoutManager(new LinearLayoutManager(context));
        rv_question.setAdapter(questionAdapter);
        questionAdapter.setCLickOperation(new QuestionAdapter.CLickOperation() {
            @Override
            public void edit(int position) {
                // Opens the question editor with the question as JSON plus its index. The result
                // comes back under request code 88 with that index, so onActivityResult replaces
                // the row instead of appending.
                LocalCreateQuestionBean.QuestionnaireIssueBean questionnaireIssueBean = dataList.get(position);
                startActivityForResult(new Intent(context,EditSubjectActivity.class)
                        .putExtra("questionnaireIssueBean",new Gson().toJson(questionnaireIssueBean))
                        .putExtra("position",position),88);
            }
            @Override
            public void copy(int position) {
                // Round-tripping through Gson gives a deep copy, so later edits to the copy do not
                // touch the original question.
                LocalCreateQuestionBean.QuestionnaireIssueBean questionnaireIssueBean = gson.fromJson(gson.toJson(dataList.get(position)),LocalCreateQuestionBean.QuestionnaireIssueBean.class);
                // Inserts a separate copy of the question at the given index, so the original shifts
                // one place down.
                dataList.add(position,questionnaireIssueBean);
                localCreateQuestionBean.questionnaireIssueList = dataList;
                questionAdapter.notifyDataSetChanged();
            }

            @Override
            public void up(int position) {
                // Index 0 cannot move up. Example: position 3 swaps with 2; notifyItemMoved
                // animates the move and the two notifyItemChanged calls rebind both rows at their
                // new indices.
                if(position != 0){
                    Collections.swap(dataList,position,position - 1);
                    questionAdapter.notifyItemMoved(position,position-1);
                    questionAdapter.notifyItemChanged(position);
                    questionAdapter.notifyItemChanged(position-1);
                    localCreateQuestionBean.questionnaireIssueList = dataList;
                }
            }

            @Override
            public void down(int position) {
                // The last row cannot move down; otherwise the row swaps with the next one,
                // mirroring up().
                if(position != dataList.size()-1){
                    Collections.swap(dataList,position,position+1);
                    questionAdapter.notifyItemMoved(position,position+1);
                    questionAdapter.notifyItemChanged(position);
                    questionAdapter.notifyItemChanged(position+1);
                    localCreateQuestionBean.questionnaireIssueList = dataList;
                }
            }

            @Override
            public void delete(int position) {
                // Removing shifts later rows up by one, so the whole list is refreshed to rebind
                // them.
                dataList.remove(position);
                localCreateQuestionBean.questionnaireIssueList = dataList;
                questionAdapter.notifyDataSetChanged();
            }

            @Override
            public void selectPosition(int position) {
                // Tapping the selected row again clears the selection. Example: with row 2
                // selected, tapping 2 sets -1 and tapping 4 sets 4; the full refresh redraws the
                // old highlight as well.
                if(select_position == position){
                    select_position = -1;
                }else {
                    select_position = position;
                }
                questionAdapter.setSelectPosition(select_position);
                questionAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initLoad() {
        operation = getIntent().getStringExtra("operation");
        //如果不等于空那就修改
        if(operation!=null && !operation.isEmpty()){
            // In edit mode the whole draft arrives as JSON. The adapter's list is refilled from
            // it, while the bean keeps its own parsed list until a later change assigns dataList.
            String questionnaire_detail = getIntent().getStringExtra("questionnaire_detail");
            localCreateQuestionBean = gson.fromJson(questionnaire_detail,LocalCreateQuestionBean.class);
            question_title = localCreateQuestionBean.titleName;
            tv_question_title.setText(question_title);
            // The explanation line is styled only when it has text: titleType "2" centres it, "3"
            // aligns it to the end, and anything else aligns it to the start.
            if(localCreateQuestionBean.titleExplain!=null && !localCreateQuestionBean.titleExplain.isEmpty()){
                tv_question_info.setText(localCreateQuestionBean.titleExplain);
                if("2".equals(localCreateQuestionBean.titleType)){//"1"居左;"2"居中;"3"居右;
                    tv_question_info.setGravity(Gravity.CENTER_HORIZONTAL);
                }else if("3".equals(localCreateQuestionBean.titleType)){
                    tv_question_info.setGravity(Gravity.END);
                }else {
                    tv_question_info.setGravity(Gravity.START);
                }
                // Color.parseColor throws IllegalArgumentException on text it cannot parse, so
                // color must hold a form such as "#333333"; null or empty falls back to a fixed
                // hex colour.
                if(localCreateQuestionBean.color!=null && !localCreateQuestionBean.color.isEmpty()){
                    tv_question_info.setTextColor(Color.parseColor(localCreateQuestionBean.color));
                }else {
                    tv_question_info.setTextColor(Color.parseColor("#8D96A9"));
                }
            }
            dataList.clear();
            dataList.addAll(localCreateQuestionBean.questionnaireIssueList);
        }else { //新建问卷
            question_title = getIntent().getStringExtra("question_title");
            tv_question_title.setText(question_title);
            // A new draft starts with answerFlag 0, the default colour, the stored company id,
            // left alignment and dataList itself as its question list.
            localCreateQuestionBean = new LocalCreateQuestionBean();
            localCreateQuestionBean.answerFlag = 0;
            localCreateQuestionBean.color = default_color;
            localCreateQuestionBean.companyId = SpUtils.getString(context, "companyId","");
            localCreateQuestionBean.content = "操作了";
            localCreateQuestionBean.questionnaireIssueList = dataList;
            localCreateQuestionBean.titleName = question_title;
            localCreateQuestionBean.titleType = "1";//"1"居左;"2"居中;"3"居右;
        }
        // The centre add button shows only when there are no questions; otherwise the end button
        // shows.
        if(dataList.size()>0){
            tv_center_add.setVisibility(View.GONE);
            tv_center_end.setVisibility(View.VISIBLE);
        }else {
            tv_center_add.setVisibility(View.VISIBLE);
            tv_center_end.setVisibility(View.GONE);
        }
        questionAdapter.notifyDataSetChanged();
        // Baseline for back(). It is taken after all defaults are set, so an untouched draft
        // compares equal.
        saveCompare = gson.toJson(localCreateQuestionBean);
    }
    @OnClick({R.id.rlBack, R.id.ll_edit,R.id.tv_center_add, R.id.tv_center_end, R.id.tv_next,R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                back();
                break;
            case R.id.tv_center_add:
            case R.id.tv_center_end:
                // isFastDoubleClick drops a second tap in quick succession, so the picker is not
                // opened twice.
                if (DoubleUtils.isFastDoubleClick()) return;
                // Request code 88 with no position extra; onActivityResult then reads position as
                // -1 and appends the returned question.
                startActivityForResult(new Intent(context,SelectSubjectActivity.class),88);
                break;
            case R.id.tv_next://设置指定范围
                if (DoubleUtils.isFastDoubleClick()) return;
                // The range screen needs at least one question. The list is synced into the bean
                // before the bean is serialized.
                if(dataList.size()>0){
                    localCreateQuestionBean.questionnaireIssueList = dataList;
                    startActivity(new Intent(context,EditRangeActivity.class)
                            .putExtra("operation",operation)
                            .putExtra("localCreateQuestionBean",gson.toJson(localCreateQuestionBean)));
                }else {
                    ToastUtils.show(context,"请先添加题目");
                }
                break;
            case R.id.right_btn:
                // The preview receives the current bean as JSON and sends nothing back.
                if (DoubleUtils.isFastDoubleClick()) return;
                //预览
                startActivity(new Intent(context,QuestionnaireDetailActivity.class)
                        .putExtra("preview",gson.toJson(localCreateQuestionBean)));
                break;
            case R.id.ll_edit://编辑主信息
                if (DoubleUtils.isFastDoubleClick()) return;
                // Passes the title and explanation as currently displayed, with the bean's
                // alignment and colour; the edited values return under request code 99.
                startActivityForResult(new Intent(context,EditTitleActivity.class)
                        .putExtra("question_title",tv_question_title.getText().toString())
                        .putExtra("question_info_align",localCreateQuestionBean.titleType)
                        .putExtra("question_info_color",localCreateQuestionBean.color)
                        .putExtra("question_info", tv_question_info.getText().toString()),99);
                break;
        }
    }

    //返回判断要不要保存
    private void back(){
        // Gson writes fields in a fixed order for the same class, so equal strings mean no field
        // of the draft changed since initLoad.
        String localCreate = gson.toJson(localCreateQuestionBean);
        if(localCreate.equals(saveCompare)){
            finish();
        }else {
            showTDialog1();
        }
    }
    //点击物理键返回
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Kept in a field so the button listeners created inside the builder can dismiss it.
     */
    TDialog tDialog;
    private void showTDialog1() {
        // Modal confirmation: touching outside does not close it, so the user must pick one of the
        // two buttons.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)//显示的位置
                .setDimAmount(0.6f)//调暗
                .setScreenWidthAspect(this, 0.8f)//对话框是屏幕宽度的 80%
                .setCancelOutside(false)//触摸外部是否取消显示
                .setOnBindViewListener(new OnBindViewListener() {//绑定的控件
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "是否保存草稿？");
                        viewHolder.setText(R.id.btnCancel,"不保存");
                        viewHolder.setText(R.id.btnOk,"保存");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Discarding leaves without sending any request.
                                tDialog.dismiss();
                                finish();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog is dismissed at once. This activity is not finished
                                // here; on success the list screen is started and this activity finishes.
                                createQuestionnaire();
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    //保存草稿
    private void createQuestionnaire() {
        // Request body for saving. Most values come from the bean, companyId is read again from
        // SpUtils, and operateEvent and state are fixed values.
        Map<String, Object> map = new HashMap<>();
        map.put("answerFlag",localCreateQuestionBean.answerFlag);
        map.put("color",localCreateQuestionBean.color);// 颜色#
        map.put("companyId", SpUtils.getString(context, "companyId",""));// 公司id
        map.put("content",localCreateQuestionBean.content);// 操作内容
        map.put("operateEvent","4");
        map.put("picture",localCreateQuestionBean.picture);// 图片
        map.put("questionnaireIssueList",localCreateQuestionBean.questionnaireIssueList);// 问题
        map.put("scopeType",localCreateQuestionBean.scopeType);
        // placeIds and roomIds are sent only when scopeType is "4".
        if("4".equals(localCreateQuestionBean.scopeType)){
            map.put("placeIds",localCreateQuestionBean.placeIds);
            map.put("roomIds",localCreateQuestionBean.roomIds);
        }

        map.put("state", "1");
        map.put("titleExplain", localCreateQuestionBean.titleExplain);// 标题说明

        map.put("titleName", localCreateQuestionBean.titleName);// 主题名称

        // The progress dialog opened here is closed in both onResult and onAfterFailure.
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.createQuestionnaire, map,
                OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(OperationSuccessBean recallBean) {
                        dissDialog();
                        // Only code 1 counts as success: the list is told to refresh through
                        // EventBus, the list screen opens and this screen closes. Any other code
                        // shows the server message and keeps the draft open.
                        if(recallBean.code==1){
                            EventBus.getDefault().post(new MessageEvent("刷新问卷列表",""));
                            startActivity(new Intent(context,QuestionnaireListActivity.class));
                            finish();
                        }else {
                            ToastUtils.show(context, recallBean.msg);
                        }
                    }
                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored, whatever the resultCode.
        if(data!=null) {
            if(requestCode == 99){
                String question_title = data.getStringExtra("question_title");
                String question_info = data.getStringExtra("question_info");
                String question_info_align = data.getStringExtra("question_info_align");
                String question_info_color = data.getStringExtra("question_info_color");
                // The views and the bean both take the returned values, then alignment and colour
                // are reapplied with the same rules as initLoad.
                tv_question_title.setText(question_title);
                tv_question_info.setText(question_info);
                localCreateQuestionBean.titleName = question_title;
                localCreateQuestionBean.titleExplain = question_info;
                localCreateQuestionBean.titleType = question_info_align;
                localCreateQuestionBean.color = question_info_color;
                if("2".equals(localCreateQuestionBean.titleType)){//"1"居左;"2"居中;"3"居右;
                    tv_question_info.setGravity(Gravity.CENTER_HORIZONTAL);
                }else if("3".equals(localCreateQuestionBean.titleType)){
                    tv_question_info.setGravity(Gravity.END);
                }else {
                    tv_question_info.setGravity(Gravity.START);
                }
                if(localCreateQuestionBean.color!=null && !localCreateQuestionBean.color.isEmpty()){
                    tv_question_info.setTextColor(Color.parseColor(localCreateQuestionBean.color));
                }else {
                    tv_question_info.setTextColor(Color.parseColor("#8D96A9"));
                }
            }else if(requestCode == 88){
                String back_question = data.getStringExtra("back_question");//返回的题目
                // A missing "position" extra yields -1, meaning a new question; otherwise the
                // question at that index is replaced in place.
                int position = data.getIntExtra("position",-1);
                LocalCreateQuestionBean.QuestionnaireIssueBean questionnaireIssueBean = gson.fromJson(back_question,LocalCreateQuestionBean.QuestionnaireIssueBean.class);
                if(position != -1){//修改
                    dataList.remove(position);
                    dataList.add(position,questionnaireIssueBean);
                    localCreateQuestionBean.questionnaireIssueList = dataList;
                    questionAdapter.notifyDataSetChanged();
                }else {//新增
                    dataList.add(questionnaireIssueBean);
                    // Renumbers every question from 1. Example: with two questions, appending a
                    // third sets the numbers to 1, 2 and 3.
                    for (int i = 0; i < dataList.size(); i++) {
                        LocalCreateQuestionBean.QuestionnaireIssueBean bean = dataList.get(i);
                        bean.number = (i+1);
                    }
                    localCreateQuestionBean.questionnaireIssueList = dataList;
                    questionAdapter.notifyDataSetChanged();
                    if(dataList.size()>0){
                        tv_center_add.setVisibility(View.GONE);
                        tv_center_end.setVisibility(View.VISIBLE);
                    }else {
                        tv_center_add.setVisibility(View.VISIBLE);
                        tv_center_end.setVisibility(View.GONE);
                    }
                    // Posting the scroll lets the list lay out the new row first, so FOCUS_DOWN
                    // reaches the real bottom.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Replaces the whole draft with the event's JSON, so later previews, saves and the back
        // comparison use that content.
        if (event.getType().equals("更新问卷内容")) {
            localCreateQuestionBean = gson.fromJson(event.getContect(),LocalCreateQuestionBean.class);
        }
    }
}
