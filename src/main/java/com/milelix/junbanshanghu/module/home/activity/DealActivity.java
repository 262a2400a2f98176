/*
 * Lets a user send the order identified by the sheetId extra to a chosen employee, together with a
 * repair scope, a level A or B and an optional note that can be typed or dictated. initLoad reads
 * the order's current values from the intent, preselects the matching radio icons, sets up speech
 * recognition and starts loading the employee list. That list is shared with the bottom picker
 * dialog from showContanct, whose confirm button fills receiverUserId. dispatchBizApp requires a
 * level and an employee and posts the fields as JSON. On success it opens the order's details
 * screen, broadcasts a refresh event and closes.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.milelix.junbanshanghu.module.home.adapter.ServiceUserAdapter;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.ServiceDoorUserListBean;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.utils.CommonService;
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

public class DealActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.iv_person)
    ImageView iv_person;
    @BindView(R.id.iv_wuye)
    ImageView iv_wuye;
    @BindView(R.id.iv_common)
    ImageView iv_common;
    @BindView(R.id.iv_normal)
    ImageView iv_normal;
    @BindView(R.id.iv_height)
    ImageView iv_height;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvChoose)
    TextView tvChoose;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvVoiceClick)
    TextView tvVoiceClick;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_change_hide)
    TextView tv_change_hide;
    @BindView(R.id.iv_change_hide)
    ImageView iv_change_hide;
    @BindView(R.id.ll_tip_operation)
    LinearLayout ll_tip_operation;
    /**
     * initLoad overwrites sheetId, level, info and the two ids with getStringExtra, which yields
     * null when an extra is absent. Those nulls go into the dispatch request unchanged.
     */
    private String sheetId = "";
    //    维保区域ID
    private String maintenanceScopeId = "";
    //    维保标准ID
    private String maintenanceStandardId = "";
    private String roleCode = "";
    /**
     * Holds the chosen level, A or B. It stays empty until the intent or a tap sets it, and
     * dispatchBizApp refuses to send while it is empty.
     */
    private String type = "";
    /**
     * The codes 0, 1 and 2 stand for the common, person and wuye options. 0 is used when neither
     * the intent nor a tap sets a value.
     */
    private String repairScopeType = "0";
    private String level = "";
    private String info = "";
    private TDialog tDialog1;
    /**
     * getRoleList fills this list, and the picker dialog's adapter shows the same object, so
     * opening the picker before the request returns shows an empty list.
     */
    private List<ServiceDoorUserListBean.DataBean> list = new ArrayList<>();
    /**
     * The row ticked in the picker, or -1 for none. It goes back to -1 whenever the picker is
     * cancelled or confirmed.
     */
    private int pos = -1;
    /**
     * Stays empty until the picker is confirmed, and dispatchBizApp checks for exactly that.
     */
    private String receiverUserId = "";
    private String receiverUserName = "";

    private IatUtil mIatUtil;
    /**
     * Recognition segments keyed by their sn value. LinkedHashMap keeps arrival order, so joining
     * its values rebuilds the sentence, and a repeated sn replaces the earlier segment.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    private VoicePopWindow1 popWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal;
    }

    @Override
    public void initView() {
        title.setText("工单详情");
    }

    @Override
    public void initLoad() {
        roleCode = (String) SpUtils.get(context, "roleCode", "");
        sheetId = getIntent().getStringExtra("sheetId");
        level = getIntent().getStringExtra("level");
        info = getIntent().getStringExtra("info");
        if(info != null) {
            etText.setText(info);
        }
        // An intent value other than 1 or 2 lights the common icon but is kept as it is. For
        // example, "3" shows as common yet is sent back as 3 unless the user taps a scope.
        if(getIntent().getStringExtra("repairScopeType") != null) {
            repairScopeType = getIntent().getStringExtra("repairScopeType");
            if (repairScopeType.equals("1")) {
                iv_common.setImageResource(R.mipmap.circle_white);
                iv_person.setImageResource(R.mipmap.circle_blue);
                iv_wuye.setImageResource(R.mipmap.circle_white);
            } else if (repairScopeType.equals("2")) {
                iv_common.setImageResource(R.mipmap.circle_white);
                iv_person.setImageResource(R.mipmap.circle_white);
                iv_wuye.setImageResource(R.mipmap.circle_blue);
            }else {
                iv_common.setImageResource(R.mipmap.circle_blue);
                iv_person.setImageResource(R.mipmap.circle_white);
                iv_wuye.setImageResource(R.mipmap.circle_white);
            }
        }
        // Only A and B preselect a level. Any other value leaves type empty, so the user must tap
        // a level before dispatching.
        if(level != null) {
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
        maintenanceScopeId = getIntent().getStringExtra("maintenanceScopeId");
        maintenanceStandardId = getIntent().getStringExtra("maintenanceStandardId");
        // The recognizer is created here and released in onDestroy. Listening starts later, from
        // the voice button, once microphone permission is granted.
        mIatUtil = new IatUtil();
        mIatUtil.initIat(context);
        // Runs after every layout pass, so the expand/collapse row follows the tip's current line
        // count. Because the collapsed tip still has 2 lines, the row stays visible after
        // collapsing.
        tv_tip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(tv_tip.getLineCount() >= 2) {
                    ll_tip_operation.setVisibility(View.VISIBLE);
                }else {
                    ll_tip_operation.setVisibility(View.GONE);
                }
            }
        });

        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only shows a notice when the length lands exactly on 30, and it does not trim
                // the text. A paste that jumps from 29 to 31 characters shows nothing.
                if(editable.toString().length() == 30) {
                    ToastUtils.showShort(context, "已超过最大允许输入范围");
                }
            }
        });


        // Only results reach printResult; the begin and error notifications are ignored here.
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult recognizerResult, boolean isLast) {
                printResult(recognizerResult, isLast);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onError() {

            }
        });
        getRoleList();
    }
    @OnClick({R.id.rlBack, R.id.rl_common, R.id.rl_person, R.id.rl_wuye, R.id.tvFinish, R.id.rl1, R.id.rl_normal, R.id.rl_height, R.id.tvVoiceClick,
    R.id.tv_change_hide})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rl_common:
                // Each scope option turns its own icon blue and the other two white, so exactly
                // one looks selected, and then records its code.
                iv_common.setImageResource(R.mipmap.circle_blue);
                iv_person.setImageResource(R.mipmap.circle_white);
                iv_wuye.setImageResource(R.mipmap.circle_white);
                repairScopeType = "0";
                break;
            case R.id.rl_person:
                iv_common.setImageResource(R.mipmap.circle_white);
                iv_person.setImageResource(R.mipmap.circle_blue);
                iv_wuye.setImageResource(R.mipmap.circle_white);
                repairScopeType = "1";
                break;
            case R.id.rl_wuye:
                iv_common.setImageResource(R.mipmap.circle_white);
                iv_person.setImageResource(R.mipmap.circle_white);
                iv_wuye.setImageResource(R.mipmap.circle_blue);
                repairScopeType = "2";
                break;
            case R.id.tvFinish:
                dispatchBizApp();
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
            case R.id.rl1:
                showContanct();
                break;
            case R.id.tvVoiceClick:
                // isDoubleClick comes from BaseActivity. When it reports a repeat tap, the tap is
                // ignored.
                if (isDoubleClick()) {
                } else {
                    // 语音
                    DeviceUtil.startOrCloseKeyboard(tvVoiceClick);
                    // The pop-up is built and recognition started only after RECORD_AUDIO is
                    // granted. This also creates popWindow, which printResult relies on. Earlier
                    // segments are cleared first so a new dictation does not repeat old text.
                    SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "请开始说出您的建议或问题");
                                    mIatResults.clear();
                                    mIatUtil.starIat();
                                }
                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    ToastUtils.show(context, "获取系统麦克风权限被拒绝");
                                }
                            });
                }
                break;
            case R.id.tv_change_hide:
                // Toggles the tip between a 2-line limit and no limit, and switches the label and
                // arrow icon with it.
                if(tv_tip.getMaxLines() == 2) {
                    tv_change_hide.setText("收起");
                    iv_change_hide.setImageResource(R.mipmap.public0);
                    tv_tip.setMaxLines(Integer.MAX_VALUE);
                }else {
                    tv_change_hide.setText("展开");
                    iv_change_hide.setImageResource(R.mipmap.public1);
                    tv_tip.setMaxLines(2);
                }
                break;
        }
    }

    private void dispatchBizApp() {
        // The checks run in order, so when neither a level nor an employee is chosen only the
        // level message appears.
        if(type.isEmpty()) {
            ToastUtils.show(context, "请选择工单级别");
            return;
        }else if(receiverUserId.isEmpty()) {
            ToastUtils.show(context, "请选择分派人");
            return;
        }
        // The note is sent as typed, even when empty. The scope and standard ids are whatever the
        // intent carried.
        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", receiverUserId);
        map.put("info", etText.getText().toString());
        map.put("level", type);
        map.put("maintenanceScopeId", maintenanceScopeId);
        map.put("maintenanceStandardId", maintenanceStandardId);
        map.put("sheetId", sheetId);
        map.put("repairScopeType", repairScopeType);
        RetrofitManager.sendPostRequestJson(CommonService.dispatchBizApp, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(this) {
            @Override
            public void onResult(AddFeedbackSuccessBean o) {
                dissDialog();
                // A code of 1 means success: the details screen for the same sheetId opens, a
                // needRefreshOrder event goes to subscribers, and this screen closes. Any other
                // code shows the response's data field as the message.
                if (1 == o.code) {
                    ToastUtils.show(context, "分派成功");
                    startActivity(new Intent(context, PublicRepairDetailsActivity.class).putExtra("sheetId", sheetId));
                    EventBus.getDefault().post(new MessageEvent("needRefreshOrder", ""));
                    finish();
                } else {
                    ToastUtils.show(context, o.data);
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

    private void getRoleList() {
        showDialog();
        String companyId = (String) SpUtils.get(context, "companyId", "");
        // A bizType of 2 maps to bizTypeStr 2 and 5 maps to 3. Any other value sends an empty
        // bizTypeStr alongside the fixed roleType=3 and the stored companyId.
        String type = (String) SpUtils.get(context, "bizType", "");
        String bizTypeStr = "";
        if(type.equals("2")) {
            bizTypeStr = "2";
        }else if(type.equals("5")) {
            bizTypeStr = "3";
        }
        RetrofitManager.sendGetRequest(CommonService.pageByRoleType + "?bizTypeStr=" + bizTypeStr + "&roleType=3&companyId=" + companyId, ServiceDoorUserListBean.class,
                new RetrofitManager.AbstractResultHandler<ServiceDoorUserListBean>(context) {
                    @Override
                    public void onResult(ServiceDoorUserListBean bodyEntiy) {
                        dissDialog();
                        // The scroll resets to the top whatever the result code. The list is only
                        // replaced on code 1, so a failed load leaves it as it was, which is empty
                        // on the first load.
                        scrollView.scrollTo(0, 0);
                        if (1 == bodyEntiy.code) {
                            list.clear();
                            list.addAll(bodyEntiy.data);
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }

    private void showContanct() {
        // clearOtherChecked and setType are called on the class rather than on an adapter
        // instance. The -1 passed here matches pos's no-selection value.
        ServiceUserAdapter.clearOtherChecked(-1);
        tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView recyclerView = viewHolder.getView(R.id.rv_list);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        ServiceUserAdapter adapter = new ServiceUserAdapter(R.layout.service_user_dialog_item, list);
                        ServiceUserAdapter.setType("报修");
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                // Tapping the already-ticked row does nothing. A different row
                                // becomes the single checked one, and the whole list redraws.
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
                        viewHolder.getView(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Pressing OK without a ticked row keeps the dialog open.
                                // Otherwise the chosen employee's id is stored for dispatch, the
                                // name is shown, and pos returns to -1 for the next opening.
                                if (pos == -1) {
                                    ToastUtils.show(context, "请选择服务人员后再确定");
                                } else {
                                    tDialog1.dismiss();
                                    receiverUserId = list.get(pos).id;
                                    receiverUserName = list.get(pos).employeeName;
                                    tvChoose.setText(receiverUserName);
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
     * 输出语音解析结果
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // Each partial result arrives as JSON: JsonParser extracts the text and the sn field is
        // read separately. If that JSON fails to parse, sn stays null and the segment is stored
        // under the null key, which LinkedHashMap allows.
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

        // All stored segments are joined in arrival order on every call, though the joined text is
        // only used for the last result.
        final StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        if (isLast) {
            // 最后的结果
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    popWindow.setContent(resultBuffer.toString().trim());
                    // After a one-second pause, the untrimmed text goes into the note at the
                    // cursor, or at the end when there is no cursor. For example, with the cursor
                    // at 3 in "abcdef" it is inserted after "abc".
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int index = etText.getSelectionStart();
                            Editable editable = etText.getEditableText();
                            if (index < 0 || index >= editable.length()) {
                                editable.append(resultBuffer.toString());
                            } else {
                                editable.insert(index, resultBuffer.toString());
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mIat is stopped and destroyed only when it is not null, releasing the recognizer set up
        // in initLoad.
        if (null != mIatUtil.mIat) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }
}
