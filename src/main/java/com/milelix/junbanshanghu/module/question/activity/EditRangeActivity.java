/*
 * Lets the user set a questionnaire's answer range, answer rule, cover picture and admin-vote
 * flag, and then save it, publish it now or schedule it. A LocalCreateQuestionBean arrives as JSON
 * in the intent and is parsed in initLoad. That one object is the shared state: the click
 * handlers, selectRange and onActivityResult all write into it, and createQuestionnaire reads it
 * to build the POST body. Picker screens return through onActivityResult, keyed by request code.
 * Publishing goes through a confirm dialog, and scheduling goes through a date picker, before
 * createQuestionnaire runs. On destroy, the current bean is posted on EventBus as JSON.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.third.utils.TimeUtils;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticePlaceBean;
import com.milelix.junbanshanghu.module.notice.bean.EstateNoticeRoomBean;
import com.milelix.junbanshanghu.module.notice.bean.LocalSelectSendBean;
import com.milelix.junbanshanghu.module.notice.bean.LocalSelectUserBean;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.module.question.bean.LocalCreateQuestionBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditRangeActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.tv_four)
    TextView tv_four;
    @BindView(R.id.tv_five)
    TextView tv_five;
    /**
     * These four icons act as one radio group: each branch of selectRange sets exactly one of them
     * to the selected image and the other three to the unselected image.
     */
    @BindView(R.id.iv_all_user)
    ImageView iv_all_user;
    @BindView(R.id.iv_all_auth_user)
    ImageView iv_all_auth_user;
    @BindView(R.id.iv_all_auth_admin)
    ImageView iv_all_auth_admin;
    @BindView(R.id.iv_part_user)
    ImageView iv_part_user;
    @BindView(R.id.tv_select_user)
    TextView tv_select_user;
    @BindView(R.id.tv_select_user_num)
    TextView tv_select_user_num;
    /**
     * Row with the picked-target count. selectRange shows it only for scope 4 or 7 and hides it
     * for every other known scope.
     */
    @BindView(R.id.rl_select_user_num)
    RelativeLayout rl_select_user_num;
    @BindView(R.id.iv_can_update)
    ImageView iv_can_update;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    /**
     * Admin-vote row. Only selectRange changes its visibility: for scope 4 or 7 it is visible in
     * community mode and gone otherwise.
     */
    @BindView(R.id.rl_admin_vote)
    RelativeLayout rl_admin_vote;

    /**
     * One Gson instance parses the incoming bean and the picker result, and it serializes the
     * picker extra and the EventBus payload.
     */
    private Gson gson = new Gson();
    /**
     * Working copy of the questionnaire. Every edit on this screen is written straight into it,
     * and createQuestionnaire reads only from it.
     */
    private LocalCreateQuestionBean localCreateQuestionBean;
    /**
     * Sent as JSON to the send-type picker so it can preselect. Its roomIds and placeIds fields
     * point at the same list objects as the fields below, so clearing those lists also empties
     * this bean.
     */
    private LocalSelectUserBean localSelectUserBean;
    /**
     * Mirrors answerFlag == 1. The iv_can_update click flips it together with answerFlag and the
     * icon, which keeps the three in step.
     */
    private boolean isCanUpdate = false;
    /**
     * Reused lists: they are cleared and refilled, never replaced, so localSelectUserBean keeps
     * seeing the current contents.
     */
    private List<String> roomIds = new ArrayList<>();
    private List<String> placeIds = new ArrayList<>();

    /**
     * Set once in initLoad. It picks scope codes 5/6/7 instead of 2/3/4, and the estate picker
     * instead of the user picker.
     */
    private boolean isCommunity = false;    //是否为社区问卷

    /**
     * Kept as a field so the button listeners created inside bindView can dismiss the dialog.
     */
    TDialog tDialog;
    /**
     * Value of the "operation" extra. Null or empty means create, "复制" copies and "编辑" updates;
     * createQuestionnaire uses it to choose the endpoint and how it handles ids.
     */
    private String operation_before;

    @Override
    public void initView() {
        tv_title.setText("编辑问卷");
    }

    @Override
    public void initLoad() {
        // Created before any branch below, so the user-picker click never serializes null, even
        // when the scope is not 4.
        localSelectUserBean = new LocalSelectUserBean();
        String json = getIntent().getStringExtra("localCreateQuestionBean");
        // The stored bizType decides community mode. The "" default makes a missing value fall
        // into the non-community branch, which also swaps the five labels and the picker button
        // text.
        if (SpUtils.get(context, "bizType", "").equals("5")) {
            isCommunity = true;
            tv_one.setText("本社区的所有认证住户");
            tv_two.setText("包含本社区所有身份的认证住户");
            tv_three.setText("本社区的所有认证业主");
            tv_four.setText("仅包含本社区业主身份的认证住户");
            tv_five.setText("指定小区的认证住户");
            tv_select_user.setText("选择指定小区");
        } else {
            isCommunity = false;
            tv_one.setText("本小区的所有认证住户");
            tv_two.setText("包含本小区所有身份的认证住户");
            tv_three.setText("本小区的所有认证业主");
            tv_four.setText("仅包含本小区区业主身份的认证住户");
            tv_five.setText("部分认证住户");
            tv_select_user.setText("选择指定用户");
        }
        operation_before = getIntent().getStringExtra("operation");
        // The bean must be parsed before selectRange runs, because selectRange reads voteFlag and
        // writes scopeType on it.
        localCreateQuestionBean = gson.fromJson(json, LocalCreateQuestionBean.class);
        //填写规则
        if (localCreateQuestionBean.answerFlag == 1) {
            isCanUpdate = true;
            iv_can_update.setImageResource(R.mipmap.icon_new_question_answer_must);
        } else {
            isCanUpdate = false;
            iv_can_update.setImageResource(R.mipmap.icon_new_question_answer_must_no);
        }
        //封面图
        if ("1".equals(localCreateQuestionBean.picture)) {
            iv_image.setImageResource(R.mipmap.icon_new_question_image_1);
        } else if ("2".equals(localCreateQuestionBean.picture)) {
            iv_image.setImageResource(R.mipmap.icon_new_question_image_4);
        } else if ("3".equals(localCreateQuestionBean.picture)) {
            iv_image.setImageResource(R.mipmap.icon_new_question_image_3);
        } else if ("4".equals(localCreateQuestionBean.picture)) {
            iv_image.setImageResource(R.mipmap.icon_new_question_image_2);
        }
        //填写范围
        selectRange(localCreateQuestionBean.scopeType);
        // For scope 4 the comma strings are rebuilt into the shared lists. For example, roomIds
        // "r1,r2" and placeIds "p1" give count 2 + 1 = 3 and the text "已选择3户".
        if ("4".equals(localCreateQuestionBean.scopeType)) {
            roomIds.clear();
            placeIds.clear();
            if (localCreateQuestionBean.roomIds != null && !localCreateQuestionBean.roomIds.isEmpty()) {
                String[] roomIdss = localCreateQuestionBean.roomIds.split(",");
                if (roomIdss.length > 0) {
                    roomIds.addAll(Arrays.asList(roomIdss));
                }
            }
            if (localCreateQuestionBean.placeIds != null && !localCreateQuestionBean.placeIds.isEmpty()) {
                String[] placeIdss = localCreateQuestionBean.placeIds.split(",");
                if (placeIdss.length > 0) {
                    placeIds.addAll(Arrays.asList(placeIdss));
                }
            }
            rl_select_user_num.setVisibility(View.VISIBLE);
            // Hands the restored lists to the picker bean so the user picker opens with them
            // preselected.
            localSelectUserBean.roomIds = roomIds;
            localSelectUserBean.placeIds = placeIds;
            int count = roomIds.size() + placeIds.size();
            tv_select_user_num.setText("已选择" + count + "户");
        } else if ("7".equals(localCreateQuestionBean.scopeType)) {
            String estateIds = localCreateQuestionBean.estateIds;
            int count = (estateIds == null || estateIds.isEmpty()) ? 0 : estateIds.split(",").length;
            tv_select_user_num.setText("已选择" + count + "个小区");
        }
    }

    @OnClick({R.id.iv_all_user, R.id.iv_all_auth_user, R.id.iv_all_auth_admin, R.id.iv_part_user, R.id.tv_select_user,
            R.id.ll_image, R.id.iv_can_update, R.id.iv_select, R.id.ll_save, R.id.ll_release, R.id.ll_time, R.id.rlBack})
    public void onClick(View view) {
        // The three range buttons below each map to a community code (5, 6 or 7) or a
        // non-community code (2, 3 or 4). Only iv_all_user is shared, always giving "1".
        switch (view.getId()) {
            case R.id.iv_all_user:
                selectRange("1");
                break;
            case R.id.iv_all_auth_user:
                if (isCommunity) {
                    selectRange("5");
                } else {
                    selectRange("2");
                }
                break;
            case R.id.iv_all_auth_admin:
                if (isCommunity) {
                    selectRange("6");
                } else {
                    selectRange("3");

                }
                break;
            case R.id.iv_part_user:
                if (isCommunity) {
                    selectRange("7");
                } else {
                    selectRange("4");

                }
                break;
            // In community mode this opens the estate picker (request 89) with the current
            // estateIds. Otherwise it opens the send-type picker (request 88) with the current
            // room and place selection and voteFlag.
            case R.id.tv_select_user:
                if (isCommunity) {
                    Intent toSelectEstate = new Intent(this, QuestionnaireSelectEstateActivity.class);
                    toSelectEstate.putExtra("select_id", localCreateQuestionBean.estateIds);
                    startActivityForResult(toSelectEstate, 89);
                } else {
                    Intent toSelectUser = new Intent(this, QuestionnaireSelectSendTypeActivity.class);
                    toSelectUser.putExtra("SelectUser", gson.toJson(localSelectUserBean));
                    // voteFlag travels as a String extra. onActivityResult reads it back with
                    // Integer.parseInt.
                    toSelectUser.putExtra("voteFlag", "" + localCreateQuestionBean.voteFlag);
                    startActivityForResult(toSelectUser, 88);
                }
                break;
            case R.id.ll_image:
                // Request 99 opens the image list with the current code so the picker can
                // preselect it; the chosen code comes back under the same key.
                startActivityForResult(new Intent(context, SelectListImageActivity.class).putExtra("select_position", localCreateQuestionBean.picture), 99);
                break;
            case R.id.iv_can_update:
                if (isCanUpdate) {
                    localCreateQuestionBean.answerFlag = 0;
                    iv_can_update.setImageResource(R.mipmap.icon_new_question_answer_must_no);
                } else {
                    localCreateQuestionBean.answerFlag = 1;
                    iv_can_update.setImageResource(R.mipmap.icon_new_question_answer_must);
                }
                isCanUpdate = !isCanUpdate;
                break;
            // Flips voteFlag: 0 becomes 1 and any other value becomes 0, reusing the answer-must
            // icons.
            case R.id.iv_select:
                if (localCreateQuestionBean.voteFlag == 0) {
                    iv_select.setImageResource(R.mipmap.icon_new_question_answer_must);
                    localCreateQuestionBean.voteFlag = 1;
                } else {
                    iv_select.setImageResource(R.mipmap.icon_new_question_answer_must_no);
                    localCreateQuestionBean.voteFlag = 0;
                }
                break;
            case R.id.ll_save:
                // Every path that sends a request first drops a fast repeat tap. Save then submits
                // with no validation, unlike release and timed publishing.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                createQuestionnaire("save");
                break;
            case R.id.ll_release:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Release checks run in order: questions, picture, scope, then the scope's
                // targets. The first failure shows a toast and stops. questionnaireIssueList must
                // be non-null here. For scope 4, either room or place ids being non-empty is
                // enough.
                if (localCreateQuestionBean.questionnaireIssueList.size() <= 0) {
                    ToastUtils.show(context, "您还未添加题目");
                    return;
                }
                if (localCreateQuestionBean.picture == null || localCreateQuestionBean.picture.isEmpty()) {
                    ToastUtils.show(context, "请选择列表图片");
                    return;
                }
                if (localCreateQuestionBean.scopeType == null || localCreateQuestionBean.scopeType.isEmpty()) {
                    ToastUtils.show(context, "请设置填写范围");
                    return;
                }
                if (localCreateQuestionBean.scopeType.equals("4")) {
                    if ((localCreateQuestionBean.roomIds == null || localCreateQuestionBean.roomIds.isEmpty()) &&
                            (localCreateQuestionBean.placeIds == null || localCreateQuestionBean.placeIds.isEmpty())) {
                        ToastUtils.show(context, "请设置填写范围");
                        return;
                    }
                }
                if (localCreateQuestionBean.scopeType.equals("7")) {
                    if (localCreateQuestionBean.estateIds == null || localCreateQuestionBean.estateIds.isEmpty()) {
                        ToastUtils.show(context, "请设置填写范围");
                        return;
                    }
                }

                // Nothing is sent here; the request goes out only when the dialog's publish button
                // is pressed.
                showTDialog();
                break;
            case R.id.ll_time:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Same checks as the release branch. Both copies must be kept in step if the
                // publishing rules change.
                if (localCreateQuestionBean.questionnaireIssueList.size() <= 0) {
                    ToastUtils.show(context, "您还未添加题目");
                    return;
                }
                if (localCreateQuestionBean.picture == null || localCreateQuestionBean.picture.isEmpty()) {
                    ToastUtils.show(context, "请选择列表图片");
                    return;
                }
                if (localCreateQuestionBean.scopeType == null || localCreateQuestionBean.scopeType.isEmpty()) {
                    ToastUtils.show(context, "请设置填写范围");
                    return;
                }
                if (localCreateQuestionBean.scopeType.equals("4")) {
                    if ((localCreateQuestionBean.roomIds == null || localCreateQuestionBean.roomIds.isEmpty()) &&
                            (localCreateQuestionBean.placeIds == null || localCreateQuestionBean.placeIds.isEmpty())) {
                        ToastUtils.show(context, "请设置填写范围");
                        return;
                    }
                }
                if (localCreateQuestionBean.scopeType.equals("7")) {
                    if (localCreateQuestionBean.estateIds == null || localCreateQuestionBean.estateIds.isEmpty()) {
                        ToastUtils.show(context, "请设置填写范围");
                        return;
                    }
                }

                // Default time is one hour from now. A lenient Calendar rolls the hour over, so
                // 23:xx becomes 00:xx on the next day. The result is formatted as "yyyy-MM-dd
                // HH:mm:ss" and passed as rTiming.
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(Calendar.HOUR_OF_DAY, selectedDate.get(Calendar.HOUR_OF_DAY) + 1);
                showSelectDate(calToStr(selectedDate));
                break;
            case R.id.rlBack:
                // Back only finishes; onDestroy still posts the current bean.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy, including after a successful submit. The payload is the bean as
        // it stands. In copy or edit mode it includes the issue and item ids that
        // createQuestionnaire set to null.
        EventBus.getDefault().post(new MessageEvent("更新问卷内容", gson.toJson(localCreateQuestionBean)));
        super.onDestroy();
    }

    /**
     * Each known code sets the icons, the count-row visibility and scopeType. Codes 5, 6 and 7
     * reuse the icons of 2, 3 and 4. Any other id, null included, changes nothing.
     */
    private void selectRange(String id) {
        if ("1".equals(id)) {//所有的住户
            iv_all_user.setImageResource(R.mipmap.icon_new_range_select);
            iv_all_auth_user.setImageResource(R.mipmap.icon_new_range_unselect);
            iv_all_auth_admin.setImageResource(R.mipmap.icon_new_range_unselect);
            iv_part_user.setImageResource(R.mipmap.icon_new_range_unselect);
            rl_select_user_num.setVisibility(View.GONE);
            localCreateQuestionBean.scopeType = "1";
        } else if ("2".equals(id)) {//所有认证的住户
            iv_all_user.setImageResource(R.mipmap.icon_new_range_unselect);
            iv_all_auth_user.setImageResource(R.mipmap.icon_new_range_select);
            iv_all_auth_admin.setImageResource(R.mipmap.icon_new_range_unselect);
            iv_part_user.setImageResource(R.mipmap.icon_new_range_unselect);
            rl_select_user_num.setVisibility(View.GONE);
            localCreateQuestionBean.scopeType = "2";
        } else if ("3".equals(id)) {//所有认证的业主
            iv_all_user.setImageResource(R.mipmap.icon_new_range_unselect);
            iv_all_auth_user.setImageResource(R.mipmap.icon_new_range_unselect);
            iv_all_auth_admin.setImageResource(R.mipmap.icon_new_range_select);
            iv_part_user.setImageResource(R.mipmap.icon_new_range_unselect);
            rl_select_user_num.setVisibility(View.GONE);
            localCreateQuestionBean.scopeType = "3";
        } else if ("4".equals(id)) {//指定的用户认证住户
            iv_all_user.setImageResource(R.mipmap.icon_new_range_unselect);
            iv_all_auth_user.setImageResource(R.mipmap.icon_new_range_unselect);
            iv_all_auth_admin.setImageResource(R.mipmap.icon_new_range_unselect);
            iv_part_user.setImageResource(R.mipmap.icon_new_range_select);
            rl_select_user_num.setVisibility(View.VISIBLE);
            localCreateQuestionBean.scopeType = "4";
            // The vote row appears only in community mode, with its icon showing voteFlag. In
            // non-community mode the row is hidden, yet createQuestionnaire still sends voteFlag
            // for scope 4.
            if (isCommunity) {
                rl_admin_vote.setVisibility(View.VISIBLE);
                if (localCreateQuestionBean.voteFlag == 0) {
                    iv_select.setImageResource(R.mipmap.icon_new_question_answer_must_no);
                } else {
                    iv_select.setImageResource(R.mipmap.icon_new_question_answer_must);
                }
            } else {
                rl_admin_vote.setVisibility(View.GONE);
            }
        } else if ("5".equals(id)) {//所有认证的社区住户
            iv_all_user.setImageResource(R.mipmap.icon_new_range_unselect);
            iv_all_auth_user.setImageResource(R.mipmap.icon_new_range_select);
            iv_all_auth_admin.setImageResource(R.mipmap.icon_new_range_unselect);
            iv_part_user.setImageResource(R.mipmap.icon_new_range_unselect);
            rl_select_user_num.setVisibility(View.GONE);
            localCreateQuestionBean.scopeType = "5";
        } else if ("6".equals(id)) {//所有认证的社区业主
            iv_all_user.setImageResource(R.mipmap.icon_new_range_unselect);
            iv_all_auth_user.setImageResource(R.mipmap.icon_new_range_unselect);
            iv_all_auth_admin.setImageResource(R.mipmap.icon_new_range_select);
            iv_part_user.setImageResource(R.mipmap.icon_new_range_unselect);
            rl_select_user_num.setVisibility(View.GONE);
            localCreateQuestionBean.scopeType = "6";

        } else if ("7".equals(id)) {//指定的部分小区
            iv_all_user.setImageResource(R.mipmap.icon_new_range_unselect);
            iv_all_auth_user.setImageResource(R.mipmap.icon_new_range_unselect);
            iv_all_auth_admin.setImageResource(R.mipmap.icon_new_range_unselect);
            iv_part_user.setImageResource(R.mipmap.icon_new_range_select);
            rl_select_user_num.setVisibility(View.VISIBLE);
            localCreateQuestionBean.scopeType = "7";
            if (isCommunity) {
                rl_admin_vote.setVisibility(View.VISIBLE);
                if (localCreateQuestionBean.voteFlag == 0) {
                    iv_select.setImageResource(R.mipmap.icon_new_question_answer_must_no);
                } else {
                    iv_select.setImageResource(R.mipmap.icon_new_question_answer_must);
                }
            } else {
                rl_admin_vote.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_range;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Any returned Intent is applied, and a null Intent is ignored.
        if (data != null) {
            if (requestCode == 99) {
                // getStringExtra returns null when the key is absent. In that case picture becomes
                // null, the image keeps its old drawable, and release would then ask for a
                // picture.
                localCreateQuestionBean.picture = data.getStringExtra("select_position");
                if ("1".equals(localCreateQuestionBean.picture)) {
                    iv_image.setImageResource(R.mipmap.icon_new_question_image_1);
                } else if ("2".equals(localCreateQuestionBean.picture)) {
                    iv_image.setImageResource(R.mipmap.icon_new_question_image_4);
                } else if ("3".equals(localCreateQuestionBean.picture)) {
                    iv_image.setImageResource(R.mipmap.icon_new_question_image_3);
                } else if ("4".equals(localCreateQuestionBean.picture)) {
                    iv_image.setImageResource(R.mipmap.icon_new_question_image_2);
                }
            } else if (requestCode == 88) {
                String dataString = data.getStringExtra("dataString");
                String voteFlag = data.getStringExtra("voteFlag");
                // voteFlag is applied before dataString is checked, so a vote change sticks even
                // when no selection comes back.
                localCreateQuestionBean.voteFlag = Integer.parseInt(voteFlag);
                // A null or empty dataString keeps the previous room and place selection.
                if (dataString != null && !dataString.isEmpty()) {
                    roomIds.clear();
                    placeIds.clear();
                    localSelectSendBean = gson.fromJson(dataString, LocalSelectSendBean.class);
                    // Rooms sit three levels deep (roomList, then children, then children) and
                    // places three levels deep (placeList, then areaList, then placeList). Only
                    // leaves with isSelect set contribute their id.
                    for (EstateNoticeRoomBean.DataBean dataBean : localSelectSendBean.roomList) {
                        for (EstateNoticeRoomBean.DataBean.ChildBean childBean : dataBean.children) {
                            for (EstateNoticeRoomBean.DataBean.ChildBean.ChildrenBean childrenBean : childBean.children) {
                                if (childrenBean.isSelect) {
                                    roomIds.add(childrenBean.id);
                                }
                            }
                        }
                    }
                    for (EstateNoticePlaceBean.DataBean dataBean : localSelectSendBean.placeList) {
                        for (EstateNoticePlaceBean.DataBean.AreaBean childBean : dataBean.areaList) {
                            for (EstateNoticePlaceBean.DataBean.AreaBean.PlaceBean place : childBean.placeList) {
                                if (place.isSelect) {
                                    placeIds.add(place.id);
                                }
                            }
                        }
                    }
                    localSelectUserBean.roomIds = roomIds;
                    localSelectUserBean.placeIds = placeIds;
                    // Joins the lists back into comma strings: ["r1","r2"] becomes "r1,r2" and an
                    // empty list becomes "". An empty string counts as missing in the release and
                    // timed checks.
                    localCreateQuestionBean.roomIds = String.join(",", roomIds);
                    localCreateQuestionBean.placeIds = String.join(",", placeIds);
                    int count = roomIds.size() + placeIds.size();
                    // With nothing selected, the row shows a prompt instead of "已选择0户".
                    if (count == 0) {
                        tv_select_user_num.setText("请选择发布范围");
                    } else {
                        tv_select_user_num.setText("已选择" + count + "户");
                    }
                }

            } else if (requestCode == 89) {
                String select_id = data.getStringExtra("select_id");
                localCreateQuestionBean.estateIds = select_id;
                // The count is the number of comma-separated parts: "e1,e2" gives "已选择2个小区".
                String[] split_id = select_id.split(",");
                tv_select_user_num.setText("已选择" + split_id.length + "个小区");
            }
        }
    }

    //定时发布选择日期和时间
    private void showSelectDate(String rTiming) {
        //可选时间范围
        Calendar startDate = Calendar.getInstance();
        // The allowed range runs from the current minute to the same minute 100 years later.
        Calendar endDate = Calendar.getInstance();
        // Now is formatted as "yyyy,MM,dd,HH,mm" and split into five numbers. The month gets -1
        // because Calendar months start at 0.
        String data = getDateAndTime(new Date());
        String[] dataAndTime = data.split(",");
        startDate.set(Integer.parseInt(dataAndTime[0]), Integer.parseInt(dataAndTime[1]) - 1, Integer.parseInt(dataAndTime[2]), Integer.parseInt(dataAndTime[3]),
                Integer.parseInt(dataAndTime[4]));
        endDate.set(Integer.parseInt(dataAndTime[0]) + 100, Integer.parseInt(dataAndTime[1]) - 1, Integer.parseInt(dataAndTime[2]), Integer.parseInt(dataAndTime[3]),
                Integer.parseInt(dataAndTime[4]));

        //默认选中时间
        Calendar selectedDate = Calendar.getInstance();
        // The wheels start one hour ahead, recomputed here. rTiming only decides the first header
        // text.
        selectedDate.set(Calendar.HOUR_OF_DAY, selectedDate.get(Calendar.HOUR_OF_DAY) + 1);
        // Comparing day strings decides the header format: same day as today shows the today label
        // with HH:mm only, and any other day shows "yyyy-MM-dd HH:mm".
        String todayDate = getDate(new Date());
        String beforeDate = getDate(strToDate(rTiming));
        //时间选择器
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Keeps the header and isToday in step with the wheels. The confirm
                        // handler depends on both to rebuild the full timestamp.
                        String changeDate = getDate(date);
                        if (todayDate.equals(changeDate)) {
                            isToday = true;
                            tv_today.setVisibility(View.VISIBLE);
                            tv_time.setText(getTime(date));
                        } else {
                            isToday = false;
                            tv_today.setVisibility(View.GONE);
                            tv_time.setText(getDate(date) + " " + getTime(date));
                        }
                    }
                })
                .setLayoutRes(R.layout.pickerview_question_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Assigned to fields because the change listener and the confirm handler
                        // read these views after this callback returns.
                        tv_today = v.findViewById(R.id.tv_today);
                        tv_time = v.findViewById(R.id.tv_time);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                        if (todayDate.equals(beforeDate)) {
                            isToday = true;
                            tv_today.setVisibility(View.VISIBLE);
                            tv_time.setText(getTime(strToDate(rTiming)));
                        } else {
                            isToday = false;
                            tv_today.setVisibility(View.GONE);
                            tv_time.setText(getDate(strToDate(rTiming)) + " " + getTime(strToDate(rTiming)));
                        }

                        LinearLayout ll_height = v.findViewById(R.id.ll_height);
                        // When isShowNav is true, the spacer row is shown and its height set to
                        // navHeight; otherwise it is removed.
                        if (isShowNav) {
                            ll_height.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams toLayoutParams = (LinearLayout.LayoutParams) ll_height.getLayoutParams();
                            toLayoutParams.height = navHeight;
                        } else {
                            ll_height.setVisibility(View.GONE);
                        }
                        //取消按钮
                        tvCancel.setOnClickListener(v1 -> pvCustomTime.dismiss());

                        //确定按钮
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Rebuilds "yyyy-MM-dd HH:mm:ss" from the header. On today's date,
                                // a header of "14:30" becomes "<today> 14:30:00". On another day
                                // the header already holds the date, so only ":00" is appended.
                                Date todayDate = new Date();
                                if (isToday) {
                                    select_time = getDate(new Date()) + " " + tv_time.getText().toString() + ":00";
                                } else {
                                    select_time = tv_time.getText().toString() + ":00";
                                }
                                // A time earlier than now is rejected before the gap is measured.
                                if (todayDate.after(strToDate(select_time))) {
                                    ToastUtils.show(context, "请选择未来时间");
                                    return;
                                }
                                //判断大于一小时
                                long jg = TimeUtils.getTimeDifference(dateToStr(todayDate), dateToStr(strToDate(select_time)));
                                if (jg < 1) {
                                    ToastUtils.show(context, "请选择未来一小时后的时间");
                                } else {
                                    // createQuestionnaire reads the select_time field assigned
                                    // above, so that assignment must come first.
                                    createQuestionnaire("time");
                                    pvCustomTime.dismiss();
                                }
                            }
                        });
                    }
                })

                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(Color.TRANSPARENT)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
        pvCustomTime.show();
    }

    //格式化时间
    private String getTime(Date date) {
        // A new formatter on each call, using the default locale and time zone.
        final SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    //格式化日期
    private String getDate(Date date) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    //获得当前时间和日期
    private String getDateAndTime(Date date) {

        final SimpleDateFormat format = new SimpleDateFormat("yyyy,MM,dd,HH,mm");
        return format.format(date);
    }

    //string的时间转data
    private Date strToDate(String str_date) {
        // Returns null after printing the stack trace when the text does not match "yyyy-MM-dd
        // HH:mm:ss".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(str_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    //data的时间转String
    private String dateToStr(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str_date = sdf.format(date);
        return str_date;
    }

    //calendar的时间转String
    private String calToStr(Calendar calendar) {
        // Same pattern as strToDate, so the rTiming built here parses back in showSelectDate.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str_date = sdf.format(calendar.getTime());
        return str_date;
    }


    //弹框
    private void showTDialog() {
        // Centered confirm dialog at 80% of screen width with 0.6 dim. It cannot be closed by
        // tapping outside, so the user must pick cancel or publish.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "确定发布问卷？");
                        viewHolder.setText(R.id.btnCancel, "取消");
                        viewHolder.setText(R.id.btnOk, "发布");

                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The request starts before the dialog is dismissed;
                                // createQuestionnaire shows its own loading dialog.
                                createQuestionnaire("release");
                                tDialog.dismiss();
                            }
                        });
                    }
                }).create();
        tDialog.show();
    }

    private void createQuestionnaire(String type) {
        // The base fields are always sent. The endpoint, the question list and publicityFlag
        // depend on operation_before, and the targets depend on scopeType. The state and timing
        // fields depend on the type argument.
        Map<String, Object> params = new HashMap<>();
        params.put("answerFlag", localCreateQuestionBean.answerFlag);
        params.put("color", localCreateQuestionBean.color);
        // companyId comes from preferences and defaults to "".
        params.put("companyId", SpUtils.getString(context, "companyId", ""));//当前用户companyId
        params.put("content", localCreateQuestionBean.content);
        params.put("operateEvent", "4");
        params.put("picture", localCreateQuestionBean.picture);
        String url = "";
        // Create mode posts to createQuestionnaire with the list as-is and publicityFlag "0".
        if (operation_before == null || operation_before.isEmpty()) {
            url = CommonService.createQuestionnaire;
            params.put("questionnaireIssueList", localCreateQuestionBean.questionnaireIssueList);
            params.put("publicityFlag", "0");

        } else {
            // Copy mode nulls id and questionnaireId on each issue, and id, issueId and
            // questionnaireId on each item. This is done in place on the bean, not on a copy.
            if (operation_before.equals("复制")) {
                url = CommonService.createQuestionnaire;
                //清除题目和选项的原有id
                for (LocalCreateQuestionBean.QuestionnaireIssueBean qb : localCreateQuestionBean.questionnaireIssueList) {
                    qb.id = null;
                    qb.questionnaireId = null;
                    for (LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean qvb : qb.questionnaireIssueItemVoList) {
                        qvb.id = null;
                        qvb.issueId = null;
                        qvb.questionnaireId = null;
                    }
                }
                params.put("questionnaireIssueList", localCreateQuestionBean.questionnaireIssueList);
                params.put("publicityFlag", "0");

            } else if (operation_before.equals("编辑")) {
                url = CommonService.updateQuestionnaire;
                params.put("id", localCreateQuestionBean.id);
                //清除题目和选项的原有id
                for (LocalCreateQuestionBean.QuestionnaireIssueBean qb : localCreateQuestionBean.questionnaireIssueList) {
                    qb.id = null;
                    qb.questionnaireId = null;
                    for (LocalCreateQuestionBean.QuestionnaireIssueBean.QuestionnaireIssueItemVoBean qvb : qb.questionnaireIssueItemVoList) {
                        qvb.id = null;
                        qvb.issueId = null;
                        qvb.questionnaireId = null;
                    }
                }
                params.put("questionnaireIssueList", localCreateQuestionBean.questionnaireIssueList);
                params.put("publicityFlag", localCreateQuestionBean.publicityFlag);

                params.put("pushTime", localCreateQuestionBean.pushTime);
            }
        }
        params.put("scopeType", localCreateQuestionBean.scopeType);

        // Scope 4 adds place ids, room ids and voteFlag, and scope 7 adds estate ids and voteFlag.
        // Other scopes send none of these keys.
        if ("4".equals(localCreateQuestionBean.scopeType)) {
            params.put("placeIds", localCreateQuestionBean.placeIds);
            params.put("roomIds", localCreateQuestionBean.roomIds);
            params.put("voteFlag", localCreateQuestionBean.voteFlag);
        }
        if ("7".equals(localCreateQuestionBean.scopeType)) {
            params.put("estateIds", localCreateQuestionBean.estateIds);
            params.put("voteFlag", localCreateQuestionBean.voteFlag);

        }
        // "time" sends timingFlag "1", timingTime when select_time is non-empty, and state "2".
        // "release" sends timingFlag "0" and state "3". Any other type, "save" included, sends
        // timingFlag "0" and state "1".
        if (type.equals("time")) {
            params.put("timingFlag", "1");
            if (!select_time.isEmpty()) {
                params.put("timingTime", select_time);
            }
            params.put("state", "2");
        } else {
            params.put("timingFlag", "0");
            if (type.equals("release")) {
                params.put("state", "3");
            } else {
                params.put("state", "1");
            }
        }


        params.put("titleExplain", localCreateQuestionBean.titleExplain);
        params.put("titleName", localCreateQuestionBean.titleName);
        params.put("titleType", localCreateQuestionBean.titleType);
        // The loading dialog opened here is closed in both onResult and onAfterFailure.
        showDialog();
        RetrofitManager.sendPostRequestJson(url, params, OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(OperationSuccessBean data) {
                        dissDialog();
                        // code 1 means success. The list is refreshed and reopened, and this
                        // screen finishes.
                        if (data.code == 1) {
                            EventBus.getDefault().post(new MessageEvent("刷新问卷列表", ""));
                            startActivity(new Intent(context, QuestionnaireListActivity.class));
                            finish();
                        } else {
                            // On a non-success code, the server's msg is shown and this screen
                            // stays open with the bean unchanged.
                            ToastUtils.show(context, data.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Last send-type picker result, kept as a field and overwritten on each request-88 result that
     * carries data.
     */
    private LocalSelectSendBean localSelectSendBean;
    /**
     * Current time picker, held so the cancel and confirm handlers can dismiss it.
     */
    private TimePickerView pvCustomTime;
    private TextView tv_time, tv_today;
    /**
     * Written by the picker callbacks and read on confirm to decide whether tv_time holds only the
     * time or the full date and time.
     */
    private boolean isToday = false;
    /**
     * Starts as "" and is set only by the picker's confirm handler, so only timed publishing ever
     * sends timingTime.
     */
    private String select_time = "";

}
