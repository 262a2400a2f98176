/*
 * Edits one questionnaire question that arrives as JSON in the launching intent and returns the
 * edited question as JSON with result code 88. initView binds the option list to
 * QuestionOptionAdapter, whose callbacks write edits straight into optionList, and initLoad parses
 * the question and sets up the screen from its type code. onClick handles the required and
 * vote-count toggles, adding options and the final check on confirm. An option image is chosen
 * through a permission check, the picker (request 188), onActivityResult and upLoading, and the
 * upload writes its URL into the option at change_image_position. onEvent applies image and
 * description updates for the option whose index ends the event type.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.module.group.bean.UploadResultBean;
import com.milelix.junbanshanghu.module.question.adapter.QuestionOptionAdapter;
import com.milelix.junbanshanghu.module.question.bean.LocalCreateQuestionBean;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.RequestPermission;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：编辑题目
 */
public class EditSubjectActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.rv_option)
    RecyclerView rv_option;
    @BindView(R.id.edt_title)
    EditText edt_title;
    @BindView(R.id.iv_must_answer)
    ImageView iv_must_answer;
    @BindView(R.id.iv_vote_number)
    ImageView iv_vote_number;
    /**
     * Option editing area; initLoad hides it for the fill-in types (10, 11) and the dropdown types
     * (7, 8, 9).
     */
    @BindView(R.id.ll_option)
    LinearLayout ll_option;
    /**
     * Row holding the vote-count toggle; initLoad shows it only for the vote types 2 and 5.
     */
    @BindView(R.id.rl_vote)
    RelativeLayout rl_vote;
    /**
     * Shown only for the fill-in and dropdown types, where tv_text_verify gets a fixed hint
     * instead of an option list.
     */
    @BindView(R.id.rl_text_verify)
    RelativeLayout rl_text_verify;
    @BindView(R.id.tv_question_type)
    TextView tv_question_type;
    @BindView(R.id.tv_text_verify)
    TextView tv_text_verify;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Built on the same optionList instance, so any change to optionList followed by
     * notifyDataSetChanged is what the list displays.
     */
    private QuestionOptionAdapter questionOptionAdapter;
    /**
     * Replaced in initLoad from mustFlag (1 means required), flipped by iv_must_answer, and
     * written back as mustFlag 1 or 0 on confirm.
     */
    private boolean is_must_answer = true;
    /**
     * Read from showVoteFlag only for types 2 and 5; for other types it keeps its initial value,
     * but confirm writes showVoteFlag 0 for them anyway.
     */
    private boolean is_show_vote_number = true;// 是否显示投票数，true显示
    /**
     * Parsed in initLoad, changed in place on confirm, then serialized back to the caller.
     */
    private LocalCreateQuestionBean.QuestionnaireIssueBean questionnaireIssueBean; //题目
    /**
     * Rows of the option list, indexed by the adapter position that each callback and onEvent
     * receive; on confirm this list becomes the question's option list.
     */
    private List<LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean> optionList = new ArrayList<>();
    /**
     * Index of the option waiting for an uploaded image, or -1 when none; set in changeImage and
     * read when the upload succeeds.
     */
    private int change_image_position = -1;
    private Gson gson = new Gson();
    /**
     * Index of this question in the caller's data as given by the "position" extra; it is sent
     * back only when it is not -1.
     */
    private int position = -1; //题目下标

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_subject;
    }

    @Override
    public void initView() {
        // The adapter keeps a reference to optionList, so initLoad can fill the list later with
        // clear/addAll and a notify.
        rv_option.setLayoutManager(new LinearLayoutManager(context));
        questionOptionAdapter = new QuestionOptionAdapter(R.layout.item_question_option, optionList);
        rv_option.setAdapter(questionOptionAdapter);
        // Every callback gets the row position, which is used directly as the index into
        // optionList.
        questionOptionAdapter.setOptionClickType(new QuestionOptionAdapter.OptionClickType() {
            @Override
            public void optionNameChange(int position, String option) {
                // Typed option text is stored in the bean at once, so confirm checks optionList
                // and never reads the row views.
                optionList.get(position).itemName = option;
            }

            @Override
            public void getFocusPosition(int position) {

            }

            @Override
            public void changeImage(final int position, String image_url) {
                // Stored before any permission flow, because the image comes back later through
                // onActivityResult and upLoading, which need to know which option it belongs to.
                change_image_position = position;
                // An option with no image URL starts image picking, and one that already has an
                // image opens it in HighImageActivity instead.
                if (image_url == null || image_url.isEmpty()) {
                    // On Android 11 (API 30) and later, without all-files access,
                    // RequestPermission.request is called and the method returns without opening
                    // the picker, so the user has to tap again after granting access.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            RequestPermission.request(EditSubjectActivity.this);
                            return;
                        }
                    }
                    // Both callbacks end in the same picker setup; apply first asks for storage
                    // and camera permissions through SoulPermission, while ok opens the picker
                    // without asking.
                    CommonUtil.permissionBefore(EditSubjectActivity.this, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            // The picker opens only if all three permissions are granted; if any
                            // is refused, the refused ones go to CommonUtil.refusePermission.
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                            ), new CheckRequestPermissionsListener() {

                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    // Selects a single image (maxSelectNum 1) with the camera
                                    // allowed and compression on; request code 188 is the one
                                    // onActivityResult handles.
                                    PictureSelector.create(EditSubjectActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .maxSelectNum(1)
                                            .minSelectNum(0)
                                            .imageSpanCount(3)
                                            .selectionMode(1)
                                            .minVideoSelectNum(0)
                                            .maxVideoSelectNum(1)
                                            .videoMaxSecond(30)
                                            .previewImage(true)
                                            .isCamera(true)
                                            .compress(true)
                                            .isWebp(false)
                                            .isZoomAnim(true)
                                            .compress(true)
                                            .synOrAsy(true)
                                            .previewVideo(true)
                                            .isWithVideoImage(true)
                                            .minimumCompressSize(100)
                                            .forResult(188);
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    // Passes the same "4" code as permissionBefore, along with the
                                    // refused permissions.
                                    CommonUtil.refusePermission(EditSubjectActivity.this, refusedPermissions, "4");
                                }
                            });
                        }

                        @Override
                        public void ok() {
                            // Same picker settings as the granted path; change both together so
                            // the two entry paths behave alike.
                            PictureSelector.create(EditSubjectActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(1)
                                    .minSelectNum(0)
                                    .imageSpanCount(3)
                                    .selectionMode(1)
                                    .minVideoSelectNum(0)
                                    .maxVideoSelectNum(1)
                                    .videoMaxSecond(30)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .compress(true)
                                    .isWebp(false)
                                    .isZoomAnim(true)
                                    .compress(true)
                                    .synOrAsy(true)
                                    .previewVideo(true)
                                    .isWithVideoImage(true)
                                    .minimumCompressSize(100)
                                    .forResult(188);
                        }
                    });
                } else {
                    // The option index goes as a String extra, not an int.
                    startActivity(new Intent(context, HighImageActivity.class)
                            .putExtra("image", image_url).putExtra("position", position + ""));
                }
            }

            @Override
            public void changeInfo(int position, String option_info) {
                // Descriptions are edited in EditOptionInfoActivity; onEvent applies description
                // updates whose type ends with the option index, and the index is sent here as a
                // String.
                startActivity(new Intent(context, EditOptionInfoActivity.class)
                        .putExtra("option_info", option_info).putExtra("position", position + ""));
            }

            @Override
            public void deleteOption(int position) {
                // Deletes only while more than two options exist, so this path never leaves fewer
                // than two: with 3 options a delete leaves 2, and with 2 the toast is shown
                // instead.
                if (optionList.size() > 2) {
                    optionList.remove(position);
                    questionOptionAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(context, "选项不可少于2项");
                }
            }

            @Override
            public void optionScoreChange(int position, String score) {
                // Scores are kept as strings; the add-option step reads the last one with
                // BigDecimal to pick the next default score.
                optionList.get(position).scoreNumber = score;
            }
        });
    }

    @Override
    public void initLoad() {
        // The question comes as a JSON string extra, and the caller's index comes as an int extra
        // that defaults to -1.
        String questionnaireIssueBean = getIntent().getStringExtra("questionnaireIssueBean");
        position = getIntent().getIntExtra("position", -1);
        this.questionnaireIssueBean = gson.fromJson(questionnaireIssueBean, LocalCreateQuestionBean.QuestionnaireIssueBean.class);
        // Type codes: 1 single choice, 4 multiple choice, 2 and 5 vote single and vote multiple, 3
        // and 6 scored single and scored multiple, 10 and 11 fill-in, 7 to 9 dropdown. With any
        // other code no branch runs, but the title and required flag below are still set.
        if (this.questionnaireIssueBean.type.equals("1")) { //单选题
            tv_title.setText("单选题");
            tv_question_type.setText("标题（单选题）");
            ll_option.setVisibility(View.VISIBLE);
            rl_vote.setVisibility(View.GONE);
            rl_text_verify.setVisibility(View.GONE);
            // Clearing first keeps a repeated load from adding the options twice.
            optionList.clear();
            optionList.addAll(this.questionnaireIssueBean.questionnaireIssueItemVoList);
            // Only the scored types 3 and 6 turn on the score column.
            questionOptionAdapter.setShowScore(false);
            questionOptionAdapter.notifyDataSetChanged();
        } else if (this.questionnaireIssueBean.type.equals("4")) { //多选题
            tv_title.setText("多选题");
            tv_question_type.setText("标题（多选题）");
            ll_option.setVisibility(View.VISIBLE);
            rl_vote.setVisibility(View.GONE);
            rl_text_verify.setVisibility(View.GONE);
            optionList.clear();
            optionList.addAll(this.questionnaireIssueBean.questionnaireIssueItemVoList);
            questionOptionAdapter.setShowScore(false);
            questionOptionAdapter.notifyDataSetChanged();
        } else if (this.questionnaireIssueBean.type.equals("2")) { //投票单选
            tv_title.setText("投票单选");
            tv_question_type.setText("标题（单选题）");
            ll_option.setVisibility(View.VISIBLE);
            rl_vote.setVisibility(View.VISIBLE);
            rl_text_verify.setVisibility(View.GONE);
            optionList.clear();
            optionList.addAll(this.questionnaireIssueBean.questionnaireIssueItemVoList);
            // A showVoteFlag of 1 shows vote counts, and any other value hides them.
            if (this.questionnaireIssueBean.showVoteFlag == 1) {
                is_show_vote_number = true;
            } else {
                is_show_vote_number = false;
            }
            // The vote toggle uses the same two icons as the required toggle.
            if (is_show_vote_number) {
                iv_vote_number.setImageResource(R.mipmap.icon_new_question_answer_must);
            } else {
                iv_vote_number.setImageResource(R.mipmap.icon_new_question_answer_must_no);
            }
            questionOptionAdapter.setShowScore(false);
            questionOptionAdapter.notifyDataSetChanged();
        } else if (this.questionnaireIssueBean.type.equals("5")) { //投票多选
            tv_title.setText("投票多选");
            tv_question_type.setText("标题（多选题）");
            ll_option.setVisibility(View.VISIBLE);
            rl_vote.setVisibility(View.VISIBLE);
            rl_text_verify.setVisibility(View.GONE);
            optionList.clear();
            optionList.addAll(this.questionnaireIssueBean.questionnaireIssueItemVoList);
            if (this.questionnaireIssueBean.showVoteFlag == 1) {
                is_show_vote_number = true;
            } else {
                is_show_vote_number = false;
            }
            if (is_show_vote_number) {
                iv_vote_number.setImageResource(R.mipmap.icon_new_question_answer_must);
            } else {
                iv_vote_number.setImageResource(R.mipmap.icon_new_question_answer_must_no);
            }
            questionOptionAdapter.setShowScore(false);
            questionOptionAdapter.notifyDataSetChanged();
        } else if (this.questionnaireIssueBean.type.equals("10") || this.questionnaireIssueBean.type.equals("11")) { //填空题
            tv_title.setText("填空题");
            tv_question_type.setText("标题");
            ll_option.setVisibility(View.GONE);
            rl_vote.setVisibility(View.GONE);
            rl_text_verify.setVisibility(View.VISIBLE);
            if ("您的手机号码".equals(this.questionnaireIssueBean.name)) {
                tv_text_verify.setText("11位手机号");
            } else {
                tv_text_verify.setText("文本框，最多200字");
            }
        } else if (this.questionnaireIssueBean.type.equals("7") || this.questionnaireIssueBean.type.equals("8") || this.questionnaireIssueBean.type.equals("9")) { //下拉选
            tv_title.setText("下拉选");
            tv_question_type.setText("标题");
            ll_option.setVisibility(View.GONE);
            rl_vote.setVisibility(View.GONE);
            rl_text_verify.setVisibility(View.VISIBLE);
            // 7 shows a date hint, 8 province-city-district, and any other code reaching here (9)
            // province-city.
            if (this.questionnaireIssueBean.type.equals("7")) {
                tv_text_verify.setText("日期（年月日）");
            } else if (this.questionnaireIssueBean.type.equals("8")) {
                tv_text_verify.setText("省-市-区");
            } else {
                tv_text_verify.setText("省-市");
            }
        } else if (this.questionnaireIssueBean.type.equals("3")) { //评分单选
            tv_title.setText("评分单选");
            tv_question_type.setText("标题（单选题）");
            ll_option.setVisibility(View.VISIBLE);
            rl_vote.setVisibility(View.GONE);
            rl_text_verify.setVisibility(View.GONE);
            optionList.clear();
            optionList.addAll(this.questionnaireIssueBean.questionnaireIssueItemVoList);
            questionOptionAdapter.setShowScore(true);
            questionOptionAdapter.notifyDataSetChanged();
        } else if (this.questionnaireIssueBean.type.equals("6")) { //评分多选
            tv_title.setText("评分多选");
            tv_question_type.setText("标题（多选题）");
            ll_option.setVisibility(View.VISIBLE);
            rl_vote.setVisibility(View.GONE);
            rl_text_verify.setVisibility(View.GONE);
            optionList.clear();
            optionList.addAll(this.questionnaireIssueBean.questionnaireIssueItemVoList);
            questionOptionAdapter.setShowScore(true);
            questionOptionAdapter.notifyDataSetChanged();
        }
        // Runs for every type after the type branch, so the title and required state are always
        // taken from the loaded bean.
        edt_title.setText(this.questionnaireIssueBean.name);
        if (this.questionnaireIssueBean.mustFlag == 1) {
            is_must_answer = true;
            iv_must_answer.setImageResource(R.mipmap.icon_new_question_answer_must);
        } else {
            is_must_answer = false;
            iv_must_answer.setImageResource(R.mipmap.icon_new_question_answer_must_no);
        }
    }

    @Override
    protected boolean isImmersionBarKeyboardEnable() {
        return true;
    }

    /**
     * One handler serves all six ids; both back controls just close the screen without returning a
     * result.
     */
    @OnClick({R.id.tv_back, R.id.rlBack, R.id.iv_must_answer, R.id.iv_vote_number, R.id.tv_add_option, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_must_answer: //是否必答
                // The icon is changed to match the new state before the flag flips, so the icon
                // always shows the value the flag will hold.
                if (is_must_answer) {
                    iv_must_answer.setImageResource(R.mipmap.icon_new_question_answer_must_no);
                } else {
                    iv_must_answer.setImageResource(R.mipmap.icon_new_question_answer_must);
                }
                is_must_answer = !is_must_answer;
                break;
            case R.id.iv_vote_number: //是否显示投票数
                if (is_show_vote_number) {
                    iv_vote_number.setImageResource(R.mipmap.icon_new_question_answer_must_no);
                } else {
                    iv_vote_number.setImageResource(R.mipmap.icon_new_question_answer_must);
                }
                is_show_vote_number = !is_show_vote_number;
                break;
            case R.id.tv_back:
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_add_option: //添加选项
                // A new option is added only while fewer than 50 exist, so the list tops out at
                // 50.
                if (optionList.size() < 50) {
                    LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean questionnaireIssueItemVoBean = new LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean();
                    // Hint and sort order are 1-based from the current count: with 3 options the
                    // new one gets hint "选项4" and itemSort 4.
                    questionnaireIssueItemVoBean.itemHint = "选项" + (optionList.size() + 1);
                    questionnaireIssueItemVoBean.itemName = "";
                    questionnaireIssueItemVoBean.itemSort = optionList.size() + 1;
                    questionnaireIssueItemVoBean.itemPic = "";
                    questionnaireIssueItemVoBean.itemDesc = "";
                    if (optionList.size() > 0) {
                        // Default score is the last option's score plus one, done in BigDecimal so
                        // decimals stay exact: a last score of "2.5" gives "3.5". An empty list
                        // starts at "1".
                        questionnaireIssueItemVoBean.scoreNumber = (new BigDecimal(optionList.get(optionList.size() - 1).scoreNumber)).add(new BigDecimal("1")).toString();
                    } else {
                        questionnaireIssueItemVoBean.scoreNumber = "1";
                    }
                    optionList.add(questionnaireIssueItemVoBean);
                    questionOptionAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(context, "选项已达上限");
                }
                break;
            case R.id.tv_confirm:
                // Only an empty string is rejected, so a title made only of spaces is accepted.
                if (edt_title.getText().toString().isEmpty()) {
                    ToastUtils.show(context, "请输入标题");
                    return;
                }
                questionnaireIssueBean.name = edt_title.getText().toString();
                // Option-based types 1 to 6 need at least two options, and every option needs a
                // non-empty name; one blank name is enough to block saving.
                if (questionnaireIssueBean.type.equals("1") || questionnaireIssueBean.type.equals("2") || questionnaireIssueBean.type.equals("3") || questionnaireIssueBean.type.equals("4") || questionnaireIssueBean.type.equals("5") || questionnaireIssueBean.type.equals("6")) {
                    if (optionList.size() < 2) {
                        ToastUtils.show(context, "请添加选项");
                        return;
                    }
                    boolean answer_own = true;
                    for (LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean bean : optionList) {
                        if (bean.itemName == null || bean.itemName.isEmpty()) {
                            answer_own = false;
                        }
                    }
                    if (!answer_own) {
                        ToastUtils.show(context, "请输入选项内容");
                        return;
                    }
                }
                // Assigned for every type; for fill-in and dropdown types this is whatever
                // optionList holds, which stays empty unless options were added here.
                questionnaireIssueBean.questionnaireIssueItemVoList = optionList;
                if (is_must_answer) {
                    questionnaireIssueBean.mustFlag = 1;
                } else {
                    questionnaireIssueBean.mustFlag = 0;
                }
                // showVoteFlag is kept only for the vote types 2 and 5 and set to 0 for all
                // others.
                if (questionnaireIssueBean.type.equals("2") || questionnaireIssueBean.type.equals("5")) {
                    if (is_show_vote_number) {
                        questionnaireIssueBean.showVoteFlag = 1;
                    } else {
                        questionnaireIssueBean.showVoteFlag = 0;
                    }
                } else {
                    questionnaireIssueBean.showVoteFlag = 0;
                }
                // The caller gets the edited question as JSON under "back_question" with result
                // code 88, plus "position" when an index was given at launch.
                Intent intent = new Intent();
                intent.putExtra("back_question", gson.toJson(questionnaireIssueBean));
                if (position != -1) {
                    intent.putExtra("position", position);
                }
                setResult(88, intent);
                finish();
                break;
        }
    }

    /**
     * Reused for each picker result and cleared at the start of each one.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, so the option stays unchanged and
        // change_image_position keeps its value.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 188:
                selectList.clear();
                // Picked items go through CommonUtil.deleteWebp before their paths are chosen.
                selectList.addAll(CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data)));
                List<String> picList = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    // Path choice for each item: a non-empty compressed path wins. Otherwise a
                    // path containing "content" uses getAndroidQToPath, or getRealPath when that
                    // is null. Any other path is used as it is.
                    if (selectList.get(i).getCompressPath() != null) {
                        if (!selectList.get(i).getCompressPath().equals("")) {
                            picList.add(selectList.get(i).getCompressPath());
                        } else {
                            if (selectList.get(i).getPath().contains("content")) {
                                if (selectList.get(i).getAndroidQToPath() != null) {
                                    picList.add(selectList.get(i).getAndroidQToPath());
                                } else {
                                    picList.add(selectList.get(i).getRealPath());
                                }
                            } else {
                                picList.add(selectList.get(i).getPath());
                            }
                        }
                    } else {
                        if (selectList.get(i).getPath().contains("content")) {
                            if (selectList.get(i).getAndroidQToPath() != null) {
                                picList.add(selectList.get(i).getAndroidQToPath());
                            } else {
                                picList.add(selectList.get(i).getRealPath());
                            }
                        } else {
                            picList.add(selectList.get(i).getPath());
                        }
                    }
                }
                // The picker allows one image, so at most one path is normally uploaded.
                upLoading(picList);
                break;
        }
    }

    private void upLoading(List<String> path) {
        // The progress dialog shown here is closed by dissDialog in both onResult and
        // onAfterFailure.
        showDialog();
        List<File> data = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            data.add(new File(path.get(i)));
        }
        // The files are sent in one request to Constant.NEWFILEUPLOAD, and the reply is parsed as
        // UploadResultBean.
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, data, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(UploadResultBean bean) {
                dissDialog();
                // Only code 1 counts as success; then the first returned URL becomes the image of
                // the option at change_image_position, which is reset to -1. On any other code
                // only the dialog closes and nothing changes.
                if (bean.code == 1) {
                    optionList.get(change_image_position).itemPic = bean.data.get(0).url;
                    questionOptionAdapter.notifyDataSetChanged();
                    change_image_position = -1;
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    @Override
    public void onEvent(MessageEvent message) {
        super.onEvent(message);
        // The event type is a prefix followed by the option index: "选项刷新图片2" sets option 2's image
        // to the event content, and "选项刷新说明2" sets its description. Other event types are handled
        // only by super.
        if (message.getType().startsWith("选项刷新图片")) {
            int position = Integer.parseInt(message.getType().replace("选项刷新图片", ""));
            optionList.get(position).itemPic = message.getContect();
            questionOptionAdapter.notifyDataSetChanged();
        } else if (message.getType().startsWith("选项刷新说明")) {
            int position = Integer.parseInt(message.getType().replace("选项刷新说明", ""));
            optionList.get(position).itemDesc = message.getContect();
            questionOptionAdapter.notifyDataSetChanged();
        }
    }
}
