/*
 * Drives a search screen for repair orders, where a keyword is typed or spoken and matching
 * records are fetched from the server page by page into a list with pull-to-refresh and load-more.
 * A typed keyword is stored in content, a spoken one is written into the edit text, and both reach
 * getListData, which fills the shared list that CommonRepairAdapter displays. Row callbacks from
 * the adapter open either an evaluation dialog (getOrderEvaluationDetail, then showEvaluation) or
 * a reassignment dialog (showContanct, then reroute, then a reload of page 1). The reassignment
 * dialog reads listUser, which getRoleList fills once during initLoad, so it offers whatever that
 * request has returned by the time the dialog opens. Voice input flows from showVoice through
 * IatUtil callbacks into printResult, which joins the partial results kept in mIatResults.
 */
package com.milelix.junbanshanghu.module.repair.activity;

import android.Manifest;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.adapter.ServiceUserAdapter;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.ServiceDoorUserListBean;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.module.repair.adapter.CommonRepairAdapter;
import com.milelix.junbanshanghu.module.repair.bean.CommonEvaluationDetailBean;
import com.milelix.junbanshanghu.module.repair.bean.CommonRepairRecordBean;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//维修搜索
public class RepairSearchActivity extends BaseActivity {
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.rlNum)
    RelativeLayout rlNum;

    /**
     * Created in initLoad over the same list instance, so every change to list must be followed by
     * a notify call to reach the screen.
     */
    private CommonRepairAdapter adapter;
    /**
     * 1-based page number sent as the current query parameter. Pull-to-refresh, the keyboard
     * search action, voice search and a successful reassignment all reset it to 1. Load-more
     * increments it.
     */
    private int pageIndex = 1;
    /**
     * Rows shown by the adapter. A page-1 response replaces the contents and later pages are
     * appended.
     */
    private List<CommonRepairRecordBean.DataBean.RecordBean> list = new ArrayList<>();
    /**
     * Holds the last non-blank text of the edit box, untrimmed, as set by the TextWatcher.
     * Refresh, load-more, reassignment reload and the not-found message all read it.
     */
    private String content = "";
    /**
     * Intent extra "show". When it equals "show", voice input opens automatically after the screen
     * loads.
     */
    private String showVoice="";

    /**
     * Candidate employees for reassignment, filled by getRoleList. Only the dialog's own copy is
     * edited, so this list keeps every user between dialogs.
     */
    private List<ServiceDoorUserListBean.DataBean> listUser = new ArrayList<>();
    TDialog tDialog;
    private TDialog tDialog1;
    /**
     * Index of the row picked in the reassignment dialog, or -1 while nothing is picked. It is
     * reset whenever the dialog opens or closes.
     */
    private int pos = -1;
    /**
     * Set from the picked row just before reroute, which refuses to send when it is empty.
     */
    private String receiverUserId = "";
    private String receiverUserName = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_search;
    }

    @Override
    public void initView() {

    }

    /**
     * The setup order matters. The recognizer is created before its callback is registered and
     * before showVoice can run, including the delayed automatic call at the end. The adapter is
     * attached before the refresh listeners can fill list.
     */
    @Override
    public void initLoad() {
        showVoice=getIntent().getStringExtra("show");
        // IatUtil must exist before setRecognizerCallBack below, before any showVoice call, and
        // before onDestroy, which dereferences it.
        mIatUtil = new IatUtil();
        mIatUtil.initIat(this);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommonRepairAdapter(R.layout.item_common_repair, list);
        rvList.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        //刷新
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The request is only sent here. The header animation is finished right away
                // rather than when the response arrives, and the progress dialog from getListData
                // covers the wait.
                pageIndex = 1;
                getListData(pageIndex,content);
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                }
            }
        });

        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, so load-more after the first search
                // asks for page 2 with the same stored keyword.
                pageIndex = pageIndex + 1;
                getListData(pageIndex, content);
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                }
            }
        });

        // zhuanPai supplies the sheet id to reassign and the id of its current handler, which the
        // dialog leaves out. getEvaluation supplies the order number used to build the detail URL.
        adapter.setPersonClick(new CommonRepairAdapter.PersonClick() {
            @Override
            public void zhuanPai(String id, String currentId) {
                showContanct(id,currentId);
            }

            @Override
            public void getEvaluation(String id) {
                getOrderEvaluationDetail(id);
            }
        });

        // The user list is fetched once per screen here, not each time the reassignment dialog
        // opens.
        getRoleList();

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box, or leaving only spaces, empties the results and hides the
                // not-found text, the count area and the clear icon. In that case content keeps
                // its previous value, so it always holds the last non-blank text.
                if (et.getText().toString().trim().equals("")) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    tvResult.setVisibility(View.GONE);
                    rlNum.setVisibility(View.GONE);
                    ivSearchClose.setVisibility(View.GONE);
                } else {
                    ivSearchClose.setVisibility(View.VISIBLE);
                    content = et.getText().toString();
                }
            }
        });

        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, search and done IME actions and an Enter key-down all start a search. True
                // is returned in every case, so the editor event is always consumed.
                if ((actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()))) {

                    pageIndex = 1;
                    // The search uses the trimmed text directly, while content, set by the
                    // TextWatcher, holds the untrimmed text used by later refreshes.
                    getListData(pageIndex, et.getText().toString().trim());

                    hideSoftKeyboard();
                }
                return true;
            }
        });

        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }

            @Override
            public void onError() {

            }
        });

        // The null check comes first because the extra is absent when the screen is opened without
        // it. The 500 ms post runs showVoice on the main thread after initLoad returns.
        if (showVoice!=null&&showVoice.equals("show")){
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showVoice();
                }
            }, 500);
        }
    }

    @OnClick({R.id.iv_search_close, R.id.iv_voice, R.id.tv_cancle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_close:
                // Setting empty text fires the TextWatcher, which clears list, notifies the
                // adapter and hides the result views.
                et.setText("");
                list.clear();
                break;
            // Goes through the same showVoice path as the automatic start, including its
            // double-click guard.
            case R.id.iv_voice:
                showVoice();
                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    //获取评价详情
    private void getOrderEvaluationDetail(String orderNo) {
        // The progress dialog opened here is closed in both onResult and onAfterFailure, so it
        // cannot stay open after either outcome.
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getOrderEvaluationDetail + orderNo, CommonEvaluationDetailBean.class, new RetrofitManager.AbstractResultHandler<CommonEvaluationDetailBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(CommonEvaluationDetailBean detailBean) {
                dissDialog();
                // A code of 1 is treated as success by every response handler in this class. For
                // any other code the server's msg is shown as a toast.
                if (detailBean.code == 1) {
                    showEvaluation(detailBean.data);
                } else {
                    ToastUtils.show(context, detailBean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    //评价dialog
    private void showEvaluation(CommonEvaluationDetailBean.DataBean dataBean) {
        // The dialog is anchored at the bottom, uses the full screen width and cannot be dismissed
        // by tapping outside, so the close icon bound below is the only way out.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_search_evaluation)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView ivClose=viewHolder.getView(R.id.iv_close);
                        ImageView image1=viewHolder.getView(R.id.image_1);
                        ImageView image2=viewHolder.getView(R.id.image_2);
                        ImageView image3=viewHolder.getView(R.id.image_3);
                        ImageView image4=viewHolder.getView(R.id.image_4);
                        ImageView image5=viewHolder.getView(R.id.image_5);

                        TextView tvLevelText=viewHolder.getView(R.id.tv_level_text);
                        TextView tvContent=viewHolder.getView(R.id.tv_content);
                        TextView tvTime=viewHolder.getView(R.id.tv_time);

                        // Null or empty content falls back to a fixed placeholder text.
                        if (dataBean.content!=null&&!dataBean.content.isEmpty()){
                            tvContent.setText(dataBean.content);
                        } else {
                            tvContent.setText("该用户未填写评价内容");
                        }
                        tvTime.setText(dataBean.evaluateTime);

                        // The score string is matched exactly against "5.0", "4.0", "3.0" and
                        // "2.0". For example "3.0" fills three stars, leaves two empty and shows
                        // 一般. Any other string, such as "1.0" or "5", falls to the last branch
                        // with one star.
                        if (dataBean.score.equals("5.0")) {
                            image1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image3.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image4.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image5.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            tvLevelText.setText("非常满意");
                        } else if (dataBean.score.equals("2.0")) {
                            image1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image3.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image4.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            tvLevelText.setText("不满意");
                        } else if (dataBean.score.equals("3.0")) {
                            image1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image3.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image4.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            tvLevelText.setText("一般");
                        } else if (dataBean.score.equals("4.0")) {
                            image1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image2.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image3.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image4.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            tvLevelText.setText("满意");
                        } else {
                            image1.setImageResource(R.mipmap.icon_new_star_evaluation_full);
                            image2.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image3.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image4.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            image5.setImageResource(R.mipmap.icon_new_star_evaluation_empty);
                            tvLevelText.setText("非常不满意");
                        }

                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    private IatUtil mIatUtil;

    /**
     * Each successful start opens a new popup, clears earlier partial results and starts
     * recognition. printResult later writes into this popup and dismisses it.
     */
    private void showVoice() {
        // A click reported as a double click does nothing, so a second tap cannot open a second
        // popup and recognition session.
        if (isDoubleClick()) {

        } else {
            DeviceUtil.startOrCloseKeyboard(ivVoice);
            CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    // RECORD_AUDIO is requested through SoulPermission. On denial the refused
                    // permissions go to CommonUtil.refusePermission with the same "1" tag used in
                    // permissionBefore.
                    SoulPermission.getInstance().checkAndRequestPermissions(
                            Permissions.build(Manifest.permission.RECORD_AUDIO),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                                    // Results from a previous session are cleared before listening
                                    // starts, otherwise printResult would join the old text with
                                    // the new.
                                    mIatResults.clear();
                                    mIatUtil.starIat();
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    CommonUtil.refusePermission(context, refusedPermissions, "1");
                                }
                            });
                }

                // This path skips the RECORD_AUDIO request and starts recognition the same way as
                // onAllPermissionOk.
                @Override
                public void ok() {
                    popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "说出您想要搜索的内容");
                    mIatResults.clear();
                    mIatUtil.starIat();
                }
            });
        }
    }

    /**
     * 获取可转派的服务人员列表
     */
    private void getRoleList() {
        showDialog();
        // companyId and bizType come from SpUtils, with empty strings when they are unset.
        String companyId = (String) SpUtils.get(context, "companyId", "");
        String str = (String) SpUtils.get(context, "bizType", "");
        String bizType = "";
        // The stored business type is mapped before sending. "2" stays "2", "5" becomes "3", and
        // any other value sends an empty bizTypeStr.
        if (str.equals("2")) {
            bizType = "2";
        } else if (str.equals("5")) {
            bizType = "3";
        }
        RetrofitManager.sendGetRequest(CommonService.pageByRoleType + "?bizTypeStr=" + bizType + "&roleType=3"+"&companyId="+companyId, ServiceDoorUserListBean.class, new RetrofitManager.AbstractResultHandler<ServiceDoorUserListBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ServiceDoorUserListBean data) {
                dissDialog();
                // On success the user list is replaced as a whole. On any other code or on failure
                // the previous contents stay.
                if (1 == data.code) {
                    listUser.clear();
                    listUser.addAll(data.data);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * id is the sheet to reassign and currentId is its present handler. The dialog offers every
     * fetched user except that handler and calls reroute with the chosen one.
     */
    private void showContanct(String id, String currentId) {
        // The checked state is reset through a static call with -1 and pos is cleared, so a new
        // dialog opens with no row selected.
        ServiceUserAdapter.clearOtherChecked(-1);
        pos = -1;
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // This local RecyclerView belongs to the dialog layout and hides the
                        // activity field of the same name inside this method.
                        RecyclerView rvList = viewHolder.getView(R.id.rv_list);
                        rvList.setLayoutManager(new LinearLayoutManager(context));
                        // The order's current handler is removed from the choices. The loop breaks
                        // right after the removal, because going on with a for-each after remove
                        // would fail. The removal changes only this dialog's copy of listUser.
                        List<ServiceDoorUserListBean.DataBean> dialogUsers = new ArrayList<>(listUser);
                        for (ServiceDoorUserListBean.DataBean d : dialogUsers) {
                            if (d.id.equals(currentId)) {
                                dialogUsers.remove(d);
                                break;
                            }
                        }
                        ServiceUserAdapter adapter = new ServiceUserAdapter(R.layout.service_user_dialog_item, dialogUsers);
                        // setType is static and is called before the adapter is attached, so the
                        // rows are bound with the 报修 type.
                        ServiceUserAdapter.setType("报修");
                        rvList.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping the row that is already picked changes nothing.
                                // Otherwise the static checked state moves to the tapped position
                                // and the whole list is redrawn.
                                if (pos != position) {
                                    ServiceUserAdapter.clearOtherChecked(position);
                                    pos = position;
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        });

                        // Cancel and the close icon both dismiss the dialog and reset pos, so no
                        // old index carries over to the next dialog.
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
                                // pos is still -1 when no row has been tapped, so the dialog stays
                                // open with a prompt.
                                if (pos == -1) {
                                    ToastUtils.show(context, "请选择服务人员后再确定");
                                } else {
                                    // Example: with listUser [A, B, C] and currentId B,
                                    // dialogUsers is [A, C], and tapping the second row gives pos
                                    // 1, which selects C.
                                    tDialog1.dismiss();
                                    // pos indexes dialogUsers after the current handler was removed,
                                    // and that is the same list the adapter shows.
                                    receiverUserId = dialogUsers.get(pos).id;
                                    receiverUserName = dialogUsers.get(pos).employeeName;
                                    reroute(id);
                                    pos = -1;
                                }

                            }
                        });
                    }
                })
                .create();
        tDialog1.show();
    }

    /**
     * Posts a JSON body with the chosen employeeId and the sheetId. On success it reloads page 1
     * with the stored keyword so the reassigned order shows its new state.
     */
    private void reroute(String id) {//转派
        // Guards against sending a request without a receiver, for example when the picked row has
        // an empty id.
        if (receiverUserId.isEmpty()) {
            ToastUtils.show(context, "请选择转派人");
            return;
        }
        Map<String, Object> paramsM = new HashMap<>();
        paramsM.put("employeeId", receiverUserId);
        paramsM.put("sheetId", id);
        RetrofitManager.sendPostRequestJson(CommonService.reroute, paramsM, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AddFeedbackSuccessBean baseBean) {
                dissDialog();
                if (1 == baseBean.code) {
                    ToastUtils.show(context, "转派成功");
                    pageIndex = 1;
                    getListData(pageIndex,content);
                } else {
                    ToastUtils.show(context, baseBean.msg);
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * The content parameter hides the field. The query uses the parameter, but the not-found
     * message reads the field through RepairSearchActivity.this.content.
     */
    private void getListData(int num, String content) {
        showDialog();
        String roleCode = (String) SpUtils.get(context, "roleCode", "");
        String companyId = (String) SpUtils.get(context, "companyId", "");
        if (!roleCode.contains("4") && !roleCode.contains("1")) {
            roleCode.contains("3");
        }

        // Asks for 10 records per page filtered by nameOrContent, with status and statusTab sent
        // empty. The keyword is concatenated into the URL as it is.
        RetrofitManager.sendGetRequest(CommonService.repairList + "?current=" + num + "&companyId=" +companyId
                + "&size=10&nameOrContent=" + content + "&status=&statusTab=", CommonRepairRecordBean.class, new RetrofitManager.AbstractResultHandler<CommonRepairRecordBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(CommonRepairRecordBean data) {
                dissDialog();
                if (1 == data.code) {
                    // An empty page-1 result shows the not-found message with the keyword
                    // coloured. An empty later page only hides that message, so the rows already
                    // shown stay.
                    if (data.data.records.size() > 0) {
                        tvResult.setVisibility(View.GONE);
                    } else {
                        if (num == 1) {
                            tvResult.setVisibility(View.VISIBLE);
                            tvResult.setText("未找到“"+RepairSearchActivity.this.content+"”相关订单");
                            stringInterceptionChangeColor(tvResult,RepairSearchActivity.this.content,tvResult.getText().toString(),getResources().getColor(R.color.color_0024E1));
                        } else {
                            tvResult.setVisibility(View.GONE);
                        }
                    }
                    // Page 1 replaces the list and any other page appends. For example, searching
                    // after load-more starts over with just the new first page.
                    if (num==1){
                        list.clear();
                    }
                    list.addAll(data.data.records);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }


    //语音
    private void printResult(RecognizerResult results, boolean isLast) {
        // JsonParser turns the recognizer JSON into plain text, and the same JSON is parsed again
        // below only to read its sn field.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each partial result is stored under its sn, so a repeated sn replaces its text in place.
        // The LinkedHashMap keeps arrival order, so sn 1 "我要" followed by sn 2 "报修" joins to
        // "我要报修". If parsing fails, sn stays null, which the map accepts as a key.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        if (isLast) {
            // A final result made only of "." or "。", or one that is blank after trimming, just
            // closes the popup without searching.
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    popWindow.setContent(resultBuffer.toString().trim());
                    // The recognized text is shown in the popup first, and after one second it is
                    // moved into the edit box and searched.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Setting the text fires the TextWatcher, which stores it in content,
                            // so later refresh and load-more reuse the spoken keyword.
                            et.setText(resultBuffer.toString());
                            et.setSelection(resultBuffer.toString().length());
                            pageIndex = 1;
                            getListData(pageIndex, et.getText().toString().trim());
                            popWindow.dismiss();
                        }
                    }, 1000);
                } else {
                    popWindow.dismiss();
                }
            } else {
                popWindow.dismiss();
            }
        }
    }
    private VoicePopWindow1 popWindow;
    /**
     * Declared as HashMap, but the LinkedHashMap instance gives the insertion order printResult
     * relies on when joining segments.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recognizer is stopped before it is destroyed, and only when IatUtil created one, so
        // a session still running is ended with the screen.
        if (mIatUtil.mIat != null) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }


    /**
     * Colours the first occurrence of oldkey inside desc with the colour int key and sets the
     * result on tv. It returns without changing tv when oldkey is null, blank or not found in
     * desc.
     */
    private void stringInterceptionChangeColor(TextView tv, String oldkey, String desc, int key) {
        if (oldkey == null){
            return;
        }
        if(oldkey.trim().length() == 0){
            return;
        }
        if (!desc.contains(oldkey)) {
            return;
        }
        // Example: with oldkey "空调" and desc "未找到“空调”相关订单", start is 4 and end is 6, so only the
        // keyword between the quotes is coloured.
        int start = desc.indexOf(oldkey);
        int end = start + oldkey.length();
        if (end == 0 || start == -1) {
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(desc);
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(key);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either
            // edge of the span.
            spannableStringBuilder.setSpan(blueSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannableStringBuilder);
        }
    }
}
