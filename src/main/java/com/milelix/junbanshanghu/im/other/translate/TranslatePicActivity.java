/*
 * Captures or picks a photo, uploads it and asks the server to translate the picture between a
 * chosen source and target language. On success it saves a history record in the local database
 * and opens PicResultActivity. A SurfaceHolder callback opens the back camera and runs a portrait
 * preview. The shutter button calls takePicture, whose callback decodes, sometimes rotates and
 * writes the image, then compresses and uploads it; a gallery pick reaches the same upload through
 * onActivityResult. upDataImage and upImage chain two network calls, and on an error code or
 * network failure each one resets the camera and clears the status flag that blocks tap-to-focus
 * during a capture.
 */
package com.milelix.junbanshanghu.im.other.translate;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.base.Config;
import com.milelix.junbanshanghu.im.bean.FlieUploadBean;
import com.milelix.junbanshanghu.im.bean.LanguageListBean;
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.LanNormalBean;
import com.milelix.junbanshanghu.im.db.TranslateHistoryBean;
import com.milelix.junbanshanghu.im.other.CharacterParser;
import com.milelix.junbanshanghu.im.other.bean.PicTranslateBean;
import com.milelix.junbanshanghu.im.other.translate.adapter.LanItemAdapter;
import com.milelix.junbanshanghu.im.other.translate.adapter.LanNormalItemAdapter;
import com.milelix.junbanshanghu.im.utils.Utils;
import com.milelix.junbanshanghu.module.netphone.permisstion.OpenPermissions;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.CompressUtil;
import com.milelix.junbanshanghu.utils.RequestPermission;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for the six views wired in initView; onClick dispatches on the view
 * id.
 */
