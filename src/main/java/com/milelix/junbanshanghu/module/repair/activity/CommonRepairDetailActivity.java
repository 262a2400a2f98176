/*
 * Loads one repair work order by its sheet id and shows it, with the actions the current user may
 * take given the order's status and their role. initLoad reads the entry mode and sheet id from
 * the intent. onResume calls getRepairDetail each time the screen returns, and a successful
 * response goes to showDetail, which stores the order in dataBean, fills the views and picks which
 * sections and buttons appear. Buttons either open other screens carrying the sheet id or open
 * bottom dialogs whose confirm buttons post to the server, and every successful post calls
 * getRepairDetail again so the screen is redrawn from server state. The dialogs and request
 * methods share dataBean, sheetId, type, the staff list and the picked position, so showDetail
 * must have run before any of them.
 */
package com.milelix.junbanshanghu.module.repair.activity;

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
import com.luck.picture.lib.tools.DoubleUtils;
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
import com.milelix.junbanshanghu.module.home.adapter.ServiceUserAdapter;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.bean.ServiceDoorUserListBean;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
import com.milelix.junbanshanghu.module.repair.adapter.RepairsProgressAdapter;
import com.milelix.junbanshanghu.module.repair.bean.CommonRepairDetailBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.SystemPermissionUtil;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommonRepairDetailActivity extends BaseActivity {
    /**
     * Set once in initLoad to one of two headings, chosen by whether the screen was opened from
     * the create entry.
     */
    @BindView(R.id.title)
    TextView tv_title;
    /**
     * Shows the server-supplied statusText as is, while the status code in dataBean.status drives
     * the branch logic.
     */
    @BindView(R.id.tv_status)
    TextView tv_status;
    /**
     * Read-only display of the order's info text; showDetail makes it unfocusable. quickAccept and
     * dispatchBizApp send its text as the "info" field.
     */
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_come_type)
    TextView tv_come_type;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_create_user_name)
    TextView tv_create_user_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * Shown only for a WAIT order to a manager on the operation entry; opens DealActivity.
     */
    @BindView(R.id.tv_deal)
    TextView tv_deal;
    /**
     * Shown in the SENDING and RUN_WAIT branches to the handler; opens StartMaintenanceActivity in
     * "begin" mode.
     */
    @BindView(R.id.tv_start_repair)
    TextView tv_start_repair;
    /**
     * Shown to the handler in the RUNNING and ERR_RESOLVE branches; opens StartMaintenanceActivity
     * in "finish" mode.
     */
    @BindView(R.id.tv_repair_finish)
    TextView tv_repair_finish;
    /**
     * Shown only on the create entry for a WAIT order; leads to showTipDialog and then
     * closeBizApp.
     */
    @BindView(R.id.tv_cancel_repair)
    TextView tv_cancel_repair;
    /**
     * Shown only to a manager for a WAIT order; opens the close-reason dialog that ends in stop().
     */
    @BindView(R.id.tv_close_order)
    TextView tv_close_order;
    @BindView(R.id.tv_wait_repair)
    TextView tv_wait_repair;
    @BindView(R.id.tv_result_time)
    TextView tv_result_time;
    @BindView(R.id.tv_result_content)
    TextView tv_result_content;
    /**
     * Shows the level label, or a grey placeholder while the order has no levelText; the confirm
     * button in showLevel also rewrites it.
     */
    @BindView(R.id.tv_level)
    TextView tv_level;
    /**
     * Its line count is watched in initLoad, and tv_change_hide switches its maxLines between 4
     * and Integer.MAX_VALUE.
     */
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_change_hide)
    TextView tv_change_hide;
    @BindView(R.id.iv_change_hide)
    ImageView iv_change_hide;
    /**
     * Horizontal strip of the order's images, fed either by the comma-list adapter or by the JSON
     * adapter.
     */
    @BindView(R.id.rv_image)
    RecyclerView rv_image;
    /**
     * Maintenance record list; which records it holds depends on the status branch.
     */
    @BindView(R.id.rv_info)
    RecyclerView rv_info;
    /**
     * Result record list, filled only in the ERR_RESOLVE branch when the first record is itself
     * ERR_RESOLVE and has content.
     */
    @BindView(R.id.rv_result)
    RecyclerView rv_result;
    @BindView(R.id.tv_order_type)
    TextView tv_order_type;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    /**
     * Shows a time prefixed by a label whose text depends on the first record's sheetStatus, or is
     * hidden.
     */
    @BindView(R.id.tv_status_time)
    TextView tv_status_time;
    /**
     * Opens RepairsProgressActivity; it is enabled only on the operation entry, except for closed
     * orders, where it is always enabled.
     */
    @BindView(R.id.tv_search_progress)
    TextView tv_search_progress;
    /**
     * Its current label is also sent as the "type" extra to InputPriceActivity, so the two label
     * texts act as the mode switch.
     */
    @BindView(R.id.tv_input_price)
    TextView tv_input_price;
    @BindView(R.id.tv_repair_price)
    TextView tv_repair_price;
    @BindView(R.id.tv_repair_price_info)
    TextView tv_repair_price_info;
    @BindView(R.id.tv_repair_price_time)
    TextView tv_repair_price_time;
    @BindView(R.id.tv_repair_price_user)
    TextView tv_repair_price_user;
    /**
     * Shows the title of the first record in recordList.
     */
    @BindView(R.id.tv_status_content)
    TextView tv_status_content;
    /**
     * Fee section, shown only in the DONE_WAIT branch, on the operation entry, when expensesAmount
     * is not empty.
     */
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.rl_level)
    RelativeLayout rl_level;
    @BindView(R.id.tv_deal_problem)
    TextView tv_deal_problem;
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    /**
     * Problem record list, used by the ERR_WAIT, DONE_WAIT and DONE_RESOLVE branches.
     */
    @BindView(R.id.rv_problem)
    RecyclerView rv_problem;
    @BindView(R.id.ll_problem)
    LinearLayout ll_problem;
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    /**
     * Holds the action buttons; each status branch shows it and then picks which buttons inside it
     * are visible.
     */
    @BindView(R.id.ll_operation)
    LinearLayout ll_operation;
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    @BindView(R.id.tv_create_problem)
    TextView tv_create_problem;
    @BindView(R.id.tv_change_user)
    TextView tv_change_user;
    @BindView(R.id.rl_order_type)
    RelativeLayout rl_order_type;
    /**
     * Scrolled back to the top at the end of every showDetail call.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Expand and collapse row for tv_tip, shown by the layout listener in initLoad when the tip
     * reaches four lines.
     */
    @BindView(R.id.ll_tip_operation)
    LinearLayout ll_tip_operation;

    /**
     * Level code picked in the level dialog but not yet confirmed, "A" or "B"; being a field, it
     * keeps its value between dialog openings.
     */
    private String temp_type = "";
    /**
     * Confirmed level code sent by quickAccept and dispatchBizApp, which both refuse to post while
     * it is empty. It is filled from dataBean.level when the order has a levelText, or by the
     * level dialog's confirm button.
     */
    private String type = "";
    /**
     * Intent extra; only the value "create" changes behaviour, and any other value or a missing
     * extra counts as the operation entry.
     */
    private String jumpType = "";
    /**
     * Order id from the intent, used in the detail URL and in every request body or URL that
     * changes the order.
     */
    private String sheetId = "";
    /**
     * True on the operation entry. It gates the contact button, the progress link, the level row
     * and the action buttons in most status branches.
     */
    private boolean canOtherOperation = false;
    /**
     * Null until the first successful detail response. The click handlers and dialogs read it, so
     * they rely on showDetail having run.
     */
    private CommonRepairDetailBean.DataBean dataBean = null;
    /**
     * Shared by the level, remark, cancel-confirm and close-reason dialogs. Each show call
     * replaces the previous instance, and the dismiss calls inside the callbacks act on the most
     * recent one.
     */
    TDialog tDialog;
    /**
     * Separate handle for the staff picker, so picking a person does not overwrite tDialog.
     */
    private TDialog tDialog1;
    /**
     * Candidate staff for the transfer picker, filled by getRoleList and trimmed of the current
     * handler by showContanct. The adapter works on this same list.
     */
    private List<ServiceDoorUserListBean.DataBean> list = new ArrayList<>();
    /**
     * Index of the picked row in list, or -1 when nothing is picked; the picker's cancel, close
     * and confirm buttons reset it.
     */
    private int pos = -1;
    /**
     * Copied from list at pos when the picker is confirmed, and read by dispatchBizApp and
     * reroute.
     */
    private String receiverUserId = "";//添加的联系人id
    private String receiverUserName = "";//添加的联系人姓名
    /**
     * Reason sent as "addition" by stop(); it is copied from temCloseReason only when the close
     * dialog is confirmed.
     */
    private String closeReason = "";
    /**
     * Text of the reason row last tapped in the close dialog; the dialog's cancel button clears
     * it.
     */
    private String temCloseReason = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_repair_detail;
    }

    @Override
    public void initView() {

    }

    /**
     * Sets the heading and entry mode and keeps the sheet id; the data itself is loaded later, in
     * onResume.
     */
    @Override
    public void initLoad() {
        jumpType = getIntent().getStringExtra("jumpType");
        // The null check comes first, so a missing extra falls into the else branch as the
        // operation entry.
        if (jumpType != null && jumpType.equals("create")) {
            tv_title.setText("报修详情");
            canOtherOperation = false;
        } else {
            tv_title.setText("工单详情");
            canOtherOperation = true;
        }
        sheetId = getIntent().getStringExtra("sheetId");
        // The global layout listener runs on every layout pass and is never removed, so the expand
        // row follows the tip's current line count each time the text or its maxLines changes.
        tv_tip.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 获取当前行数，超过4行时显示展开/收起操作
                        int line = tv_tip.getLineCount();
                        // The test is >= 4 rather than > 4, so a tip of exactly four lines also
                        // gets the expand row.
                        if (line >= 4) {
                            ll_tip_operation.setVisibility(View.VISIBLE);
                        } else {
                            ll_tip_operation.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Refetching on every resume makes changes made in the screens this activity starts (start,
     * finish, deal, problem, fee) show when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getRepairDetail(sheetId);
    }

    /**
     * Shows the progress dialog, GETs the detail URL with the sheet id appended, and hands
     * result.data to showDetail when result.code is 1. Any other code shows the server message and
     * closes the screen. A network failure only closes the progress dialog and leaves the screen
     * as it was.
     */
    private void getRepairDetail(String sheetId) {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.detail + sheetId, CommonRepairDetailBean.class, new RetrofitManager.AbstractResultHandler<CommonRepairDetailBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CommonRepairDetailBean result) {
                dissDialog();
                if (1 == result.code) {
                    showDetail(result.data);
                } else {
                    ToastUtils.show(context, result.msg);
                    // A non-success answer closes the screen, so the user never acts on an order
                    // the server did not return.
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Stores the order, fills the fields common to every status, builds the image strip, then
     * takes one branch per server status code. showDetail runs again after each successful action
     * on the same view instances, so the branches set visibility again and do not rely on what the
     * layout or an earlier call left behind. A status matching none of the branches keeps whatever
     * visibility the views already had.
     */
    public void showDetail(CommonRepairDetailBean.DataBean dataBean) {
        this.dataBean = dataBean;
        // Stored user id compared with handlerEmployeeId to decide whether the current user
        // handles this order; the default "" matches only an empty handler id.
        String userId = (String) SpUtils.get(context, "userId", "");
        tv_status.setText(dataBean.statusText);
        // A null levelText leaves type unchanged. On a first load type stays "", so quickAccept
        // and dispatchBizApp show the level prompt until a level is chosen in the dialog.
        if (dataBean.levelText == null) {
            tv_level.setText("请选择");
            tv_level.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            // Keeping type in step with the server level lets the later requests send the current
            // level without the user opening the level dialog.
            type = dataBean.level;
            tv_level.setText(dataBean.levelText);
            tv_level.setTextColor(getResources().getColor(R.color.color_333333));
        }
        if (dataBean.typeText == null || dataBean.typeText.isEmpty()) {
            rl_order_type.setVisibility(View.GONE);
        } else {
            rl_order_type.setVisibility(View.VISIBLE);
            tv_order_type.setText(dataBean.typeText);
        }
        // The remark field is display only here; edits go through the remark dialog and bizUpdate.
        et_remark.setFocusable(false);
        if (dataBean.info != null && !dataBean.info.isEmpty()) {
            ll_remark.setVisibility(View.VISIBLE);
            et_remark.setText(dataBean.info);
        } else {
            ll_remark.setVisibility(View.GONE);
            et_remark.setText("");
        }
        tv_order_num.setText("工单编号：" + dataBean.orderSerial);
        tv_create_time.setText("提交时间：" + dataBean.startDate);
        tv_come_type.setText("报修来源：" + dataBean.startTypeText);
        // "BIZ" orders show only the starter's name. Others need both name and room: for example,
        // name "Li" with a null room turns the room into "", so the fallback label is shown, while
        // name "Li" with room "3-201" gives "Li 3-201".
        if (dataBean.startType.equals("BIZ")) {//如果是建筑后台创建的
            tv_create_user_name.setText(dataBean.startUserName);
        } else {//如果是app创建的
            String str = dataBean.startUserName;
            String str_room = dataBean.roomInfo;
            if (str == null) {
                str = "";
            }
            if (str_room == null) {
                str_room = "";
            }
            if (!str.isEmpty() && !str_room.isEmpty()) {
                tv_create_user_name.setText(str + " " + str_room);
            } else {
                tv_create_user_name.setText("未填报住户");
            }
        }
        tv_content.setText(dataBean.content);
        // imgUrls comes in two shapes. Text starting with neither "[" nor "{" after trimming is a
        // comma-separated address list; anything else is parsed as JSON.
        if (dataBean.imgUrls != null && !dataBean.imgUrls.isEmpty()) {
            if (!dataBean.imgUrls.trim().startsWith("[") && !dataBean.imgUrls.trim().startsWith("{")) {
                String images = dataBean.imgUrls;//逗号分隔的图片地址
                // String.split drops trailing empty pieces, so "a.jpg,b.jpg," gives two entries,
                // while an empty piece in the middle such as "a,,b" is kept as an empty address.
                String[] arr = images.split(",");
                // Arrays.asList gives a fixed-size list backed by the split array, which the
                // adapter then uses directly.
                List<String> image_list = Arrays.asList(arr);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rv_image.setLayoutManager(linearLayoutManager);
                ImageUrlAdapter adapter_image = new ImageUrlAdapter(R.layout.rv_item_image, image_list);
                rv_image.setAdapter(adapter_image);
                // The viewer gets a fresh ArrayList copy of the addresses. Posting it sticky lets
                // ShowImageActivity still receive the event after it starts and registers, and the
                // "position" extra picks the image to open first.
                adapter_image.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<String> list_images = new ArrayList<>();
                        for (int i = 0; i < image_list.size(); i++) {
                            list_images.add(image_list.get(i));
                        }
                        EventBus.getDefault()
                                .postSticky(new ImageEvent("showImage", "", list_images));
                        startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", position));
                    }
                });
            } else {
                JSONArray jsonArray = null;
                // Text containing "[" anywhere is parsed as it is. Otherwise a lone object such as
                // {"url":"a"} is wrapped into [{"url":"a"}], so both shapes parse to a JSONArray.
                if (dataBean.imgUrls.contains("[")) {
                    jsonArray = (JSONArray) JSONObject.parse(dataBean.imgUrls);
                } else {
                    jsonArray = (JSONArray) JSONObject.parse("[" + dataBean.imgUrls + "]");
                }
                // An array with no elements hides the image section, the same way a null or empty
                // imgUrls does.
                if (jsonArray != null && jsonArray.size() > 0) {
                    List<ImageBean> image_list = new ArrayList<>();
                    ll_image.setVisibility(View.VISIBLE);
                    for (int i = 0; i < jsonArray.size(); i++) {
                        // An element may be a parsed JSON object, a string holding JSON or a plain
                        // address. JSON strings are decoded separately with Gson. Elements of any
                        // other type are skipped silently, so the list can end up shorter than the
                        // array.
                        if (jsonArray.get(i) instanceof JSONObject) {
                            image_list.add(JSONObject.toJavaObject(((JSONObject) jsonArray.get(i)), ImageBean.class));
                        } else if (jsonArray.get(i) instanceof String) {
                            if (!((String) jsonArray.get(i)).trim().startsWith("{")) {
                                // A plain address serves as both the image and its preview.
                                ImageBean imageBean = new ImageBean();
                                imageBean.url = (String) jsonArray.get(i);
                                imageBean.preimage = imageBean.url;
                                image_list.add(imageBean);
                            } else {
                                image_list.add(new Gson().fromJson((String) jsonArray.get(i), ImageBean.class));
                            }
                        }
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    rv_image.setLayoutManager(linearLayoutManager);
                    // ImageAdapter takes ImageBean items, unlike ImageUrlAdapter in the comma
                    // branch, which takes plain strings.
                    ImageAdapter adapter_image = new ImageAdapter(R.layout.rv_item_image, image_list);
                    rv_image.setAdapter(adapter_image);
                    adapter_image.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Only each bean's url goes to the viewer, even when the bean also has
                            // a separate preimage.
                            List<String> arr = new ArrayList<>();
                            for (int i = 0; i < image_list.size(); i++) {
                                arr.add(image_list.get(i).url);
                            }
                            EventBus.getDefault()
                                    .postSticky(new ImageEvent("showImage", "", arr));
                            startActivity(new Intent(context, ShowImageActivity.class).putExtra("position", position));
                        }
                    });
                } else {
                    ll_image.setVisibility(View.GONE);
                }
            }
        } else {
            ll_image.setVisibility(View.GONE);
        }
        // The returned value is compared with "admin" to grant manager rights in the branches
        // below.
        String isAdmin = SystemPermissionUtil.getIsRepairAdmin(context);//获取是否有报修权限
        // New order. All detail sections stay hidden. On the operation entry a manager gets the
        // deal and close buttons and a clickable level row, while other users get no actions. On
        // the create entry the submitter gets only the cancel button, and contact and progress are
        // hidden.
        if (dataBean.status.equals("WAIT")) {//待处理
            tv_wait_repair.setVisibility(View.GONE);
            rl_level.setVisibility(View.GONE);
            ll_tip.setVisibility(View.GONE);
            ll_result.setVisibility(View.GONE);
            ll_info.setVisibility(View.GONE);
            ll_price.setVisibility(View.GONE);
            ll_problem.setVisibility(View.GONE);
            // The status line always uses the record at index 0, and the time is shown only when
            // that record's sheetStatus is RUNNING. The same block is repeated in most branches.
            if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                tv_status_content.setText(dataBean.recordList.get(0).title);
                if (dataBean.recordList.get(0).sheetStatus.equals("RUNNING")) {
                    tv_status_time.setVisibility(View.VISIBLE);
                    tv_status_time.setText("开始时间：" + dataBean.recordList.get(0).createDate);
                } else {
                    tv_status_time.setVisibility(View.GONE);
                }
            }
            if (canOtherOperation) {
                tv_contact.setVisibility(View.VISIBLE);
                tv_search_progress.setEnabled(true);
                tv_search_progress.setVisibility(View.VISIBLE);
                if (isAdmin.equals("admin")) {
                    ll_operation.setVisibility(View.VISIBLE);
                    tv_create_problem.setVisibility(View.GONE);
                    tv_change_user.setVisibility(View.GONE);
                    tv_close_order.setVisibility(View.VISIBLE);
                    tv_cancel_repair.setVisibility(View.GONE);
                    tv_deal.setVisibility(View.VISIBLE);
                    tv_start_repair.setVisibility(View.GONE);
                    tv_repair_finish.setVisibility(View.GONE);
                    tv_deal_problem.setVisibility(View.GONE);
                    tv_input_price.setVisibility(View.GONE);
                    // Only a manager can open the level dialog for a WAIT order; for other users
                    // the row is shown disabled.
                    rl_level.setEnabled(true);
                } else {
                    rl_level.setEnabled(false);
                    ll_operation.setVisibility(View.GONE);
                }
            } else {
                tv_contact.setVisibility(View.GONE);
                tv_search_progress.setEnabled(false);
                tv_search_progress.setVisibility(View.GONE);
                ll_operation.setVisibility(View.VISIBLE);
                tv_create_problem.setVisibility(View.GONE);
                tv_change_user.setVisibility(View.GONE);
                tv_close_order.setVisibility(View.GONE);
                tv_cancel_repair.setVisibility(View.VISIBLE);
                tv_deal.setVisibility(View.GONE);
                tv_start_repair.setVisibility(View.GONE);
                tv_repair_finish.setVisibility(View.GONE);
                tv_deal_problem.setVisibility(View.GONE);
                tv_input_price.setVisibility(View.GONE);
            }
        } else if (dataBean.status.equals("SENDING") || dataBean.status.equals("RUN_WAIT")) {//待分派
            tv_wait_repair.setVisibility(View.GONE);
            rl_level.setVisibility(View.VISIBLE);
            ll_result.setVisibility(View.GONE);
            ll_info.setVisibility(View.GONE);
            ll_price.setVisibility(View.GONE);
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
            if (canOtherOperation) {
                tv_contact.setVisibility(View.VISIBLE);
                tv_search_progress.setEnabled(true);
                tv_search_progress.setVisibility(View.VISIBLE);
                rl_level.setEnabled(true);
                if (userId.equals(dataBean.handlerEmployeeId) && isAdmin.equals("admin")) {//我是处理人也是经理
                    ll_operation.setVisibility(View.VISIBLE);
                    tv_create_problem.setVisibility(View.GONE);
                    tv_change_user.setVisibility(View.VISIBLE);
                    tv_close_order.setVisibility(View.GONE);
                    tv_cancel_repair.setVisibility(View.GONE);
                    tv_deal.setVisibility(View.GONE);
                    tv_start_repair.setVisibility(View.VISIBLE);
                    tv_repair_finish.setVisibility(View.GONE);
                    tv_deal_problem.setVisibility(View.GONE);
                    tv_input_price.setVisibility(View.GONE);
                    // getRoleList is started here so that list is ready when tv_change_user opens
                    // showContanct, which reads list without fetching; a tap before the response
                    // arrives shows whatever list already holds.
                    getRoleList();
                } else if (userId.equals(dataBean.handlerEmployeeId)) {//我是处理人
                    ll_operation.setVisibility(View.VISIBLE);
                    tv_create_problem.setVisibility(View.GONE);
                    tv_change_user.setVisibility(View.GONE);
                    tv_close_order.setVisibility(View.GONE);
                    tv_cancel_repair.setVisibility(View.GONE);
                    tv_deal.setVisibility(View.GONE);
                    tv_start_repair.setVisibility(View.VISIBLE);
                    tv_repair_finish.setVisibility(View.GONE);
                    tv_deal_problem.setVisibility(View.GONE);
                    tv_input_price.setVisibility(View.GONE);
                } else if (isAdmin.equals("admin")) {//我是经理
                    ll_operation.setVisibility(View.VISIBLE);
                    tv_create_problem.setVisibility(View.GONE);
                    tv_change_user.setVisibility(View.VISIBLE);
                    tv_close_order.setVisibility(View.GONE);
                    tv_cancel_repair.setVisibility(View.GONE);
                    tv_deal.setVisibility(View.GONE);
                    tv_start_repair.setVisibility(View.GONE);
                    tv_repair_finish.setVisibility(View.GONE);
                    tv_deal_problem.setVisibility(View.GONE);
                    tv_input_price.setVisibility(View.GONE);
                    getRoleList();
                } else {
                    ll_operation.setVisibility(View.GONE);
                }
            } else {
                tv_contact.setVisibility(View.GONE);
                tv_search_progress.setEnabled(false);
                tv_search_progress.setVisibility(View.GONE);
                rl_level.setEnabled(false);
                ll_operation.setVisibility(View.GONE);
            }
        } else if (dataBean.status.equals("RUNNING")) {//处理中
            tv_wait_repair.setVisibility(View.GONE);
            rl_level.setVisibility(View.VISIBLE);
            ll_info.setVisibility(View.VISIBLE);
            ll_price.setVisibility(View.GONE);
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
            // When the first record is DONE_WAIT, only that record is shown. Otherwise each
            // RUNNING match clears the list before adding, so only the last RUNNING record in list
            // order remains. For example, statuses [ERR_WAIT, RUNNING r1, RUNNING r2] give [r2].
            List<CommonRepairDetailBean.DataBean.RecordBean> recordList_see = new ArrayList<>();
            if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                CommonRepairDetailBean.DataBean.RecordBean bean = dataBean.recordList.get(0);
                if (bean.sheetStatus.equals("DONE_WAIT")) {
                    recordList_see.add(bean);
                } else {
                    for (int i = 0; i < dataBean.recordList.size(); i++) {
                        CommonRepairDetailBean.DataBean.RecordBean bean_run = dataBean.recordList.get(i);
                        if (bean_run.sheetStatus.equals("RUNNING")) {
                            recordList_see.clear();
                            recordList_see.add(bean_run);
                        }
                    }
                }
            }

            // The "detail" type is passed to the adapter, and turning off vertical scrolling in
            // the layout manager leaves all scrolling to the outer ScrollView.
            RepairsProgressAdapter adapter_maintain = new RepairsProgressAdapter(R.layout.repairsprogress_item, recordList_see);
            adapter_maintain.setType("detail");
            rv_info.setLayoutManager(new LinearLayoutManager(this.context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rv_info.setAdapter(adapter_maintain);
            if (canOtherOperation) {
                tv_contact.setVisibility(View.VISIBLE);
                tv_search_progress.setEnabled(true);
                tv_search_progress.setVisibility(View.VISIBLE);
                rl_level.setEnabled(true);
                // The handler can report a problem or finish the work; a manager who is not the
                // handler can only report a problem.
                if (userId.equals(dataBean.handlerEmployeeId)) {//我是处理人
                    ll_operation.setVisibility(View.VISIBLE);
                    tv_create_problem.setVisibility(View.VISIBLE);
                    tv_change_user.setVisibility(View.GONE);
                    tv_close_order.setVisibility(View.GONE);
                    tv_cancel_repair.setVisibility(View.GONE);
                    tv_deal.setVisibility(View.GONE);
                    tv_start_repair.setVisibility(View.GONE);
                    tv_repair_finish.setVisibility(View.VISIBLE);
                    tv_deal_problem.setVisibility(View.GONE);
                    tv_input_price.setVisibility(View.GONE);
                } else if (isAdmin.equals("admin")) {//我是经理
                    ll_operation.setVisibility(View.VISIBLE);
                    tv_create_problem.setVisibility(View.VISIBLE);
                    tv_change_user.setVisibility(View.GONE);
                    tv_close_order.setVisibility(View.GONE);
                    tv_cancel_repair.setVisibility(View.GONE);
                    tv_deal.setVisibility(View.GONE);
                    tv_start_repair.setVisibility(View.GONE);
                    tv_repair_finish.setVisibility(View.GONE);
                    tv_deal_problem.setVisibility(View.GONE);
                    tv_input_price.setVisibility(View.GONE);
                } else {
                    ll_operation.setVisibility(View.GONE);
                }
            } else {
                tv_contact.setVisibility(View.GONE);
                tv_search_progress.setEnabled(false);
                tv_search_progress.setVisibility(View.GONE);
                rl_level.setEnabled(false);
                ll_operation.setVisibility(View.GONE);
            }
        } else if (dataBean.status.equals("ERR_WAIT")) {//遇到问题
            tv_wait_repair.setVisibility(View.GONE);
            rl_level.setVisibility(View.VISIBLE);
            ll_info.setVisibility(View.VISIBLE);
            ll_price.setVisibility(View.GONE);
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
            List<CommonRepairDetailBean.DataBean.RecordBean> recordList_problem = new ArrayList<>();

            for (int i = 0; i < dataBean.recordList.size(); i++) {
                CommonRepairDetailBean.DataBean.RecordBean bean_run = dataBean.recordList.get(i);
                if (bean_run.sheetStatus.equals("ERR_WAIT") || bean_run.sheetStatus.equals("ERR_RESOLVE")) {//待处理,遇到问题
                    recordList_problem.add(bean_run);
                }
            }
            // The problem section shows only when at least one record matched, but the adapter is
            // still set so an old list does not remain bound.
            if (recordList_problem.size() > 0) {
                ll_problem.setVisibility(View.VISIBLE);
            } else {
                ll_problem.setVisibility(View.GONE);
            }

            RepairsProgressAdapter adapter_problem = new RepairsProgressAdapter(R.layout.repairsprogress_item, recordList_problem);
            adapter_problem.setType("detail");
            rv_problem.setLayoutManager(new LinearLayoutManager(this.context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rv_problem.setAdapter(adapter_problem);
            // This overrides the VISIBLE set at the top of the branch, so the maintenance section
            // ends up hidden while a problem is open.
            ll_info.setVisibility(View.GONE);
            if (canOtherOperation) {
                tv_contact.setVisibility(View.VISIBLE);
                tv_search_progress.setEnabled(true);
                tv_search_progress.setVisibility(View.VISIBLE);
                rl_level.setEnabled(true);
                if (isAdmin.equals("admin")) {
                    ll_operation.setVisibility(View.VISIBLE);
                    tv_create_problem.setVisibility(View.GONE);
                    tv_change_user.setVisibility(View.GONE);
                    tv_close_order.setVisibility(View.GONE);
                    tv_cancel_repair.setVisibility(View.GONE);
                    tv_deal.setVisibility(View.GONE);
                    tv_start_repair.setVisibility(View.GONE);
                    tv_repair_finish.setVisibility(View.GONE);
                    tv_deal_problem.setVisibility(View.VISIBLE);
                    tv_input_price.setVisibility(View.GONE);
                } else {
                    ll_operation.setVisibility(View.GONE);
                }
            } else {
                tv_contact.setVisibility(View.GONE);
                tv_search_progress.setEnabled(false);
                tv_search_progress.setVisibility(View.GONE);
                rl_level.setEnabled(false);
                ll_operation.setVisibility(View.GONE);
            }
        } else if (dataBean.status.equals("DONE_WAIT")) {//待审核
            tv_wait_repair.setVisibility(View.GONE);
            rl_level.setVisibility(View.VISIBLE);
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
            List<CommonRepairDetailBean.DataBean.RecordBean> recordList_problem = new ArrayList<>();

            for (int i = 0; i < dataBean.recordList.size(); i++) {
                CommonRepairDetailBean.DataBean.RecordBean bean_run = dataBean.recordList.get(i);
                if (bean_run.sheetStatus.equals("ERR_WAIT")) {//待处理,遇到问题
                    recordList_problem.add(bean_run);
                }
            }
            if (recordList_problem.size() > 0) {
                ll_problem.setVisibility(View.VISIBLE);
            } else {
                ll_problem.setVisibility(View.GONE);
            }

            RepairsProgressAdapter adapter_problem = new RepairsProgressAdapter(R.layout.repairsprogress_item, recordList_problem);
            adapter_problem.setType("detail");
            rv_problem.setLayoutManager(new LinearLayoutManager(this.context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rv_problem.setAdapter(adapter_problem);
            ll_info.setVisibility(View.VISIBLE);
            List<CommonRepairDetailBean.DataBean.RecordBean> recordList_see = new ArrayList<>();
            if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                CommonRepairDetailBean.DataBean.RecordBean bean = dataBean.recordList.get(0);
                if (bean.sheetStatus.equals("DONE_WAIT")) {
                    recordList_see.add(bean);
                } else {
                    for (int i = 0; i < dataBean.recordList.size(); i++) {
                        CommonRepairDetailBean.DataBean.RecordBean bean_run = dataBean.recordList.get(i);
                        if (bean_run.sheetStatus.equals("RUNNING")) {
                            recordList_see.add(bean_run);
                        }
                    }
                }
            }
            RepairsProgressAdapter adapter_maintain = new RepairsProgressAdapter(R.layout.repairsprogress_item, recordList_see);
            adapter_maintain.setType("detail");
            rv_info.setLayoutManager(new LinearLayoutManager(this.context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rv_info.setAdapter(adapter_maintain);
            // On the operation entry the action row is visible, but every action button is hidden;
            // only the handler's fee button can appear.
            if (canOtherOperation) {//非报修入口进入时可以操作
                tv_contact.setVisibility(View.VISIBLE);
                tv_search_progress.setEnabled(true);
                tv_search_progress.setVisibility(View.VISIBLE);
                rl_level.setEnabled(true);
                ll_operation.setVisibility(View.VISIBLE);
                tv_create_problem.setVisibility(View.GONE);
                tv_change_user.setVisibility(View.GONE);
                tv_close_order.setVisibility(View.GONE);
                tv_cancel_repair.setVisibility(View.GONE);
                tv_deal.setVisibility(View.GONE);
                tv_start_repair.setVisibility(View.GONE);
                tv_repair_finish.setVisibility(View.GONE);
                tv_deal_problem.setVisibility(View.GONE);
                // A null or empty amount hides the fee section; otherwise the amount is shown with
                // a currency sign together with its description, time and editor.
                if (dataBean.expensesAmount == null || dataBean.expensesAmount.isEmpty()) {//没有费用
                    ll_price.setVisibility(View.GONE);
                } else {
                    ll_price.setVisibility(View.VISIBLE);
                    tv_repair_price.setText("￥" + dataBean.expensesAmount);
                    tv_repair_price_info.setText(dataBean.expensesDescription);
                    tv_repair_price_time.setText(dataBean.expensesUpdateDate);
                    tv_repair_price_user.setText(dataBean.expensesUpdateBy);
                }
                // The fee button label switches between the entry and edit wording depending on
                // whether an amount exists, and that label is later sent as the mode for
                // InputPriceActivity.
                if (userId.equals(dataBean.handlerEmployeeId)) {//如果是处理人的话
                    tv_input_price.setVisibility(View.VISIBLE);
                    if (dataBean.expensesAmount == null || dataBean.expensesAmount.isEmpty()) {
                        tv_input_price.setText("填报费用");
                    } else {
                        tv_input_price.setText("修改费用");
                    }
                } else {
                    tv_input_price.setVisibility(View.GONE);
                }
            } else {
                tv_contact.setVisibility(View.GONE);
                tv_search_progress.setEnabled(false);
                tv_search_progress.setVisibility(View.GONE);
                rl_level.setEnabled(false);
                ll_operation.setVisibility(View.GONE);
            }
        } else if (dataBean.status.equals("ERR_RESOLVE")) {//处理结果填写
            tv_wait_repair.setVisibility(View.VISIBLE);
            rl_level.setVisibility(View.VISIBLE);
            ll_result.setVisibility(View.GONE);
            ll_price.setVisibility(View.GONE);
            if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                tv_status_content.setText(dataBean.recordList.get(0).title);
                if (dataBean.recordList.get(0).sheetStatus.equals("RUNNING")) {
                    tv_status_time.setVisibility(View.VISIBLE);
                    tv_status_time.setText("开始时间：" + dataBean.recordList.get(0).createDate);
                } else if (dataBean.recordList.get(0).sheetStatus.equals("ERR_RESOLVE")) {
                    ll_result.setVisibility(View.VISIBLE);
                    tv_status_time.setVisibility(View.VISIBLE);
                    tv_status_time.setText("处理时间：" + dataBean.recordList.get(0).createDate);
                    // When the first ERR_RESOLVE record has content, the single result text views
                    // are hidden, and rv_result lists every ERR_RESOLVE record in list order.
                    if (dataBean.recordList.get(0).contentList != null && dataBean.recordList.get(0).contentList.size() > 0) {
                        tv_result_time.setVisibility(View.GONE);
                        tv_result_content.setVisibility(View.GONE);
                        List<CommonRepairDetailBean.DataBean.RecordBean> recordList_result = new ArrayList<>();
                        for (int i = 0; i < dataBean.recordList.size(); i++) {
                            CommonRepairDetailBean.DataBean.RecordBean bean_run = dataBean.recordList.get(i);
                            if (bean_run.sheetStatus.equals("ERR_RESOLVE")) {//处理结果填写
                                recordList_result.add(bean_run);
                            }
                        }
                        RepairsProgressAdapter adapter_result = new RepairsProgressAdapter(R.layout.repairsprogress_item, recordList_result);
                        adapter_result.setType("detail");
                        rv_result.setLayoutManager(new LinearLayoutManager(this.context) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });
                        rv_result.setAdapter(adapter_result);
                    }
                } else if (dataBean.recordList.get(0).sheetStatus.equals("ERR_WAIT")) {//遇到问题
                    tv_status_time.setVisibility(View.VISIBLE);
                    tv_status_time.setText("上报时间：" + dataBean.recordList.get(0).createDate);
                } else {
                    tv_status_time.setVisibility(View.GONE);
                }
            }
            ll_problem.setVisibility(View.GONE);
            ll_info.setVisibility(View.GONE);
            if (canOtherOperation) {
                tv_contact.setVisibility(View.VISIBLE);
                tv_search_progress.setEnabled(true);
                tv_search_progress.setVisibility(View.VISIBLE);
                rl_level.setEnabled(true);
                // Only the handler gets an action here, the finish button.
                if (userId.equals(dataBean.handlerEmployeeId)) {//如果是处理人
                    ll_operation.setVisibility(View.VISIBLE);
                    tv_create_problem.setVisibility(View.GONE);
                    tv_change_user.setVisibility(View.GONE);
                    tv_close_order.setVisibility(View.GONE);
                    tv_cancel_repair.setVisibility(View.GONE);
                    tv_deal.setVisibility(View.GONE);
                    tv_start_repair.setVisibility(View.GONE);
                    tv_repair_finish.setVisibility(View.VISIBLE);
                    tv_deal_problem.setVisibility(View.GONE);
                    tv_input_price.setVisibility(View.GONE);
                } else {
                    ll_operation.setVisibility(View.GONE);
                }
            } else {
                tv_contact.setVisibility(View.GONE);
                tv_search_progress.setEnabled(false);
                tv_search_progress.setVisibility(View.GONE);
                rl_level.setEnabled(false);
                ll_operation.setVisibility(View.GONE);
            }
        } else if (dataBean.status.equals("DONE_RESOLVE")) {//已完结
            tv_wait_repair.setVisibility(View.GONE);
            rl_level.setVisibility(View.VISIBLE);
            ll_price.setVisibility(View.GONE);
            ll_result.setVisibility(View.VISIBLE);
            tv_status_time.setVisibility(View.GONE);
            if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                String content = "";
                for (int i = 0; i < dataBean.recordList.get(0).contentList.size(); i++) {
                    if (dataBean.recordList.get(0).contentList.get(i).type.equals("TEXT")) {
                        content += dataBean.recordList.get(0).contentList.get(i).content;
                    }
                }
                tv_result_content.setText(content);
                tv_result_time.setText(dataBean.recordList.get(0).createDate);
                tv_status_content.setText(dataBean.recordList.get(0).title);
            }
            // As in DONE_WAIT, the problem list keeps only ERR_WAIT records.
            List<CommonRepairDetailBean.DataBean.RecordBean> recordList_problem = new ArrayList<>();
            for (int i = 0; i < dataBean.recordList.size(); i++) {
                CommonRepairDetailBean.DataBean.RecordBean bean_run = dataBean.recordList.get(i);
                if (bean_run.sheetStatus.equals("ERR_WAIT")) {//待处理,遇到问题
                    recordList_problem.add(bean_run);
                }
            }
            if (recordList_problem.size() > 0) {
                ll_problem.setVisibility(View.VISIBLE);
            } else {
                ll_problem.setVisibility(View.GONE);
            }

            RepairsProgressAdapter adapter_problem = new RepairsProgressAdapter(R.layout.repairsprogress_item, recordList_problem);
            adapter_problem.setType("detail");
            rv_problem.setLayoutManager(new LinearLayoutManager(this.context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rv_problem.setAdapter(adapter_problem);
            ll_info.setVisibility(View.VISIBLE);
            // The maintenance list keeps the first record when it is DONE_WAIT; otherwise it keeps
            // every DONE_WAIT record anywhere in the list.
            List<CommonRepairDetailBean.DataBean.RecordBean> recordList_see = new ArrayList<>();
            if (dataBean.recordList != null && dataBean.recordList.size() > 0) {
                CommonRepairDetailBean.DataBean.RecordBean bean = dataBean.recordList.get(0);
                if (bean.sheetStatus.equals("DONE_WAIT")) {
                    recordList_see.add(bean);
                } else {
                    for (int i = 0; i < dataBean.recordList.size(); i++) {
                        CommonRepairDetailBean.DataBean.RecordBean bean_run = dataBean.recordList.get(i);
                        if (bean_run.sheetStatus.equals("DONE_WAIT")) {
                            recordList_see.add(bean_run);
                        }
                    }
                }
            }
            RepairsProgressAdapter adapter_maintain = new RepairsProgressAdapter(R.layout.repairsprogress_item, recordList_see);
            adapter_maintain.setType("detail");
            rv_info.setLayoutManager(new LinearLayoutManager(this.context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rv_info.setAdapter(adapter_maintain);
            if (canOtherOperation) {//非报修入口进入时可以操作
                tv_contact.setVisibility(View.VISIBLE);
                tv_search_progress.setEnabled(true);
                tv_search_progress.setVisibility(View.VISIBLE);
                rl_level.setEnabled(true);
            } else {
                tv_contact.setVisibility(View.GONE);
                tv_search_progress.setEnabled(false);
                tv_search_progress.setVisibility(View.GONE);
                rl_level.setEnabled(false);
            }
            ll_operation.setVisibility(View.GONE);
        } else if (dataBean.status.equals("CLOSE_APP") || dataBean.status.equals("CLOSE_BIZ")) {//关闭工单
            tv_wait_repair.setVisibility(View.GONE);
            tv_search_progress.setEnabled(true);
            tv_search_progress.setVisibility(View.VISIBLE);
            ll_operation.setVisibility(View.GONE);
            ll_price.setVisibility(View.GONE);
            ll_info.setVisibility(View.GONE);
            ll_problem.setVisibility(View.GONE);
            rl_level.setVisibility(View.GONE);
            tv_contact.setVisibility(View.GONE);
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
        // Scrolls to the top so that a reload after an action starts the page at its header.
        scrollView.scrollTo(0, 0);
    }

    /**
     * Bottom dialog for picking the order level. If dataBean.level is "A", the first row is
     * preselected; any other non-null level preselects the second row, and a null level preselects
     * nothing and leaves temp_type as it was. Confirm copies temp_type into type, updates the
     * label and sends the level through bizUpdate.
     */
    private void showLevel() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_level)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_common = viewHolder.getView(R.id.tv_common);
                        TextView tv_height = viewHolder.getView(R.id.tv_height);
                        ImageView iv_select_common = viewHolder.getView(R.id.iv_select_common);
                        ImageView iv_select_height = viewHolder.getView(R.id.iv_select_height);
                        if (dataBean.level != null) {
                            if (dataBean.level.equals("A")) {
                                temp_type = "A";
                                tv_common.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_height.setTextColor(getResources().getColor(R.color.color_333333));
                                iv_select_common.setVisibility(View.VISIBLE);
                                iv_select_height.setVisibility(View.INVISIBLE);
                            } else {
                                temp_type = "B";
                                tv_common.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_height.setTextColor(getResources().getColor(R.color.color_0024E1));
                                iv_select_common.setVisibility(View.INVISIBLE);
                                iv_select_height.setVisibility(View.VISIBLE);
                            }
                        }
                        viewHolder.getView(R.id.tv_common).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                temp_type = "A";
                                tv_common.setTextColor(getResources().getColor(R.color.color_0024E1));
                                tv_height.setTextColor(getResources().getColor(R.color.color_333333));
                                iv_select_common.setVisibility(View.VISIBLE);
                                iv_select_height.setVisibility(View.INVISIBLE);
                            }
                        });
                        viewHolder.getView(R.id.tv_height).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                temp_type = "B";
                                tv_common.setTextColor(getResources().getColor(R.color.color_333333));
                                tv_height.setTextColor(getResources().getColor(R.color.color_0024E1));
                                iv_select_common.setVisibility(View.INVISIBLE);
                                iv_select_height.setVisibility(View.VISIBLE);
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
                                // type changes before the server answers; the reload that follows
                                // a successful update redraws the label from server data.
                                type = temp_type;
                                if (temp_type.equals("A")) {
                                    tv_level.setText("一般工单");
                                } else if (temp_type.equals("B")) {
                                    tv_level.setText("紧急工单");
                                }
                                // The first argument 0 makes bizUpdate send the value as "level"
                                // instead of "info".
                                bizUpdate(0, temp_type);
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Bottom dialog that edits the remark, prefilled with the given text. Confirm sends the edited
     * text as "info" through bizUpdate with mode 1. Its local et_remark is the dialog's own field
     * and hides the activity field of the same name.
     */
    private void showRemark(String remark) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_input_remark)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText et_remark = viewHolder.getView(R.id.et_remark);
                        et_remark.setText(remark);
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
                                bizUpdate(1, et_remark.getText().toString());
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Routes the bound clicks. Most cases first check DoubleUtils.isFastDoubleClick and return on
     * a repeated tap, which keeps a quick second tap from opening a screen or dialog twice; back
     * and the tip toggle skip that check.
     */
    @OnClick({R.id.rlBack, R.id.tv_start_repair, R.id.tv_search_progress, R.id.rl_level, R.id.tv_close_order, R.id.tv_repair_finish, R.id.tv_contact, R.id.tv_deal, R.id.tv_create_problem, R.id.tv_deal_problem, R.id.tv_cancel_repair, R.id.tv_change_hide, R.id.tv_change_user, R.id.tv_input_price, R.id.tv_ok_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_start_repair://开始维修
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Start and finish open the same screen, told apart by the "type" extra, "begin"
                // or "finish".
                startActivity(new Intent(context, StartMaintenanceActivity.class)
                        .putExtra("type", "begin").putExtra("sheetId", sheetId));
                break;
            case R.id.tv_change_hide:
                // maxLines equal to 4 means the tip is collapsed, so the tap expands it to
                // Integer.MAX_VALUE and swaps the label and icon; any other value collapses it
                // back to 4.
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
            case R.id.tv_repair_finish:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(context, StartMaintenanceActivity.class)
                        .putExtra("type", "finish").putExtra("sheetId", sheetId));
                break;
            case R.id.tv_contact:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // For "BIZ" orders the chat opens with startImId as it is. For app orders an empty
                // or null IM id shows a prompt instead of starting the lookup.
                if (dataBean.startType.equals("BIZ")) {//如果是建筑后台创建的
                    inContact(dataBean.startImId);
                } else {//如果是app创建的
                    if (dataBean.startImId == null || dataBean.startImId.isEmpty()) {
                        ToastUtils.show(context, "该用户还未注册君办");
                    } else {
                        inContact(dataBean.startImId);
                    }
                }
                break;
            case R.id.tv_deal:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // DealActivity receives dataBean.id, not the sheetId extra, together with the
                // current level and info.
                startActivity(new Intent(context, DealActivity.class).
                        putExtra("sheetId", dataBean.id).
                        putExtra("level", dataBean.level).
                        putExtra("info", dataBean.info)
                );
                break;
            case R.id.tv_create_problem:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Problem reporting and result entry share ProblemReportingActivity, and the
                // "type" text extra picks the mode.
                startActivity(new Intent(context, ProblemReportingActivity.class)
                        .putExtra("type", "问题上报").putExtra("sheetId", sheetId));
                break;
            case R.id.tv_deal_problem:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(context, ProblemReportingActivity.class)
                        .putExtra("type", "处理结果").putExtra("sheetId", sheetId));
                break;
            case R.id.tv_search_progress:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The whole order, with its record list, is serialized with Gson and passed as one
                // string extra.
                String dataBeanStr = new Gson().toJson(dataBean);
                startActivity(new Intent(context, RepairsProgressActivity.class)
                        .putExtra("data", dataBeanStr)
                );
                break;
            case R.id.tv_cancel_repair:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showTipDialog();
                break;
            case R.id.tv_close_order:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showCloseReason();
                break;
            case R.id.tv_change_user:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Mode 2 makes the picker's confirm button call reroute; mode 1 would call
                // dispatchBizApp.
                showContanct(2);
                break;
            case R.id.rl_level:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                showLevel();
                break;
            case R.id.tv_input_price:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(context, InputPriceActivity.class).
                        putExtra("sheetId", sheetId).
                        putExtra("type", tv_input_price.getText().toString())
                );
                break;
        }
    }

    /**
     * Posts an accept request with the remark text, the chosen level and the scope and standard
     * ids from dataBean. It stops with a prompt while type is empty, and on success shows a
     * message and reloads the detail.
     */
    private void quickAccept() {
        if (type.isEmpty()) {
            ToastUtils.show(context, "请选择工单级别");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("info", et_remark.getText().toString());
        map.put("level", type);
        map.put("maintenanceScopeId", dataBean.maintenanceScopeId);
        map.put("maintenanceStandardId", dataBean.maintenanceStandardId);
        map.put("sheetId", sheetId);
        RetrofitManager.sendPostRequestJson(CommonService.quickAccept, map, AddFeedbackSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(AddFeedbackSuccessBean result) {
                        dissDialog();
                        if (1 == result.code) {
                            ToastUtils.show(context, "已接单，待维修");
                            getRepairDetail(sheetId);
                        } else {
                            ToastUtils.show(context, result.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * Updates one field of the order: mode 0 sends value as "level", any other mode sends it as
     * "info". The scope and standard ids and the sheet id are always included. The parameter named
     * type hides the field of the same name inside this method.
     */
    private void bizUpdate(int type, String value) {
        Map<String, Object> map = new HashMap<>();
        if (type == 0) {
            map.put("level", value);
        } else {
            map.put("info", value);
        }
        map.put("maintenanceScopeId", dataBean.maintenanceScopeId);
        map.put("maintenanceStandardId", dataBean.maintenanceStandardId);
        map.put("sheetId", sheetId);
        RetrofitManager.sendPostRequestJson(CommonService.bizUpdate, map, AddFeedbackSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(AddFeedbackSuccessBean result) {
                        dissDialog();
                        if (1 == result.code) {
                            // The non-sticky post reaches only subscribers registered at that
                            // moment, such as an order list still in the back stack, and tells
                            // them to reload.
                            EventBus.getDefault().post(new MessageEvent("needRefreshOrder", ""));//更新工单列表页面数据
                            getRepairDetail(sheetId);
                        } else {
                            ToastUtils.show(context, result.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    /**
     * Fetches staff with role type 3 for the company stored in preferences. The stored bizType "2"
     * maps to "2", "5" maps to "3", and any other value sends an empty bizTypeStr. On success list
     * is replaced; on failure it is left untouched.
     */
    private void getRoleList() {
        showDialog();
        String companyId = (String) SpUtils.get(context, "companyId", "");
        String bizType = (String) SpUtils.get(context, "bizType", "");
        String bizTypeStr = "";
        if (bizType.equals("2")) {
            bizTypeStr = "2";
        } else if (bizType.equals("5")) {
            bizTypeStr = "3";
        }
        RetrofitManager.sendGetRequest(CommonService.pageByRoleType + "?bizTypeStr=" + bizTypeStr + "&roleType=3&companyId=" + companyId, ServiceDoorUserListBean.class, new RetrofitManager.AbstractResultHandler<ServiceDoorUserListBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ServiceDoorUserListBean result) {
                dissDialog();
                if (1 == result.code) {
                    // Clearing before adding keeps candidates from doubling when showDetail calls
                    // this again on each reload of a waiting order.
                    list.clear();
                    list.addAll(result.data);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Centered yes/no dialog for withdrawing the order. OK starts closeBizApp and then dismisses;
     * the request runs on its own after the dialog closes.
     */
    private void showTipDialog() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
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
                                closeBizApp();
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Staff picker. mode 1 dispatches and any other mode transfers. The adapter's static checked
     * state is reset with -1 before the dialog is built. In bindView the current handler is
     * removed from list, the rows are shown, and a tap records the row in pos. Cancel and close
     * reset pos, and confirm requires a pick, copies its id and name, then calls the request
     * chosen by mode.
     */
    private void showContanct(int type) {
        int i = -1;
        ServiceUserAdapter.clearOtherChecked(i);
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        RecyclerView rv_list = viewHolder.getView(R.id.rv_list);
                        rv_list.setLayoutManager(new LinearLayoutManager(context));
                        // The loop breaks right after remove, so the for-each iterator is never
                        // advanced after the change and no ConcurrentModificationException occurs.
                        // The removal is from the shared list, so the handler stays out of it
                        // until getRoleList refills it.
                        if (!TextUtils.isEmpty(dataBean.handlerEmployeeId)) {//报修处理人id
                            for (ServiceDoorUserListBean.DataBean bean : list
                            ) {
                                if (dataBean.handlerEmployeeId.equals(bean.id)) {
                                    list.remove(bean);
                                    break;
                                }
                            }
                        }
                        ServiceUserAdapter adapter = new ServiceUserAdapter(R.layout.service_user_dialog_item, list);
                        // The adapter's type is set through a static method, so it applies to the
                        // adapter class as a whole.
                        ServiceUserAdapter.setType("报修");
                        rv_list.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping the row that is already picked does nothing. A new row
                                // passes its index to the adapter's static checked state and
                                // redraws every row.
                                if (pos != position) {
                                    int i = position;
                                    ServiceUserAdapter.clearOtherChecked(i);
                                    pos = i;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog1.dismiss();
                                pos = -1;
                            }
                        });
                        viewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog1.dismiss();
                                pos = -1;
                            }
                        });
                        viewHolder.getView(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (pos == -1) {
                                    ToastUtils.show(context, "请选择服务人员后再确定");
                                    return;
                                }
                                tDialog1.dismiss();
                                // pos indexes list after the handler was removed, which matches
                                // the adapter rows because the adapter was built on that same
                                // list.
                                receiverUserId = list.get(pos).id;
                                receiverUserName = list.get(pos).employeeName;
                                if (type == 1) {//分派
                                    dispatchBizApp();
                                } else {//转派
                                    reroute();
                                }
                                pos = -1;
                            }
                        });
                    }
                })
                .create();
        tDialog1.show();
    }

    /**
     * Assigns the order to the picked person. It needs both a level and a receiver, and posts the
     * employee id, remark text, level, scope and standard ids and sheet id, then on success shows
     * a message and reloads.
     */
    private void dispatchBizApp() {
        if (type.isEmpty()) {
            ToastUtils.show(context, "请选择工单级别");
            return;
        }
        if (receiverUserId.isEmpty()) {
            ToastUtils.show(context, "请选择分派人");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", receiverUserId);
        map.put("info", et_remark.getText().toString());
        map.put("level", type);
        map.put("maintenanceScopeId", dataBean.maintenanceScopeId);
        map.put("maintenanceStandardId", dataBean.maintenanceStandardId);
        map.put("sheetId", sheetId);
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.dispatchBizApp, map, AddFeedbackSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(AddFeedbackSuccessBean result) {
                        dissDialog();
                        if (1 == result.code) {
                            ToastUtils.show(context, "分派成功");
                            getRepairDetail(sheetId);
                        } else {
                            ToastUtils.show(context, result.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Withdraws the order by posting an empty JSON body to the close URL with the sheet id
     * appended; on success it shows a message and reloads, so the screen moves to the closed
     * branch.
     */
    private void closeBizApp() {
        Map<String, Object> map = new HashMap<>();
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.closeBiz + sheetId, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AddFeedbackSuccessBean result) {
                dissDialog();
                if (1 == result.code) {
                    ToastUtils.show(context, "取消成功");
                    getRepairDetail(sheetId);
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Transfers the order to the picked person, sending only the employee id and sheet id; the
     * level and remark are not part of this request.
     */
    private void reroute() {//转派
        if (receiverUserId.isEmpty()) {
            ToastUtils.show(context, "请选择转派人");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", receiverUserId);
        map.put("sheetId", sheetId);
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.reroute, map, AddFeedbackSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(AddFeedbackSuccessBean result) {
                        dissDialog();
                        if (1 == result.code) {
                            ToastUtils.show(context, "转派成功");
                            getRepairDetail(sheetId);
                        } else {
                            ToastUtils.show(context, result.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Bottom dialog with three fixed reasons. Tapping a row stores that row's visible text as the
     * reason and highlights only that row. Cancel clears the pending reason. Confirm copies it
     * into closeReason and calls stop(), so confirming with no tap sends whatever temCloseReason
     * already holds, "" at first.
     */
    private void showCloseReason() {//关闭/stop
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_close_reason)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tv_one = viewHolder.getView(R.id.tv_one);
                        TextView tv_two = viewHolder.getView(R.id.tv_two);
                        TextView tv_three = viewHolder.getView(R.id.tv_three);
                        ImageView iv_one = viewHolder.getView(R.id.iv_one);
                        ImageView iv_two = viewHolder.getView(R.id.iv_two);
                        ImageView iv_three = viewHolder.getView(R.id.iv_three);
                        viewHolder.getView(R.id.tv_one).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                temCloseReason = tv_one.getText().toString();
                                tv_one.setTextColor(getResources().getColor(R.color.color_0024E1));
                                iv_one.setVisibility(View.VISIBLE);
                                tv_two.setTextColor(getResources().getColor(R.color.color_333333));
                                iv_two.setVisibility(View.INVISIBLE);
                                tv_three.setTextColor(getResources().getColor(R.color.color_333333));
                                iv_three.setVisibility(View.INVISIBLE);
                            }
                        });
                        viewHolder.getView(R.id.tv_two).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                temCloseReason = tv_two.getText().toString();
                                tv_one.setTextColor(getResources().getColor(R.color.color_333333));
                                iv_one.setVisibility(View.INVISIBLE);
                                tv_two.setTextColor(getResources().getColor(R.color.color_0024E1));
                                iv_two.setVisibility(View.VISIBLE);
                                tv_three.setTextColor(getResources().getColor(R.color.color_333333));
                                iv_three.setVisibility(View.INVISIBLE);
                            }
                        });
                        viewHolder.getView(R.id.tv_three).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                temCloseReason = tv_three.getText().toString();
                                tv_one.setTextColor(getResources().getColor(R.color.color_333333));
                                iv_one.setVisibility(View.INVISIBLE);
                                tv_two.setTextColor(getResources().getColor(R.color.color_333333));
                                iv_two.setVisibility(View.INVISIBLE);
                                tv_three.setTextColor(getResources().getColor(R.color.color_0024E1));
                                iv_three.setVisibility(View.VISIBLE);
                            }
                        });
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
                                closeReason = temCloseReason;
                                stop();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /**
     * Posts the chosen reason as "addition" together with the sheet id, and on success shows a
     * message and reloads.
     */
    private void stop() {
        Map<String, Object> map = new HashMap<>();
        map.put("addition", closeReason);
        map.put("sheetId", sheetId);
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.stop, map, AddFeedbackSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(AddFeedbackSuccessBean result) {
                        dissDialog();
                        if (1 == result.code) {
                            ToastUtils.show(context, "关闭成功");
                            getRepairDetail(sheetId);
                        } else {
                            ToastUtils.show(context, result.msg);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();
                    }
                });
    }

    /**
     * Looks up the user profile by IM id and, on success, opens a single chat with that id,
     * passing the profile's number, nickname, phone and avatar to StartConversationUtils. A
     * non-success code shows the server message, and a failure does nothing visible.
     */
    private void inContact(String startImId) {
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + startImId, UserDetailBean.class,
                new RetrofitManager.AbstractResultHandler<UserDetailBean>(this) {
                    @Override
                    public void onResult(UserDetailBean result) {
                        if (1 == result.getCode()) {
                            Conversation conversation = new Conversation(Conversation.ConversationType.Single, startImId, 0);
                            StartConversationUtils.sendMessage(
                                    result.getData().getJunbanNumber(),
                                    result.getData().getNickname(),
                                    result.getData().getPhone(),
                                    result.getData().getAvatarUrl(),
                                    conversation, CommonRepairDetailActivity.this);
                        } else {
                            ToastUtils.show(context, result.getMsg());
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });

    }
}
