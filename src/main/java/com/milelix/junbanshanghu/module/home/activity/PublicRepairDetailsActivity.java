/*
 * Shows one repair work order, loaded by the "sheetId" intent extra, and offers the actions the
 * signed-in role may take on it. Each onResume fetches the detail again, and showDetail stores it
 * in dataBean. showDetail then rebuilds the views from the order's status and the saved roleCode,
 * including which of the three bottom buttons appear and what they read. onClick branches on the
 * same status and role pair, so a label set in showDetail and the handler that runs for it must be
 * changed together. Edits made through dialogs (level, remark, close reason, reassignment) are
 * posted to the server, and on success getRepairDetail runs again to redraw the new state. When a
 * "come" extra is present, isShow is true: the screen is view-only, the operation bar is hidden in
 * most statuses, and the level, remark and progress taps do nothing.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.model.Conversation;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.bean.ImageEvent;
import com.milelix.junbanshanghu.im.conversation.util.StartConversationUtils;
import com.milelix.junbanshanghu.im.other.ShowImageActivity;
import com.milelix.junbanshanghu.module.home.adapter.ImageAdapter;
import com.milelix.junbanshanghu.module.home.adapter.ImageUrlAdapter;
import com.milelix.junbanshanghu.module.home.adapter.RepairsProgressAdapter;
import com.milelix.junbanshanghu.module.home.adapter.ServiceUserAdapter;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.bean.PublicRepairDetailBean;
import com.milelix.junbanshanghu.module.home.bean.ServiceDoorUserListBean;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.module.repair.activity.ProblemReportingActivity;
import com.milelix.junbanshanghu.module.repair.activity.RepairsProgressActivity;
import com.milelix.junbanshanghu.module.repair.activity.StartMaintenanceActivity;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PublicRepairDetailsActivity extends BaseActivity {
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_come_type)
    TextView tv_come_type;
    /**
     * Shows dataBean.info. Every status branch in showDetail makes it non-focusable, so the remark
     * cannot be typed here directly; edits go through the showRemark dialog. quickAccept and
     * dispatchBizApp read its current text as the "info" they send.
     */
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    /**
     * Horizontal strip of attachment thumbnails. showDetail gives it a new layout manager and
     * adapter on every refresh, choosing ImageUrlAdapter or ImageAdapter according to how imgUrls
     * is encoded.
     */
    @BindView(R.id.rv_image)
    RecyclerView rv_image;
    /**
     * Lists the finished-repair history records. It is filled only in the RUNNING, ERR_WAIT,
     * ERR_RESOLVE, DONE_WAIT and DONE_RESOLVE branches. Its layout manager refuses vertical
     * scrolling, so the enclosing scrollView scrolls the whole page.
     */
    @BindView(R.id.rv_info)
    RecyclerView rv_info;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.llClick)
    LinearLayout llClick;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_update)
    TextView tv_update;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    /**
     * Long text that the tv_change_hide toggle switches between a 4-line limit and no limit. The
     * global layout listener in initLoad decides from its line count whether the toggle row is
     * shown.
     */
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.iv_change_hide)
    ImageView iv_change_hide;
    @BindView(R.id.tv_change_hide)
    TextView tv_change_hide;
    /**
     * Row holding the expand/collapse toggle. It is visible only while tv_tip lays out to four or
     * more lines.
     */
    @BindView(R.id.ll_tip_operation)
    LinearLayout ll_tip_operation;
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.ll_operation)
    LinearLayout ll_operation;
    @BindView(R.id.rv_problem)
    RecyclerView rv_problem;
    @BindView(R.id.rv_result)
    RecyclerView rv_result;
    @BindView(R.id.tv_result_content)
    TextView tv_result_content;
    @BindView(R.id.tv_result_time)
    TextView tv_result_time;
    @BindView(R.id.ll_problem)
    LinearLayout ll_problem;
    @BindView(R.id.tv_status_time)
    TextView tv_status_time;
    @BindView(R.id.tv_status_content)
    TextView tv_status_content;
    @BindView(R.id.lll)
    LinearLayout lll;
    /**
     * Shared by showLevel, showRemark, showTipDialog and showCloseReason. Each of them replaces
     * the reference, and their button listeners dismiss whatever dialog the field holds when the
     * button is tapped.
     */
    TDialog tDialog;
    /**
     * Order id from the intent. It is appended to the detail and close URLs and sent as "sheetId"
     * in every POST body. getStringExtra replaces the "" default, so the value may be null if the
     * extra is absent.
     */
    private String sheetId = "";
    /**
     * Role string read from SpUtils. Branches test it with contains("3") before contains("4"), so
     * a value containing both digits always takes the repair-technician path.
     */
    private String roleCode = "";
    /**
     * Level picked in the level dialog but not yet confirmed ("A" or "B"). It is copied into type
     * only when the dialog's confirm button is tapped.
     */
    private String temp_type = "";
    /**
     * Current order level as "A" or "B". showDetail copies it from dataBean.level only when
     * levelText is present; otherwise it keeps its earlier value, which is "" on first load.
     * quickAccept and dispatchBizApp refuse to send while it is empty.
     */
    private String type = "";

    /**
     * True when the launching intent carried any "come" extra. While true the screen is view-only:
     * most operation buttons are hidden, and the status text drops its " >" arrow.
     */
    private boolean isShow = false;

    /**
     * The most recently loaded order. It stays null until the first successful fetch, which is why
     * the rl_level, tv_contact and tv_update handlers check it before use. showDetail overwrites
     * it on every refresh.
     */
    private PublicRepairDetailBean.DataBean dataBean = null;

    //服务人员列表
    private List<ServiceDoorUserListBean.DataBean> list = new ArrayList<>();
    /**
     * Index into list of the technician selected in the reassignment dialog; -1 means none. It is
     * reset to -1 on cancel and after a successful confirm, so the next dialog starts with nothing
     * chosen.
     */
    private int pos = -1;

    //接收人id
    private String receiverUserId = "";

    /**
     * Display name of the chosen receiver. It is set together with receiverUserId when the
     * reassignment dialog is confirmed.
     */
    private String receiverUserName = "";

    /**
     * Holds the reassignment dialog apart from tDialog. The buttons inside showContanct dismiss
     * through this field, while the other dialogs use tDialog.
     */
    private TDialog tDialog1;

    /**
     * Close reason sent as "addition" by stop(). It is copied from temCloseReason only when the
     * close-reason dialog is confirmed.
     */
    private String closeReason = "";
    /**
     * Reason tapped in the close-reason dialog but not yet confirmed. Cancel clears it; confirm
     * does not.
     */
    private String temCloseReason = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_repair_details;
    }

    @Override
    public void initView() {

    }

    /**
     * Reads all launch inputs before the first onResume fetch uses sheetId. The title and the
     * isShow mode are fixed here for the life of the activity.
     */
    @Override
    public void initLoad() {
        // The role is stored in SpUtils under "roleCode", and "" is the default when it was never
        // saved. An empty role matches neither branch, so showDetail shows no role-specific
        // buttons and the tv_left, tv_center and tv_right taps do nothing.
        roleCode = (String) SpUtils.get(context, "roleCode", "");
        sheetId = getIntent().getStringExtra("sheetId");
        // Only the presence of the extra matters. Any value, even an empty string, switches the
        // screen to view-only.
        if (getIntent().getStringExtra("come") != null) {
            isShow = true;
        }

        if (!isShow) {
            title.setText("报修详情");
        } else {
            title.setText("工单详情");
        }

        //判断文字的行数，3行及以下不显示下方布局
        tv_tip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs on every layout pass because the listener is never removed. The toggle row
            // therefore follows tv_tip after each text change or expand/collapse. Example: text
            // laid out in 3 lines hides the row; 4 or more lines shows it.
            @Override
            public void onGlobalLayout() {
                if (tv_tip.getLineCount() >= 4) {
                    ll_tip_operation.setVisibility(View.VISIBLE);
                } else {
                    ll_tip_operation.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fetching here rather than once in initLoad is what refreshes the screen after returning from
     * StartMaintenanceActivity, ProblemReportingActivity, DealActivity or ReturnVisitActivity.
     * None of these is started for a result, so this fetch is the only way their changes reach
     * this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getRepairDetail(sheetId);
    }

    /**
     * A single handler for all tappable views, dispatched by view id. The tv_left, tv_center and
     * tv_right cases repeat the status and role tests of showDetail, so each button's label and
     * its action stay paired only if both places change together.
     */
    @OnClick({R.id.tv_change_hide, R.id.tv_center, R.id.tv_update, R.id.rlBack, R.id.llClick, R.id.tv_left, R.id.tv_right, R.id.tv_contact, R.id.rl_level})
    public void onClick(View view) {
        switch (view.getId()) {
            // A level change is offered only while the order is open and the screen is editable.
            // The three finished or closed statuses are ignored, matching showDetail, which hides
            // iv_arrow for them.
            case R.id.rl_level:
                if (dataBean == null) return;
                if (dataBean.status.equals("DONE_WAIT") || dataBean.status.equals("DONE_RESOLVE") || dataBean.status.equals("CLOSE_APP")) {
                    return;
                } else {
                    if (!isShow) showLevel();
                }
                break;
            // Passes the whole loaded order as Gson JSON to the progress screen. If dataBean is
            // still null, Gson produces the text "null". In view-only mode the tap does nothing.
            case R.id.llClick:
                String json = new Gson().toJson(dataBean);
                if (!isShow) {
                    startActivity(new Intent(context, RepairsProgressActivity.class).putExtra("data", json));
                }
                break;
            case R.id.rlBack:
                finish();
                break;
            // The chat partner is found from the order's imid through inContact. tv_contact is
            // visible only when the order has a tenant name or room info.
            case R.id.tv_contact:
                if (dataBean == null) return;
                inContact(dataBean.imid);
                break;
            // Remark edits follow the same status lock as the level: DONE_WAIT, DONE_RESOLVE and
            // CLOSE_APP ignore the tap, and so does view-only mode.
            case R.id.tv_update:
                if (dataBean == null) return;
                if (dataBean.status.equals("DONE_WAIT") || dataBean.status.equals("DONE_RESOLVE") || dataBean.status.equals("CLOSE_APP")) {
                    return;
                } else {
                    if (!isShow) showRemark();
                }
                break;
            // Left button. For the technician role only RUNNING has an action, which starts
            // StartMaintenanceActivity with type "finish" behind the "标记完成" label. For customer
            // service, WAIT opens DealActivity ("受理"), and RUNNING and ERR_RESOLVE start the same
            // "finish" flow. Statuses with empty branches make the tap do nothing.
            case R.id.tv_left:
                if (roleCode.contains("3")) { //维修师
                    if (dataBean.status.equals("SENDING")) {

                    } else if (dataBean.status.equals("RUN_WAIT")) {

                    } else if (dataBean.status.equals("RUNNING")) {
                        startActivity(new Intent(context, StartMaintenanceActivity.class).putExtra("type", "finish").putExtra("sheetId", sheetId));

                    } else if (dataBean.status.equals("ERR_RESOLVE")) {

                    }
                } else if (roleCode.contains("4")) {  //客服
                    if (dataBean.status.equals("WAIT")) {
                        // DealActivity receives the order id plus its current level, remark and
                        // scope fields, so it can start from the values already on the order
                        // rather than asking for them again.
                        startActivity(new Intent(context, DealActivity.class).putExtra("sheetId", dataBean.id).putExtra("level", dataBean.level)
                                .putExtra("info", dataBean.info).putExtra("repairScopeType", dataBean.repairScopeType).putExtra("maintenanceScopeId", dataBean.maintenanceScopeId).putExtra("maintenanceStandardId", dataBean.maintenanceStandardId));
                    } else if (dataBean.status.equals("RUNNING")) {
                        startActivity(new Intent(context, StartMaintenanceActivity.class).putExtra("type", "finish").putExtra("sheetId", sheetId));
                    } else if (dataBean.status.equals("ERR_WAIT")) {

                    } else if (dataBean.status.equals("DONE_WAIT")) {

                    } else if (dataBean.status.equals("ERR_RESOLVE")) {
                        startActivity(new Intent(context, StartMaintenanceActivity.class).putExtra("type", "finish").putExtra("sheetId", sheetId));

                    } else if (dataBean.status.equals("DONE_RESOLVE")) {

                    } else if (dataBean.status.equals("CLOSE_APP")) {

                    }
                }
                break;
            // Right button. For the technician role, SENDING and RUN_WAIT begin the repair,
            // RUNNING reports a problem, and ERR_RESOLVE finishes. For customer service, WAIT
            // closes the order through the reason dialog, ERR_WAIT opens problem handling, and
            // DONE_WAIT starts the return visit. Each action matches the label showDetail sets for
            // that status.
            case R.id.tv_right:
                if (roleCode.contains("3")) { //维修师
                    if (dataBean.status.equals("SENDING")) {
                        startActivity(new Intent(context, StartMaintenanceActivity.class).putExtra("type", "begin").putExtra("sheetId", sheetId));
                    } else if (dataBean.status.equals("RUN_WAIT")) {
                        startActivity(new Intent(context, StartMaintenanceActivity.class).putExtra("type", "begin").putExtra("sheetId", sheetId));

                    } else if (dataBean.status.equals("RUNNING")) {
                        // ProblemReportingActivity is told which form to show by the "type" extra:
                        // "问题上报" here to report a new problem, and "处理结果" in the ERR_WAIT case
                        // below to record how a reported problem was handled.
                        startActivity(new Intent(context, ProblemReportingActivity.class).putExtra("type", "问题上报").putExtra("sheetId", sheetId));

                    } else if (dataBean.status.equals("ERR_RESOLVE")) {
                        startActivity(new Intent(context, StartMaintenanceActivity.class).putExtra("type", "finish").putExtra("sheetId", sheetId));
                    }
                } else if (roleCode.contains("4")) {
                    if (dataBean.status.equals("WAIT")) { //关闭工单 显示关闭原因弹框
                        showCloseReason();
                    } else if (dataBean.status.equals("SENDING")) {  //开始维修
                        startActivity(new Intent(context, StartMaintenanceActivity.class).putExtra("type", "begin").putExtra("sheetId", sheetId));
                    } else if (dataBean.status.equals("RUN_WAIT")) {  //开始维修
                        startActivity(new Intent(context, StartMaintenanceActivity.class).putExtra("type", "begin").putExtra("sheetId", sheetId));

                    } else if (dataBean.status.equals("RUNNING")) {  //上报问题
                        startActivity(new Intent(context, ProblemReportingActivity.class).putExtra("type", "问题上报").putExtra("sheetId", sheetId));

                    } else if (dataBean.status.equals("ERR_WAIT")) { //处理上报问题
                        startActivity(new Intent(context, ProblemReportingActivity.class).putExtra("type", "处理结果").putExtra("sheetId", sheetId));

                    } else if (dataBean.status.equals("DONE_WAIT")) {  //回访
                        // Only DONE_WAIT reaches the return-visit screen. showDetail labels
                        // tv_right "回访" for this status and hides iv_arrow and tv_update.
                        startActivity(new Intent(context, ReturnVisitActivity.class).putExtra("sheetId", sheetId));

                    } else if (dataBean.status.equals("ERR_RESOLVE")) {

                    } else if (dataBean.status.equals("DONE_RESOLVE")) {

                    } else if (dataBean.status.equals("CLOSE_APP")) {

                    }
                }
                break;
            // Centre button, which has an action only for customer service. WAIT asks for
            // confirmation before cancelling ("取消报修"); SENDING and RUN_WAIT open the reassignment
            // dialog ("转派").
            case R.id.tv_center:
                if (roleCode.contains("3")) { //维修师
                    if (dataBean.status.equals("SENDING")) {

                    } else if (dataBean.status.equals("RUN_WAIT")) {

                    } else if (dataBean.status.equals("RUNNING")) {

                    } else if (dataBean.status.equals("ERR_RESOLVE")) {

                    }
                } else if (roleCode.contains("4")) {  //客服
                    if (dataBean.status.equals("WAIT")) { //取消报修确认弹框
                        showTipDialog();
                    } else if (dataBean.status.equals("SENDING")) {  //转派
                        // The argument 2 makes the dialog's confirm call reroute(). Only the value
                        // 1 would call dispatchBizApp.
                        showContanct(2);
                    } else if (dataBean.status.equals("RUN_WAIT")) {  //转派
                        showContanct(2);

                    } else if (dataBean.status.equals("RUNNING")) {

                    } else if (dataBean.status.equals("ERR_WAIT")) {

                    } else if (dataBean.status.equals("DONE_WAIT")) {

                    } else if (dataBean.status.equals("ERR_RESOLVE")) {

                    } else if (dataBean.status.equals("DONE_RESOLVE")) {

                    } else if (dataBean.status.equals("CLOSE_APP")) {

                    }
                }
                break;
            // Toggles tv_tip between a 4-line limit and no limit, and swaps the label and icon to
            // match. The state is read from getMaxLines, so if the layout starts tv_tip at
            // anything other than 4, the first tap collapses it instead of expanding it.
            case R.id.tv_change_hide: //收起展开
                if (tv_tip.getMaxLines() == 4) {
                    tv_change_hide.setText("收起");
                    iv_change_hide.setImageResource(R.mipmap.public0);
                    tv_tip.setMaxLines(Integer.MAX_VALUE);
                } else {
                    tv_change_hide.setText("展开");
                    iv_change_hide.setImageResource(R.mipmap.public1);
                    tv_tip.setMaxLines(4);
                }
                break;
        }
    }

    //获取公共报修详情
    private void getRepairDetail(String id) {
        // The loading dialog is dismissed in onResult for any response code, not only on success.
        // A non-1 code leaves the screen showing the previous order data.
        showDialog();
        // The order id is appended directly to CommonService.detail. The parsed response is then
        // handled on the callback below.
        RetrofitManager.sendGetRequest(CommonService.detail + id, PublicRepairDetailBean.class, new RetrofitManager.AbstractResultHandler<PublicRepairDetailBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(PublicRepairDetailBean bean) {
                dissDialog();
                // Only code 1 counts as success; any other code is dropped without a message.
                if (1 == bean.code) {
                    showDetail(bean.data);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * Rebuilds every view from one order. First the common header fields, then the images, then a
     * large branch on role and status that sets the three buttons, the edit affordances, the
     * status line and the history lists. Panels a branch does not touch keep the visibility from
     * the previous refresh or from the layout. Ends by scrolling back to the top.
     */
    public void showDetail(PublicRepairDetailBean.DataBean dataBean) {
        // Stored before anything else, so the click handlers and dialogs always act on the order
        // currently shown.
        this.dataBean = dataBean;
        // The trailing " >" appears only in editable mode, where tapping llClick opens the
        // progress screen.
        if (!isShow) {
            tv_status.setText(dataBean.statusText + " >");
        } else {
            tv_status.setText(dataBean.statusText);
        }

        // A missing levelText shows a grey placeholder and leaves type unchanged. On a first load
        // with no level, type therefore stays "", and quickAccept and dispatchBizApp stop with the
        // "请选择工单级别" toast.
        if (dataBean.levelText == null) {
            tv_level.setText("请选择");
            tv_level.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            // type takes the raw level code ("A" or "B"), not the display text, because that code
            // is what bizUpdate, quickAccept and dispatchBizApp send.
            type = dataBean.level;
            tv_level.setText(dataBean.levelText);
            tv_level.setTextColor(getResources().getColor(R.color.color_333333));
        }

        // Maps the scope code to a label: null gives "公共区域" without the "报修区域：" prefix, and "0",
        // "1" and "2" each get a prefixed label. Any other value leaves tv_area with its earlier
        // text.
        if (dataBean.repairScopeType == null) {
            tv_area.setText("公共区域");
        } else if (dataBean.repairScopeType.equals("0")) {
            tv_area.setText("报修区域：公共区域");
        } else if (dataBean.repairScopeType.equals("1")) {
            tv_area.setText("报修区域：自用区域");
        } else if (dataBean.repairScopeType.equals("2")) {
            tv_area.setText("报修区域：物业维修金");
        }
        // The current user's id decides several buttons below: "取消报修" needs it to equal
        // startUserId, and "开始维修" and "标记完成" for customer service need it to equal
        // handlerEmployeeId.
        String userId = (String) SpUtils.get(context, "userId", "");
        tv_order.setText("订单编号：" + dataBean.orderSerial);
        tv_create_time.setText("提交时间：" + dataBean.startDate);

        // Nulls become "" so that the concatenation below never prints the word "null" and both
        // emptiness checks work on plain strings.
        String tenantName, roomInfo;
        if (dataBean.tenantName == null) {
            tenantName = "";
        } else {
            tenantName = dataBean.tenantName;
        }
        if (dataBean.roomInfo == null) {
            roomInfo = "";
        } else {
            roomInfo = dataBean.roomInfo;
        }

        // The contact button is shown when either field has text. Example: tenantName null and
        // roomInfo "3-101" shows the button, and tv_name reads "报修住户： 3-101", with a space left
        // where the name would be.
        if (TextUtils.isEmpty(tenantName) && TextUtils.isEmpty(roomInfo)) {
            tv_contact.setVisibility(View.GONE);
        } else {
            tv_contact.setVisibility(View.VISIBLE);
        }

        if (tenantName.isEmpty() && roomInfo.isEmpty()) {
            tv_name.setText("报修住户：未填报住户");
        } else {
            tv_name.setText("报修住户：" + tenantName + " " + roomInfo);
        }

        tv_content.setText(dataBean.content);
        tv_come_type.setText("报修来源：" + dataBean.startTypeText);
        // Shows the saved remark in the non-focusable field. quickAccept and dispatchBizApp later
        // read it back as "info".
        et_remark.setText(dataBean.info);

        // imgUrls arrives in one of three shapes: comma-separated addresses, a JSON array, or one
        // or more JSON objects without brackets. Null or empty text hides the image section.
        if (dataBean.imgUrls == null || dataBean.imgUrls.isEmpty()) {
            ll_image.setVisibility(View.GONE);
        } else {
            // Text starting with neither "[" nor "{" is treated as plain addresses. Example:
            // "a.jpg,b.jpg" gives two thumbnails. ll_image is not made visible in this branch, so
            // it keeps its current visibility.
            if (!dataBean.imgUrls.trim().startsWith("[") && !dataBean.imgUrls.trim().startsWith("{")) {
                // Arrays.asList returns a fixed-size list backed by the split array. It is only
                // read afterwards, by the adapter and the copy loop below.
                List<String> image_list = Arrays.asList(dataBean.imgUrls.split(","));
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rv_image.setLayoutManager(linearLayoutManager);
                ImageUrlAdapter imageAdapter = new ImageUrlAdapter(R.layout.rv_item_image, image_list);
                rv_image.setAdapter(imageAdapter);
                imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Copies the addresses into a fresh list for the viewer event, so
                        // ShowImageActivity does not share the adapter's list.
                        List<String> imgs = new ArrayList<>();
                        for (int j = 0; j < image_list.size(); j++) {//遍历集合
                            imgs.add(image_list.get(j));
                        }
                        // The sticky post must come before startActivity. EventBus hands a sticky
                        // event to subscribers that register later, so the viewer can receive the
                        // list when it starts, and the tapped position tells it which image to
                        // open first.
                        EventBus.getDefault().postSticky(new ImageEvent("showImage", "", imgs));
                        startActivity(new Intent(context, ShowImageActivity.class)
                                .putExtra("position", position));
                    }
                });
            } else {
                // JSON form. Text containing "[" is parsed as it stands; otherwise it is wrapped
                // in brackets so that single or comma-joined objects also parse as an array.
                // Example: {"url":"x"} becomes [{"url":"x"}], an array of one element.
                JSONArray array = null;
                if (dataBean.imgUrls.contains("[")) {
                    array = (JSONArray) JSONObject.parse(dataBean.imgUrls);
                } else {
                    array = (JSONArray) JSONObject.parse("[" + dataBean.imgUrls + "]");
                }
                // An array that is empty or did not parse hides the image section; otherwise the
                // section is shown before the list is filled.
                if (array != null && array.size() > 0) {
                    List<ImageBean> image_list = new ArrayList<>();
                    ll_image.setVisibility(View.VISIBLE);
                    for (int i = 0; i < array.size(); i++) {
                        // Elements may be JSON objects, strings holding JSON or plain addresses.
                        // Any other element type is silently skipped.
                        if (array.get(i) instanceof JSONObject) {
                            image_list.add(JSONObject.toJavaObject((JSONObject) array.get(i), ImageBean.class));
                        } else if (array.get(i) instanceof String) {
                            // A string element that itself holds JSON is decoded with Gson into an
                            // ImageBean; any other string is treated as a bare address.
                            if (!((String) array.get(i)).trim().startsWith("{")) {
                                // A plain address serves as both the image and its preview.
                                ImageBean imageBean = new ImageBean();
                                imageBean.url = (String) array.get(i);
                                imageBean.preimage = imageBean.url;
                                image_list.add(imageBean);
                            } else {
                                // Gson maps the element's JSON fields onto ImageBean. Fields
                                // missing from the JSON stay at their defaults, so preimage is not
                                // copied from url here as it is in the plain-address case.
                                image_list.add(new Gson().fromJson((String) array.get(i), ImageBean.class));
                            }
                        }
                    }

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    rv_image.setLayoutManager(linearLayoutManager);
                    ImageAdapter imageAdapter = new ImageAdapter(R.layout.rv_item_image, image_list);
                    rv_image.setAdapter(imageAdapter);
                    imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The viewer receives only each ImageBean's url, never preimage, and
                            // positions line up with the thumbnails because image_list is copied
                            // in order.
                            List<String> imgs = new ArrayList<>();
                            for (int j = 0; j < image_list.size(); j++) {//遍历集合
                                imgs.add(image_list.get(j).url);
                            }
                            EventBus.getDefault().postSticky(new ImageEvent("showImage", "", imgs));
                            startActivity(new Intent(context, ShowImageActivity.class)
                                    .putExtra("position", position));
                        }
                    });
                } else {
                    // Reached when the JSON array parsed to nothing or to no elements.
                    ll_image.setVisibility(View.GONE);
                }
            }

        }

        // Technician branch. SENDING, RUN_WAIT, RUNNING, ERR_RESOLVE and CLOSE_APP each get their
        // own layout. Every other status only hides the operation bar.
        if (roleCode.contains("3")) { //维修师
            // Waiting to start: only tv_right ("开始维修") is offered, and the history and problem
            // panels are hidden because no repair has been recorded yet.
            if (dataBean.status.equals("SENDING")) {

                // The operation bar is shown only in editable mode. The same test repeats in most
                // status branches below.
                if (!isShow) {
                    ll_operation.setVisibility(View.VISIBLE);
                } else {
                    ll_operation.setVisibility(View.GONE);
                }

                ll_result.setVisibility(View.GONE);
                tv_left.setVisibility(View.GONE);
                tv_center.setVisibility(View.GONE);
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText("开始维修");
                iv_arrow.setVisibility(View.VISIBLE);
                et_remark.setFocusable(false);
                tv_update.setVisibility(View.VISIBLE);

                ll_info.setVisibility(View.GONE);
                ll_problem.setVisibility(View.GONE);

                // The first entry of recordList supplies the status line. Its title is always
                // shown, and its createDate is shown as "开始时间" only when that record's sheetStatus
                // is RUNNING; otherwise the time row is hidden. Every branch below repeats this
                // pattern, some adding cases for ERR_RESOLVE and ERR_WAIT.
                if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                    tv_status_content.setText(dataBean.recordList.get(0).title);
                    if (dataBean.recordList.get(0).sheetStatus.equals("RUNNING")) {
                        tv_status_time.setVisibility(View.VISIBLE);
                        tv_status_time.setText("开始时间：" + dataBean.recordList.get(0).createDate);

                    } else {
                        tv_status_time.setVisibility(View.GONE);
                    }
                }
            } else if (dataBean.status.equals("RUN_WAIT")) {
                if (!isShow) {
                    ll_operation.setVisibility(View.VISIBLE);
                } else {
                    ll_operation.setVisibility(View.GONE);
                }
                ll_result.setVisibility(View.GONE);
                tv_left.setVisibility(View.GONE);
                tv_center.setVisibility(View.GONE);
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText("开始维修");
                iv_arrow.setVisibility(View.VISIBLE);
                et_remark.setFocusable(false);
                tv_update.setVisibility(View.VISIBLE);
                ll_info.setVisibility(View.GONE);
                ll_problem.setVisibility(View.GONE);

                if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                    tv_status_content.setText(dataBean.recordList.get(0).title);
                    if (dataBean.recordList.get(0).sheetStatus.equals("RUNNING")) {
                        tv_status_time.setVisibility(View.VISIBLE);
                        tv_status_time.setText("开始时间：" + dataBean.recordList.get(0).createDate);

                    } else {
                        tv_status_time.setVisibility(View.GONE);
                    }
                }

            } else if (dataBean.status.equals("RUNNING")) {
                if (!isShow) {
                    ll_operation.setVisibility(View.VISIBLE);
                } else {
                    ll_operation.setVisibility(View.GONE);
                }

                ll_result.setVisibility(View.GONE);
                // While running the technician has two actions: tv_left finishes the repair and
                // tv_right reports a problem, which matches the tv_left and tv_right cases in
                // onClick.
                tv_left.setVisibility(View.VISIBLE);
                tv_left.setText("标记完成");
                tv_center.setVisibility(View.GONE);
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText("问题上报");
                iv_arrow.setVisibility(View.VISIBLE);
                et_remark.setFocusable(false);
                tv_update.setVisibility(View.VISIBLE);
                ll_problem.setVisibility(View.GONE);

                if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                    tv_status_content.setText(dataBean.recordList.get(0).title);
                    if (dataBean.recordList.get(0).sheetStatus.equals("RUNNING")) {
                        tv_status_time.setVisibility(View.VISIBLE);
                        tv_status_time.setText("开始时间：" + dataBean.recordList.get(0).createDate);
                    } else {
                        tv_status_time.setVisibility(View.GONE);
                    }
                }

                //历史维修(已完工)
                ll_info.setVisibility(View.VISIBLE);
                // Builds the finished-repair history. If the first record is DONE_WAIT, only that
                // record is shown; otherwise every RUNNING record is listed, in recordList order.
                // Example: [RUNNING r2, ERR_WAIT e1, RUNNING r1] gives [r2, r1], while [DONE_WAIT
                // d, RUNNING r] gives [d]. The same block repeats in the later branches.
                List<PublicRepairDetailBean.DataBean.RecordBean> list = new ArrayList<>();
                if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                    PublicRepairDetailBean.DataBean.RecordBean recordBean = dataBean.recordList.get(0);
                    if (recordBean.sheetStatus.equals("DONE_WAIT")) {
                        list.add(recordBean);
                    } else {
                        for (int i = 0; i < dataBean.recordList.size(); i++) {
                            PublicRepairDetailBean.DataBean.RecordBean doneRecord = dataBean.recordList.get(i);
                            if (doneRecord.sheetStatus.equals("RUNNING")) {
                                list.add(doneRecord);
                            }
                        }
                    }
                }

                // setType("detail") is passed to the adapter, and every history list in this
                // method uses it with the repairsprogress_item layout.
                RepairsProgressAdapter repairsProgressAdapter = new RepairsProgressAdapter(R.layout.repairsprogress_item, list);
                repairsProgressAdapter.setType("detail");
                // With vertical scrolling turned off, drags inside the list go to the enclosing
                // scrollView, so the list and the rest of the page scroll as one.
                rv_info.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rv_info.setAdapter(repairsProgressAdapter);
            } else if (dataBean.status.equals("ERR_RESOLVE")) {
                if (!isShow) {
                    ll_operation.setVisibility(View.VISIBLE);
                } else {
                    ll_operation.setVisibility(View.GONE);
                }
                ll_result.setVisibility(View.GONE);
                tv_left.setVisibility(View.GONE);
                tv_center.setVisibility(View.GONE);
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText("标记完成");
                iv_arrow.setVisibility(View.VISIBLE);
                et_remark.setFocusable(false);
                tv_update.setVisibility(View.VISIBLE);

                ll_info.setVisibility(View.VISIBLE);
                ll_problem.setVisibility(View.GONE);
                if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                    tv_status_content.setText(dataBean.recordList.get(0).title);
                    if (dataBean.recordList.get(0).sheetStatus.equals("RUNNING")) {
                        tv_status_time.setVisibility(View.VISIBLE);
                        tv_status_time.setText("开始时间：" + dataBean.recordList.get(0).createDate);
                    } else if (dataBean.recordList.get(0).sheetStatus.equals("ERR_RESOLVE")) {
                        // When the first record is the handling of a problem, its time is labelled
                        // "处理时间" and the result panel opens. The panel lists every ERR_RESOLVE
                        // record, and the single text row tv_result_content stays hidden.
                        tv_status_time.setVisibility(View.VISIBLE);
                        tv_status_time.setText("处理时间：" + dataBean.recordList.get(0).createDate);
                        ll_result.setVisibility(View.VISIBLE);
                        if (dataBean.recordList.get(0).contentList != null && dataBean.recordList.get(0).contentList.size() > 0) {
                            // Only the last content item is checked. If it is TEXT, the record's
                            // createDate fills tv_result_time; otherwise tv_result_time keeps
                            // whatever it showed before.
                            if (dataBean.recordList.get(0).contentList.get(dataBean.recordList.get(0).contentList.size() - 1).type.equals("TEXT")) {
                                tv_result_time.setText(dataBean.recordList.get(0).createDate);
                            }
                            tv_result_content.setVisibility(View.GONE);
                            // Collects every ERR_RESOLVE record, newest first as in recordList,
                            // for the result list. Example: [ERR_RESOLVE x, ERR_WAIT y,
                            // ERR_RESOLVE z] gives [x, z].
                            List<PublicRepairDetailBean.DataBean.RecordBean> list = new ArrayList<>();
                            for (int i = 0; i < dataBean.recordList.size(); i++) {
                                PublicRepairDetailBean.DataBean.RecordBean doneRecord = dataBean.recordList.get(i);
                                if (doneRecord.sheetStatus.equals("ERR_RESOLVE")) {
                                    list.add(doneRecord);

                                }
                            }

                            RepairsProgressAdapter repairsProgressAdapter = new RepairsProgressAdapter(R.layout.repairsprogress_item, list);
                            repairsProgressAdapter.setType("detail");
                            rv_result.setLayoutManager(new LinearLayoutManager(context) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            rv_result.setAdapter(repairsProgressAdapter);
                        }
                    } else if (dataBean.recordList.get(0).sheetStatus.equals("ERR_WAIT")) {
                        // A first record that is an unresolved report shows its createDate as
                        // "上报时间" instead.
                        tv_status_time.setVisibility(View.VISIBLE);
                        tv_status_time.setText("上报时间：" + dataBean.recordList.get(0).createDate);
                    } else {
                        tv_status_time.setVisibility(View.GONE);
                    }
                }

                //历史问题
                List<PublicRepairDetailBean.DataBean.RecordBean> problemList = new ArrayList<>();
                // Problem history for this branch includes both reported (ERR_WAIT) and handled
                // (ERR_RESOLVE) records. The panel is shown only when at least one exists,
                // although the adapter is set either way.
                for (int i = 0; i < dataBean.recordList.size(); i++) {
                    PublicRepairDetailBean.DataBean.RecordBean problemRecord = dataBean.recordList.get(i);
                    if (problemRecord.sheetStatus.equals("ERR_WAIT") || problemRecord.sheetStatus.equals("ERR_RESOLVE")) {
                        problemList.add(problemRecord);
                    }
                }
                if (problemList.size() > 0) {
                    ll_problem.setVisibility(View.VISIBLE);
                } else {
                    ll_problem.setVisibility(View.GONE);
                }
                RepairsProgressAdapter repairsProgressAdapter = new RepairsProgressAdapter(R.layout.repairsprogress_item, problemList);
                repairsProgressAdapter.setType("detail");
                rv_problem.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rv_problem.setAdapter(repairsProgressAdapter);

                //历史维修（已完工）
                ll_info.setVisibility(View.VISIBLE);
                List<PublicRepairDetailBean.DataBean.RecordBean> doneList = new ArrayList<>();

                if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                    PublicRepairDetailBean.DataBean.RecordBean recordBean = dataBean.recordList.get(0);
                    if (recordBean.sheetStatus.equals("DONE_WAIT")) {
                        doneList.add(recordBean);
                    } else {
                        for (int i = 0; i < dataBean.recordList.size(); i++) {
                            PublicRepairDetailBean.DataBean.RecordBean doneRecord = dataBean.recordList.get(i);
                            if (doneRecord.sheetStatus.equals("RUNNING")) {
                                doneList.add(doneRecord);
                            }
                        }
                    }
                }
                RepairsProgressAdapter repairsProgressAdapter1 = new RepairsProgressAdapter(R.layout.repairsprogress_item, doneList);
                repairsProgressAdapter1.setType("detail");
                rv_info.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rv_info.setAdapter(repairsProgressAdapter1);
            } else if (dataBean.status.equals("CLOSE_APP")) {
                // A closed order can no longer be edited: the level, arrow, history, problem
                // panel, operation bar and remark button are all hidden.
                iv_arrow.setVisibility(View.GONE);
                tv_level.setVisibility(View.GONE);
                ll_info.setVisibility(View.GONE);
                ll_problem.setVisibility(View.GONE);

                ll_operation.setVisibility(View.GONE);
                et_remark.setFocusable(false);
                tv_update.setVisibility(View.GONE);
                if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                    tv_status_content.setText(dataBean.recordList.get(0).title);
                    if (dataBean.recordList.get(0).sheetStatus.equals("RUNNING")) {
                        tv_status_time.setVisibility(View.VISIBLE);
                        tv_status_time.setText("开始时间：" + dataBean.recordList.get(0).createDate);

                    } else {
                        tv_status_time.setVisibility(View.GONE);
                    }
                }
            } else {
                // Technician statuses without their own layout (for example WAIT, ERR_WAIT,
                // DONE_WAIT, DONE_RESOLVE) only hide the operation bar. Every other panel keeps
                // the visibility left by the previous refresh or by the layout.
                ll_operation.setVisibility(View.GONE);
            }
        } else if (roleCode.contains("4")) {  //客服
            // Customer-service branch, with one layout for each of the nine status values tested
            // in onClick.
            if (dataBean.status.equals("WAIT")) {
                // The tip area is hidden only in WAIT; no other branch changes ll_tip, so it keeps
                // its layout visibility there.
                ll_tip.setVisibility(View.GONE);

                ll_result.setVisibility(View.GONE);
                // Unlike the other statuses, WAIT shows the bar in view-only mode too, because
                // "取消报修" stays available there to the user who started the report.
                ll_operation.setVisibility(View.VISIBLE);

                if (!isShow) {
                    tv_left.setVisibility(View.VISIBLE);
                    tv_left.setText("受理");
                    // The cancel action is offered only to the person who submitted the report,
                    // checked by comparing the saved userId with startUserId.
                    if (userId.equals(dataBean.startUserId)) {
                        tv_center.setVisibility(View.VISIBLE);
                        tv_center.setText("取消报修");
                    } else {
                        tv_center.setVisibility(View.GONE);
                    }
                    tv_right.setVisibility(View.VISIBLE);
                    tv_right.setText("关闭工单");
                } else {
                    tv_left.setVisibility(View.GONE);
                    if (userId.equals(dataBean.startUserId)) {
                        tv_center.setVisibility(View.VISIBLE);
                        tv_center.setText("取消报修");
                    } else {
                        tv_center.setVisibility(View.GONE);
                    }
                    tv_right.setVisibility(View.GONE);
                }

                iv_arrow.setVisibility(View.VISIBLE);
                et_remark.setFocusable(false);
                tv_update.setVisibility(View.VISIBLE);
                ll_info.setVisibility(View.GONE);
                ll_problem.setVisibility(View.GONE);
                // Loads the technician list that showContanct shows. It is requested only in WAIT,
                // SENDING and RUN_WAIT, so the reassignment dialog in other statuses would show
                // whatever an earlier load left in list.
                getRoleList();

                if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                    tv_status_content.setText(dataBean.recordList.get(0).title);
                    if (dataBean.recordList.get(0).sheetStatus.equals("RUNNING")) {
                        tv_status_time.setVisibility(View.VISIBLE);
                        tv_status_time.setText("开始时间：" + dataBean.recordList.get(0).createDate);

                    } else {
                        tv_status_time.setVisibility(View.GONE);
                    }
                }
            } else if (dataBean.status.equals("SENDING")) {  //接单，转派
                // Dispatched but not started. Any customer-service user may reassign ("转派"), but
                // only the assigned handler also gets "开始维修".
                if (!isShow) {
                    ll_operation.setVisibility(View.VISIBLE);
                } else {
                    ll_operation.setVisibility(View.GONE);
                }
                ll_result.setVisibility(View.GONE);
                tv_left.setVisibility(View.GONE);
                tv_center.setVisibility(View.VISIBLE);
                tv_center.setText("转派");

                // handlerEmployeeId is compared with the saved userId. An order with no handler
                // set never shows the start button.
                if (userId.equals(dataBean.handlerEmployeeId)) {
                    tv_right.setVisibility(View.VISIBLE);
                    tv_right.setText("开始维修");
                } else {
                    tv_right.setVisibility(View.GONE);
                }

                iv_arrow.setVisibility(View.VISIBLE);
                et_remark.setFocusable(false);
                tv_update.setVisibility(View.VISIBLE);
                ll_info.setVisibility(View.GONE);
                ll_problem.setVisibility(View.GONE);
                getRoleList();

                if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                    tv_status_content.setText(dataBean.recordList.get(0).title);
                    if (dataBean.recordList.get(0).sheetStatus.equals("RUNNING")) {
                        tv_status_time.setVisibility(View.VISIBLE);
                        tv_status_time.setText("开始时间：" + dataBean.recordList.get(0).createDate);

                    } else {
                        tv_status_time.setVisibility(View.GONE);
                    }
                }

            } else if (dataBean.status.equals("RUN_WAIT")) {  //转派
                // Same layout as SENDING: reassign for everyone, and start only for the assigned
                // handler.
                if (!isShow) {
                    ll_operation.setVisibility(View.VISIBLE);
                } else {
                    ll_operation.setVisibility(View.GONE);
                }

                ll_result.setVisibility(View.GONE);
                tv_left.setVisibility(View.GONE);
                tv_center.setVisibility(View.VISIBLE);
                tv_center.setText("转派");
                if (userId.equals(dataBean.handlerEmployeeId)) {
                    tv_right.setVisibility(View.VISIBLE);
                    tv_right.setText("开始维修");
                } else {
                    tv_right.setVisibility(View.GONE);
                }

                iv_arrow.setVisibility(View.VISIBLE);
                et_remark.setFocusable(false);
                tv_update.setVisibility(View.VISIBLE);
                ll_info.setVisibility(View.GONE);
                ll_problem.setVisibility(View.GONE);
                getRoleList();

                if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                    tv_status_content.setText(dataBean.recordList.get(0).title);
                    if (dataBean.recordList.get(0).sheetStatus.equals("RUNNING")) {
                        tv_status_time.setVisibility(View.VISIBLE);
                        tv_status_time.setText("开始时间：" + dataBean.recordList.get(0).createDate);
                    } else {
                        tv_status_time.setVisibility(View.GONE);
                    }
                }

            } else if (dataBean.status.equals("RUNNING")) {  //维修中
                // While running, "问题上报" is available to any customer-service user, and "标记完成" only
                // to the assigned handler.
                if (!isShow) {
                    ll_operation.setVisibility(View.VISIBLE);
                } else {
                    ll_operation.setVisibility(View.GONE);
                }

                iv_arrow.setVisibility(View.VISIBLE);
                et_remark.setFocusable(false);
                tv_update.setVisibility(View.VISIBLE);

                if (userId.equals(dataBean.handlerEmployeeId)) {
                    tv_left.setVisibility(View.VISIBLE);
                    tv_left.setText("标记完成");
                } else {
                    tv_left.setVisibility(View.GONE);
                }

                tv_center.setVisibility(View.GONE);
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText("问题上报");
                ll_info.setVisibility(View.VISIBLE);
                ll_result.setVisibility(View.GONE);
                ll_problem.setVisibility(View.GONE);

                if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                    tv_status_content.setText(dataBean.recordList.get(0).title);
                    if (dataBean.recordList.get(0).sheetStatus.equals("RUNNING")) {
                        tv_status_time.setVisibility(View.VISIBLE);
                        tv_status_time.setText("开始时间：" + dataBean.recordList.get(0).createDate);
                    } else {
                        tv_status_time.setVisibility(View.GONE);
                    }
                }

                //历史维修(已完工)
                ll_info.setVisibility(View.VISIBLE);
                List<PublicRepairDetailBean.DataBean.RecordBean> list = new ArrayList<>();
                if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                    PublicRepairDetailBean.DataBean.RecordBean recordBean = dataBean.recordList.get(0);
                    if (recordBean.sheetStatus.equals("DONE_WAIT")) {
                        list.add(recordBean);
                    } else {
                        for (int i = 0; i < dataBean.recordList.size(); i++) {
                            PublicRepairDetailBean.DataBean.RecordBean doneRecord = dataBean.recordList.get(i);
                            if (doneRecord.sheetStatus.equals("RUNNING")) {
                                list.add(doneRecord);
                            }
                        }
                    }
                }

                RepairsProgressAdapter repairsProgressAdapter = new RepairsProgressAdapter(R.layout.repairsprogress_item, list);
                repairsProgressAdapter.setType("detail");
                rv_info.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rv_info.setAdapter(repairsProgressAdapter);
            } else if (dataBean.status.equals("ERR_WAIT")) {  //处理上报
                // A problem report is waiting: the single action "处理" opens
                // ProblemReportingActivity in its "处理结果" mode. Both the problem and the
                // finished-repair histories are shown.
                if (!isShow) {
                    ll_operation.setVisibility(View.VISIBLE);
                } else {
                    ll_operation.setVisibility(View.GONE);
                }

                iv_arrow.setVisibility(View.VISIBLE);
                et_remark.setFocusable(false);
                tv_update.setVisibility(View.VISIBLE);

                tv_left.setVisibility(View.GONE);

                tv_center.setVisibility(View.GONE);
                tv_right.setVisibility(View.VISIBLE);
                // The label differs from onClick's comment, but the handler is the same ERR_WAIT
                // case that starts the "处理结果" flow.
                tv_right.setText("处理");

                ll_info.setVisibility(View.VISIBLE);
                ll_result.setVisibility(View.GONE);

                if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                    tv_status_content.setText(dataBean.recordList.get(0).title);
                    if (dataBean.recordList.get(0).sheetStatus.equals("RUNNING")) {
                        tv_status_time.setVisibility(View.VISIBLE);
                        tv_status_time.setText("开始时间：" + dataBean.recordList.get(0).createDate);
                    } else {
                        tv_status_time.setVisibility(View.GONE);
                    }
                }

                //历史问题
                List<PublicRepairDetailBean.DataBean.RecordBean> problemList = new ArrayList<>();
                for (int i = 0; i < dataBean.recordList.size(); i++) {
                    PublicRepairDetailBean.DataBean.RecordBean problemRecord = dataBean.recordList.get(i);
                    if (problemRecord.sheetStatus.equals("ERR_WAIT") || problemRecord.sheetStatus.equals("ERR_RESOLVE")) {
                        problemList.add(problemRecord);
                    }
                }
                if (problemList.size() > 0) {
                    ll_problem.setVisibility(View.VISIBLE);
                } else {
                    ll_problem.setVisibility(View.GONE);
                }
                RepairsProgressAdapter repairsProgressAdapter = new RepairsProgressAdapter(R.layout.repairsprogress_item, problemList);
                repairsProgressAdapter.setType("detail");
                rv_problem.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rv_problem.setAdapter(repairsProgressAdapter);

                //历史维修（已完工）
                ll_info.setVisibility(View.VISIBLE);
                List<PublicRepairDetailBean.DataBean.RecordBean> doneList = new ArrayList<>();

                if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                    PublicRepairDetailBean.DataBean.RecordBean recordBean = dataBean.recordList.get(0);
                    if (recordBean.sheetStatus.equals("DONE_WAIT")) {
                        doneList.add(recordBean);
                    } else {
                        for (int i = 0; i < dataBean.recordList.size(); i++) {
                            PublicRepairDetailBean.DataBean.RecordBean doneRecord = dataBean.recordList.get(i);
                            if (doneRecord.sheetStatus.equals("RUNNING")) {
                                doneList.add(doneRecord);
                            }
                        }
                    }
                }
                RepairsProgressAdapter repairsProgressAdapter1 = new RepairsProgressAdapter(R.layout.repairsprogress_item, doneList);
                repairsProgressAdapter1.setType("detail");
                rv_info.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rv_info.setAdapter(repairsProgressAdapter1);

            } else if (dataBean.status.equals("DONE_WAIT")) {   //回访
                // Repair finished and awaiting a return visit. The only action is "回访", and level
                // and remark are locked: iv_arrow and tv_update are hidden, and onClick ignores
                // them for this status.
                if (!isShow) {
                    ll_operation.setVisibility(View.VISIBLE);
                } else {
                    ll_operation.setVisibility(View.GONE);
                }
                tv_left.setVisibility(View.GONE);
                tv_center.setVisibility(View.GONE);
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText("回访");
                iv_arrow.setVisibility(View.GONE);
                et_remark.setFocusable(false);
                tv_update.setVisibility(View.GONE);
                tv_update.setVisibility(View.GONE);
                ll_result.setVisibility(View.GONE);
                if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                    tv_status_content.setText(dataBean.recordList.get(0).title);
                    if (dataBean.recordList.get(0).sheetStatus.equals("RUNNING")) {
                        tv_status_time.setVisibility(View.VISIBLE);
                        tv_status_time.setText("开始时间：" + dataBean.recordList.get(0).createDate);

                    } else {
                        tv_status_time.setVisibility(View.GONE);
                    }
                }

                //历史问题
                List<PublicRepairDetailBean.DataBean.RecordBean> problemList = new ArrayList<>();
                // Unlike the ERR_WAIT branch, this problem history lists only ERR_WAIT records and
                // leaves out ERR_RESOLVE ones. The DONE_RESOLVE branch and this role's ERR_RESOLVE
                // branch filter the same way.
                for (int i = 0; i < dataBean.recordList.size(); i++) {
                    PublicRepairDetailBean.DataBean.RecordBean problemRecord = dataBean.recordList.get(i);
                    if (problemRecord.sheetStatus.equals("ERR_WAIT")) {
                        problemList.add(problemRecord);
                    }
                }
                if (problemList.size() > 0) {
                    ll_problem.setVisibility(View.VISIBLE);
                } else {
                    ll_problem.setVisibility(View.GONE);
                }
                RepairsProgressAdapter repairsProgressAdapter = new RepairsProgressAdapter(R.layout.repairsprogress_item, problemList);
                repairsProgressAdapter.setType("detail");
                rv_problem.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rv_problem.setAdapter(repairsProgressAdapter);
                //历史维修（已完工）
                ll_info.setVisibility(View.VISIBLE);
                List<PublicRepairDetailBean.DataBean.RecordBean> doneList = new ArrayList<>();
                if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                    PublicRepairDetailBean.DataBean.RecordBean recordBean = dataBean.recordList.get(0);
                    if (recordBean.sheetStatus.equals("DONE_WAIT")) {
                        doneList.add(recordBean);
                    } else {
                        for (int i = 0; i < dataBean.recordList.size(); i++) {
                            PublicRepairDetailBean.DataBean.RecordBean doneRecord = dataBean.recordList.get(i);
                            if (doneRecord.sheetStatus.equals("RUNNING")) {
                                doneList.add(doneRecord);
                            }
                        }
                    }
                }
                RepairsProgressAdapter repairsProgressAdapter1 = new RepairsProgressAdapter(R.layout.repairsprogress_item, doneList);
                repairsProgressAdapter1.setType("detail");
                rv_info.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rv_info.setAdapter(repairsProgressAdapter1);
            } else if (dataBean.status.equals("ERR_RESOLVE")) { //维修问题处理完成
                // Problem handled, repair not yet finished. The status line, result panel and
                // histories are built first, and the operation bar is decided at the end from who
                // the handler is.
                iv_arrow.setVisibility(View.VISIBLE);
                et_remark.setFocusable(false);
                tv_update.setVisibility(View.VISIBLE);
                ll_result.setVisibility(View.GONE);
                if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                    tv_status_content.setText(dataBean.recordList.get(0).title);
                    if (dataBean.recordList.get(0).sheetStatus.equals("RUNNING")) {
                        tv_status_time.setVisibility(View.VISIBLE);
                        tv_status_time.setText("开始时间：" + dataBean.recordList.get(0).createDate);

                    } else if (dataBean.recordList.get(0).sheetStatus.equals("ERR_RESOLVE")) {
                        // The result panel opens only when the first record is the handling
                        // record. Otherwise it stays hidden, as set a few lines above.
                        ll_result.setVisibility(View.VISIBLE);
                        tv_status_time.setVisibility(View.VISIBLE);
                        tv_status_time.setText("处理时间：" + dataBean.recordList.get(0).createDate);
                        if (dataBean.recordList.get(0).contentList != null && dataBean.recordList.get(0).contentList.size() > 0) {
                            // Same rule as the technician's ERR_RESOLVE branch: the time is filled
                            // only when the last content item is TEXT.
                            if (dataBean.recordList.get(0).contentList.get(dataBean.recordList.get(0).contentList.size() - 1).type.equals("TEXT")) {
                                tv_result_time.setText(dataBean.recordList.get(0).createDate);
                            }
                            tv_result_content.setVisibility(View.GONE);
                            List<PublicRepairDetailBean.DataBean.RecordBean> list = new ArrayList<>();
                            for (int i = 0; i < dataBean.recordList.size(); i++) {
                                PublicRepairDetailBean.DataBean.RecordBean doneRecord = dataBean.recordList.get(i);
                                if (doneRecord.sheetStatus.equals("ERR_RESOLVE")) {
                                    list.add(doneRecord);

                                }
                            }

                            RepairsProgressAdapter repairsProgressAdapter = new RepairsProgressAdapter(R.layout.repairsprogress_item, list);
                            repairsProgressAdapter.setType("detail");
                            rv_result.setLayoutManager(new LinearLayoutManager(context) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });

                            rv_result.setAdapter(repairsProgressAdapter);
                        }
                    } else if (dataBean.recordList.get(0).sheetStatus.equals("ERR_WAIT")) {
                        tv_status_time.setVisibility(View.VISIBLE);
                        tv_status_time.setText("上报时间：" + dataBean.recordList.get(0).createDate);
                    } else {
                        tv_status_time.setVisibility(View.GONE);
                    }
                }

                //历史问题
                List<PublicRepairDetailBean.DataBean.RecordBean> problemList = new ArrayList<>();
                for (int i = 0; i < dataBean.recordList.size(); i++) {
                    PublicRepairDetailBean.DataBean.RecordBean problemRecord = dataBean.recordList.get(i);
                    if (problemRecord.sheetStatus.equals("ERR_WAIT")) {
                        problemList.add(problemRecord);
                    }
                }
                if (problemList.size() > 0) {
                    ll_problem.setVisibility(View.VISIBLE);
                } else {
                    ll_problem.setVisibility(View.GONE);
                }
                RepairsProgressAdapter repairsProgressAdapter = new RepairsProgressAdapter(R.layout.repairsprogress_item, problemList);
                repairsProgressAdapter.setType("detail");
                rv_problem.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rv_problem.setAdapter(repairsProgressAdapter);

                //历史维修（已完工）
                ll_info.setVisibility(View.VISIBLE);
                List<PublicRepairDetailBean.DataBean.RecordBean> doneList = new ArrayList<>();

                if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                    PublicRepairDetailBean.DataBean.RecordBean recordBean = dataBean.recordList.get(0);
                    if (recordBean.sheetStatus.equals("DONE_WAIT")) {
                        doneList.add(recordBean);
                    } else {
                        for (int i = 0; i < dataBean.recordList.size(); i++) {
                            PublicRepairDetailBean.DataBean.RecordBean doneRecord = dataBean.recordList.get(i);
                            if (doneRecord.sheetStatus.equals("RUNNING")) {
                                doneList.add(doneRecord);
                            }
                        }
                    }
                }
                RepairsProgressAdapter repairsProgressAdapter1 = new RepairsProgressAdapter(R.layout.repairsprogress_item, doneList);
                repairsProgressAdapter1.setType("detail");
                rv_info.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rv_info.setAdapter(repairsProgressAdapter1);

                // Only the assigned handler sees the bar, and then only "标记完成" on the left.
                // onClick's tv_left case for ERR_RESOLVE starts the "finish" flow.
                if (userId.equals(dataBean.handlerEmployeeId)) {
                    if (!isShow) {
                        ll_operation.setVisibility(View.VISIBLE);
                    } else {
                        ll_operation.setVisibility(View.GONE);
                    }
                    tv_left.setVisibility(View.VISIBLE);
                    tv_left.setText("标记完成");
                    tv_center.setVisibility(View.GONE);
                    tv_right.setVisibility(View.GONE);
                } else {
                    ll_operation.setVisibility(View.GONE);
                }
            } else if (dataBean.status.equals("DONE_RESOLVE")) {
                // Finished and resolved: everything is read-only, and the result panel shows the
                // closing text.
                iv_arrow.setVisibility(View.GONE);
                et_remark.setFocusable(false);
                tv_update.setVisibility(View.GONE);
                // This branch fills tv_result_content as a single text row. The ERR_RESOLVE
                // branches instead hide it and use rv_result.
                ll_result.setVisibility(View.VISIBLE);
                tv_status_time.setVisibility(View.GONE);

                if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                    // Joins the content of every TEXT item of the first record, in order and with
                    // no separator; items of other types are skipped. Example: TEXT "A", an image
                    // item, then TEXT "B" gives "AB".
                    String contentStr = "";
                    for (int j = 0; j < dataBean.recordList.get(0).contentList.size(); j++) {
                        if (dataBean.recordList.get(0).contentList.get(j).type.equals("TEXT")) {
                            contentStr = contentStr + dataBean.recordList.get(0).contentList.get(j).content;
                        }
                    }
                    // The record's createDate fills the result time whatever the content types
                    // are, unlike the ERR_RESOLVE branches.
                    tv_result_content.setText(contentStr);
                    tv_result_time.setText(dataBean.recordList.get(0).createDate);
                    tv_status_content.setText(dataBean.recordList.get(0).title);

                }

                //历史问题
                List<PublicRepairDetailBean.DataBean.RecordBean> problemList = new ArrayList<>();
                for (int i = 0; i < dataBean.recordList.size(); i++) {
                    PublicRepairDetailBean.DataBean.RecordBean problemRecord = dataBean.recordList.get(i);
                    if (problemRecord.sheetStatus.equals("ERR_WAIT")) {
                        problemList.add(problemRecord);
                    }
                }
                if (problemList.size() > 0) {
                    ll_problem.setVisibility(View.VISIBLE);
                } else {
                    ll_problem.setVisibility(View.GONE);
                }
                RepairsProgressAdapter repairsProgressAdapter = new RepairsProgressAdapter(R.layout.repairsprogress_item, problemList);
                repairsProgressAdapter.setType("detail");
                rv_problem.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rv_problem.setAdapter(repairsProgressAdapter);

                //历史维修（已完工）
                ll_info.setVisibility(View.VISIBLE);
                List<PublicRepairDetailBean.DataBean.RecordBean> doneList = new ArrayList<>();

                if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                    PublicRepairDetailBean.DataBean.RecordBean recordBean = dataBean.recordList.get(0);
                    if (recordBean.sheetStatus.equals("DONE_WAIT")) {
                        doneList.add(recordBean);
                    } else {
                        for (int i = 0; i < dataBean.recordList.size(); i++) {
                            PublicRepairDetailBean.DataBean.RecordBean doneRecord = dataBean.recordList.get(i);
                            if (doneRecord.sheetStatus.equals("RUNNING")) {
                                doneList.add(doneRecord);
                            }
                        }
                    }
                }
                RepairsProgressAdapter repairsProgressAdapter1 = new RepairsProgressAdapter(R.layout.repairsprogress_item, doneList);
                repairsProgressAdapter1.setType("detail");
                rv_info.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                rv_info.setAdapter(repairsProgressAdapter1);
                // The bar is hidden after the lists are built. Nothing in this status has an
                // action in onClick.
                ll_operation.setVisibility(View.GONE);

            } else if (dataBean.status.equals("CLOSE_APP")) { //已关闭
                // Closed order for customer service: same lock-down as the technician's CLOSE_APP
                // branch, including hiding tv_level.
                iv_arrow.setVisibility(View.GONE);
                tv_level.setVisibility(View.GONE);
                ll_operation.setVisibility(View.GONE);
                ll_info.setVisibility(View.GONE);
                ll_problem.setVisibility(View.GONE);
                et_remark.setFocusable(false);
                tv_update.setVisibility(View.GONE);
                if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                    tv_status_content.setText(dataBean.recordList.get(0).title);
                    if (dataBean.recordList.get(0).sheetStatus.equals("RUNNING")) {
                        tv_status_time.setVisibility(View.VISIBLE);
                        tv_status_time.setText("开始时间：" + dataBean.recordList.get(0).createDate);

                    } else {
                        tv_status_time.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Each refresh, including the one after every onResume, returns the page to the top.
        scrollView.scrollTo(0, 0);
    }

    /***
     * 选择报修级别
     */
    private void showLevel() {
        // Bottom sheet with two choices. The listener highlights the current level, tapping a
        // choice changes only temp_type, and confirm commits the choice through bizUpdate. Cancel
        // leaves type and temp_type as they are.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_level)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        //数据
                        TextView tv_common = (TextView) viewHolder.getView(R.id.tv_common);
                        TextView tv_height = (TextView) viewHolder.getView(R.id.tv_height);
                        // With no level on the order, nothing is highlighted and temp_type keeps
                        // its earlier value ("" at first). Confirming straight away then sends
                        // that value, and the label stays as it was.
                        if (dataBean.level != null) {
                            if (dataBean.level.equals("A")) {
                                temp_type = "A";
                                tv_common.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_height.setTextColor(getResources().getColor(R.color.color_333333));
                            } else {
                                temp_type = "B";
                                tv_common.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_height.setTextColor(getResources().getColor(R.color.color_0024E1));
                            }
                        }

                        // Each choice sets temp_type and swaps the two highlight colours, so
                        // exactly one option appears selected after a tap.
                        viewHolder.getView(R.id.tv_common).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                temp_type = "A";
                                tv_common.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_height.setTextColor(getResources().getColor(R.color.color_333333));
                            }
                        });

                        viewHolder.getView(R.id.tv_height).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                temp_type = "B";
                                tv_common.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_height.setTextColor(getResources().getColor(R.color.color_0024E1));
                            }
                        });

                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                // The local type is updated and the label changed before the
                                // request returns. On success getRepairDetail redraws both from
                                // the server's answer anyway.
                                type = temp_type;
                                if (temp_type.equals("A")) {
                                    tv_level.setText("一般");
                                } else if (temp_type.equals("B")) {
                                    tv_level.setText("紧急");
                                }
                                // Operation 0 makes bizUpdate send temp_type as "level".
                                bizUpdate(0, temp_type);
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /***
     * 补充备注信息弹框
     */
    private void showRemark() {
        // The dialog has its own et_remark, which shadows the activity field inside bindView. The
        // page's remark therefore changes only after the update succeeds and getRepairDetail
        // redraws it.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_input_remark)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        //数据
                        EditText et_remark = (EditText) viewHolder.getView(R.id.et_remark);

                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                // Operation 1 makes bizUpdate send the typed text as "info". An
                                // empty text is sent as "".
                                bizUpdate(1, et_remark.getText().toString());
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * 快速受理
     */
    private void quickAccept() {
        // A level must be set before accepting; it comes from the order or from showLevel.
        if (type.isEmpty()) {
            ToastUtils.show(context, "请选择工单级别");
            return;
        }

        // Sends the remark currently shown on the page together with the level and the order's two
        // scope ids, so accepting does not drop values already on the order.
        Map<String, Object> map = new HashMap<>();
        map.put("info", et_remark.getText().toString());
        map.put("level", type);
        map.put("maintenanceScopeId", dataBean.maintenanceScopeId);
        map.put("maintenanceStandardId", dataBean.maintenanceStandardId);
        map.put("sheetId", sheetId);

        RetrofitManager.sendPostRequestJson(CommonService.quickAccept, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(PublicRepairDetailsActivity.this) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(AddFeedbackSuccessBean bean) {
                dissDialog();
                // On success the toast confirms the order was taken and the detail is fetched
                // again; on failure the server's message in data is shown.
                if (1 == bean.code) {
                    ToastUtils.show(context, "已接单，待维修");
                    getRepairDetail(sheetId);
                } else {
                    ToastUtils.show(context, bean.data);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * 修改报修级别或备注
     *
     * @param operation 0 修改级别，其他修改备注
     * @param type      级别或备注内容
     */
    private void bizUpdate(int operation, String type) {
        // The parameter type shadows the field of the same name, so inside this method type is the
        // value passed in (a level code or remark text), not the order's current level.
        Map<String, Object> map = new HashMap<>();

        if (operation == 0) { //报修级别
            map.put("level", type);
        } else {
            map.put("info", type);
        }
        // The two scope ids go with every update, whichever field is being changed.
        map.put("maintenanceScopeId", dataBean.maintenanceScopeId);
        map.put("maintenanceStandardId", dataBean.maintenanceStandardId);
        map.put("sheetId", sheetId);

        RetrofitManager.sendPostRequestJson(CommonService.bizUpdate, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(PublicRepairDetailsActivity.this) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(AddFeedbackSuccessBean bean) {
                dissDialog();
                if (1 == bean.code) {
                    // Besides refreshing this screen, posts "needRefreshOrder" on EventBus so that
                    // any subscriber, such as a list showing this order, can reload.
                    EventBus.getDefault().post(new MessageEvent("needRefreshOrder", ""));
                    getRepairDetail(sheetId);
                } else {
                    ToastUtils.show(context, bean.data);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    //查询工单服务人员列表
    private void getRoleList() {
        // Shows the shared loading dialog, which onResult dismisses for any response code.
        showDialog();
        String companyId = (String) SpUtils.get(context, "companyId", "");
        String bizType = (String) SpUtils.get(context, "bizType", "");

        // The saved bizType is mapped to the query value: "2" stays "2", "5" becomes "3", and
        // anything else sends an empty bizTypeStr.
        String bizTypeStr = "";
        if (bizType.equals("2")) {
            bizTypeStr = "2";
        } else if (bizType.equals("5")) {
            bizTypeStr = "3";
        }

        // The query string is built by concatenation with roleType fixed at 3 and the saved
        // companyId.
        RetrofitManager.sendGetRequest(CommonService.pageByRoleType + "?bizTypeStr=" + bizTypeStr + "&roleType=3" + "&companyId=" + companyId, ServiceDoorUserListBean.class, new RetrofitManager.AbstractResultHandler<ServiceDoorUserListBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(ServiceDoorUserListBean bean) {
                dissDialog();
                if (1 == bean.code) {
                    // Clear and addAll replace the contents in place rather than the list object,
                    // so an adapter created earlier from list in showContanct keeps pointing at
                    // the same list.
                    list.clear();
                    list.addAll(bean.data);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * 取消报修确认弹框
     */
    private void showTipDialog() {
        // Centered confirm dialog built on the shared phone_dialog_more layout. Its message and
        // button texts are set here in bindView.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        //数据
                        viewHolder.setText(R.id.tvMsg, "确定取消该报修？");
                        viewHolder.setText(R.id.btnCancel, "取消");
                        viewHolder.setText(R.id.btnOk, "确定");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // closeBizApp is started before the dialog is dismissed. Its
                                // result arrives later, in the request callback.
                                closeBizApp();
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /***
     * 选择分派人
     */
    private void showContanct(int type) {
        // Called with -1 before the new adapter is built, and with the tapped index on each
        // selection. This pairs with pos being -1 when the dialog opens.
        ServiceUserAdapter.clearOtherChecked(-1);

        // Uses tDialog1 rather than tDialog, and its cancel and confirm buttons dismiss through
        // that field.
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        //数据
                        RecyclerView rv_list = (RecyclerView) viewHolder.getView(R.id.rv_list);
                        rv_list.setLayoutManager(new LinearLayoutManager(context));

                        // Removes the current handler from the shared list, so an order cannot be
                        // reassigned to the person who already holds it. Because the removal
                        // changes the field itself, that person stays out of list until
                        // getRoleList loads it again.
                        if (!TextUtils.isEmpty(dataBean.handlerEmployeeId)) {
                            for (ServiceDoorUserListBean.DataBean userListBean : list) {
                                if (dataBean.handlerEmployeeId.equals(userListBean.id)) {
                                    // The break directly after remove is what keeps the for-each
                                    // loop from throwing ConcurrentModificationException.
                                    list.remove(userListBean);
                                    break;
                                }
                            }
                        }

                        // The adapter is given the shared list directly, so pos indexes the same
                        // list that confirm reads from.
                        ServiceUserAdapter userAdapter = new ServiceUserAdapter(R.layout.service_user_dialog_item, list);
                        ServiceUserAdapter.setType("报修");
                        rv_list.setAdapter(userAdapter);
                        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                                // Tapping the already selected row does nothing; a new row moves
                                // the selection, and the whole list is redrawn to show it.
                                if (pos != i) {
                                    ServiceUserAdapter.clearOtherChecked(i);
                                    pos = i;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });

                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Resetting pos on cancel keeps the next dialog from starting with
                                // a stale index.
                                tDialog1.dismiss();
                                pos = -1;
                            }
                        });

                        viewHolder.getView(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirm without a selection only shows a toast and keeps the
                                // dialog open.
                                if (pos == -1) {
                                    ToastUtils.show(context, "请选择服务人员后再确定");
                                } else {
                                    tDialog1.dismiss();
                                    // The receiver id and name are taken from the row at pos;
                                    // dispatchBizApp and reroute read receiverUserId.
                                    receiverUserId = list.get(pos).id;
                                    receiverUserName = list.get(pos).employeeName;
                                    // Only 1 dispatches. Any other value, including the 2 passed
                                    // from onClick, reroutes.
                                    if (type == 1) {
                                        dispatchBizApp();
                                    } else {
                                        reroute();
                                    }

                                    pos = -1;
                                }
                            }
                        });
                    }
                })
                .create();
        tDialog1.show();
    }

    /***
     * 报修分派
     */
    private void dispatchBizApp() {
        // Dispatch needs both a level and a receiver, and each missing one shows its own toast.
        if (type.isEmpty()) {
            ToastUtils.show(context, "请选择工单级别");
            return;
        }

        if (receiverUserId.isEmpty()) {
            ToastUtils.show(context, "请选择分派人");
            return;
        }

        // Like quickAccept, sends the remark on the page, the level and the scope ids, plus the
        // chosen receiver as "employeeId".
        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", receiverUserId);
        map.put("info", et_remark.getText().toString());
        map.put("level", type);
        map.put("maintenanceScopeId", dataBean.maintenanceScopeId);
        map.put("maintenanceStandardId", dataBean.maintenanceStandardId);
        map.put("sheetId", sheetId);

        RetrofitManager.sendPostRequestJson(CommonService.dispatchBizApp, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(PublicRepairDetailsActivity.this) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(AddFeedbackSuccessBean bean) {
                dissDialog();
                if (1 == bean.code) {
                    ToastUtils.show(context, "分派成功");
                    getRepairDetail(sheetId);
                } else {
                    ToastUtils.show(context, bean.data);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /***
     * 取消报修
     */
    private void closeBizApp() {
        // The body is an empty map; the order id travels only in the URL, appended to
        // CommonService.closeBiz.
        Map<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(CommonService.closeBiz + sheetId, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(this) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(AddFeedbackSuccessBean bean) {
                dissDialog();
                if (1 == bean.code) {
                    ToastUtils.show(context, "取消成功");
                    getRepairDetail(sheetId);
                } else {
                    ToastUtils.show(context, bean.data);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /***
     * 转派
     */
    private void reroute() {
        // receiverUserId is set only by the reassignment dialog's confirm, so this check fails
        // only if that step was skipped.
        if (receiverUserId.isEmpty()) {
            ToastUtils.show(context, "请选择转派人");
            return;
        }

        // Reassignment sends just the new employee and the order id. Level and remark are not part
        // of this request.
        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", receiverUserId);
        map.put("sheetId", sheetId);

        RetrofitManager.sendPostRequestJson(CommonService.reroute, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(PublicRepairDetailsActivity.this) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(AddFeedbackSuccessBean bean) {
                dissDialog();
                if (1 == bean.code) {
                    ToastUtils.show(context, "转派成功");
                    getRepairDetail(sheetId);
                } else {
                    ToastUtils.show(context, bean.data);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /***
     * 关闭报修原因
     */
    private void showCloseReason() {
        // Bottom sheet with three preset reasons. Tapping one stores that view's text in
        // temCloseReason and highlights it; confirm copies the choice into closeReason and calls
        // stop().
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_close_reason)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        //数据
                        TextView tv_one = (TextView) viewHolder.getView(R.id.tv_one);
                        TextView tv_two = (TextView) viewHolder.getView(R.id.tv_two);
                        TextView tv_three = (TextView) viewHolder.getView(R.id.tv_three);

                        // The reason sent is the tapped view's display text, so changing the texts
                        // in dialog_select_close_reason changes what the server receives.
                        viewHolder.getView(R.id.tv_one).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                temCloseReason = tv_one.getText().toString();
                                tv_one.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_two.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_three.setTextColor(getResources().getColor(R.color.color_333333));

                            }
                        });

                        viewHolder.getView(R.id.tv_two).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                temCloseReason = tv_two.getText().toString();
                                tv_one.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_two.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_three.setTextColor(getResources().getColor(R.color.color_333333));

                            }
                        });

                        viewHolder.getView(R.id.tv_three).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                temCloseReason = tv_three.getText().toString();
                                tv_one.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_two.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_three.setTextColor(getResources().getColor(R.color.color_0024E1));
                            }
                        });

                        // Cancel clears the pending reason, so a later dialog starts with nothing
                        // selected.
                        viewHolder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                temCloseReason = "";
                            }
                        });

                        viewHolder.getView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                // Confirming without a tap sends whatever temCloseReason holds: ""
                                // at first, or the reason from an earlier confirmed dialog, since
                                // confirm does not clear it.
                                closeReason = temCloseReason;
                                stop();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /***
     * 报修停止
     */
    private void stop() {
        // The close reason is sent under the key "addition" together with the order id.
        Map<String, Object> map = new HashMap<>();
        map.put("addition", closeReason);
        map.put("sheetId", sheetId);
        RetrofitManager.sendPostRequestJson(CommonService.stop, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(PublicRepairDetailsActivity.this) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(AddFeedbackSuccessBean addFeedbackSuccessBean) {
                dissDialog();
                if (1 == addFeedbackSuccessBean.code) {
                    ToastUtils.show(context, "关闭成功");
                    // After a successful close the detail is fetched again. The order then has a
                    // new status, so showDetail redraws the buttons for it.
                    getRepairDetail(sheetId);
                } else {
                    ToastUtils.show(context, addFeedbackSuccessBean.data);
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    //与住户联系
    private void inContact(String imUserId) {
        // Looks up the profile of the IM user taken from the order's imid, then opens a chat with
        // them.
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + imUserId, UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(UserDetailBean bean) {
                // Only code 1 opens the chat; any other result does nothing and shows no message.
                if (1 == bean.getCode()) {
                    // A single-chat conversation keyed by the same IM id used for the lookup. The
                    // profile fields fetched above (number, nickname, phone, avatar) are passed to
                    // StartConversationUtils along with this activity.
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, imUserId, 0);
                    StartConversationUtils.sendMessage(bean.getData().getJunbanNumber(), bean.getData().getNickname(), bean.getData().getPhone(),
                            bean.getData().getAvatarUrl(), conversation, PublicRepairDetailsActivity.this);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }
}