public class TranslatePicActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv;
    private TextView tv, tvChinese, tvChange;
    private Button btnFinish, btnTakePhoto, btnCancel;
    /**
     * Holder of surfaceview; the surface callback and initCameraParamsAndOpen both use it, the
     * latter as the preview target.
     */
    SurfaceHolder holder;
    private SurfaceView surfaceview;
    /**
     * Null whenever no camera is open; every release path in this class sets it back to null, so
     * initCameraParamsAndOpen can always open a fresh instance.
     */
    private Camera camera;
    /**
     * True from takePicture until the camera is reset; while true, touches on the preview do not
     * start autofocus.
     */
    private boolean status;
    /**
     * Set once in getFileSavePath, so every capture in one activity instance overwrites the same
     * file.
     */
    private File tempFile;
    private String filename;
    private boolean isChange = true;
    private String originstr = "中文";
    private String targetStr = "英文";
    /**
     * The two codes are sent as "from" and "to" in upImage; originstr and targetStr are the
     * display names kept in step with them.
     */
    private String originCode = "zh-CHS";
    private String targetCode = "en";
    private static final String TAG = "TranslatePicActivity";
    private LinearLayout view_text_top;
    /**
     * Last decoded capture; recycled in onDestroy.
     */
    private Bitmap tempBitmap;
    DbController dbController;
    TDialog tDialog;
    /**
     * "1" while the language dialog edits the source language, any other value for the target; set
     * by showPopLan and the two dialog tabs, read by both item click handlers.
     */
    String other = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initCamera because initCamera uses surfaceview; getFileSavePath
        // prepares tempFile, which saveBitmap needs later.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate_pic);
        initView();
        initCamera();
        getFileSavePath();
    }

    private void initView() {
        // Assigned here because filledData needs it as soon as the language list arrives.
        characterParser = CharacterParser.getInstance();
        dbController = DbController.getInstance(this);
        surfaceview = (SurfaceView) findViewById(R.id.surfaceView);
        btnFinish = findViewById(R.id.btn_finish);
        btnTakePhoto = findViewById(R.id.btn_take_photo);
        tv = findViewById(R.id.tv);
        tvChange = findViewById(R.id.tvChange);
        tvChinese = findViewById(R.id.tvChinese);
        iv = findViewById(R.id.iv);
        view_text_top = findViewById(R.id.view_text_top);

        // All six views route to onClick.
        btnTakePhoto.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        tv.setOnClickListener(this);
        tvChange.setOnClickListener(this);
        tvChinese.setOnClickListener(this);
        iv.setOnClickListener(this);
    }

    private void initCamera() {
//        相机容器点击自动对焦
        surfaceview.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tap-to-focus is skipped while a capture is pending and when no camera is open;
                // returning false leaves the touch unconsumed.
                if(!status){
                    if (null != camera) {
                        // The focus callback ignores its result, so the tap only triggers a focus
                        // pass.
                        camera.autoFocus(autoFocusCallback);
                    }
                }
                return false;
            }
        });

        // The callback drives the camera's lifetime: open when the surface is created, reopen when
        // it changes, release when it is destroyed.
        MySurfaceCallback mySurfaceCallback = new MySurfaceCallback();
        //相机容器的初始
        holder = surfaceview.getHolder();
        // Keeps the display awake while the preview surface is shown.
        holder.setKeepScreenOn(true);
        holder.addCallback(mySurfaceCallback);
        holder.lockCanvas();
    }

    class MySurfaceCallback implements SurfaceHolder.Callback {
        //相机容器创建时响应的方法
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The camera is opened only once the surface exists, since setPreviewDisplay needs a
            // live holder.
            initCameraParamsAndOpen();
        }

        //相机容器改变时响应的方法
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            //重新开始预览相机
            reopenCamera();
        }

        //相机容器销毁时响应的方法
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Releasing here frees the camera when the surface goes away; the null tells later
            // code that no camera is open.
            if (camera != null) {
                //停止预览相机
                camera.stopPreview();
                //释放相机资源
                camera.release();
                camera = null;
            }
        }
    }

    //打开相机并设置基本参数
    private void initCameraParamsAndOpen() {
        // If getCameraInstance returns null, the next call throws, and the catch leaves camera
        // null. The preview target and parameters must be set before startPreview.
        try {
            //开启相机，不能同时启动两个照相机
            camera = getCameraInstance();
            //设置预览的容器
            camera.setPreviewDisplay(holder);
            //设置预览时摄像头旋转的角度，否则看起来是颠倒的
            camera.setDisplayOrientation(90);
            //设置照相机的参数
            updateCameraParameters();
            //打开预览
            camera.startPreview();
        } catch (Exception e) {
            // A camera that opened but failed during setup is released, so the device is not left
            // locked.
            if (camera != null) {
                //释放照相机
                camera.release();
            }
            camera = null;
            e.printStackTrace();
        }
    }

    /**
     * Reads the parameters once, adjusts preview and picture sizes and rotation, then writes them
     * back in a single setParameters call.
     */
    private void updateCameraParameters() {
        if (camera != null) {
            Camera.Parameters cameraParams = camera.getParameters();

            //设置照相机的预览尺寸，选取宽或高在800到2000之间的最大16:9尺寸
            Camera.Size previewSize = cameraParams.getPreviewSize();
            // The current preview ratio is passed to the selector, but the choice itself requires
            // an exact 16:9 size.
            double selectRatio = (double) previewSize.width / previewSize.height;
            Camera.Size size = getOptimalPreviewSize(cameraParams.getSupportedPreviewSizes(), selectRatio);
            // A null result keeps the device's default preview size.
            if (size != null) {
                cameraParams.setPreviewSize(size.width, size.height);
            }

            //设置照相机的输出图片的尺寸，选取宽高比最接近16:10的尺寸
            Camera.Size pictureSize = cameraParams.getPictureSize();
            double selectRatio2 = (double) pictureSize.width / pictureSize.height;
            Camera.Size size2 = getOptimalPictureSize(cameraParams.getSupportedPictureSizes(), selectRatio2);
            // A null result keeps the device's default picture size.
            if (size2 != null) {
                cameraParams.setPictureSize(size2.width, size2.height);
            }
            //设置输出图片的角度
            cameraParams.setRotation(90);
            // Nothing changes on the camera until this call; the rotation of 90 set just before
            // applies to the captured picture, and onPictureTaken may rotate the bitmap again for
            // some devices.
            camera.setParameters(cameraParams);
        }
    }

    //获取相机输入
    public static Camera getCameraInstance() {
        // Returns null when Camera.open throws, for example when the camera is in use or access is
        // refused, so every caller must handle null.
        Camera c = null;
        try {
            //用0表示后置，1表示前置
            c = Camera.open(0);
        } catch (Exception e) {
        }
        return c;
    }

    /**
     * Public pictures subdirectory made in getFileSavePath; captures are written to tempFile
     * instead.
     */
    private File mediaStorageDir;

    /**
     * Makes the pictures subdirectory, then names the capture file with a second-resolution
     * timestamp.
     */
    private void getFileSavePath() {
        try {
            //保存路径设置
            mediaStorageDir = new File(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "junban");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, "Error in Creating mediaStorageDir: " + mediaStorageDir);
        }
        // The mkdirs result is not checked; a failure only shows up later when a file is written
        // there.
        if (!mediaStorageDir.exists()) {
            //同步创建一个文件夹
            mediaStorageDir.mkdirs();
        }

        // The pattern yields names of the form IMG_yyyyMMdd_HHmmss.png. It is computed only once,
        // in onCreate, not per shot.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The capture file lives under Config.TRA_SAVE_DIR, not under mediaStorageDir.
        tempFile = new File(Config.TRA_SAVE_DIR + "IMG_" + timeStamp + ".png");
    }

    /**
     * Returns a new bitmap rotated by angle degrees with filtering on; for 90 degrees a 4000x3000
     * source becomes 3000x4000. The source bitmap is not recycled here.
     */
    public Bitmap rotateImage(Bitmap bitmap, float angle) {

        Matrix matrix = new Matrix();

        matrix.postRotate(angle);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

    }

    //照片在自动对焦后执行的回调函数
    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        // Focus success or failure is ignored.
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
        }
    };

    // 拍照的回调方法
    Camera.PictureCallback myPictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Stopping the preview freezes the shot on screen; the camera stays open until a reset
            // reopens it.
            camera.stopPreview();
            // Decodes the JPEG bytes from the camera into a full-size bitmap held in tempBitmap.
            tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // Only two vendor values from checkPhoneFirm get an extra 90-degree turn; on other
            // devices the image is used as decoded.
            if (OpenPermissions.checkPhoneFirm().equals("isXiaomi")) {
                tempBitmap = rotateImage(tempBitmap, 90);
            } else if (OpenPermissions.checkPhoneFirm().equals("isSamsung")) {
                tempBitmap = rotateImage(tempBitmap, 90);
            }
            // Writes the image to tempFile, then compresses and uploads it in one chain.
            saveBitmap(tempBitmap);
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish:
                // From API 30 on, all-files access must be granted first; without it this click
                // only calls RequestPermission.request and the picker does not open.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (!Environment.isExternalStorageManager()) {
                        RequestPermission.request(this);
                    } else {
                        // The helper, keyed by "4", calls either apply, which asks for the runtime
                        // permissions, or ok, which opens the picker directly.
                        CommonUtil.permissionBefore(TranslatePicActivity.this, "4", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                // The picker opens only when storage read, storage write and
                                // camera are all granted; any refusal is passed to
                                // CommonUtil.refusePermission with the same "4" key.
                                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),

                                        new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                //目标权限都已允许 执行方法
                                                CommonUtil.dissmissDialog();
                                                setChoosePhoto();
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {

                                                //部分/全部权限被拒绝 执行该方法
                                                CommonUtil.refusePermission(TranslatePicActivity.this, refusedPermissions, "4");
                                            }
                                        });
                            }

                            @Override
                            public void ok() {
                                setChoosePhoto();
                            }
                        });
                    }
                } else {
                    // Below API 30 the same permission flow runs without the all-files check.
                    CommonUtil.permissionBefore(TranslatePicActivity.this, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),

                                    new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            //目标权限都已允许 执行方法
                                            CommonUtil.dissmissDialog();
                                            setChoosePhoto();
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {

                                            //部分/全部权限被拒绝 执行该方法
                                            CommonUtil.refusePermission(TranslatePicActivity.this, refusedPermissions, "4");
                                        }
                                    });
                        }

                        @Override
                        public void ok() {
                            setChoosePhoto();
                        }
                    });
                }

                break;
            case R.id.btn_take_photo:
                // Returns early when Utils.isInvalidClick, called with 1000 and this button's id,
                // reports the click as invalid, so rapid taps do not start two captures.
                if (Utils.isInvalidClick(btnTakePhoto, 1000, R.id.btn_take_photo)) {
                    return;
                }
                // Only the JPEG callback is given; status blocks tap-to-focus until the camera is
                // reset.
                if (camera != null) {
                    camera.takePicture(null, null, myPictureCallback);
                    status = true;
                } else {
                    // With no camera open this click reopens it instead of shooting, so a second
                    // tap is needed to capture.
                    status = false;
                    btnTakePhoto.setVisibility(View.VISIBLE);
                    camera = null;
                    initCameraParamsAndOpen();
                }
                break;
            case R.id.iv:
                finish();
                break;
            // Swaps names and codes together, so with the defaults the pair zh-CHS to en becomes
            // en to zh-CHS.
            case R.id.tvChange:
                String temp = originstr;
                String tempCode = originCode;
                originCode = targetCode;
                originstr = targetStr;
                targetStr = temp;
                targetCode = tempCode;
                tvChinese.setText(originstr);
                tv.setText(targetStr);
                break;
            // "2" opens the language dialog on the target tab.
            case R.id.tv:
                getTransList("2");
                break;
            // "1" opens the language dialog on the source tab.
            case R.id.tvChinese:
                getTransList("1");
                break;
        }
    }

    /**
     * Shared between showProgress and the upImage callbacks, which dismiss it.
     */
    private ProgressDialog mProgress;

    private ProgressDialog showProgress(String message) {
        // Each call creates a new dialog that cannot be cancelled, so the user waits for the
        // response; the field keeps only the latest one.
        mProgress = new ProgressDialog(TranslatePicActivity.this);
        mProgress.setMessage(message);
        mProgress.setCancelable(false);
        mProgress.show();
        return mProgress;
    }

    private void upDataImage(String filePath) {
        // The single file is wrapped in a one-element list because postStream takes a list.
        File picFile = new File(filePath);
        List<File> list = new ArrayList<>();
        list.add(picFile);

        RetrofitManager.postStream(CommonService.upload, list,
                FlieUploadBean.class, new RetrofitManager.AbstractResultHandler<FlieUploadBean>(TranslatePicActivity.this) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(FlieUploadBean demo) {
                        // A code of 1 means the upload succeeded; any other code is logged and the camera is reopened.
                        if (demo.getCode() == 1) {
                            //文件后缀作为类型
                            int startIndex = demo.getData().getPath().indexOf(".") + 1;
                            // The type is the text after the first dot of the returned path:
                            // "img/abc.jpg" gives "jpg", and a path with no dot yields itself
                            // because indexOf returns -1. Paths shorter than 4 characters stop
                            // here, with no translation request and no camera reset.
                            if (demo.getData().getPath().length() >= 4) {
                                String type = demo.getData().getPath().substring(startIndex);
                                // Passes the server's name and path for the request, the local
                                // file for history, the server id as fileKey and the server url as
                                // localUrl.
                                upImage(demo.getData().getName(), demo.getData().getPath(), type, filePath, demo.getData().getId(), demo.getData().getUrl());
                            }
                        } else {
                            // Logs the server message followed by the code.
                            Log.e(TAG, demo.getMsg() + demo.getCode());
                            reopenCamera();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        reopenCamera();
                    }
                });
    }

    private void upImage(String name, String path, String type, String filePath, String fileKey, String localUrl) {
        Log.e(TAG, "path is " + path + "/nfilePath is " + filePath + "/nname is " + name + "localUrl is " + localUrl);
        // Shown before the request; both callbacks dismiss it.
        mProgress = showProgress("正在识别...");
        // The JSON body carries the current language codes plus the uploaded file's name, server
        // path and type.
        Map<String, Object> tParams = new HashMap<>();
        tParams.put("from", originCode);
        tParams.put("to", targetCode);
        tParams.put("fileName", name);
        tParams.put("path", path);
        tParams.put("type", type);
        String domain = CommonService.pictureTranslation;
        RetrofitManager.AbstractResultHandler<PicTranslateBean> handler = new RetrofitManager.AbstractResultHandler<PicTranslateBean>(TranslatePicActivity.this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(PicTranslateBean bean) {
                // Dismissed first so the dialog does not stay open whichever branch runs.
                mProgress.dismiss();
                // Code 1 stores a history record of type "2" that holds the local file, the
                // comparison and target images, their thumbnails and the language pair.
                if (bean.getCode() == 1) {
                    //图片翻译返回，保存翻译记录
                    TranslateHistoryBean translateHistoryBean = new TranslateHistoryBean();
                    translateHistoryBean.set_id(null);
                    translateHistoryBean.setType("2");
                    translateHistoryBean.setPicContent(filePath);
                    translateHistoryBean.setPicGeoge(bean.getData().getComparisonImage());
                    translateHistoryBean.setPicResult(bean.getData().getTargetImage());
                    translateHistoryBean.setPicGeoge1(bean.getData().getComparisonThumbImage());
                    translateHistoryBean.setPicResult1(bean.getData().getTargetThumbImage());
                    translateHistoryBean.setFromLanguage(originCode);
                    translateHistoryBean.setToLanguage(targetCode);
                    translateHistoryBean.setState(false);
                    translateHistoryBean.setFileKey(fileKey);
                    translateHistoryBean.setLocalUrl(localUrl);

                    // The record is inserted before the result screen opens; finish then removes
                    // this screen, so back does not return to the camera.
                    dbController.insertTranslateHistory(translateHistoryBean);
                    startActivity(new Intent(TranslatePicActivity.this, PicResultActivity.class)
                            .putExtra("fileKey", fileKey)
                            .putExtra("localPath", localUrl)
                            .putExtra("file", filePath)
                            .putExtra("tarfile", bean.getData().getTargetImage())
                            .putExtra("type", false)
                            .putExtra("filePath", "notnull")
                            .putExtra("comFile", bean.getData().getComparisonImage()));
                    finish();
                } else {
                    // On an error code the toast shows the server message, and the camera is reset
                    // here the same way reopenCamera does it.
                    ToastUtils.showShort(getApplicationContext(), bean.getMsg());
                    status = false;
                    btnTakePhoto.setVisibility(View.VISIBLE);
                    camera.release();
                    camera = null;
                    initCameraParamsAndOpen();
                }
            }

            @Override
            public void onAfterFailure() {
                // A network failure dismisses the progress dialog and reopens the camera, because
                // the preview was halted when the picture was taken.
                mProgress.dismiss();
                ToastUtils.showShort(getApplicationContext(), "图文识别失败，请重试！");
                reopenCamera();
            }
        };
        // Sends the body as JSON; the handler above receives the parsed PicTranslateBean.
        RetrofitManager.sendPostRequestJson(domain, tParams, PicTranslateBean.class, handler);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST is handled; cancelled picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Only the first entry is used because setChoosePhoto limits the picker to a
                    // single image.
                    List<LocalMedia> selectListPic = PictureSelector.obtainMultipleResult(data);
                    // A compressed result is uploaded from its compressed path; a selection left
                    // uncompressed (below the minimum size) is uploaded from its original path.
                    if (selectListPic.get(0).isCompressed()) {
                        upDataImage(selectListPic.get(0).getCompressPath());
                    } else {
                        upDataImage(selectListPic.get(0).getPath());
                    }
                    break;
            }
        }
    }

    private void setChoosePhoto() {

        // Opens a single-select image picker that compresses the pick synchronously; the result
        // returns to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(TranslatePicActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .previewImage(false)// 是否可预览图片
                .loadImageEngine(GlideEngine.createGlideEngine())
                .previewVideo(false)// 是否可预览视频
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(false)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isGif(false)// 是否显示gif图片
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)// 同步true或异步false 压缩 默认同步
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    public void saveBitmap(Bitmap bitmap) {

        // With no tempFile, nothing is written or uploaded.
        if (tempFile != null) {
            FileOutputStream outStream = null;
            try {
                // Write errors are only printed, so compression and upload below still run on
                // whatever the file holds.
                outStream = new FileOutputStream(tempFile);
                //将Bitmap压缩成JPEG编码，质量为100%存储
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
                outStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Uploads the path CompressUtil.compressImage returns for tempFile.
            String localPath = CompressUtil.compressImage(tempFile.getPath());
            Log.e(TAG, "local image path is" + localPath);
            upDataImage(localPath);
        }


    }

    /**
     * Writes the bitmap as full-quality JPEG to the given file, without compressing or uploading
     * it.
     */
    public void saveImg(Bitmap bitmap, File tempFile) {
        if (tempFile != null) {
            FileOutputStream outStream = null;
            try {
                outStream = new FileOutputStream(tempFile);
                //将Bitmap压缩成JPEG编码，质量为100%存储
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
                outStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sorts the list in place by ascending width, then scans from the widest size down for the
     * first exact 16:9 size whose width or height lies strictly between 800 and 2000.
     */
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, double targetRatio) {
        if (sizes == null) return null;

        Camera.Size optimalSize = null;

        // 按宽度升序排序
        Collections.sort(sizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size size, Camera.Size t1) {
                Double width = new Double(size.width);
                return width.compareTo(new Double(t1.width));
            }
        });
        // Both bounds are exclusive; 800 and 2000 themselves do not qualify.
        double maxAllowedWidth = 2000;
        double minAllowedWidth = 800;

        // 从大到小找第一个尺寸合适的16:9尺寸
        for (int i = sizes.size() - 1; i >= 0; i--) {
            Camera.Size size = sizes.get(i);
            // Width or height may fall in range, so 2560x1440 qualifies through its height, while
            // 640x360 fails both; from 1920x1080, 1280x720 and 640x360 the scan picks 1920x1080.
            if (((minAllowedWidth < size.width && size.width < maxAllowedWidth) || (minAllowedWidth < size.height && size.height < maxAllowedWidth)) && size.width * 9 == size.height * 16) {
                optimalSize = size;
                break;
            }
        }

        // Null when no size qualifies; the caller then keeps the default.
        return optimalSize;
    }

    /**
     * Sorts by ascending width and keeps the size whose width-to-height ratio is closest to 16:10.
     */
    private Camera.Size getOptimalPictureSize(List<Camera.Size> sizes, double targetRatio) {
        if (sizes == null) return null;

        Camera.Size optimalSize = null;

        // 按宽度升序排序
        Collections.sort(sizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size size, Camera.Size t1) {
                Double width = new Double(size.width);
                return width.compareTo(new Double(t1.width));
            }
        });
        // The starting gap of 100 means the first size is taken unless its ratio is 100 or more
        // away from 1.6.
        double maxDiff = 100;
        double targetRatio2 = 16.0 / 10.0;
        for (Camera.Size size : sizes) {
            double ratio = (float) size.width / size.height;
            // Strict less-than keeps the narrower of two equal gaps; from 1920x1080 (gap about
            // 0.18) and 1280x800 (gap 0) the choice is 1280x800.
            if (Math.abs(ratio - targetRatio2) < maxDiff) {
                optimalSize = size;
                maxDiff = Math.abs(ratio - targetRatio2);
            }
        }

        return optimalSize;
    }

    @Override
    protected void onDestroy() {
        // The camera is released before super.onDestroy so the device is free as soon as the
        // screen goes away.
        freeCameraResource();
        if (tempBitmap != null) {
            // Recycling frees the last capture's pixel memory.
            tempBitmap.recycle();
            tempBitmap = null;
        }
        super.onDestroy();
    }

    private void freeCameraResource() {
        // The preview callback is cleared before stopping, so no frame is delivered after release;
        // status also goes back to false.
        if (camera != null) {
            //停止回调
            camera.setPreviewCallback(null);
            //停止预览
            camera.stopPreview();
            //释放资源
            camera.release();
            camera = null;
            status = false;
        }
    }

    private void reopenCamera() {
        // Used after surface changes and failed requests: clears status, shows the shutter button
        // and releases any camera before reopening with fresh parameters.
        status = false;
        btnTakePhoto.setVisibility(View.VISIBLE);
        if (camera != null) {
            camera.release();
        }
        camera = null;
        initCameraParamsAndOpen();
    }

    /**
     * Recently used languages from the database, shown in the dialog's second list.
     */
    List<LanNormalBean> lanNormalBeans = new ArrayList<>();

    private void showPopLan(List<LanguageListBean.DataBean> beans, String type) {
        // Measuring the header with unspecified specs yields its natural height, even before
        // layout.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        //重新测量
        view_text_top.measure(w, h);
        //获取测量后的高度
        int height = view_text_top.getMeasuredHeight();
        //获取屏幕高度
        Display display = getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        int heightScreen = outPoint.y;
        // The dialog height is the screen height minus three header heights, so a 2000-pixel
        // screen with a 120-pixel header gives 1640.
        int mheight = heightScreen - height - height - height;
        // Bottom dialog at full screen width with a dimmed background; a tap outside closes it.
        tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.layout_translate_lanlauge)
                .setGravity(Gravity.BOTTOM)
                .setHeight(mheight)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelableOutside(true)
                .setDialogAnimationRes(R.style.AlphaAnim)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        // Records which side this dialog edits, so later item clicks know whether
                        // to change source or target.
                        other = type;
                        RecyclerView lv = viewHolder.getView(R.id.lv);
                        RecyclerView rv = viewHolder.getView(R.id.rv);
                        LinearLayout ll_normal = viewHolder.getView(R.id.ll_normal);
                        LinearLayout ll_target = viewHolder.getView(R.id.ll_target);
                        LinearLayout ll_origin = viewHolder.getView(R.id.ll_origin);
                        TextView tv_text = viewHolder.getView(R.id.tv_text);
                        TextView tv_pic = viewHolder.getView(R.id.tv_pic);
                        lv.setLayoutManager(new LinearLayoutManager(TranslatePicActivity.this));
                        rv.setLayoutManager(new LinearLayoutManager(TranslatePicActivity.this));

                        // With an empty table, the current source and target are stored first, so
                        // the recent list is never empty on first use.
                        if (dbController.searchLanNormal().size() == 0) {
                            dbController.insertLanNormalBan(new LanNormalBean(null, originstr, originCode, false));
                            dbController.insertLanNormalBan(new LanNormalBean(null, targetStr, targetCode, false));
                            lanNormalBeans = dbController.searchLanNormal();
                        } else {
                            lanNormalBeans = DbController.getInstance(TranslatePicActivity.this).searchLanNormal();
                        }
                        LanNormalItemAdapter lanNormalItemAdapter = new LanNormalItemAdapter(R.layout.rv_item_langugle_normal, lanNormalBeans);
                        rv.setAdapter(lanNormalItemAdapter);
                        lanNormalItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Check marks are set from the current name before the new choice
                                // is read, and the dialog closes right after.
                                if (other.equals("1")) {
                                    for (LanNormalBean bean : lanNormalBeans) {
                                        bean.setIsCheck(false);
                                        if (bean.getName().equals(originstr)) {
                                            bean.setIsCheck(true);
                                        }
                                    }
                                    lanNormalItemAdapter.notifyDataSetChanged();
                                    originstr = lanNormalBeans.get(position).getName();
                                    originCode = lanNormalBeans.get(position).getCode();
                                    tvChinese.setText(originstr);
                                } else {
                                    for (LanNormalBean bean : lanNormalBeans) {
                                        bean.setIsCheck(false);
                                        if (bean.getName().equals(targetStr)) {
                                            bean.setIsCheck(true);
                                        }
                                    }
                                    lanNormalItemAdapter.notifyDataSetChanged();
                                    targetStr = lanNormalBeans.get(position).getName();
                                    targetCode = lanNormalBeans.get(position).getCode();
                                    tv.setText(targetStr);
                                }
                                tDialog.dismiss();
                            }
                        });
                        LanItemAdapter lanItemAdapter = new LanItemAdapter(R.layout.rv_item_langugle, beans);
                        lv.setAdapter(lanItemAdapter);
                        // Picking from the full list sets the chosen side and also stores the
                        // language in the recent table.
                        lanItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (other.equals("1")) {
                                    originstr = beans.get(position).getLan();
                                    originCode = beans.get(position).getCode();
                                    tvChinese.setText(originstr);
                                } else {
                                    targetStr = beans.get(position).getLan();
                                    targetCode = beans.get(position).getCode();
                                    tv.setText(targetStr);
                                }
                                dbController.insertLanNormalBan(new LanNormalBean(null, beans.get(position).getLan(), beans.get(position).getCode(), false));
                                tDialog.dismiss();
                            }
                        });
                        // The tab updates "other", its highlight and the recent list's check
                        // marks; it does not close the dialog.
                        ll_target.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //目标
                                other = "2";
                                tv_pic.setTextColor(ContextCompat.getColor(TranslatePicActivity.this, R.color.white));
                                tv_text.setTextColor(ContextCompat.getColor(TranslatePicActivity.this, R.color.color_7880E6));
                                ll_target.setBackgroundResource(R.mipmap.bg_translate_blue);
                                ll_origin.setBackgroundResource(R.mipmap.bg_translate_white);
                                for (LanNormalBean bean : lanNormalBeans) {
                                    bean.setIsCheck(false);
                                    if (bean.getName().equals(targetStr)) {
                                        bean.setIsCheck(true);
                                    }
                                }
                                lanNormalItemAdapter.notifyDataSetChanged();
                            }
                        });
                        ll_origin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //原始
                                other = "1";
                                tv_text.setTextColor(ContextCompat.getColor(TranslatePicActivity.this, R.color.white));
                                tv_pic.setTextColor(ContextCompat.getColor(TranslatePicActivity.this, R.color.color_7880E6));
                                ll_origin.setBackgroundResource(R.mipmap.bg_translate_blue);
                                ll_target.setBackgroundResource(R.mipmap.bg_translate_white);
                                for (LanNormalBean bean : lanNormalBeans) {
                                    bean.setIsCheck(false);
                                    if (bean.getName().equals(originstr)) {
                                        bean.setIsCheck(true);
                                    }
                                }
                                lanNormalItemAdapter.notifyDataSetChanged();
                            }
                        });
                        // Initial tab highlight and check marks follow the side the dialog was
                        // opened for.
                        if (other.equals("1")) {
                            //原始语言
                            tv_text.setTextColor(ContextCompat.getColor(TranslatePicActivity.this, R.color.white));
                            tv_pic.setTextColor(ContextCompat.getColor(TranslatePicActivity.this, R.color.color_7880E6));
                            ll_origin.setBackgroundResource(R.mipmap.bg_translate_blue);
                            ll_target.setBackgroundResource(R.mipmap.bg_translate_white);
                            for (LanNormalBean bean : lanNormalBeans) {
                                bean.setIsCheck(false);
                                if (bean.getName().equals(originstr)) {
                                    bean.setIsCheck(true);
                                }
                            }
                            lanNormalItemAdapter.notifyDataSetChanged();
                        } else {
                            //目标语言
                            tv_pic.setTextColor(ContextCompat.getColor(TranslatePicActivity.this, R.color.white));
                            tv_text.setTextColor(ContextCompat.getColor(TranslatePicActivity.this, R.color.color_7880E6));
                            ll_target.setBackgroundResource(R.mipmap.bg_translate_blue);
                            ll_origin.setBackgroundResource(R.mipmap.bg_translate_white);
                            for (LanNormalBean bean : lanNormalBeans) {
                                bean.setIsCheck(false);
                                if (bean.getName().equals(targetStr)) {
                                    bean.setIsCheck(true);
                                }
                            }
                            lanNormalItemAdapter.notifyDataSetChanged();
                        }

                        // Closes the dialog without changing either language.
                        viewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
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

    /**
     * Last language list response; getTransList sets it before building beans.
     */
    private LanguageListBean tranLanListBean = null;
    /**
     * Cached, letter-sorted language list; while non-empty, later dialogs reuse it without a
     * network call.
     */
    private List<LanguageListBean.DataBean> beans = new ArrayList<>();

    /**
     * 为语言列表填充排序首字母
     */
    private List<LanguageListBean.DataBean> filledData(List<LanguageListBean.DataBean> models) {
        // Builds new DataBean copies carrying code, name and a sort letter, leaving the input list
        // unchanged.
        List<LanguageListBean.DataBean> mSortList = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            LanguageListBean.DataBean sortModel = new LanguageListBean.DataBean();

            sortModel.setCode(models.get(i).getCode());

            sortModel.setLan(models.get(i).getLan());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(models.get(i).getLan());
            // getSelling must return a non-empty string for substring(0, 1). A result starting
            // with "y" gives "Y"; a leading digit or symbol fails the A-Z test and gives "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 获取翻译语言列表并弹出选择框
     */
    private void getTransList(final String type) {
        // Fetches the language list only while the cache is empty; later calls show the dialog
        // immediately.
        if (beans == null || beans.size() == 0) {
            // The list endpoint is requested with the fixed suffix "/1".
            RetrofitManager.sendGetRequest(CommonService.getTranLanList + "/" + "1",
                    LanguageListBean.class,
                    new RetrofitManager.AbstractResultHandler<LanguageListBean>(this) {
                        @Override
                        public void onBeforeResult() {
                        }

                        @Override
                        public void onResult(LanguageListBean languageListBean) {
                            // Any code other than 1 shows no dialog and no message.
                            if (languageListBean.getCode() == 1) {
                                tranLanListBean = languageListBean;
                                beans = filledData(tranLanListBean.getData());
                                // 根据a-z进行排序源数据
                                PinyinLanComparator pinyinLanComparator = new PinyinLanComparator();
                                // Sorted with PinyinLanComparator before it is cached and shown.
                                Collections.sort(beans, pinyinLanComparator);
                                showPopLan(beans, type);
                            }
                        }

                        @Override
                        public void onAfterFailure() {
                            // Only network failures show this toast; the cache stays empty, so the
                            // next tap tries again.
                            ToastUtils.showShort(getApplicationContext(), "获取语言失败，请重试！");
                        }
                    });
        } else {
            showPopLan(beans, type);
        }
    }

    /**
     * Set in initView and used by filledData.
     */
    private CharacterParser characterParser;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not only back, closes the screen; the event still reaches the superclass.
        finish();
        return super.onKeyDown(keyCode, event);
    }


}
