/*
 * Records how a feedback item is accepted: the user types or dictates a handling result, may
 * attach up to six images or videos, and, when opened with from "1", picks complaint or suggestion
 * as the type. On finish, any media are first uploaded in one stream request. The returned
 * ImageBeans are gathered in uploadedPics, and the wuyeAccept JSON post is sent only when their
 * count matches selectList; with no media the post goes out at once with an empty list. Dictation
 * runs through the IatUtil callback into printResult, which joins the partial results and inserts
 * the text at the cursor. selectList, type and popWindow are fields shared between the picker
 * result, the type dialog, the voice flow and the submit path.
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
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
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

public class FeedbackShouliActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    //录音按钮
    @BindView(R.id.tvVoiceClick)
    TextView tvVoiceClick;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    /**
     * Replaced wholesale in onActivityResult rather than mutated, so adapter.setList has to be
     * called again after each replacement. It is read by the preview click, the size check, the
     * path building and the upload count check.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//保存图片或视频的list
    private GridImageAdapter adapter;//九宫格图片表格的适配器
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    //语音转文字拓展类
    private IatUtil mIatUtil;
    private VoicePopWindow1 popWindow;
    /**
     * Sent as parentId in wuyeAccept; read from the intent extra "id" in initLoad.
     */
    private String id = "";
    /**
     * "0" means no type chosen yet; tvFinish refuses to submit while from is "1" and type is still
     * "0". The dialog sets "1" or "2"; otherwise the value comes from the intent extra "type".
     */
    private String type = "0";
    //显示的popwindow
    private TDialog tDialog;
    @BindView(R.id.tvChoose)
    TextView tvChoose;
    /**
     * "1" shows the type chooser row and the 立即受理 label; any other value hides the row and takes
     * type from the intent.
     */
    private String from = "";
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_shouli;
    }

    @Override
    public void initView() {

        title.setText("受理");

    }

    @Override
    public void initLoad() {

        id=getIntent().getStringExtra("id");
        from=getIntent().getStringExtra("from");

        if(from.equals("1")) {
            rl_type.setVisibility(View.VISIBLE);
            tvFinish.setText("立即受理");
        }else {
            rl_type.setVisibility(View.GONE);
            tvFinish.setText("继续受理");
            type=getIntent().getStringExtra("type");
        }
        //语音转文字
        mIatUtil = new IatUtil();
        mIatUtil.initIat(context);

        // The toast fires only when the length equals exactly 500; the watcher changes nothing, so
        // longer text gets no toast from here.
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length()==500){
                    ToastUtils.showShort(context,"已超过最大允许输入范围");
                }
            }
        });
        // Only recognition results are acted on; onBegin and onError are left empty.
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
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

        //上传图片
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        rvPic.setLayoutManager(manager);
        // The adapter's add tile calls onAddPicClickListener, and the limit of 6 matches
        // maxSelectNum in the picker.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(6);
        rvPic.setAdapter(adapter);

        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mediaType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mediaType) {
                    case PictureConfig.TYPE_VIDEO:
                        PictureSelector.create(FeedbackShouliActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .externalPictureVideo(media.getRealPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        PictureSelector.create(FeedbackShouliActivity.this).externalPictureAudio(
                                media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(FeedbackShouliActivity.this)
                                .themeStyle(R.style.picture_default_style) // xml设置主题
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                .loadImageEngine(GlideEngine.createGlideEngine())// 预览图片加载引擎
                                .openExternalPreview(position, selectList);

                        break;
                }
            }
        });


    }
    /**
     * On API 30 and above without all-files access, only RequestPermission.request runs and the
     * picker does not open, so the user has to tap again after granting. Otherwise
     * permissionBefore with code "4" either calls apply, which asks for storage and camera first,
     * or ok, which opens the picker directly. Both paths use request code 188, which
     * onActivityResult handles.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override

        public void onAddPicClick() {
            if (Build.VERSION.SDK_INT>=30&&!Environment.isExternalStorageManager()){
                //该授权方式是Android11的新特性，适用于文件管理类应用
                RequestPermission.request(FeedbackShouliActivity.this);
            }else {
                CommonUtil.permissionBefore(FeedbackShouliActivity.this, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        // selectionMedia(selectList) preselects the current items,
                                        // so the list the picker returns is the full new selection
                                        // that replaces selectList.
                                        PictureSelector.create(FeedbackShouliActivity.this)
                                                .openGallery(PictureMimeType.ofAll())
                                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                                .maxSelectNum(6)
                                                .minSelectNum(0)
                                                .imageSpanCount(3)
                                                .selectionMode(PictureConfig.MULTIPLE)
                                                .minVideoSelectNum(0)
                                                .maxVideoSelectNum(1)// 视频可以选多少个
                                                .previewImage(true)// 是否可预览图片
                                                .isCamera(true)// 是否显示拍照按钮
                                                .compress(true)// 是否压缩
                                                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                                .compress(true)
                                                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                                .previewVideo(true)
                                                .selectionMedia(selectList)// 是否传入已选图片
                                                .isWithVideoImage(true)// 视频和图片可以一同选择
                                                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                                                .forResult(188);
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // Denial is handed to CommonUtil with the same code "4"
                                        // used in permissionBefore.
                                        CommonUtil.refusePermission(FeedbackShouliActivity.this, refusedPermissions, "4");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        // Same picker setup as the granted path in apply, reached when
                        // permissionBefore decides no request is needed.
                        PictureSelector.create(FeedbackShouliActivity.this)
                                .openGallery(PictureMimeType.ofAll())
                                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                .maxSelectNum(6)
                                .minSelectNum(0)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .minVideoSelectNum(0)
                                .maxVideoSelectNum(1)// 视频可以选多少个
                                .previewImage(true)// 是否可预览图片
                                .isCamera(true)// 是否显示拍照按钮
                                .compress(true)// 是否压缩
                                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                .compress(true)
                                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                .previewVideo(true)
                                .selectionMedia(selectList)// 是否传入已选图片
                                .isWithVideoImage(true)// 视频和图片可以一同选择
                                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                                .forResult(188);
                    }
                });
            }

        }
    };
    /**
     * Filled from the upload response and compared against selectList's size. It is cleared when a
     * new selection arrives and at the start of each upload, so results from an earlier attempt
     * never count toward the next one.
     */
    ArrayList<ImageBean> uploadedPics=new ArrayList<>();

    @OnClick({R.id.rlBack,R.id.tvFinish,R.id.tvVoiceClick,R.id.tvChoose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:
                // Checks run in order: missing type (only when from is "1"), then empty text, then
                // the media path.
                if (from.equals("1")&&type.equals("0")){
                    ToastUtils.show(context,"请选择反馈类型");
                    return;
                }
                if (ValidationUtils.isNotEmpty(etText.getText().toString())&&etText.getText().toString().length()>=1){
                    if (selectList.size() == 0) {
                        wuyeAccept(etText.getText().toString(), type,new ArrayList<>());
                    } else {
                        // Size check before uploading. The path for each item is the compressPath
                        // when non-null; otherwise, for a content path, the Android Q path or else
                        // the real path; otherwise the plain path. Each file that exists is
                        // measured with CleanDataUtils.getFormatSizes, parsed as a double and
                        // added up, and missing files add nothing.
                        double size=0;
                        for(int i=0;i<selectList.size();i++) {
                            File file;
                            if (selectList.get(i).getCompressPath() != null) {
                                file = new File(selectList.get(i).getCompressPath());
                            } else if (selectList.get(i).getPath().contains("content")) {
                                if (selectList.get(i).getAndroidQToPath() != null) {
                                    file = new File(selectList.get(i).getAndroidQToPath());
                                } else {
                                    file = new File(selectList.get(i).getRealPath());
                                }
                            } else {
                                file = new File(selectList.get(i).getPath());
                            }
                            if (file.exists()&&file.isFile()) {
                                String s = CleanDataUtils.getFormatSizes(file.length());
                                size+=Double.parseDouble(s);
                            }
                        }
                        // A total above 50 stops the submit with the 50MB toast before any dialog
                        // or network call.
                        if (size>50){
                            ToastUtils.show(context, "上传文件不能超过50MB");
                            return;
                        }
                        // The loading dialog shown here is closed by dissDialog in the result and
                        // failure handlers of upLoading and wuyeAccept.
                        showDialog();
                        // Builds the upload paths. Unlike the size loop, compressPath is used only
                        // when it is also non-empty. For example, compressPath "" with a content
                        // path and a null Android Q path falls through to getRealPath.
                        List<String> listName = new ArrayList<>();
                        for (int i = 0; i < selectList.size(); i++) {
                            if (selectList.get(i).getCompressPath()!=null){
                                if(!selectList.get(i).getCompressPath().equals("")) {
                                    listName.add(selectList.get(i).getCompressPath());
                                }else if (selectList.get(i).getPath().contains("content")){
                                    if (selectList.get(i).getAndroidQToPath()!=null){
                                        listName.add(selectList.get(i).getAndroidQToPath());
                                    }else {
                                        listName.add(selectList.get(i).getRealPath());
                                    }
                                }else {
                                    listName.add(selectList.get(i).getPath());
                                }
                            }else {
                                if (selectList.get(i).getPath().contains("content")){
                                    if (selectList.get(i).getAndroidQToPath()!=null){
                                        listName.add(selectList.get(i).getAndroidQToPath());
                                    }else {
                                        listName.add(selectList.get(i).getRealPath());
                                    }
                                }else {
                                    listName.add(selectList.get(i).getPath());
                                }
                            }

                        }
                        upLoading(listName);

                    }
                }else {
                    ToastUtils.show(context, "处理结果不能为空");
                }
                break;
            case R.id.tvChoose:
                showNoContanct();
                break;
            //录音按钮
            case R.id.tvVoiceClick:
                // isDoubleClick drops rapid repeat taps so two recognition sessions are not
                // started.
                if (isDoubleClick()){
                    return;
                }
                DeviceUtil.startOrCloseKeyboard(tvVoiceClick);
                // Permission code "1" covers the microphone. Both branches create a fresh
                // popWindow before starting recognition, because printResult dereferences it. They
                // also clear mIatResults so fragments from an earlier session are not joined into
                // the new text.
                CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.RECORD_AUDIO),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli,
                                                "请开始说出您的建议或问题");
                                        mIatResults.clear();
                                        mIatUtil.starIat();
                                    }
                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.dissmissDialog();
                                        CommonUtil.refusePermission(context, refusedPermissions, "1");
                                    }
                                });
                    }

                    @Override
                    public void ok() {

                        popWindow = new VoicePopWindow1(context, R.layout.activity_feedback_shouli,
                                "请开始说出您的建议或问题");
                        mIatResults.clear();
                        mIatUtil.starIat();
                    }
                });
                break;
        }

    }
    /**
     * Posts the handling text, parent id, type and uploaded picture list as JSON. A response code
     * of 1 shows success and closes the activity; any other code shows the server's msg and leaves
     * the form as it is. dissDialog runs on both the result and the failure path.
     */
    private void wuyeAccept(String contents,String type,List<ImageBean> list){
        Map<String, Object> map = new HashMap<>();
        map.put("handleResult", contents);
        map.put("parentId", id);
        map.put("type", type);
        map.put("picUrl", list);
        RetrofitManager.sendPostRequestJson(CommonService.wuyeAccept, map, AddFeedbackSuccessBean.class, new RetrofitManager.AbstractResultHandler<AddFeedbackSuccessBean>(FeedbackShouliActivity.this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(AddFeedbackSuccessBean result) {
                dissDialog();
                if (1 == result.code){
                    ToastUtils.show(context,"受理成功");
                    finish();
                }else {
                    ToastUtils.show(context,result.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * Only request code 188 with data is handled. The picker result is filtered through
     * CommonUtil.deleteWebp. When the filtered list is empty, the previous selectList is kept and
     * a format toast is shown. In both cases uploadedPics is cleared and the adapter redrawn.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null && requestCode == 188) {
            if (CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data)).size() > 0) {
                selectList = CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data));
            } else {
                ToastUtils.show(context, "请选择正确格式的图片");
            }
            uploadedPics.clear();
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();

        }

    }

    /**
     * Keyed by the result's sn. LinkedHashMap keeps arrival order, so joining the values rebuilds
     * the sentence in sequence, and a repeated sn overwrites its earlier fragment.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    /**
     * 获取语音识别的内容结果
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // Each call stores one fragment and rebuilds the whole text. For example, sn "1" giving 今天
        // and then sn "2" giving 天气 joins to 今天天气. If the JSON cannot be parsed, sn stays null and
        // the fragment is stored under the null key.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        final StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Nothing is inserted until isLast. A final text of only "." or "。", or one that is blank
        // after trimming, just closes the popup.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                // The popup shows the trimmed text at once. After a 1000 ms delay, the untrimmed
                // joined text goes into the field and the popup is dismissed.
                popWindow.setContent(resultBuffer.toString().trim());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int curPosition = etText.getSelectionStart();
                        Editable edit = etText.getEditableText();

                        // A selection start below 0, or at or past the end, appends. For example,
                        // text of length 10 with the cursor at 10 appends, while a cursor at 3
                        // inserts at index 3.
                        if (curPosition < 0 || curPosition >= edit.length()) {//光标没有跟输入框绑定
                            edit.append(resultBuffer.toString());
                        } else {
                            edit.insert(curPosition, resultBuffer.toString());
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
     * Turns the prepared paths into Files and sends them all in one postStreamList call to
     * Constant.NEWFILEUPLOAD.
     */
    private void upLoading(List<String> listName) {
        uploadedPics.clear();
        List<File> mFiles = new ArrayList<>();
        for (int i = 0; i < listName.size(); i++) {
            File file =new File(listName.get(i));
            mFiles.add(file);
        }
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, mFiles, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(UploadResultBean result) {
                // Every returned item is appended, and the accept post goes out only when the
                // count equals selectList's size. For example, 3 selected and 2 returned closes
                // the dialog with 上传失败.
                if (result.code == 1) {
                    for (int i=0;i<result.data.size();i++){
                        uploadedPics.add(result.data.get(i));
                    }
                    if (uploadedPics.size()==selectList.size()) {
                        wuyeAccept(etText.getText().toString(), type,uploadedPics);
                    } else {
                        dissDialog();
                        ToastUtils.show(context, "上传失败");
                    }
                } else {
                    dissDialog();
                    ToastUtils.show(context, result.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mIat is stopped and destroyed only when it was created, so an unfinished dictation does
        // not keep listening after the screen closes.
        if (mIatUtil.mIat != null) {
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }
    /**
     * Opens a bottom sheet with two choices. tvName sets type "1" with the 投诉 label, and tvContent
     * sets type "2" with the 建议 label; each closes the sheet at once. OK and Cancel only dismiss
     * and leave type unchanged. setCancelOutside(false) keeps outside taps from closing it. The
     * sheet is kept in tDialog so the click listeners can dismiss it.
     */
    private void showNoContanct() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.shouli_dialog)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tvName = viewHolder.getView(R.id.tvName);
                        TextView tvContent = viewHolder.getView(R.id.tvContent);
                        tvName.setText("投诉");
                        tvContent.setText("建议");
                        viewHolder.getView(R.id.tvName).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                type = "1";
                                tvChoose.setText("投诉");
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvContent).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tvChoose.setText("建议");
                                type = "2";
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });

                    }
                })
                .create();
        tDialog.show();
    }

}
