/*
 * Lets the user write a text description, optionally dictate it by voice, and attach up to six
 * images or videos, then submits it as a problem report or a handling result for the sheet named
 * in the launching intent. initLoad reads the intent extras and sets up speech recognition and the
 * media grid. Picked media comes back through onActivityResult into selectList. On submit, onClick
 * either posts the text at once through fileReport, or first totals the file sizes and uploads the
 * files through upLoading, whose success callback then calls fileReport with the returned
 * ImageBean records. The type extra picks the title, the endpoint fileReport posts to and the
 * success message.
 */
package com.milelix.junbanshanghu.module.repair.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.audio.IatUtil;
import com.milelix.junbanshanghu.im.conversation.adapter.GridImageAdapter;
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.im.utils.FullyGridLayoutManager;
import com.milelix.junbanshanghu.im.utils.JsonParser;
import com.milelix.junbanshanghu.module.group.bean.UploadResultBean;
import com.milelix.junbanshanghu.module.home.bean.AddFeedbackSuccessBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.home.utils.VoicePopWindow1;
import com.milelix.junbanshanghu.module.login.utils.DeviceUtil;
import com.milelix.junbanshanghu.module.netphone.utils.CleanDataUtils;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.RequestPermission;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题上报
 * 处理结果
 */
public class ProblemReportingActivity extends BaseActivity {
    /**
     * The annotated views below are assigned by ProblemReportingActivity_ViewBinding, which also
     * sets them back to null in unbind.
     */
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
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.tvVoiceClick)
    TextView tvVoiceClick;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.tvJieshao)
    TextView tvJieshao;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    /**
     * Holds the media currently chosen. The adapter, the picker (as the preselected items), the
     * preview, the size check and the upload path list all read it. onActivityResult replaces it
     * with a new list object, which is why the adapter is handed the new reference there.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Read from the intent in initLoad. "问题上报" (problem report) and "处理结果" (handling result)
     * choose the title, the endpoint and the success toast.
     */
    private String type = "";
    /**
     * Sent as sheetId in every fileReport request.
     */
    private String sheetId = "";


    private GridImageAdapter adapter;
    /**
     * Runs when the grid asks to add media. On Android 11 and above without all-files access, it
     * only calls RequestPermission.request and opens no picker, so the user has to tap again after
     * granting. Otherwise CommonUtil.permissionBefore decides: its apply path requests storage and
     * camera permissions before opening the picker, and its ok path opens the picker directly.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                RequestPermission.request(ProblemReportingActivity.this);
            } else {
                CommonUtil.permissionBefore(ProblemReportingActivity.this, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        ), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                // Opens the gallery for images and videos, with at most six items
                                // of which at most one is a video. selectList is passed in so
                                // earlier picks stay selected. The result returns to
                                // onActivityResult under request code 188.
                                PictureSelector.create(ProblemReportingActivity.this)
                                        .openGallery(PictureMimeType.ofAll())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .maxSelectNum(6)// 最大图片选择数量 int
                                        .minSelectNum(0)// 最小选择数量 int
                                        .imageSpanCount(3)// 每行显示个数 int
                                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                        .minVideoSelectNum(0)//视频最小选择数
                                        .maxVideoSelectNum(1)//视频最多选择数
                                        .previewImage(true)// 是否可预览图片 true or false
                                        .isCamera(true)// 是否显示拍照按钮 true or false
                                        .compress(true)// 是否压缩 true or false
                                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                        .compress(true)// 是否压缩 true or false
                                        .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                        .previewVideo(true)// 是否可预览视频 true or false
                                        .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                                        .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                                        .minimumCompressSize(100)// 小于多少kb不压缩
                                        .forResult(188);

                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(ProblemReportingActivity.this, refusedPermissions, "4");


                            }
                        });
                    }

                    @Override
                    public void ok() {
                        // Same picker settings as the permission-granted path above, so a change
                        // to the options has to be made in both places.
                        PictureSelector.create(ProblemReportingActivity.this)
                                .openGallery(PictureMimeType.ofAll())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(6)// 最大图片选择数量 int
                                .minSelectNum(0)// 最小选择数量 int
                                .imageSpanCount(3)// 每行显示个数 int
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                .minVideoSelectNum(0)//视频最小选择数
                                .maxVideoSelectNum(1)//视频最多选择数
                                .previewImage(true)// 是否可预览图片 true or false
                                .isCamera(true)// 是否显示拍照按钮 true or false
                                .compress(true)// 是否压缩 true or false
                                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                .compress(true)// 是否压缩 true or false
                                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                .previewVideo(true)// 是否可预览视频 true or false
                                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                                .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                                .minimumCompressSize(100)// 小于多少kb不压缩
                                .forResult(188);
                    }
                });
            }
        }
    };

    /**
     * Server records from the last successful upload. upLoading fills it and fileReport sends it.
     */
    ArrayList<ImageBean> imageBeans = new ArrayList<>();

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {
        // Both extras come from getStringExtra. A type other than the two handled values leaves
        // the title and the visibility of tvJieshao as the layout defines them.
        type = getIntent().getStringExtra("type");
        sheetId = getIntent().getStringExtra("sheetId");
        if (type.equals("问题上报")) {
            title.setText("问题上报");
            tvJieshao.setVisibility(View.VISIBLE);
        } else if (type.equals("处理结果")) {
            title.setText("处理结果");
            tvJieshao.setVisibility(View.GONE);
        }
        // The recognizer is set up here, before onClick can start dictation with starIat.
        // onDestroy stops and destroys mIatUtil.mIat.
        mIatUtil = new IatUtil();
        mIatUtil.initIat(context);

        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The toast appears only when an edit leaves the text at exactly 200 characters,
                // for example when the 200th character is typed. Edits that end at any other
                // length show nothing.
                if (editable.toString().length() == 200) {
                    ToastUtils.showShort(ProblemReportingActivity.this.context, "已超过最大允许输入范围");
                }
            }
        });

        // Each recognition result, partial or final, goes to printResult, which collects the
        // segments and acts only on the last one.
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onBegin() {

            }

            @Override
            public void callBack(RecognizerResult recognizerResult, boolean isLast) {
                printResult(recognizerResult, isLast);
            }

            @Override
            public void onError() {

            }

        });

        // A three-column grid. setSelectMax(6) uses the same limit as the picker's
        // maxSelectNum(6).
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvPic.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(6);
        rvPic.setAdapter(adapter);
        // Tapping a tile previews that item by its MIME category. Video is played from its real
        // path, audio from its path, and anything else opens in the image previewer at the tapped
        // position.
        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(ProblemReportingActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .externalPictureVideo(media.getRealPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(ProblemReportingActivity.this)
                                .externalPictureAudio(media.getPath().startsWith("content://")
                                        ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(ProblemReportingActivity.this)
                                .themeStyle(R.style.picture_default_style) // xml设置主题
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//竖屏显示
                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .openExternalPreview(position, selectList);
                        break;
                }


            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_problem_reporting;
    }


    /**
     * A single handler for the three bound views. ProblemReportingActivity_ViewBinding forwards
     * their clicks here, and this method switches on the view id.
     */
    @OnClick({R.id.rlBack, R.id.tvVoiceClick, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvVoiceClick:
                // Taps for which isDoubleClick returns true are ignored. Both permission paths
                // then do the same steps: create the voice popup, clear mIatResults so the new
                // session does not join onto the last one's text, and start recognition.
                if (!isDoubleClick()) {
                    DeviceUtil.startOrCloseKeyboard(tvVoiceClick);
                    CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                    Manifest.permission.RECORD_AUDIO
                            ), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    // The popup has to exist before starIat, because printResult
                                    // calls setContent and dismiss on popWindow.
                                    popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "请开始说出您的建议或问题");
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

                }
                break;
            case R.id.tvFinish:
                // Submitting needs non-empty text. With no media, the report is posted right away.
                // With media, the sizes are checked and the files are uploaded first, and
                // fileReport is called from the upload callback.
                if (ValidationUtils.isNotEmpty(etText.getText().toString()) && etText.getText().toString().length() >= 1) {
                    if (selectList.size() == 0) {
                        fileReport();
                    } else {
                        // Adds up the sizes of the files that exist. For each item it uses the
                        // compressed file when getCompressPath is not null; otherwise, for a
                        // content path, the AndroidQ copy or the real path; otherwise the plain
                        // path. Each size is formatted by CleanDataUtils.getFormatSizes and parsed
                        // as a double. For example, formatted sizes of 20.5 and 31 give 51.5,
                        // which is above 50, so the upload is blocked.
                        double sizeAll = 0.0;
                        for (int i = 0; i < selectList.size(); i++) {
                            File finalFile;
                            if (selectList.get(i).getCompressPath()!=null) {
                                finalFile = new File(selectList.get(i).getCompressPath());
                            } else {
                                if (selectList.get(i).getPath().contains("content")) {

                                    if (selectList.get(i).getAndroidQToPath() != null) {
                                        finalFile = new File(selectList.get(i).getAndroidQToPath());
                                    } else {
                                        finalFile = new File(selectList.get(i).getRealPath());
                                    }
                                } else {
                                    finalFile = new File(selectList.get(i).getPath());
                                }
                            }

                            // Missing files and directories add nothing to the total.
                            if (finalFile.exists() && finalFile.isFile()) {
                                String size = CleanDataUtils.getFormatSizes(finalFile.length());
                                sizeAll = sizeAll + Double.parseDouble(size);
                            }
                        }
                        if (sizeAll > 50) {
                            ToastUtils.show(context, "上传文件不能超过50MB");

                        } else {
                            // The dialog shown here is closed by upLoading on failure, or by the
                            // fileReport callbacks once the report request finishes.
                            showDialog();
                            // Builds the list of upload paths. Unlike the size loop, an empty
                            // compress path also falls back to the original-path rules. Every
                            // branch adds exactly one path, so imgs has the same count and order
                            // as selectList, which the count check in upLoading depends on.
                            List<String> imgs = new ArrayList<>();
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getCompressPath()!=null) {
                                    if(!selectList.get(i).getCompressPath().equals("")){
                                        imgs.add(selectList.get(i).getCompressPath());
                                    }else{
                                        if (selectList.get(i).getPath().contains("content")) {
                                            if (selectList.get(i).getAndroidQToPath() != null) {
                                                imgs.add(selectList.get(i).getAndroidQToPath());
                                            } else {
                                                imgs.add(selectList.get(i).getRealPath());
                                            }
                                        } else {
                                            imgs.add(selectList.get(i).getPath());
                                        }
                                    }
                                } else {
                                    if (selectList.get(i).getPath().contains("content")) {
                                        if (selectList.get(i).getAndroidQToPath() != null) {
                                            imgs.add(selectList.get(i).getAndroidQToPath());
                                        } else {
                                            imgs.add(selectList.get(i).getRealPath());
                                        }
                                    } else {
                                        imgs.add(selectList.get(i).getPath());
                                    }
                                }
                            }
                            upLoading(imgs);
                        }
                    }

                } else {
                    ToastUtils.show(context, "问题描述要多于1个字");
                }
                break;
        }
    }

    /**
     * Posts the description, sheetId and uploaded image records as JSON to the endpoint that type
     * selects. On code 1 it shows the success toast for that type, posts a needRefreshOrder
     * MessageEvent on the default EventBus and finishes the activity. Any other code shows the
     * server's msg and keeps the screen open. It is called directly from onClick when no media is
     * selected, or from upLoading after a matching upload.
     */
    private void fileReport() {
        Map<String, Object> param = new HashMap<>();
        param.put("addition", etText.getText().toString());
        param.put("sheetId", sheetId);
        // imgUrls holds the upload results in imageBeans, and is empty when nothing was selected.
        // imageBeans is cleared when a new pick comes back and before each upload's results are
        // added.
        param.put("imgUrls", imageBeans);
        String url = "";
        if (type.equals("问题上报")) {
            url = CommonService.fileReport;
        } else if (type.equals("处理结果")) {
            url = CommonService.closeReport;
        }

        RetrofitManager.sendPostRequestJson(url, param, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(this) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(AddFeedbackSuccessBean baseBean) {
                dissDialog();
                if (1 == baseBean.code) {
                    if (type.equals("问题上报")) {
                        ToastUtils.show(context, "问题上报成功");
                    } else if (type.equals("处理结果")) {
                        ToastUtils.show(context, "处理完成");
                    }
                    EventBus.getDefault().post(new MessageEvent("needRefreshOrder", ""));
                    finish();
                } else {
                    ToastUtils.show(context, baseBean.msg);
                }
            }
        });
    }

    /**
     * A null data intent returns early and leaves the selection as it was. For request 188, the
     * picked list is filtered by CommonUtil.deleteWebp. If nothing is left after filtering, the
     * previous selection stays and a format toast is shown. imageBeans is cleared in both cases,
     * since upload results from before the pick no longer match selectList.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 188:
                if (CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data)).size() > 0) {
                    selectList = CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data));
                } else {
                    ToastUtils.show(context, "请选择正确格式的图片");
                }

                imageBeans.clear();
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    // 用HashMap存储听写结果

    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Created anew for each dictation session in onClick. printResult updates it and dismisses it.
     */
    private VoicePopWindow1 popWindow;

    /**
     * Collects the segments of the current session. The text of each result, parsed by JsonParser,
     * is stored in mIatResults under its sn. Because mIatResults is a LinkedHashMap, segments are
     * joined in the order they arrived, and a later result with the same sn replaces the earlier
     * text. If the JSON cannot be parsed, sn stays null and the text is stored under the null key.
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

        // mIatResults is cleared before each dictation session starts.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Acts only on the final segment. A result that is just a lone full stop, ASCII or
        // Chinese, is treated as no speech: nothing is inserted and the popup is dismissed.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            // A final result that is empty after trimming also inserts nothing and only closes the
            // popup. The popup shows the trimmed text, but the untrimmed buffer is what gets
            // inserted into etText.
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                // The text goes into etText one second after the popup shows it, and then the
                // popup closes. Example: with "ab" in the box and the cursor at 1, a result "X"
                // gives "aXb". With the cursor at 2, the end of the text, "X" is appended instead.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //定位光标位置
                        int currentCursor = etText.getSelectionStart();
                        Editable editable = etText.getEditableText();
                        //追加录音识别结果到输入框中
                        if (currentCursor < 0 || currentCursor >= etText.length()) {
                            editable.append(resultBuffer.toString());
                        } else {
                            editable.insert(currentCursor, resultBuffer.toString());
                        }
                        popWindow.dismiss();
                    }
                }, 1000);
            } else {
                popWindow.dismiss();
            }

        } else if (isLast) {
            popWindow.dismiss();
        }
    }

    /**
     * Created in initLoad, and used by onClick to start dictation and by onDestroy to release the
     * recognizer.
     */
    private IatUtil mIatUtil;


    /**
     * Turns each path into a File and sends them all together in one postStreamList call to
     * Constant.NEWFILEUPLOAD. A network failure only closes the dialog and leaves imageBeans as it
     * was.
     */
    private void upLoading(List<String> imgs) {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            files.add(new File(imgs.get(i)));
        }
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, files, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(ProblemReportingActivity.this.context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onResult(UploadResultBean baseBean) {

                // A non-1 code closes the dialog and tells the user. fileReport runs only once
                // the count of uploaded results equals the number of selected items.
                if (baseBean.code == 1) {
                    imageBeans.clear();
                    for (int i = 0; i < baseBean.data.size(); i++) {
                        imageBeans.add(baseBean.data.get(i));
                    }
                    // Example: three items selected but two records returned gives 2 against 3, so
                    // the report is not sent and the user sees the upload-failed toast.
                    if (imageBeans.size() == selectList.size()) {
                        fileReport();
                    } else {
                        dissDialog();
                        ToastUtils.show(context, "上传失败");
                    }
                } else {
                    dissDialog();
                    ToastUtils.show(context, "上传失败");
                }
            }
        });
    }

    /**
     * Stops any dictation that is still listening and releases the recognizer when the screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIatUtil.mIat != null) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }

    }

}
