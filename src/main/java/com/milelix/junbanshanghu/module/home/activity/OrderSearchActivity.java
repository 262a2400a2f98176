/*
 * Runs an order search screen: each change to the search box (typed, sent from the keyboard, or
 * spoken) sends a paged order query for the current keyword. A reply is applied only if its
 * keyword still matches the box, so late replies for older text are dropped. The fields content,
 * pageIndex and list are shared by the text watcher, pull-to-refresh, load-more and the order
 * action callbacks. Each successful accept, reject, start or finish call reloads page 1 for the
 * current keyword. Speech input gathers partial recognizer results, then inserts the final text at
 * the cursor, which starts a search through the text watcher.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.model.Conversation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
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
import com.milelix.junbanshanghu.im.conversation.util.StartConversationUtils;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.home.adapter.OrderAllAdapter;
import com.milelix.junbanshanghu.module.home.adapter.ReasonAdapter;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.OrderAllBean;
import com.milelix.junbanshanghu.module.home.bean.ReasonBean;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.module.phonebook.bean.UserDetailBean;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 搜索
* */
public class OrderSearchActivity extends BaseActivity {

    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.rlNum)
    RelativeLayout rlNum;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Empty-result label, shown only when page 1 comes back with no records; the keyword inside it
     * is coloured.
     */
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;

    /**
     * Page last requested, starting at 1; every new search, refresh and order action resets it to
     * 1, and load-more adds one before each request.
     */
    private int pageIndex = 1;
    private OrderAllAdapter adapter;
    /**
     * Backing list given to the adapter when it is built; it is cleared and refilled in place and
     * followed by notifyDataSetChanged, so it must stay the same list object.
     */
    private List<OrderAllBean.DataBean.RecordBean> list = new ArrayList<>();
    /**
     * Keyword the list belongs to, kept as typed (untrimmed) and empty when the box is blank;
     * refresh, load-more and post-action reloads query with it, and getListData drops any reply
     * whose keyword no longer matches it.
     */
    private String content = "";
    /**
     * Launch mode taken from the intent extra type; only the value showVoice is checked, to open
     * speech input on entry.
     */
    private String type = "";
    /**
     * Sent as the searchType query parameter; initLoad picks it from the stored role code, and it
     * stays empty when no branch matches.
     */
    String searchType = "";//接口查询访问
    /**
     * Shared by the reject-reason dialog and the finish dialog; their buttons dismiss through this
     * field, so it points at whichever dialog was created last.
     */
    private TDialog tDialog;
    /**
     * Filled by getReasonList at start; the reject dialog's adapter reads this same list, so a
     * fetch that returns nothing gives an empty choice list.
     */
    private List<ReasonBean.DataBean> reasonList = new ArrayList<>();//拒接原因列表
    /**
     * Index in reasonList of the chosen reject reason, or -1 when none is chosen; the dialog's
     * item taps set it.
     */
    private int pos = -1;
    /**
     * Written by the dialog's confirm button just before rejectOrder reads it into the request
     * body.
     */
    private String cancelReasonCode = "";
    private IatUtil mIatUtil;//语音工具类
    /**
     * Created anew each time showVoice starts a session, and read by printResult when the final
     * result arrives.
     */
    private VoicePopWindow1 popWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_search;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {
        // Null when the extra is absent; the check near the end of this method guards against
        // null.
        type = getIntent().getStringExtra("type");

        String roleCode = (String) SpUtils.get(context, "roleCode", "");//用户角色
        // The checks run in order, so a role code containing both 1 and 6, for example 16, gets 0
        // from the first branch; a code containing none of 7, 1 or 6 leaves searchType empty.
        if (roleCode.contains("7") || roleCode.contains("1")) {
            searchType = "0";
        } else if (roleCode.contains("6")) {
            searchType = "1";
        }

        // Loaded up front so the list is ready before any reject dialog opens; it shows the
        // loading dialog, which its callback closes.
        getReasonList();//拒接原因

        /*语音*/
        mIatUtil = new IatUtil();
        // The recognizer is set up here, before showVoice calls starIat and before onDestroy reads
        // mIatUtil.mIat.
        mIatUtil.initIat(this);

        rvList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter holds the list reference, so every later change goes through list followed
        // by a notify call.
        adapter = new OrderAllAdapter(R.layout.orderall_item, list);
        rvList.setAdapter(adapter);
        // Each row action goes to another screen, a dialog, or one of the POST methods below; each
        // POST method reloads page 1 on success.
        adapter.setClickType(new OrderAllAdapter.ClickType() {
            @Override
            public void goOrderReceivingActivityClick(boolean isReReceive, String orderId) {
                startActivity(new Intent(context, OrderReceivingActivity.class).putExtra("orderId", orderId).putExtra("isReReceive", isReReceive));
            }

            @Override
            public void showFinishDialogClick(boolean isCustom, String orderId) {
                showFinishDialog(isCustom, orderId);
            }

            @Override
            public void goRefundDetailsActivityClick(String orderId) {
                startActivity(new Intent(context, RefundDetailsActivity.class).putExtra("orderId", orderId));
            }

            @Override
            public void receiveOrderClick(String orderId) {
                customReceiveOrder(orderId);
            }

            @Override
            public void startOrderClick(String orderId) {
                startOrder(orderId);
            }

            @Override
            public void goOrderCancelOrRefusedActivityClick(String orderId, String tyep) {
                // The type value from the row is passed unchanged to the next screen.
                startActivity(new Intent(context, OrderCancelOrRefusedActivity.class).putExtra("orderId", orderId)
                        .putExtra("type", tyep));
            }

            @Override
            public void showRejectClick(String orderId) {
                // Opens the reject-reason dialog for this order.
                showContanct(orderId);
            }

            @Override
            public void contactUser(String id) {
                inContact(id);
            }
        });

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));

        refreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 with the current keyword; getListData clears the
                // list when that page arrives.
                pageIndex = 1;
                getListData(pageIndex, content);
                if (refreshLayout != null) {
                    // finishRefresh runs as soon as the request is sent, so the header closes
                    // before the data arrives; the list changes later, in the callback.
                    refreshLayout.finishRefresh();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page of the same keyword, and its records are added
                // after the current ones.
                pageIndex = pageIndex + 1;
                getListData(pageIndex, content);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // 设置输入框的内容变化的监听
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // 判断搜索关键字是否为空
                if (et.getText().toString().trim().equals("")) {
                    // 清空列表数据
                    list.clear();
                    adapter.notifyDataSetChanged();
                    tvResult.setVisibility(View.GONE);
                    rlNum.setVisibility(View.GONE);
                    ivSearchClose.setVisibility(View.GONE);
                    // Clearing content also makes getListData drop replies still in flight for
                    // earlier text, so a late reply cannot refill the blank screen.
                    content = "";
                } else {
                    ivSearchClose.setVisibility(View.VISIBLE);
                    // content keeps the raw text while the request uses the trimmed text; the
                    // match check in getListData trims both, so "abc " and "abc" count as the same
                    // search.
                    content = et.getText().toString();
                    pageIndex = 1;
                    // Every edit sends a request, so typing abc sends three; only a reply whose
                    // keyword still equals the box is applied.
                    getListData(pageIndex, et.getText().toString().trim());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }

        });

        /*手动搜索以及虚拟键盘的搜索键*/
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Handles send, done, or an Enter key-down event by running page 1 again for the
                // trimmed text and closing the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())//弹小键盘搜索
                ) {
                    pageIndex = 1;
                    getListData(pageIndex, et.getText().toString().trim());
                    hideSoftKeyboard();
                }
                // Returning true consumes every editor action, whether it matched or not.
                return true;
            }
        });

        /*语音*/
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                // Each partial or final recognizer result is passed to printResult, which adds it
                // to the saved text.
                printResult(results, isLast);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onError() {

            }
        });

        /*语音按钮*/
        if (type != null && type.equals("showVoice")) {
            // When launched with type showVoice, speech input opens after a 500 ms delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showVoice();
                }
            }, 500);

        }
    }

    private void inContact(String id) {
        // Looks up the user by IM id; the id is appended straight to the endpoint path.
        RetrofitManager.sendGetRequest(CommonService.oneByImUserId + id,
                UserDetailBean.class, new RetrofitManager.AbstractResultHandler<UserDetailBean>(this) {
                    @Override
                    public void onResult(UserDetailBean bean) {
                        if (1 == bean.getCode()) {
                            Conversation conversation = new Conversation(Conversation.ConversationType.Single, id, 0);
                            StartConversationUtils.sendMessage(bean.getData().getJunbanNumber(), bean.getData().getNickname(),
                                    bean.getData().getPhone(), bean.getData().getAvatarUrl(), conversation, OrderSearchActivity.this);
                        } else {
                            ToastUtils.show(context, bean.getMsg());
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

    /**
     * The pageIndex and content parameters hide the fields of the same name; the callback compares
     * this call's content with the field content.
     */
    private void getListData(int pageIndex, String content) {
        // Page size is fixed at 10; current, searchType and title are joined into the query string
        // exactly as given.
        RetrofitManager.sendGetRequest(CommonService.getServiceOrder + "?current=" + pageIndex + "&size=10&searchType=" + searchType + "&title=" + content,
                OrderAllBean.class, new RetrofitManager.AbstractResultHandler<OrderAllBean>(this) {
                    @Override
                    public void onResult(OrderAllBean bean) {
                        // The loading dialog closes before the staleness check, so dropped replies
                        // still close it.
                        dissDialog();
                        // Drops the reply if the box has changed since. Example: typing ab then
                        // abc sends two requests; if the ab reply arrives last, content is abc, so
                        // that reply is ignored and the abc results stay.
                        if (!content.trim().equals(OrderSearchActivity.this.content.trim())) {
                            return;
                        }
                        // Any code other than 1 leaves both the list and the label unchanged.
                        if (1 == bean.code) {
                            if (bean.data.records.size() > 0) {
                                tvResult.setVisibility(View.GONE);
                            } else {
                                // An empty page 1 shows the not-found label with the keyword; an
                                // empty later page only means there are no more records, so the
                                // label stays hidden.
                                if (pageIndex == 1) {
                                    tvResult.setVisibility(View.VISIBLE);
                                    tvResult.setText("未找到“" + content + "”相关订单");
                                    // Colours the first place the keyword appears in the label
                                    // text.
                                    stringInterceptionChangeColor(tvResult, content, tvResult.getText().toString(), getResources().getColor(R.color.color_0024E1));
                                } else {
                                    tvResult.setVisibility(View.GONE);
                                }
                            }
                            // Page 1 replaces the list and later pages add to it, so each
                            // load-more adds at most 10 records.
                            if (pageIndex == 1) {
                                list.clear();
                            }
                            list.addAll(bean.data.records);
                            adapter.notifyDataSetChanged();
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

    //接单
    private void customReceiveOrder(String id) {
        // Accepts the order; on success, page 1 is reloaded so the row shows the order's new
        // state.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", id);
        RetrofitManager.sendPostRequestJson(CommonService.servicePersonReceiveOrder, params,
                AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
                    @Override
                    public void onResult(AddFeedbackSuccessBean bean) {
                        dissDialog();
                        if (1 == bean.code) {
                            ToastUtils.show(context, "接单成功，请按预约时间上门服务");
                            //重刷接口
                            pageIndex = 1;
                            // Uses the content field, so the reload keeps the current keyword.
                            getListData(pageIndex, content);
                        } else {
                            ToastUtils.show(context, bean.msg);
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

    /*订单拒接原因数据*/
    private void getReasonList() {
        // Shows the loading dialog; the callback closes it when a result arrives.
        showDialog();
        // The dictionary type name is appended to the path to fetch the reject reasons.
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "doorservice_employee_cancel_reason", ReasonBean.class,
                new RetrofitManager.AbstractResultHandler<ReasonBean>(context) {
                    @Override
                    public void onResult(ReasonBean bean) {
                        dissDialog();
                        if (1 == bean.code) {
                            // Replaced in place because the dialog's adapter reads this same list
                            // object.
                            reasonList.clear();
                            reasonList.addAll(bean.data);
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

    //显示拒接原因选择弹窗
    private void showContanct(String id) {
        // Reset before the dialog is built, so a new dialog starts with nothing chosen.
        pos = -1;
        // Tapping outside does not close it; close, cancel, or a confirmed choice dismisses it.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f) //调整黑暗度
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)//点击空白出是否可以取消
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        //绑定控件
                        RecyclerView rvList = ((RecyclerView) viewHolder.getView(R.id.rv_list));
                        // 设置布局管理器
                        rvList.setLayoutManager(new LinearLayoutManager(context));
                        // Built on every bind over reasonList; the checked marks are reset through
                        // the static ReasonAdapter.clearOtherChecked.
                        ReasonAdapter adapter = new ReasonAdapter(R.layout.reason_dialog_item, reasonList);
                        rvList.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping the row already chosen does nothing; tapping any other
                                // row makes it the single choice and redraws the list.
                                if (pos != position) {
                                    // 每次更新前，先清除点击状态记录
                                    ReasonAdapter.clearOtherChecked(position);
                                    pos = position;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });

                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                // pos is reset here and when the dialog opens, so the next dialog
                                // starts with no reason selected.
                                pos = -1;
                            }
                        });

                        viewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                                pos = -1;
                            }
                        });

                        viewHolder.getView(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 未选择原因时按空处理
                                cancelReasonCode = pos >= 0 ? reasonList.get(pos).dictValue : "";
                                // Only a non-empty reason code sends the reject; otherwise a
                                // prompt appears and the dialog stays open.
                                if (!cancelReasonCode.isEmpty()) {
                                    //拒接接口
                                    rejectOrder(id);
                                    tDialog.dismiss();
                                    pos = -1;
                                } else {
                                    ToastUtils.show(context, "请选择拒接原因");
                                }

                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    /*拒接订单*/
    private void rejectOrder(String id) {
        // The body holds the order id and the reason code stored by the dialog.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", id);
        params.put("cancelReasonCode", cancelReasonCode);
        RetrofitManager.sendPostRequestJson(CommonService.servicePersonRejectOrder, params,
                AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
                    @Override
                    public void onResult(AddFeedbackSuccessBean bean) {
                        dissDialog();
                        if (1 == bean.code) {
                            ToastUtils.show(context, "拒接成功");
                            //重刷接口
                            pageIndex = 1;
                            // Reloads page 1 for the current keyword so the rejected order's row
                            // updates.
                            getListData(pageIndex, content);
                        } else {
                            ToastUtils.show(context, bean.msg);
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

    /*开始服务*/
    private void startOrder(String id) {
        // Starts service on the order; success shows a toast and reloads page 1.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", id);
        RetrofitManager.sendPostRequestJson(CommonService.servicePersonStartOrder, params,
                AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
                    @Override
                    public void onResult(AddFeedbackSuccessBean bean) {
                        dissDialog();
                        if (1 == bean.code) {
                            ToastUtils.show(context, "成功");
                            //重刷接口
                            pageIndex = 1;
                            getListData(pageIndex, content);
                        } else {
                            ToastUtils.show(context, bean.msg);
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

    /*点击完成服务*/
    private void showFinishDialog(boolean isCustom, String id) {

        // Centred confirm dialog at 80% of screen width; it replaces tDialog, so its buttons
        // dismiss this dialog.
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f) //调整黑暗度
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)//点击空白出是否可以取消
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "请确认您已完成本次服务？");
                        viewHolder.setText(R.id.btnCancel, "取消");
                        viewHolder.setText(R.id.btnOk, "确认完成");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request is sent before the dialog closes; isCustom is passed
                                // through to choose the endpoint.
                                finishOrder(isCustom, id);
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    //确认完成订单
    private void finishOrder(boolean isCustom, String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", id);
        // isCustom true uses the business completion endpoint and false uses the service-person
        // one; the body is the same order id in both cases.
        RetrofitManager.sendPostRequestJson(isCustom ? CommonService.bizCompleteService : CommonService.servicePersonCompleteOrder, params,
                AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(context) {
                    @Override
                    public void onResult(AddFeedbackSuccessBean bean) {
                        dissDialog();
                        if (1 == bean.code) {
                            ToastUtils.show(context, "成功");
                            //重刷接口
                            pageIndex = 1;
                            getListData(pageIndex, content);
                        } else {
                            ToastUtils.show(context, bean.msg);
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

    @OnClick({R.id.iv_search_close, R.id.iv_voice, R.id.tv_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_close:
                // Emptying the box fires the text watcher, which clears the list, hides the labels
                // and resets content.
                et.setText("");
                ivSearchClose.setVisibility(View.GONE);
                break;
            case R.id.tv_cancle:
                // Cancel closes the screen.
                finish();
                break;
            case R.id.iv_voice:
                showVoice();
                break;
        }
    }


    /*语音输入*/
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Text that popupHandler shows on message 1.
     */
    private String res = "";

    private void printResult(com.iflytek.cloud.RecognizerResult results, boolean isLast) {
        // Text of this chunk, parsed from the result JSON by JsonParser.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole phrase is rebuilt from every chunk each time, in map order.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Only the last result acts on the box; earlier ones only update the map.
        if (isLast) {
            // A result that is only a full stop (ASCII or Chinese) is ignored, and the popup is
            // just dismissed.
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                // Blank text closes the popup and leaves the box untouched.
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    // Shows the recognized text in the popup, then waits one second before
                    // inserting it.
                    popWindow.setContent(resultBuffer.toString().trim());
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            int start = et.getSelectionStart();
                            Editable edit = et.getEditableText();
                            // A cursor at or past the end, or no cursor (-1), appends; otherwise
                            // the text goes in at the cursor. Example: box ab with result x gives
                            // axb with the cursor at 1, and abx with it at 2. Either edit fires
                            // afterTextChanged, which searches for the new text.
                            if (start < 0 || start >= edit.length()) {
                                edit.append(resultBuffer.toString());
                            } else {
                                edit.insert(start, resultBuffer.toString());
                            }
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

    PopupWindow mPopWindow;
    TextView tv_content;
    /**
     * Message 1 puts res in tv_content and schedules message 2 after 1200 ms; message 2 dismisses
     * mPopWindow. Both views must be assigned before message 1 is sent.
     */
    Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tv_content.setText(res);
                    popupHandler.sendEmptyMessageDelayed(2, 1200);
                    break;
                case 2:
                    mPopWindow.dismiss();
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        // After the base class, unregisters from EventBus, releases the ImmersionBar state, then
        // shuts the recognizer down.
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        if (mImmersionBar != null)
            ImmersionBar.destroy(this, null);

        // stopListening comes before destroy so a session still listening ends before the
        // recognizer is released.
        if (null != mIatUtil.mIat) {
            // 退出时释放连接
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }


    /*字体局部变色*/
    private void stringInterceptionChangeColor(TextView name, String content, String strText, int color) {
        //要截取的字符串（目标字段）
        String targetContent = content;
        //要改变字符串的颜色（目标字段的颜色）
        int changeColor = color;
        //判断是否为空
        if (targetContent == null || targetContent.trim().length() == 0 || targetContent.length() == 0) {
            return;
        }
        //判断字段中是否包含目标字符串
        if (!strText.contains(targetContent)) {
            return;
        }
        //获取指定字符串的第一次出现处的index
        int first_M = strText.indexOf(targetContent);
        //获取目标字段出现的位置
        int start_M = first_M;
        int end_M = start_M + targetContent.length();
        // Returns without colouring when no valid range was found.
        if (end_M == 0 || start_M == -1) {
            return;
        }
        //获取目标字段并设置字体颜色
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(strText);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is later added at its
        // edges.
        style.setSpan(new ForegroundColorSpan(changeColor), start_M, end_M, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        name.setText(style);
    }

    /*点击语音按钮相关*/
    private void showVoice() {
        // Nothing happens when isDoubleClick reports a repeated tap.
        if (!isDoubleClick()) {
            // Both callbacks start the same voice session; apply first asks for RECORD_AUDIO and
            // starts only if it is granted.
            CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(
                            Permissions.build(Manifest.permission.RECORD_AUDIO),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    //已获得录音权限
                                    popWindow = new VoicePopWindow1(context,
                                            R.layout.activity_feedback_shouli,
                                            "说出您想要搜索的内容");
                                    // Cleared so chunks from an earlier session are not joined
                                    // into this one.
                                    mIatResults.clear();
                                    mIatUtil.starIat();
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    // A refusal goes to CommonUtil.refusePermission with the same
                                    // code 1 used above.
                                    CommonUtil.refusePermission(context, refusedPermissions, "1");
                                }
                            });
                }

                @Override
                public void ok() {
                    // Same session start as the granted-permission path: new popup, cleared
                    // chunks, recognizer started.
                    popWindow = new VoicePopWindow1(context,
                            R.layout.activity_feedback_shouli,
                            "说出您想要搜索的内容");
                    mIatResults.clear();
                    mIatUtil.starIat();
                }
            });

        }
    }

}
