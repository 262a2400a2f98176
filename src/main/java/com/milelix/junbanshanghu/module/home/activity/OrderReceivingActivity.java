/*
 * Accepts a service order and assigns it to a worker, or reassigns an already taken one, with an
 * optional remark that can be typed or dictated. initView reads the order id and the reassign flag
 * from the intent; in reassign mode it also loads the order detail to prefill the current worker
 * and the earlier remark. initLoad fetches the worker list into list, which the bottom-sheet
 * picker in showContanct shows. The picker writes receiverUserId and receiverUserName, and
 * receiveOrder later posts them. Recognizer results flow through the callback into printResult,
 * which joins the segments and inserts the text into the remark box.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.Manifest;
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
import com.milelix.junbanshanghu.module.home.adapter.ServiceUserAdapter;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.OrderDetailBean;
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

public class OrderReceivingActivity extends BaseActivity {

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
     * Kept in a field so the picker's button handlers, created inside the builder chain, can
     * dismiss the dialog they belong to.
     */
    private TDialog tDialog1;
    /**
     * Filled by getRoleList and handed directly to the picker adapter, so picker rows and the
     * indices in pos refer to this same list.
     */
    private List<ServiceDoorUserListBean.DataBean> list=new ArrayList<>();
    private String orderId="";
    /**
     * Decides the title, whether the order detail is loaded, and which endpoint receiveOrder posts
     * to.
     */
    private boolean isReReceive=false;
    /**
     * Row tapped in the open picker, or -1 for none; every way of closing the picker resets it to
     * -1.
     */
    private int pos=-1;
    /**
     * Committed choice, set by the picker's OK button or prefilled from the order detail; an empty
     * receiverUserName blocks receiveOrder.
     */
    private String receiverUserId="";
    private String receiverUserName="";
    private IatUtil mIatUtil;
    /**
     * A new popup is created for each recording session; printResult later sets its content and
     * dismisses it.
     */
    private VoicePopWindow1 popWindow;
    // 用HashMap存储语音解析结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    @Override
    public void initView() {
         orderId=getIntent().getStringExtra("orderId");
         isReReceive=getIntent().getBooleanExtra("isReReceive",false);
        if (isReReceive){
            title.setText("重新分派");
            // Only reassignment needs the existing detail, to show the current worker and the
            // earlier assignment remark.
            getOrderDetail(orderId);
        }else {
            title.setText("接单并分派");
        }
    }

    @Override
    public void initLoad() {
        // Loaded up front; if the picker is opened before the response arrives, list is still
        // empty and the picker shows no rows.
        getRoleList();
        mIatUtil = new IatUtil();
        // The recognizer is initialised here, before the callback is attached below, and used
        // later by the voice button.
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
                // Fires only when the length lands exactly on 500, for example typing the 500th
                // character; a paste that jumps from 490 to 510 does not trigger it.
                if (s.toString().length() == 500) {
                    ToastUtils.showShort(context, "已超过最大允许输入范围");
                }
            }
        });

        // Every partial and final recognition result is passed to printResult; begin and error
        // events are ignored.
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_receiving;
    }

    @OnClick({R.id.rl1,R.id.rlBack,R.id.tvFinish,R.id.tvVoiceClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl1:
                showContanct();
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:
                receiveOrder();
                break;
            case R.id.tvVoiceClick:
                // Both branches below do the same three steps: open the popup, clear old segments,
                // then start listening. Clearing must come before starting, or segments from the
                // previous session would be joined into the new text.
                if (!isDoubleClick()){
                    // Toggles the soft keyboard so it does not sit over the voice popup.
                    DeviceUtil.startOrCloseKeyboard(tvVoiceClick);
                    CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            // Path in which recording permission must still be requested; ok()
                            // below starts recording without a request.
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO),new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    // Closes the explanation dialog shown by permissionBefore
                                    // before the recording popup opens.
                                    CommonUtil.dissmissDialog();
                                    popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli,"请开始说出您的建议或问题");
                                    mIatResults.clear();
                                    mIatUtil.starIat();

                                }
                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    CommonUtil.refusePermission(context,refusedPermissions,"1");
                                }
                            });

                        }

                        @Override
                        public void ok() {
                            popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli,"请开始说出您的建议或问题");
                            mIatResults.clear();
                            mIatUtil.starIat();
                        }
                    });

                }
                break;
            default:
        }
    }
    /**
     * Fetches the order by id (appended to the detail URL) and prefills the current worker and
     * remark.
     */
    private void getOrderDetail(String id) {
        showDialog();
        RetrofitManager.sendGetRequest(CommonService.getServiceOrderDetail+id, OrderDetailBean.class, new RetrofitManager.AbstractResultHandler<OrderDetailBean>(context) {
            @Override
            public void onResult(OrderDetailBean resultObj) {
                dissDialog();
                // A code of 1 means success; any other code leaves the screen unchanged, with no
                // message.
                if (1 == resultObj.code) {
                    receiverUserId=resultObj.data.bizOrderDetail.servicePersonUserId;
                    receiverUserName=resultObj.data.bizOrderDetail.servicePersonUserName;
                    tvChoose.setText(receiverUserName);

                    // Copies the remark of the first entry whose title contains both markers and
                    // whose remarks are non-empty, then stops. For example, if entries 0 and 2
                    // both qualify, only entry 0's remark is used. The local title here shadows
                    // the title view field.
                    List<OrderDetailBean.DataBean.DisInfosBean> disInfos=resultObj.data.disInfos;
                    if (disInfos!=null){
                        if (disInfos.size()>0){
                            for (int i=0; i<disInfos.size();i++){
                                OrderDetailBean.DataBean.DisInfosBean disInfosBean=disInfos.get(i);
                                String title=disInfosBean.title;
                                if (title!=null){
                                    if (title.contains("已派单")){
                                        if (title.contains("接单")){
                                           if (disInfosBean.remarks!=null){
                                               if (!disInfosBean.remarks.isEmpty()){
                                                   etText.setText(disInfosBean.remarks);
                                                   break;
                                               }
                                           }
                                        }

                                    }
                                }
                            }
                        }
                    }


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
     * Builds the worker query: bizType "2" sends bizTypeStr=2, "5" sends bizTypeStr=3, and any
     * other value sends an empty bizTypeStr. roleType is fixed at 3, and companyId comes from the
     * stored "companyId" value held in id.
     */
    private void getRoleList() {
        showDialog();
        String companyId = "";
        String id = (String) SpUtils.get(context, "companyId", "");

        String bizType = (String) SpUtils.get(context, "bizType", "");
        if (bizType.equals("2")) {
            companyId = "2";
        } else if (bizType.equals("5")) {
            companyId = "3";
        }

        RetrofitManager.sendGetRequest(CommonService.getServiceRoles + "?" + "bizTypeStr=" + companyId + "&" + "roleType=3" + "&" + "companyId=" + id, ServiceDoorUserListBean.class, new RetrofitManager.AbstractResultHandler<ServiceDoorUserListBean>(context) {
            @Override
            public void onResult(ServiceDoorUserListBean resultObj) {
                dissDialog();
                if (1 == resultObj.code) {
                    // Clearing first means a repeated call replaces the list instead of appending
                    // duplicates.
                    list.clear();
                    list.addAll(resultObj.data);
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
     * Sends orderId, the chosen worker's id and name, and the remark text, which may be an empty
     * string; isReReceive picks the reassign or receive endpoint.
     */
    private void receiveOrder() {
        if (receiverUserName.isEmpty()){
            ToastUtils.show(context,"请选择服务人员");
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orderId", orderId);
        map.put("receiverUserId", receiverUserId);
        map.put("receiverUserName", receiverUserName);
        map.put("remark", etText.getText().toString());
        RetrofitManager.sendPostRequestJson(isReReceive?CommonService.customReReceive:CommonService.customReceive, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(OrderReceivingActivity.this) {
            @Override
            public void onResult(AddFeedbackSuccessBean resultObj) {
                dissDialog();
                if (1 == resultObj.code) {
                    ToastUtils.show(context,"分派成功");
                    // Other screens subscribed to this event can reload their service lists before
                    // this screen closes.
                    EventBus.getDefault().post(new MessageEvent("needRefreshService",""));
                    finish();
                }else {
                    // On failure the server's msg is shown and the screen stays open, so the user
                    // can retry.
                    ToastUtils.show(context,resultObj.msg);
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
     * Opens the worker picker. The adapter's checked state is held statically in
     * ServiceUserAdapter, so it is reset with -1 before the dialog is built.
     */
    private void showContanct() {
        ServiceUserAdapter.clearOtherChecked(-1);
        (tDialog1 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.order_receiving_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(OrderReceivingActivity.this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        // 通过viewHolder获取控件，进行业务处理
                        RecyclerView recyclerView = viewHolder.getView(R.id.rv_list);
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        recyclerView.setLayoutManager(manager);
                        ServiceUserAdapter areaAdapter = new ServiceUserAdapter(R.layout.service_user_dialog_item, list);
                        recyclerView.setAdapter(areaAdapter);

                        // Marks the row whose id matches the current receiver. pos stays -1, so
                        // pressing OK without tapping a row still shows the prompt.
                        for (int i=0;i<list.size();i++){
                            if (list.get(i).id.equals(receiverUserId)){
                                ServiceUserAdapter.clearOtherChecked(i);
                                areaAdapter.notifyDataSetChanged();
                                break;
                            }
                        }

                        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping the row that is already selected does nothing; a
                                // different row moves the check mark and updates pos.
                                if (pos!=position){
                                    ServiceUserAdapter.clearOtherChecked(position);
                                    pos=position;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });

                        // Cancel and the close icon (below) both discard the tapped row without
                        // changing the committed choice.
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog1.dismiss();
                                pos=-1;
                            }
                        });

                        viewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog1.dismiss();
                                pos=-1;
                            }
                        });
                        viewHolder.getView(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only OK commits: it copies the id and employeeName at pos into
                                // the receiver fields and the label.
                                if (pos==-1){
                                    ToastUtils.show(context,"请选择服务人员后再确定");
                                }else {
                                    tDialog1.dismiss();
                                    receiverUserId= list.get(pos).id;
                                    receiverUserName=list.get(pos).employeeName;
                                    tvChoose.setText(receiverUserName);
                                    pos=-1;
                                }
                            }
                        });
                    }
                })
                .create())
                .show();

    }
    /**
     * Each result's text is parsed by JsonParser, and its sn is read from the raw JSON string. The
     * text is stored under that sn, and all stored segments are then joined in order. For example,
     * sn 1 "ab" followed by sn 2 "cd" gives "abcd".
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A result carrying an sn already in the map replaces that segment's earlier text instead
        // of adding to it.
        mIatResults.put(sn, text);
        final StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // A final result that is only "." or "。" is treated as no speech. In that case the popup
        // is just closed.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            // mIatResults is cleared before each session starts, so resultBuffer holds only this
            // session's text.
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                // The popup shows the trimmed text right away. After one second, the untrimmed
                // text goes into the remark box and the popup closes.
                popWindow.setContent(resultBuffer.toString().trim());
                // The Handler binds to the looper of the thread running this callback, which then
                // also runs the delayed edit.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //获取光标位置
                        int index = etText.getSelectionStart();
                        //获取Editable
                        Editable editable = etText.getEditableText();
                        //光标在已有文本中间时插入到光标处，否则追加到末尾
                        if (index >= 0 && index < editable.length()) {
                            editable.insert(index, resultBuffer.toString());
                        } else {
                            editable.append(resultBuffer.toString());
                        }
                        popWindow.dismiss();
                    }
                }, 1000);

            } else {
                // A final result that is blank after trimming changes nothing in the box; only the
                // popup closes.
                popWindow.dismiss();
            }
        } else if (isLast) {
            // Non-final results leave the popup open; only the last result of a session closes it.
            popWindow.dismiss();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any ongoing listening before destroying the recognizer; skipped when mIat is null.
        if (mIatUtil.mIat != null) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }
}
