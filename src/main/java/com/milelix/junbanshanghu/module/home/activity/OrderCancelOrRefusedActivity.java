/*
 * Lets the user reject or cancel an order, with the string extra "type" choosing the variant: "1"
 * and "3" get the reject title and texts, "2" the cancel ones, and each of the three picks its own
 * reason dictionary and endpoint. On load the reasons are fetched into list; tapping rl1 opens a
 * bottom dialog over that list, and confirming a row stores its dictValue in cancelReasonCode and
 * shows its label. The remark can be typed or dictated through IatUtil once audio permission is
 * granted. tvFinish posts the order id, reason code and remark, and on success tells other screens
 * to refresh and closes.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.module.home.adapter.ReasonAdapter;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.ReasonBean;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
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

public class OrderCancelOrRefusedActivity extends BaseActivity {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.tvChoose)
    TextView tvChoose;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.tvVoiceClick)
    TextView tvVoiceClick;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    /**
     * Reason entries from the server, filled by getReasonList and read by the dialog adapter and
     * by the OK handler through pos, so all three share this one list instance.
     */
    private List<ReasonBean.DataBean> list = new ArrayList<>();
    private String orderId = "";
    private String type = "";
    private boolean isReReceive = false;
    /**
     * Kept in a field so the button listeners created inside bindView can dismiss the dialog that
     * owns them.
     */
    private TDialog tDialog1;
    /**
     * Row index highlighted in the reason dialog, -1 meaning none; it is reset on every open,
     * cancel, close and confirm, so it only holds a value while the dialog is showing.
     */
    private int pos = -1;
    /**
     * Empty until the user confirms a reason in the dialog; receiveOrder refuses to send anything
     * while it is empty.
     */
    private String cancelReasonCode = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_cancel;
    }

    @Override
    public void initView() {
        orderId = getIntent().getStringExtra("orderId");
        // Every later branch compares this value against "1", "2" and "3"; any other value gives
        // no title, no dictionary suffix and no endpoint.
        type = getIntent().getStringExtra("type");
        if (type.equals("1")) {
            title.setText("拒接");
        } else if (type.equals("2")) {
            title.setText("取消订单");
        } else if (type.equals("3")) {
            title.setText("拒接");
        }
    }

    @Override
    public void initLoad() {
        // Reasons are requested up front so the list is already filled when the user opens the
        // dialog; until the reply arrives the dialog shows an empty list.
        getReasonList();
        // The recognizer must be initialised here, before the voice button can call starIat on it.
        mIatUtil = new IatUtil();
        mIatUtil.initIat(context);
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only when the length is exactly 200, so an edit that jumps from below 200
                // straight past it shows no toast.
                if (s.toString().length() == 200) {
                    ToastUtils.showShort(context, "已超过最大允许输入范围");
                }
            }
        });
        // Every recognition result, partial or final, is passed on with its isLast flag;
        // printResult decides what to show and insert.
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
    }

    @OnClick({R.id.rlBack, R.id.rl1, R.id.tvFinish, R.id.tvVoiceClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rl1:
                showContanct();
                break;
            case R.id.tvVoiceClick:
                // Proceeds only when isDoubleClick() returns false; the keyboard is toggled first
                // so it is out of the way of the voice pop window.
                if (!isDoubleClick()) {
                    DeviceUtil.startOrCloseKeyboard(tvVoiceClick);
                    // Both callbacks end the same way: open the listening pop window, empty
                    // mIatResults, start dictation; apply first asks for RECORD_AUDIO through
                    // SoulPermission and only continues once it is granted.
                    CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build("android.permission.RECORD_AUDIO"),
                                    new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                            popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "请开始说出您的建议或问题");
                                            // Clearing before starting keeps fragments from an
                                            // earlier dictation out of the text assembled for this
                                            // one.
                                            mIatResults.clear();
                                            mIatUtil.starIat();
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            // On denial no pop window is opened and dictation
                                            // never starts.
                                            CommonUtil.refusePermission(context, refusedPermissions, "1");
                                        }
                                    });
                        }

                        @Override
                        public void ok() {
                            popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "请开始说出您的建议或问题");
                            mIatResults.clear();
                            mIatUtil.starIat();
                        }
                    });
                }
                break;
            case R.id.tvFinish:
                receiveOrder();
                break;
        }
    }

    /**
     * Appends a dictionary type chosen by type to the dict-data URL, e.g. type "2" requests the
     * cancel-reason dictionary. On result code 1 the list is replaced in place, not reassigned, so
     * any adapter already holding it sees the new rows; any other code keeps the old contents. The
     * loading dialog is dismissed on both result and failure.
     */
    private void getReasonList() {
        showDialog();
        String url = CommonService.getDictDataListByDictType;
        String str = "";
        if (type.equals("1")) {
            str = "doorservice_biz_reject_reason";
        } else if (type.equals("2")) {
            str = "doorservice_biz_cancel_reason";
        } else if (type.equals("3")) {
            str = "doorservice_employee_cancel_reason";
        }
        RetrofitManager.sendGetRequest(url + str, ReasonBean.class, new RetrofitManager.AbstractResultHandler<ReasonBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ReasonBean result) {
                dissDialog();
                if (1 == result.code) {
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
     * Checks that a reason was confirmed, showing the prompt that fits type and returning
     * otherwise, then picks the endpoint by type and posts the order id, reason code and remark as
     * JSON.
     */
    private void receiveOrder() {
        String url = "";
        if (cancelReasonCode.isEmpty()) {
            if (type.equals("1")) {
                ToastUtils.show(context, "请选择拒接原因");
            } else if (type.equals("2")) {
                ToastUtils.show(context, "请选择取消原因");
            } else if (type.equals("3")) {
                ToastUtils.show(context, "请选择拒接原因");
            }
            return;
        }
        if (type.equals("1")) {
            url = CommonService.bizRejectOrder;
        } else if (type.equals("2")) {
            url = CommonService.bizCancelOrder;
        } else if (type.equals("3")) {
            url = CommonService.servicePersonRejectOrder;
        }
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("cancelReasonCode", cancelReasonCode);
        // Sent as typed or dictated; an empty box sends an empty remark.
        map.put("remark", etText.getText().toString());
        RetrofitManager.sendPostRequestJson(url, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AddFeedbackSuccessBean result) {
                dissDialog();
                if (1 == result.code) {
                    if (type.equals("1")) {
                        ToastUtils.show(context, "拒接成功");
                    } else if (type.equals("2")) {
                        ToastUtils.show(context, "取消成功");
                    } else if (type.equals("3")) {
                        ToastUtils.show(context, "拒接成功");
                    }
                    // Other screens that listen for "needRefreshService" reload their order data
                    // before this screen closes.
                    EventBus.getDefault().post(new MessageEvent("needRefreshService", ""));
                    finish();
                } else {
                    // On a non-1 code the server's message is shown and the screen stays open, so
                    // the user can retry with the same choices.
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    //选择原因弹窗
    private void showContanct() {
        // Clears any highlight left from an earlier unconfirmed opening, so OK only applies a row
        // chosen in this opening.
        pos = -1;
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView recyclerView = viewHolder.getView(R.id.rv_list);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        // The adapter wraps the shared list directly, so rows are whatever
                        // getReasonList has loaded by now.
                        ReasonAdapter adapter = new ReasonAdapter(R.layout.reason_dialog_item, list);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping the already highlighted row does nothing; a new row
                                // clears the other checks through ReasonAdapter, records its index
                                // and redraws.
                                if (pos != position) {
                                    ReasonAdapter.clearOtherChecked(position);
                                    pos = position;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel and close discard the highlight but leave any earlier
                                // confirmed cancelReasonCode and tvChoose text untouched.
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
                                tDialog1.dismiss();
                                // 未选择原因时不修改已选结果
                                if (pos >= 0 && pos < list.size()) {
                                    // The code sent to the server is dictValue while the user sees
                                    // dictLabel; e.g. pos 2 in a 5-row list reads list.get(2) for
                                    // both.
                                    cancelReasonCode = list.get(pos).dictValue;
                                    tvChoose.setText(list.get(pos).dictLabel);
                                }
                                pos = -1;
                            }
                        });
                    }
                })
                .create();
        tDialog1.show();
    }


    private IatUtil mIatUtil;
    /**
     * Holds recognition fragments keyed by their "sn" value; the linked map keeps arrival order,
     * so joining the values rebuilds the sentence in order, and a repeated sn replaces its earlier
     * text.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    private void printResult(RecognizerResult results, boolean isLast) {
        // Text comes from JsonParser, while sn is read from the same raw JSON separately below.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If the JSON cannot be parsed sn stays null, and the fragment is stored under the
            // null key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Non-final results only accumulate here; nothing is shown or inserted until isLast.
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Entries are cleared before each dictation starts, so only this session's text is
        // inserted.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            // A blank result closes the pop window without touching the text; otherwise the
            // trimmed text is shown in the pop window for 1000 ms before the untrimmed text is
            // inserted and the window closed.
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int cursor = etText.getSelectionStart();
                        Editable editable = etText.getEditableText();
                        // A cursor inside the text inserts there, e.g. "abc" with cursor 1 gives
                        // "a" + dictation + "bc"; a cursor at the end (3) or a negative one falls
                        // through to append.
                        if (cursor >= 0 && cursor < editable.length()) {
                            editable.insert(cursor, resultBuffer.toString());
                        } else {
                            editable.append(resultBuffer.toString());
                        }
                        popWindow.dismiss();
                    }
                }, 1000);
            } else {
                popWindow.dismiss();
            }
        } else if (isLast) {
            // A final result that is only "." or "。" is treated as no speech and just closes the
            // pop window.
            popWindow.dismiss();
        }
    }

    private VoicePopWindow1 popWindow;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the recognizer engine only if initIat produced one, so a screen
        // leaving without dictating skips this.
        if (mIatUtil.mIat != null) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }

}
