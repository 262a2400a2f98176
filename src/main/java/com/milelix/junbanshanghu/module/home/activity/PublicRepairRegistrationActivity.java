/*
 * Runs a repair-registration screen where the user picks a repair scope, writes or dictates a
 * description of up to 200 characters, attaches up to 6 media items and submits the report.
 * Contact phone, room and owner ids arrive through an event-bus message and are stored in fields
 * until submission. On submit, each selected file is uploaded in its own request; the returned
 * image beans collect in uploadedImages, and once their count matches selectList the report is
 * posted with the form fields. A generation counter, uploadBatch, lets replies from an earlier
 * submit be ignored. Below the form, a paged list of the user's earlier repair records loads ten
 * at a time through a pull-to-refresh layout.
 */
package com.milelix.junbanshanghu.module.home.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.RecognizerResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.conversation.adapter.GridImageAdapter;
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.im.utils.FullyGridLayoutManager;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.im.utils.MyFooterView;
import com.milelix.junbanshanghu.im.utils.MyHeaderView;
import com.milelix.junbanshanghu.module.group.bean.UploadResultBean;
import com.milelix.junbanshanghu.module.home.adapter.PersonRepairAllAdapter;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.bean.PublicRepairAllBean;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.module.netphone.utils.CleanDataUtils;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.ValidationUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in fields rather than views: repairScopeType, the contact and room ids,
 * selectList and uploadedImages are all read when the finish button is pressed.
 */
