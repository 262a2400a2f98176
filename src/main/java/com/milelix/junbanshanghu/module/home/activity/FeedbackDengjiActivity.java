/*
 * Runs a feedback-entry screen where the user types or dictates a message, adds an optional remark
 * and up to six pictures or videos, and submits them to the server. Dictation goes through
 * mIatUtil, whose callback feeds printResult; that method joins the segments held in mIatResults
 * and inserts the final text at the cursor of etText. Picking media starts at the adapter's add
 * tile, passes through permission checks to the picture selector, and returns in onActivityResult,
 * which stores the choice in selectList. On submit the files are size-checked and sent to
 * upLoading, and the image records it receives collect in uploadedPics before addFeedback posts
 * the text, remark, three values read from SpUtils and the image list.
 */
package com.milelix.junbanshanghu.module.home.activity;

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
import android.widget.TextView;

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
import com.milelix.junbanshanghu.utils.RequestPermission;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its view fields and the three clickable views are bound by FeedbackDengjiActivity_ViewBinding,
 * which routes every tap to onClick.
 */
public class FeedbackDengjiActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.tvVoiceClick)
    TextView tvVoiceClick;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    /**
     * Grid adapter over selectList. Its add tile calls onAddPicClickListener, and tapping an item
     * opens a preview.
     */
    private GridImageAdapter adapter;
    /**
     * Each picker result replaces this selection rather than adding to it. It is read by the
     * preview, by the size check and by the upload.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * A new popup is created each time dictation starts. printResult dismisses it on the final
     * segment, so it is used only after a dictation has begun.
     */
    private VoicePopWindow1 popWindow;
    /**
     * Created in initLoad. onDestroy stops and destroys its mIat.
     */
    private IatUtil mIatUtil;

    @Override
    public void initView() {
        title.setText("反馈登记");
    }

    @Override
    public void initLoad() {
        // This must be created before the voice button is used, because onClick calls starIat on
        // this instance.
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
                // This fires only when the length is exactly 500. The toast appears when the 500th
                // character is reached and does not fire again at 501 or beyond.
                if (s.toString().length() == 500) {
                    ToastUtils.showShort(context, "已超过最大允许输入范围");
                }
            }
        });
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                // Partial and final results both go to printResult, and isLast marks the final
                // one.
                printResult(results, isLast);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onBegin() {

            }
        });
        // 初始化图片
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, FullyGridLayoutManager.VERTICAL, false);
        // Uses three columns, matching the picker's imageSpanCount of 3.
        rvPic.setLayoutManager(manager);

        adapter = new GridImageAdapter(this, onAddPicClickListener);

        adapter.setList(selectList);
        // Caps the grid at six entries, the same limit as the picker's maxSelectNum.
        adapter.setSelectMax(6);
        rvPic.setAdapter(adapter);
        // Previews the tapped item. The position indexes selectList, which the adapter also holds,
        // and the size check skips taps when nothing is selected.
        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
                    // The type comes from PictureMimeType.getMimeType applied to the item's mime
                    // string. Anything that is neither video nor audio falls to the image
                    // previewer, which opens over the whole selection at the tapped position.
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(FeedbackDengjiActivity.this).themeStyle(R.style.picture_default_style).externalPictureVideo(media.getRealPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(FeedbackDengjiActivity.this).externalPictureAudio(media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(FeedbackDengjiActivity.this)
                                .themeStyle(R.style.picture_default_style) // xml设置主题
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 竖屏预览
                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }

    /**
     * Back finishes the screen. The voice button starts dictation once recording permission is
     * granted. Finish validates the input, size-checks it, and then either submits at once or
     * uploads first.
     */
    @OnClick({R.id.rlBack, R.id.tvFinish, R.id.tvVoiceClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvVoiceClick:
                // When isDoubleClick returns true, the whole voice branch is skipped.
                if (!isDoubleClick()) {
                    DeviceUtil.startOrCloseKeyboard(tvVoiceClick);
                    //向系统申请获取录音权限
                    CommonUtil.permissionBefore(context, "1",new CommonUtil.PermissionApply() {
                                // ok and the granted branch below do the same three steps. They
                                // create the popup, clear mIatResults so segments from an earlier
                                // dictation are not joined into the new text, and then start
                                // listening.
                                @Override
                                public void ok() {
                                    popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "请开始说出您的建议或问题");
                                    mIatResults.clear();
                                    mIatUtil.starIat();
                                }

                                @Override
                                public void apply() {
                                    // Requests RECORD_AUDIO alone. On grant, the CommonUtil dialog
                                    // is closed first and dictation then starts exactly as in ok.
                                    SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                            //请求单个权限
                                            Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                            popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli, "请开始说出您的建议或问题");
                                            mIatResults.clear();
                                            mIatUtil.starIat();
                                        }
                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            CommonUtil.dissmissDialog();
                                            // The refused list goes to refusePermission with the
                                            // same "1" code that was passed to permissionBefore.
                                            CommonUtil.refusePermission(context,refusedPermissions,"1");
                                            ToastUtils.show(context,"获取系统麦克风权限被拒绝");
                                        }
                                    });
                                }
                            }
                    );
                }
                break;
            case R.id.tvFinish:
                // etText must hold at least one character. The remark is never checked and may be
                // empty.
                if (ValidationUtils.isNotEmpty(etText.getText().toString()) && etText.getText().toString().length() >= 1) {
                    // On this branch no dialog is shown, and picUrl is sent as an empty list.
                    if (selectList.size() == 0) {
                        // 无图片时直接提交反馈
                        addFeedback(etText.getText().toString(), et_remark.getText().toString(), new ArrayList<>());
                    } else {
                        // Sums the values returned by CleanDataUtils.getFormatSizes, each parsed
                        // as a double.
                        double totalSize = 0;
                        // Chooses the file to measure. Any non-null compressed path is used first.
                        // Otherwise a path containing "content" uses the AndroidQ copy, or the
                        // real path if that copy is null, and any other path is used as it is.
                        for (int i = 0; i < selectList.size(); i++) {
                            File file;
                            if (selectList.get(i).getCompressPath() != null) {
                                file = new File(selectList.get(i).getCompressPath());
                            } else {
                                if (selectList.get(i).getPath().contains("content")) {
                                    if (selectList.get(i).getAndroidQToPath() != null) {
                                        file = new File(selectList.get(i).getAndroidQToPath());
                                    } else {
                                        file = new File(selectList.get(i).getRealPath());
                                    }
                                } else {
                                    file = new File(selectList.get(i).getPath());
                                }
                            }
                            // A missing file or a path that is not a regular file adds nothing to
                            // the total, so it never blocks submission here.
                            if (file.exists() && file.isFile()) {
                                String fileSizes = CleanDataUtils.getFormatSizes(file.length());
                                // If getFormatSizes returns text that is not a plain number,
                                // Double.parseDouble throws NumberFormatException.
                                totalSize = totalSize + Double.parseDouble(fileSizes);
                            }
                        }
                        // Example: files measured at 20, 20 and 15 give a total of 55, which is
                        // above 50, so the toast is shown and nothing is uploaded.
                        if (totalSize > 50){
                            ToastUtils.show(context, "上传文件不能超过50MB");
                            return;
                        }
                        // The dialog stays up through upload and submit. It is closed in
                        // addFeedback's callbacks, on upload failure, or when the upload
                        // returns a code other than 1.
                        showDialog();
                        // Builds the upload paths in selectList order. A non-empty compressed path
                        // is used first; otherwise the same content, AndroidQ, real and plain path
                        // fallback applies. Unlike the size loop, an empty compressed path also
                        // falls back.
                        List<String> pathList = new ArrayList<>();
                        for (int i = 0; i < selectList.size(); i++) {
                            if (selectList.get(i).getCompressPath() != null) {
                                if (!selectList.get(i).getCompressPath().equals("")) {
                                    pathList.add(selectList.get(i).getCompressPath());
                                } else {
                                    if (selectList.get(i).getPath().contains("content")) {
                                        if (selectList.get(i).getAndroidQToPath() != null) {
                                            pathList.add(selectList.get(i).getAndroidQToPath());
                                        } else {
                                            pathList.add(selectList.get(i).getRealPath());
                                        }
                                    } else {
                                        pathList.add(selectList.get(i).getPath());
                                    }
                                }
                            } else {
                                if (selectList.get(i).getPath().contains("content")) {
                                    if (selectList.get(i).getAndroidQToPath() != null) {
                                        pathList.add(selectList.get(i).getAndroidQToPath());
                                    } else {
                                        pathList.add(selectList.get(i).getRealPath());
                                    }
                                } else {
                                    pathList.add(selectList.get(i).getPath());
                                }
                            }
                        }
                        // Cleared so that records from an earlier attempt do not count toward the
                        // size match in upLoading.
                        uploadedPics.clear();
                        upLoading(pathList);
                    }
                } else {
                    ToastUtils.show(context, "反馈事项要多于1个字");
                }
                break;
        }
    }


    // 添加反馈接口
    private void addFeedback(String result, String resultremark, List<ImageBean> imageList) {
        // The JSON body holds the caller's content and remark, companyId, estateId and
        // companyParentId from SpUtils (each defaulting to an empty string), and picUrl as the
        // image record list.
        Map<String, Object> params = new HashMap<>();
        String companyId = (String) SpUtils.get(context, "companyId", "");
        String estateId = (String) SpUtils.get(context, "estateId", "");
        String companyParentId = (String) SpUtils.get(context, "companyParentId", "");
        params.put("content", result);
        params.put("remark", resultremark);
        params.put("companyId", companyId);
        params.put("estateId", estateId);
        params.put("companyParentId", companyParentId);
        params.put("picUrl", imageList);

        // onResult closes the dialog whatever the code. On code 1 the screen finishes; otherwise
        // the server's msg is shown and the input stays so the user can retry. onAfterFailure only
        // closes the dialog.
        RetrofitManager.sendPostRequestJson(CommonService.addFeedback, params, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(this) {
            @Override
            public void onResult(AddFeedbackSuccessBean result) {
                dissDialog();
                if (1 == result.code) {
                    ToastUtils.show(context, "反馈登记成功");
                    finish();
                } else {
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });

    }

    /**
     * Opens the picker from the grid's add tile. On API 30 and above without all-files access,
     * this tap only calls RequestPermission.request and does not open the picker.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // With all-files access on API 30 and above, and on every older version, the same
            // permissionBefore flow runs with code "4".
            if (Build.VERSION.SDK_INT >= 30) {
                boolean externalStorageManager = Environment.isExternalStorageManager();
                if (!externalStorageManager) {
                    RequestPermission.request(FeedbackDengjiActivity.this);
                } else {
                    CommonUtil.permissionBefore(FeedbackDengjiActivity.this, "4",new CommonUtil.PermissionApply() {
                                @Override
                                public void ok() {
                                    // The picker allows up to six items and at most one video,
                                    // shows the camera, and compresses images. The current
                                    // selectList is passed in so that reopening edits the existing
                                    // choice. The result returns to onActivityResult under
                                    // CHOOSE_REQUEST.
                                    PictureSelector.create(FeedbackDengjiActivity.this)
                                            .openGallery(PictureMimeType.ofAll())
                                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                            .maxSelectNum(6)// 最大图片选择数量 int
                                            .minSelectNum(0)// 最小选择数量 int
                                            .imageSpanCount(3)// 每行显示个数 int
                                            .selectionMode(PictureConfig.MULTIPLE)// 多选
                                            .minVideoSelectNum(0)
                                            .maxVideoSelectNum(1) // 视频最大选择数量
                                            .previewImage(true)// 是否可预览图片 true or false
                                            .isCamera(true)// 是否显示拍照按钮 true or false
                                            .compress(true)// 是否压缩 true or false
                                            .isZoomAnim(true)// 图片列表点击 缩放效果
                                            .compress(true)// 是否压缩 true or false
                                            .synOrAsy(true)//同步true或异步false 压缩
                                            .previewVideo(true)// 是否可预览视频 true or false
                                            .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                                            .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                                            .minimumCompressSize(100)// 小于多少KB的图片不压缩
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                }

                                @Override
                                public void apply() {

                                    // Storage and camera permissions are requested together, and
                                    // the picker opens only when all three are granted.
                                    SoulPermission.getInstance().checkAndRequestPermissions(
                                            Permissions.build(
                                                    // 申请存储和相机权限
                                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();

                                            // Same picker configuration as in ok above. All four
                                            // launch paths must be kept in step when it changes.
                                            PictureSelector.create(FeedbackDengjiActivity.this)
                                                    .openGallery(PictureMimeType.ofAll())
                                                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                                    .maxSelectNum(6)// 最大图片选择数量 int
                                                    .minSelectNum(0)// 最小选择数量 int
                                                    .imageSpanCount(3)// 每行显示个数 int
                                                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                                                    .minVideoSelectNum(0)
                                                    .maxVideoSelectNum(1) // 视频最大选择数量
                                                    .previewImage(true)// 是否可预览图片 true or false
                                                    .isCamera(true)// 是否显示拍照按钮 true or false
                                                    .compress(true)// 是否压缩 true or false
                                                    .isZoomAnim(true)// 图片列表点击 缩放效果
                                                    .compress(true)// 是否压缩 true or false
                                                    .synOrAsy(true)//同步true或异步false 压缩
                                                    .previewVideo(true)// 是否可预览视频 true or false
                                                    .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                                                    .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                                                    .minimumCompressSize(100)// 小于多少KB的图片不压缩
                                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            // Passes code "4" to match permissionBefore. This
                                            // branch closes no dialog and shows no toast.
                                            CommonUtil.refusePermission(FeedbackDengjiActivity.this,refusedPermissions,"4");
                                        }
                                    });
                                }
                            }
                    );
                }
            } else {
                // Below API 30 there is no all-files check, and the flow matches the branch above.
                CommonUtil.permissionBefore(FeedbackDengjiActivity.this, "4",new CommonUtil.PermissionApply() {
                            @Override
                            public void ok() {
                                // Same configuration as the other three launch paths.
                                PictureSelector.create(FeedbackDengjiActivity.this)
                                        .openGallery(PictureMimeType.ofAll())
                                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                        .maxSelectNum(6)// 最大图片选择数量 int
                                        .minSelectNum(0)// 最小选择数量 int
                                        .imageSpanCount(3)// 每行显示个数 int
                                        .selectionMode(PictureConfig.MULTIPLE)// 多选
                                        .minVideoSelectNum(0)
                                        .maxVideoSelectNum(1) // 视频最大选择数量
                                        .previewImage(true)// 是否可预览图片 true or false
                                        .isCamera(true)// 是否显示拍照按钮 true or false
                                        .compress(true)// 是否压缩 true or false
                                        .isZoomAnim(true)// 图片列表点击 缩放效果
                                        .compress(true)// 是否压缩 true or false
                                        .synOrAsy(true)//同步true或异步false 压缩
                                        .previewVideo(true)// 是否可预览视频 true or false
                                        .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                                        .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                                        .minimumCompressSize(100)// 小于多少KB的图片不压缩
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            }

                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(
                                        Permissions.build(
                                                // 申请存储和相机权限
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();

                                        // Same configuration as the other three launch paths.
                                        PictureSelector.create(FeedbackDengjiActivity.this)
                                                .openGallery(PictureMimeType.ofAll())
                                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                                .maxSelectNum(6)// 最大图片选择数量 int
                                                .minSelectNum(0)// 最小选择数量 int
                                                .imageSpanCount(3)// 每行显示个数 int
                                                .selectionMode(PictureConfig.MULTIPLE)// 多选
                                                .minVideoSelectNum(0)
                                                .maxVideoSelectNum(1) // 视频最大选择数量
                                                .previewImage(true)// 是否可预览图片 true or false
                                                .isCamera(true)// 是否显示拍照按钮 true or false
                                                .compress(true)// 是否压缩 true or false
                                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                                .compress(true)// 是否压缩 true or false
                                                .synOrAsy(true)//同步true或异步false 压缩
                                                .previewVideo(true)// 是否可预览视频 true or false
                                                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                                                .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                                                .minimumCompressSize(100)// 小于多少KB的图片不压缩
                                                .forResult(PictureConfig.CHOOSE_REQUEST);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // Uses the same code "4" as permissionBefore.
                                        CommonUtil.refusePermission(FeedbackDengjiActivity.this,refusedPermissions,"4");
                                    }
                                });
                            }
                        }
                );
            }
        }
    };

    /**
     * Only the picker's request code is handled, and a null data Intent leaves the selection and
     * uploadedPics unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The result is filtered through CommonUtil.deleteWebp. When the filtered list
                    // is empty, the previous selection is kept and a toast asks for a correct
                    // format.
                    if (CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data)).size() > 0) {
                        selectList = CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data));
                    }else {
                        ToastUtils.show(context, "请选择正确格式的图片");
                    }
                    // uploadedPics is cleared and the adapter is rebound in both cases, because
                    // selectList may now point to a new list object.
                    uploadedPics.clear();
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Keyed by the segment's sn, and insertion order is kept so the concatenated text follows the
     * spoken order. A repeated sn overwrites that segment. Entries are cleared before each
     * dictation starts.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    // 科大讯飞听写结果
    private void printResult(RecognizerResult results, boolean isLast) {
        // The text comes from JsonParser over the raw result string, and sn is read separately
        // from the same JSON.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // Segments without an sn all get the same key, so each one overwrites the last.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure uses a null key, which HashMap accepts, so such segments also share
            // one entry.
            sn = null;
        }
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        // Rebuilds the whole text on every segment. For example, sn "1" with "Hello" and sn "2"
        // with " world" join to "Hello world", and a later sn "2" replaces " world".
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Partial results only update mIatResults. The popup and the text field change only on the
        // final segment.
        if (isLast) {
            // A result that is only a period is treated as nothing being said, and the popup is
            // closed.
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                // Text that is blank after trimming just closes the popup.
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    // The trimmed text is shown in the popup for one second before the delayed
                    // runnable inserts it. The insert uses the untrimmed buffer.
                    popWindow.setContent(resultBuffer.toString().trim());
                    //设置后，发消息等待
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 将识别结果插入输入框
                            int index = etText.getSelectionStart();//获取光标所在位置
                            Editable edit = etText.getEditableText();//获取EditText的文字
                            // A cursor that is negative or at or past the end appends the text;
                            // otherwise it is inserted at the cursor. For example, "abcd" with the
                            // cursor at 2 and "xy" gives "abxycd".
                            if (index < 0 || index >= edit.length()) {
                                edit.append(resultBuffer.toString());
                            } else {
                                edit.insert(index, resultBuffer.toString());//光标所在位置插入文字
                            }
                            // Dismissed only after the insert, so the popup stays up through the
                            // delay.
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
    public int getLayoutId() {
        return R.layout.activity_feedback_dengji;
    }


    /**
     * Collects server image records across upload callbacks. It is reset when a new picker
     * result arrives and before each upload starts.
     */
    ArrayList<ImageBean> uploadedPics = new ArrayList<>();

    /**
     * Sends every selected file in one postStreamList call, with each path wrapped as a File in
     * selectList order.
     */
    private void upLoading(List<String> pathUrl) {
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < pathUrl.size(); i++) {
            fileList.add(new File(pathUrl.get(i)));

        }
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, fileList, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
            @Override
            public void onResult(UploadResultBean result) {
                if (result.code == 1) {
                    // Records are appended in response order, and that order becomes the order of
                    // picUrl. For example, three selected items returning three records lead to
                    // the submit call.
                    for (int j = 0; j < result.data.size(); j++) {
                        uploadedPics.add(result.data.get(j));
                    }
                    // Submits only when the count matches the selection exactly. A short response
                    // never triggers addFeedback.
                    if (uploadedPics.size() == selectList.size()) {
                        addFeedback(etText.getText().toString(), et_remark.getText().toString(), uploadedPics);
                    } else {
                        dissDialog();
                        ToastUtils.show(context, "上传失败");
                    }
                } else {
                    // A code other than 1 closes the dialog and shows the server's msg.
                    dissDialog();
                    ToastUtils.show(context, result.msg);
                }

            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The recognizer is stopped and then destroyed, and this is skipped when mIat was never
        // created.
        super.onDestroy();
        // 取消听写。
        if (mIatUtil.mIat != null) {
            mIatUtil.mIat.stopListening();
            // 退出时释放连接
            mIatUtil.mIat.destroy();
        }
    }

}
