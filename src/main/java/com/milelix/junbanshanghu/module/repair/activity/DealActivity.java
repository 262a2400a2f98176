/*
 * Lets the user accept a repair ticket: choose a level ("A" or "B"), pick a service worker from a
 * list loaded when the screen opens, edit a note by typing or by voice dictation, and submit the
 * assignment. initLoad reads sheetId, level and info from the launching intent, pre-selects the
 * level, prepares the recognizer and starts the worker request. The list that request fills is the
 * same instance the picker dialog shows, and the dialog's OK button sets receiverUserId.
 * dispatchBizApp needs both type and receiverUserId to be non-empty; on success it opens the
 * ticket detail, posts a refresh event and closes. Dictated fragments collect in mIatResults and
 * are inserted into the note after a final result.
 */
package com.milelix.junbanshanghu.module.repair.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cloud.RecognizerResult;
import com.luck.picture.lib.tools.DoubleUtils;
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
import com.milelix.junbanshanghu.module.home.adapter.ServiceUserAdapter;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.ServiceDoorUserListBean;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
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

/**
 * 受理
 */

public class DealActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_normal)
    ImageView iv_normal;
    @BindView(R.id.iv_height)
    ImageView iv_height;
    @BindView(R.id.tvChoose)
    TextView tvChoose;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.tvVoiceClick)
    TextView tvVoiceClick;
    /**
     * Ticket id from the intent, sent unchanged as sheetId and forwarded to the detail screen.
     */
    private String sheetId = "";
    /**
     * Level actually submitted: "A" or "B" once chosen, empty until then, which blocks dispatch.
     */
    private String type = "";
    /**
     * Level passed in by the caller; used only to pre-select type in initLoad.
     */
    private String level = "";
    private String info = "";
    /**
     * Id of the worker confirmed in the picker; it stays empty until OK is pressed with a row
     * selected, which blocks dispatch.
     */
    private String receiverUserId = "";
    private String receiverUserName = "";
    private TDialog tDialog1;
    /**
     * Filled by getRoleList and passed to the picker's adapter as the same instance, so the dialog
     * shows whatever the last successful load put here.
     */
    private List<ServiceDoorUserListBean.DataBean> list = new ArrayList<>();
    /**
     * Row selected in the open picker, or -1 for none; every way of closing the dialog resets it
     * to -1.
     */
    private int pos = -1;
    private VoicePopWindow1 popWindow;
    private IatUtil mIatUtil;
    /**
     * Holds the handler of the latest delayed insertion so onDestroy can cancel it.
     */
    private Handler handler;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal;
    }

    @Override
    public void initView() {
        title.setText("受理");
    }

    @Override
    public void initLoad() {
        // Any of these extras may be absent; info and level are null-checked, and a level other
        // than "A" or "B" leaves type empty.
        sheetId = getIntent().getStringExtra("sheetId");
        level = getIntent().getStringExtra("level");
        info = getIntent().getStringExtra("info");
        if (info != null) {
            etText.setText(info);
        }
        if (level != null) {
            // "A" marks iv_normal and "B" marks iv_height, the same states the rl_normal and
            // rl_height clicks set in onClick.
            if (level.equals("A")) {
                iv_normal.setImageResource(R.mipmap.circle_blue);
                iv_height.setImageResource(R.mipmap.circle_white);
                type = "A";
            } else if (level.equals("B")) {
                iv_normal.setImageResource(R.mipmap.circle_white);
                iv_height.setImageResource(R.mipmap.circle_blue);
                type = "B";
            }
        }
        //语音转文字
        mIatUtil = new IatUtil();
        mIatUtil.initIat(context);
        etText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only when the length is exactly 30 after an edit; typing from 29 to 30
                // characters shows the toast, going from 30 to 31 does not.
                if (s.toString().length() == 30) {
                    ToastUtils.showShort(context, "已超过最大允许输入范围");
                }
            }
        });
        // Every recognizer result goes to printResult; the start and error callbacks do nothing.
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult result, boolean isLast) {
                printResult(result, isLast);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onError() {

            }
        });
        // Loads the workers once per screen; the picker shows an empty list until this request
        // succeeds.
        getRoleList();
    }

    @OnClick({R.id.rlBack, R.id.rl_normal, R.id.rl_height, R.id.tvFinish, R.id.rl1, R.id.tvVoiceClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rl_normal:
                iv_normal.setImageResource(R.mipmap.circle_blue);
                iv_height.setImageResource(R.mipmap.circle_white);
                type = "A";
                break;
            case R.id.rl_height:
                iv_normal.setImageResource(R.mipmap.circle_white);
                iv_height.setImageResource(R.mipmap.circle_blue);
                type = "B";
                break;
            case R.id.tvFinish:
                // Returns without submitting when the tap comes too soon after the previous one,
                // so a quick second tap does not send a second assignment.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                dispatchBizApp();
                break;
            case R.id.rl1:
                showContanct();
                break;
            case R.id.tvVoiceClick:
                if (isDoubleClick()) {
                    break;
                }
                DeviceUtil.startOrCloseKeyboard(tvVoiceClick);
                // Both callbacks end by creating a new pop-up, clearing earlier fragments and
                // starting recognition; apply first requests RECORD_AUDIO and starts only if it is
                // granted.
                CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "请开始说出您的建议或问题");
                                // Clearing before starting keeps fragments from an earlier
                                // dictation out of the new result.
                                mIatResults.clear();
                                mIatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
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
                break;

        }
    }

    private void dispatchBizApp() {
        // Checks run in order, so with neither level nor worker chosen only the level message
        // appears.
        if (type.isEmpty()) {
            ToastUtils.show(context, "请选择工单级别");
            return;
        }
        if (receiverUserId.isEmpty()) {
            ToastUtils.show(context, "请选择维修人");
            return;
        }
        showDialog();
        // The JSON body carries the worker id, the note as currently typed, the level letter and
        // the ticket id.
        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", receiverUserId);
        map.put("info", etText.getText().toString());
        map.put("level", type);
        map.put("sheetId", sheetId);
        RetrofitManager.sendPostRequestJson(CommonService.dispatchBizApp, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(this) {

            @Override
            public void onResult(AddFeedbackSuccessBean addFeedbackSuccessBean) {
                dissDialog();
                // A code of 1 means success; any other code shows the server's msg and keeps the
                // screen open for another try.
                if (1 == addFeedbackSuccessBean.code) {
                    ToastUtils.show(context, "分派成功");
                    startActivity(new Intent(context, CommonRepairDetailActivity.class).putExtra("sheetId", sheetId));
                    // Subscribers listening on EventBus for "needRefreshOrder" can reload their
                    // order lists.
                    EventBus.getDefault().post(new MessageEvent("needRefreshOrder", ""));
                    finish();
                } else {
                    ToastUtils.show(context, addFeedbackSuccessBean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }

    /**
     * 获取用户列表
     */
    private void getRoleList() {
        showDialog();
        // Both values are read from shared preferences with "" as the default, so a missing key
        // produces an empty query parameter.
        String companyId = (String) SpUtils.get(context, "companyId", "");
        String bizType = (String) SpUtils.get(context, "bizType", "");
        String bizTypeStr = "";
        // Stored bizType "2" sends bizTypeStr "2", "5" sends "3", and any other value sends it
        // empty; for example "5" gives ?bizTypeStr=3&roleType=3&companyId=... .
        if (bizType.equals("2")) {
            bizTypeStr = "2";
        } else if (bizType.equals("5")) {
            bizTypeStr = "3";
        }
        RetrofitManager.sendGetRequest(CommonService.pageByRoleType + "?bizTypeStr=" + bizTypeStr + "&roleType=3&companyId=" + companyId, ServiceDoorUserListBean.class, new RetrofitManager.AbstractResultHandler<ServiceDoorUserListBean>(context) {
            @Override
            public void onResult(ServiceDoorUserListBean serviceDoorUserListBean) {
                dissDialog();
                // The scroll resets to the top on every reply, including one with a non-success
                // code.
                scrollView.scrollTo(0, 0);
                if (1 == serviceDoorUserListBean.code) {
                    // Replaces the contents rather than the list itself, so the reference held by
                    // the picker adapter stays valid.
                    list.clear();
                    list.addAll(serviceDoorUserListBean.data);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }

    private void showContanct() {
        // The adapter's static selection is reset with -1 before the dialog opens, matching pos,
        // which is -1 whenever no dialog is open.
        ServiceUserAdapter.clearOtherChecked(-1);
        tDialog1 = new TListDialog.Builder(this.getSupportFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView rvList = viewHolder.getView(R.id.rv_list);
                        rvList.setLayoutManager(new LinearLayoutManager(context));
                        ServiceUserAdapter serviceUserAdapter = new ServiceUserAdapter(R.layout.service_user_dialog_item, list);
                        ServiceUserAdapter.setType("报修");
                        rvList.setAdapter(serviceUserAdapter);
                        serviceUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping the already-selected row does nothing; tapping another
                                // row moves the selection and redraws the list.
                                if (pos != position) {
                                    ServiceUserAdapter.clearOtherChecked(position);
                                    pos = position;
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
                                // OK without a selection keeps the dialog open; otherwise the
                                // chosen row's id and name are copied, and pos goes back to -1 for
                                // the next opening.
                                if (pos == -1) {
                                    ToastUtils.show(context, "请选择服务人员后再确定");
                                    return;
                                }
                                tDialog1.dismiss();
                                receiverUserId = list.get(pos).id;
                                receiverUserName = list.get(pos).employeeName;
                                tvChoose.setText(receiverUserName);
                                pos = -1;
                            }
                        });
                    }
                })
                .create();
        tDialog1.show();
    }

    private void printResult(RecognizerResult results, boolean isLast) {
        // The text of this fragment comes from JsonParser, while sn is read separately from the
        // raw JSON to serve as its key.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        final StringBuffer resultBuffer = new StringBuffer();

        // Rebuilds the whole utterance from every stored fragment on each call; for example,
        // fragments "今天" and "下雨" give "今天下雨".
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        // A final result that is only a full stop ("." or "。") is ignored and the pop-up is
        // closed.
        if (isLast && !(resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。"))) {
            // A final result that is only whitespace just closes the pop-up; otherwise the trimmed
            // text is shown and the untrimmed text is inserted one second later.
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        int cursorPos = etText.getSelectionStart();
                        Editable editable = etText.getEditableText();
                        // Inserts at the cursor when it lies inside the text, and appends
                        // otherwise, which gives the same place when the cursor is at the end; for
                        // example, note "abc" with the cursor at 1 and result "xy" becomes
                        // "axybc".
                        if (cursorPos >= 0 && cursorPos < editable.length()) {
                            editable.insert(cursorPos, resultBuffer.toString());
                        } else {
                            editable.append(resultBuffer.toString());
                        }
                        popWindow.dismiss();
                    }
                };
                // The 1000 ms delay leaves the recognized text visible in the pop-up before the
                // note changes and the pop-up closes.
                handler.postDelayed(runnable, 1000);
            } else {
                popWindow.dismiss();
            }
        } else if (isLast) {
            popWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending insertion so it cannot touch etText or the pop-up after the activity
        // is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Stops listening before destroying the recognizer, so an active dictation ends first.
        if (null != mIatUtil.mIat) {
            // 退出时释放连接
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }
}