public class PublicRepairRegistrationActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.tvVoiceClick)
    TextView tvVoiceClick;
    @BindView(R.id.tvChoose)
    TextView tvChoose;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built anew each time microphone permission is granted, just before recognition starts, so
     * printResult always has a popup to update or dismiss for the current dictation.
     */
    private VoicePopWindow1 popWindow;  //开始录音的弹窗
    @BindView(R.id.iv_common)
    ImageView iv_common;
    @BindView(R.id.iv_person)
    ImageView iv_person;
    @BindView(R.id.iv_wuye)
    ImageView iv_wuye;
    private GridImageAdapter adapter;
    /**
     * Current picked media, shared by reference with the grid adapter; onActivityResult may
     * replace the list object, which is why it calls adapter.setList again.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private IatUtil mIatUtil;                     //语音转文字工具
    private String result = "";
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_tip_operation)
    LinearLayout ll_tip_operation;
    @BindView(R.id.tv_change_hide)
    TextView tv_change_hide;
    @BindView(R.id.iv_change_hide)
    ImageView iv_change_hide;
    //维修范围类型 0：公共维修 1：个人维修 2：物业报修
    private String repairScopeType = "";
    /**
     * Only sets the title; the rest of the setup is in initLoad.
     */
    @Override
    public void initView() {
        title.setText("报修登记");
    }

    /**
     * 创建adapter的监听方法
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        // Request code 188 must match the case in onActivityResult. The current selectList is
        // passed in so already chosen items show as selected, and the limit of 6 matches
        // adapter.setSelectMax.
        @Override
        public void onAddPicClick() {
            PictureSelector.create(PublicRepairRegistrationActivity.this).openGallery(PictureMimeType.ofAll())//全部
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .maxSelectNum(6)
                    .minSelectNum(0)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .minVideoSelectNum(0)// 视频最小选择数
                    .maxVideoSelectNum(1)// 视频最大选择数
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .compress(true)// 是否压缩
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .previewVideo(true)// 是否可预览视频
                    .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                    .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(188);
            //结果回调onActivityResult code
        }
    };

    /**
     * 刷新接口
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent mEvent) {
        // A "选择业主" message carries "phone,roomId,ownerId" as one comma-separated string. Its
        // content must have at least three parts, or indexing split[2] throws
        // ArrayIndexOutOfBoundsException.
        if (mEvent.getType().equals("选择业主")) {
            String[] split = mEvent.getContect().split(",");
            this.contactPhone=split[0];
            this.roomId=split[1];
            this.roomOwnerId=split[2];
        }else if (mEvent.getType().equals("选择显示")){
            // A "选择显示" message only changes the visible label and does not touch the ids sent with
            // the report.
            tvChoose.setText(mEvent.getContect());
        }
    }

    /**
     * Wires the refresh layout, the records list, speech recognition, the description counter, the
     * tip expander and the media grid, then loads page 1.
     */
    @Override
    public void initLoad() {
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        //是否自动加载更多 默认true
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh resets paging and reloads from page 1. getListData clears the
                // list only when its page argument is 1.
                pageIndex = 1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    // The spinner is stopped right away instead of when the request returns; the
                    // request keeps its own dialog until onResult.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more moves the shared page counter forward before fetching, so the next
                // request asks for the following ten records and getListData appends them.
                pageIndex++;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        //禁止列表自身纵向滚动
        rv.setLayoutManager(new LinearLayoutManager(context) {
            // Returning false keeps the records list from scrolling on its own, so the surrounding
            // layout handles vertical scrolling and paging gestures.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter holds the same list instance that getListData clears and refills, so
        // notifyDataSetChanged alone is enough to show new records.
        personRepairAllAdapter = new PersonRepairAllAdapter(R.layout.person_repair_all_item, list);
        rv.setAdapter(personRepairAllAdapter);
        //语音识别
        mIatUtil = new IatUtil();
        // The recognizer is created here; onDestroy checks mIatUtil.mIat for null before releasing
        // it.
        mIatUtil.initIat(context);
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The warning fires only when the length is exactly 200, for example right after
                // the 200th character is typed; the counter below updates on every change, such as
                // "(37/200)".
                if (s.toString().length() == 200) {
                    ToastUtils.showShort(context, "已超过最大允许输入范围");
                }
                tvNum.setText("(" + s.length() + "/200)");
            }
        });
        //隐藏键盘
        hideSoftKeyboard();
        //显示隐藏按钮
        tv_tip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after every layout pass. The expand/collapse control appears only when the
                // tip wraps to two or more lines, so a one-line tip never shows it.
                if (tv_tip.getLineCount() >= 2) {
                    ll_tip_operation.setVisibility(View.VISIBLE);
                } else {
                    ll_tip_operation.setVisibility(View.GONE);
                }
            }
        });
        //设置回调
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            // Each partial or final recognition result goes to printResult; begin and error events
            // are ignored.
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onError() {
            }
        });
        // Three-column grid for the picked media; the add button is handled by
        // onAddPicClickListener.
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        rvPic.setLayoutManager(manager1);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        // Keeps the grid's limit in step with the picker's maxSelectNum of 6.
        adapter.setSelectMax(6);
        rvPic.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            // Guards the lookup by position in the shared selectList when no media are present.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                // The preview chosen depends on the media type: video and audio open the external
                // player, and anything else opens the image preview at the tapped position over
                // the whole selectList.
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector
                                .create(PublicRepairRegistrationActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector
                                .create(PublicRepairRegistrationActivity.this)
                                .externalPictureAudio(
                                        media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // 预览图片
                        // 可以长按保存路径
                        PictureSelector
                                .create(PublicRepairRegistrationActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 设置相册Activity方向，不设置默认使用系统
                                .isNotPreviewDownload(true) // 预览图片长按是否可以下载
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
        // The first load uses pageIndex, which starts at 1, so the list is cleared and the
        // empty-result hint is set.
        getListData(pageIndex);
    }

    /**
     * Handles back, owner selection, the three scope choices, tip expansion, submission and voice
     * input.
     */
    @OnClick({R.id.rlBack, R.id.rlClick, R.id.rl_common, R.id.rl_person, R.id.rl_wuye, R.id.tvFinish, R.id.tvVoiceClick, R.id.tv_change_hide})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            // Owner and room details are not returned as an activity result; they arrive later
            // through onEvent.
            case R.id.rlClick://跳转登记选择小区和业主
                startActivity(new Intent(context, BuildingListActivity.class));
                break;
            // The three scope rows act as a radio group: the tapped row's circle turns blue, the
            // other two turn white, and repairScopeType becomes "0", "1" or "2".
            case R.id.rl_common:
                iv_common.setImageResource(R.mipmap.circle_blue);
                iv_person.setImageResource(R.mipmap.circle_white);
                iv_wuye.setImageResource(R.mipmap.circle_white);
                repairScopeType="0";
                break;
            case R.id.rl_person:
                iv_common.setImageResource(R.mipmap.circle_white);
                iv_person.setImageResource(R.mipmap.circle_blue);
                iv_wuye.setImageResource(R.mipmap.circle_white);
                repairScopeType="1";
                break;
            case R.id.rl_wuye:
                iv_common.setImageResource(R.mipmap.circle_white);
                iv_person.setImageResource(R.mipmap.circle_white);
                iv_wuye.setImageResource(R.mipmap.circle_blue);
                repairScopeType="2";
                break;
            case R.id.tv_change_hide://展开收起
                // A max of 2 lines means collapsed, so the tap expands to unlimited lines;
                // otherwise it collapses back to 2 and the label and arrow switch to match.
                if (tv_tip.getMaxLines() == 2) {
                    tv_change_hide.setText("收起");
                    iv_change_hide.setImageResource(R.mipmap.public0);
                    tv_tip.setMaxLines(Integer.MAX_VALUE);
                } else {
                    tv_change_hide.setText("展开");
                    iv_change_hide.setImageResource(R.mipmap.public1);
                    tv_tip.setMaxLines(2);
                }
                break;
            case R.id.tvFinish:
                // Submission is refused until a scope row has been tapped, since repairScopeType
                // starts as an empty string.
                if (repairScopeType.isEmpty()){
                    ToastUtils.show(context, "请选择报修区域");
                    return;
                }
                if (ValidationUtils.isNotEmpty(etText.getText().toString()) && etText.getText().toString().length() >= 1) {
                    // With no media selected the report goes out at once with the current
                    // uploadedImages, and no upload dialog is shown.
                    if (selectList.size() == 0) {
                        addRepair(uploadedImages);
                    } else {
                        // Sums the sizes of the selected files that exist, taking the compressed
                        // path first, then the Android Q path for "content" paths, then the raw
                        // path.
                        double sizes = 0;
                        for (int i = 0; i < selectList.size(); i++) {
                            File file;
                            if (selectList.get(i).getCompressPath() != null) {
                                file = new File(selectList.get(i).getCompressPath());
                            } else if (selectList.get(i).getPath().contains("content")) {
                                file = new File(selectList.get(i).getAndroidQToPath());
                            } else {
                                file = new File(selectList.get(i).getPath());
                            }
                            if (file.exists()&&file.isFile()){
                                // Each file's size goes through CleanDataUtils.getFormatSizes and
                                // is parsed back to a double before adding, so the total is in
                                // whatever unit that method formats to.
                                sizes += Double.parseDouble(CleanDataUtils.getFormatSizes(file.length()));
                            }
                        }
                        // The total is compared against 10, which the message presents as 10MB;
                        // over the limit, nothing is uploaded and the dialog is never shown.
                        if (sizes > 10) {
                            ToastUtils.show(context, "上传文件不能超过10MB");
                        } else {
                            // The dialog is dismissed later by addRepair's reply, by a failed
                            // upload or by a transport failure.
                            showDialog();
                            // Clearing the results and raising uploadBatch starts a new
                            // generation. With 3 files, batch becomes, say, 1, and each callback
                            // captures 1. A second tap before they finish sets it to 2, and the
                            // three older replies then return early.
                            uploadedImages.clear();
                            uploadBatch++;
                            for (int i = 0; i < selectList.size(); i++) {
                                // Unlike the size loop, an empty compressed path also falls back
                                // to the Android Q or raw path here, so an empty string is never
                                // uploaded.
                                if (selectList.get(i).getCompressPath() != null) {
                                    if (!selectList.get(i).getCompressPath().equals("")) {
                                        upLoading(selectList.get(i).getCompressPath(), i);
                                    } else if (selectList.get(i).getPath().contains("content")) {
                                        upLoading(selectList.get(i).getAndroidQToPath(), i);
                                    } else {
                                        upLoading(selectList.get(i).getPath(), i);
                                    }
                                } else if (selectList.get(i).getPath().contains("content")) {
                                    upLoading(selectList.get(i).getAndroidQToPath(), i);
                                } else {
                                    upLoading(selectList.get(i).getPath(), i);
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.show(context, "问题描述要多于1个字");
                }
                break;
            // isDoubleClick guards against repeated taps; the keyboard is toggled before asking
            // for microphone permission.
            case R.id.tvVoiceClick:
                //防止重复点击
                if (!isDoubleClick()) {
                    DeviceUtil.startOrCloseKeyboard(tvVoiceClick);
                    //检查安卓6.0中是否需要申请对应的权限
                    SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    //如果有权限 则开始开启窗口
                                    popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "请开始说出您的建议或问题");
                                    //讯飞开始语音识别
                                    mIatResults.clear();
                                    // Earlier partial results are cleared before a new session so
                                    // printResult joins only this dictation's segments.
                                    mIatUtil.starIat();
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    ToastUtils.show(context, "获取系统麦克风权限被拒绝");
                                }
                            });
                }
                break;
        }
    }

    //上传文件
    ArrayList<ImageBean> uploadedImages = new ArrayList<>();
    /**
     * Generation number of the latest submit; replies from older generations are dropped in
     * onResult.
     */
    private int uploadBatch = 0;
    /**
     * Uploads one file per request. The batch is captured when the request starts, and each
     * successful reply adds one image bean until the count matches selectList.
     */
    private void upLoading(String fileUrl, int position) {
        final int batch = uploadBatch;
        File file = new File(fileUrl);
        List<File> files = new ArrayList<>();
        files.add(file);
        RetrofitManager.postStream(Constant.NEWFILEUPLOAD, files, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(UploadResultBean result) {
                // A reply from an earlier submit must not add to this submit's list, or the count
                // check could fire early with mixed results.
                if (batch != uploadBatch) {
                    return;
                }
                if (result.code == 1) {
                    // Only the first bean of the reply is kept, since each request carries one
                    // file.
                    uploadedImages.add(result.data.get(0));
                    // Uploads run in parallel and finish in any order, so images are appended in
                    // completion order, not selection order; the count reaching selectList.size()
                    // is the only signal that every file is done. A failed upload (code != 1)
                    // never increments the count, so the report is not sent; the dialog is closed
                    // and a message is shown in that case.
                    if (uploadedImages.size() == selectList.size()) {
                        addRepair(uploadedImages);
                    }
                } else {
                    // A failed upload closes the dialog; other uploads from the same batch may
                    // still reply, but the count check keeps them from submitting.
                    dissDialog();
                    ToastUtils.show(context, "上传失败");
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Current page of the records list, moved by refresh and load-more.
     */
    private int pageIndex = 1;
    private PersonRepairAllAdapter personRepairAllAdapter;
    /**
     * Backing list for personRepairAllAdapter; page 1 replaces it and later pages append to it.
     */
    private List<PublicRepairAllBean.DataBean.RecordBean> list = new ArrayList<>();
    private String contactPhone = "";//业主电话
    private String roomId = "";//业主房间id
    private String roomOwnerId = "";//业主id
    private String ownerName = "";//业主名字
    //添加报修
    private void addRepair(List<ImageBean> contacts) {
        // Builds the JSON body from the form fields; contact, room and owner stay empty strings
        // unless a "选择业主" event has arrived.
        Map<String, Object> map = new HashMap<>();
        map.put("contactPhone", contactPhone);
        map.put("roomId", roomId);
        map.put("roomOwnerId", roomOwnerId);
        // The image beans are sent in the order their uploads finished, not the order they were
        // selected.
        map.put("imgUrls", contacts);
        map.put("content", etText.getText().toString());
        map.put("repairScopeType",repairScopeType);
        RetrofitManager.sendPostRequestJson(CommonService.insert, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(this) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(AddFeedbackSuccessBean result) {
                dissDialog();
                // Code 1 means the report was created, and result.data then holds the sheet id;
                // otherwise result.data is shown as the error message.
                if (1 == result.code) {
                    ToastUtils.show(context, "登记成功");
                    // Opens the new report's details, tells other screens to refresh their order
                    // lists, and closes this form.
                    startActivity(new Intent(context, PublicRepairDetailsActivity.class).putExtra("sheetId", result.data));
                    EventBus.getDefault().post(new MessageEvent("needRefreshOrder", ""));
                    finish();
                }else {
                    ToastUtils.show(context, result.data);
                }
            }

            // Transport failures close the dialog and show a generic failure message.
            @Override
            public void onAfterFailure() {
                dissDialog();
                ToastUtils.show(context, "登记失败");
            }
        });
    }

    /**
     * Handles only request code 188 from the picker; a null intent, as when the picker is
     * cancelled, leaves everything unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> localMediaList = deleteWebp(PictureSelector.obtainMultipleResult(data));
                    // If every picked item was a webp file, the earlier selectList is kept and a
                    // format message shown; otherwise the filtered result becomes the new list.
                    if (localMediaList.size()>0){
                        selectList = deleteWebp(PictureSelector.obtainMultipleResult(data));
                    }else {
                        ToastUtils.show(context, "请选择正确格式的图片");
                    }
                    // Old upload results are dropped whenever the picker returns, so the next
                    // submit uploads the current selection from scratch.
                    uploadedImages.clear();
                    // Rebinding is needed because selectList may now be a different list object
                    // from the one the adapter holds.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Returns a new list without webp items, judged by the compressed path when it is non-empty
     * and not webp, otherwise by the Android Q or raw path. Compressed "a.jpg" is kept; no
     * compressed path and raw "/x/b.webp" is dropped; compressed "c.webp" with raw "/x/c.png" is
     * kept.
     */
    private List<LocalMedia> deleteWebp(List<LocalMedia> selectList){
        List<LocalMedia> localMediaList = new ArrayList<>();
        for (LocalMedia media:selectList){
            if (media.getCompressPath() == null||media.getCompressPath().equals("")||media.getCompressPath().endsWith(".webp")){
                if (media.getPath().contains("content")) {
                    if (!media.getAndroidQToPath().endsWith(".webp")){
                        localMediaList.add(media);
                    }
                } else {
                    if (!media.getPath().endsWith(".webp")){
                        localMediaList.add(media);
                    }
                }
            }else {
                localMediaList.add(media);
            }
        }
        return localMediaList;
    }

    /**
     * Keyed by the result's "sn" field; insertion order keeps segments in arrival order, and a
     * repeated sn replaces its earlier text.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    //科大讯飞
    private void printResult(RecognizerResult results, boolean isLast) {
        // Each callback stores its segment, then rebuilds the whole text from all segments so far.
        // Only the final callback changes the UI.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            // If the result is not valid JSON, sn stays null and the segment is stored under a
            // null key, which the map allows.
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Partial results only fill the map; the popup and the text field change only when isLast
        // is true.
        if (isLast) {
            // A final result that is only a period, "." or "。", is treated as no speech and
            // ignored, and the popup is closed.
            if (resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。")) {
                popWindow.dismiss();
            } else {
                // Blank final text just closes the popup; otherwise the trimmed text is shown in
                // the popup for one second before insertion.
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    popWindow.setContent(resultBuffer.toString().trim());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A selection start of -1, or one at or past the end, appends the
                            // text; otherwise it is inserted at the cursor. With "abc", cursor at
                            // 1 and "X" recognized, the result is "aXbc".
                            int index = etText.getSelectionStart(); // 获取光标所在位置
                            Editable editable = etText.getEditableText();
                            if (index < 0 || index >= editable.length()) {
                                editable.append(resultBuffer.toString());
                            } else {
                                // The untrimmed text is inserted, while the popup showed the
                                // trimmed form.
                                editable.insert(index, resultBuffer.toString()); // 光标所在位置插入文字
                            }
                            popWindow.dismiss();
                        }
                    }, 1000);     //设置倒计时1秒间隔
                } else {
                    popWindow.dismiss();
                }
            }
        }
    }

    //将List转换成string
    public String parseListToStr(List<String> paramList) {
        // Joins the items with commas and no trailing comma: ["a","b","c"] gives "a,b,c". A null
        // or empty list gives an empty string.
        StringBuffer sb = new StringBuffer();
        int i;
        if (paramList != null && paramList.size() > 0) {
            for (i = 0; i <= paramList.size() - 1; i++) {
                if (i < paramList.size() - 1) {
                    sb.append(paramList.get(i) + ",");
                } else {
                    sb.append(paramList.get(i));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Stops any listening in progress and releases the recognizer created in initLoad.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIatUtil.mIat != null) {
            //取消听写
            mIatUtil.mIat.stopListening();
            //取消监听
            mIatUtil.mIat.destroy();
        }
    }

    //加载数据
    private void getListData(int pageIndex) {
        // The parameter shadows the pageIndex field, so the callback uses the page number this
        // request was made for, even if the field changes meanwhile.
        showDialog();
        // Both ids come from shared preferences and default to empty strings, which are sent as
        // empty query values.
        String userId = (String) SpUtils.get(context,"userId","");
        String companyId = (String)SpUtils.get(context,"companyId","");
        // Requests ten records per page, with "current" as the 1-based page number.
        RetrofitManager.sendGetRequest(CommonService.repairList+"?startUserId="+userId+"&companyId="+companyId+"&current="+pageIndex+"&size=10", PublicRepairAllBean.class,
                new RetrofitManager.AbstractResultHandler<PublicRepairAllBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }
                    @Override
                    public void onResult(PublicRepairAllBean result) {
                        dissDialog();
                        if (1 == result.code) {
                            // Only the first page clears old rows and decides whether the
                            // empty-result text shows; later pages just append.
                            if (pageIndex == 1) {
                                list.clear();
                                if (result.data.records.size() > 0) {
                                    tvResult.setVisibility(View.GONE);
                                } else {
                                    tvResult.setVisibility(View.VISIBLE);
                                }
                            }
                            // Records are appended even when a page comes back empty, so extra
                            // load-more attempts add nothing.
                            list.addAll(result.data.records);
                            personRepairAllAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

    /**
     * Layout for the form and the records list whose views are bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_public_repair_registration;
    }
}
