/*
 * Lets the user pick one image for a qualification screen, show it in the tap target and upload
 * it. Tapping the image or its label first checks storage access. On API 30 and up without
 * all-files access it hands off to RequestPermission. Otherwise CommonUtil.permissionBefore calls
 * either apply, which requests storage and camera through SoulPermission, or ok; both paths end in
 * takePhoto. takePhoto opens PictureSelector under request code 188, and onActivityResult picks a
 * usable file path for each returned item and passes it to upLoading, which previews the image
 * with Glide and posts the file to the upload endpoint.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.module.mine.bean.FlieUploadBean;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.RequestPermission;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述 从业资质
 */
public class CongyeActivity extends BaseActivity implements View.OnClickListener {


    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    /**
     * Starts as an empty list from the constructor, so it is never null. onActivityResult replaces
     * it with whatever the selector returns.
     */
    private List<LocalMedia> selectList;

    private ImageView ivClick1;
    private TextView tvClick1;
    private TextView tvFinish;

    public CongyeActivity() {
        selectList=new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_congye;
    }

    @Override
    public void initView() {

        ivImage = findViewById(R.id.ivImage);
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        leftBtn = findViewById(R.id.left_btn);
        rightBtn = findViewById(R.id.right_btn);
        rightBtnImage = findViewById(R.id.right_btn_image);
        ivClick1 = findViewById(R.id.ivClick1);
        tvClick1 = findViewById(R.id.tvClick1);
        tvFinish = findViewById(R.id.tvFinish);

        // Only these four views get click handling; the other bound views are read but never given
        // listeners here.
        rlBack.setOnClickListener(this);
        ivClick1.setOnClickListener(this);
        tvClick1.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("从业资质");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;

            case R.id.ivClick1:
            case R.id.tvClick1:
                // The && short-circuits, so isExternalStorageManager, which exists only from API
                // 30, is never called on older devices.
                if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {//Android 11及以上且未获得全部文件访问权限
                      // This branch does not call takePhoto itself, so the picker does not open
                      // from this tap.
                      RequestPermission.request(CongyeActivity.this);//权限获取页面
                }else {
                        // The same "4" key is passed to refusePermission when permissions are
                        // denied. apply goes through the runtime request before picking, while ok
                        // goes straight to the picker.
                        CommonUtil.permissionBefore(this, "4", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(
                                        Permissions.build(
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.CAMERA),
                                        new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                // The dialog from permissionBefore is closed before
                                                // the picker opens, so it does not stay behind the
                                                // gallery.
                                                CommonUtil.dissmissDialog();
                                                takePhoto();
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                // On any refusal the picker is not opened; handling
                                                // is left to refusePermission with the same key.
                                                CommonUtil.refusePermission(CongyeActivity.this, refusedPermissions, "4");
                                            }
                                        });
                            }

                            @Override
                            public void ok() {
                                takePhoto();
                            }
                        });
                }

                break;
            case R.id.tvFinish:
                this.finish();
                break;
        }
    }

    /**
     * Although MULTIPLE mode is set, maxSelectNum(1) caps the result at one image. The request
     * code 188 must stay equal to the value checked in onActivityResult, or results are ignored.
     */
    private void takePhoto() {
        //图库
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//可选类型
                .loadImageEngine(GlideEngine.createGlideEngine())//加载引擎
                .maxSelectNum(1)//最大图片选择数
                .minSelectNum(0)//最小选择数
                .imageSpanCount(3)//列表每行显示数
                .selectionMode(PictureConfig.MULTIPLE)//多选or单选
                .minVideoSelectNum(0)//最小视频选择数
                .maxVideoSelectNum(1)//视频最大选择数
                .previewImage(true)//是否可预览图片
                .isCamera(true)//显示拍照按钮
                .compress(true)//是否压缩
                .isZoomAnim(true)//图片列表点击 缩放效果 默认true
                .compress(true)//是否压缩
                .synOrAsy(true)//同步or异步压缩（默认同步压缩）
                .previewVideo(true)//是否预览视频
                .isWithVideoImage(true)//图片和视频可一起选
                .minimumCompressSize(100)//小于100k的图片不压缩
                .forResult(188);
    }


    /**
     * Returns early when no Intent comes back, such as when the picker is closed without a choice.
     * Otherwise only results for code 188 are handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // The path is chosen in order. A non-null, non-empty compressed path wins. Otherwise, if
        // the path contains "content", AndroidQToPath is used when non-null, else the real path.
        // Otherwise the raw path is used. Example: compressPath is "", the path contains "content"
        // and AndroidQToPath is null, so getRealPath is uploaded.
        if (requestCode == 188) {
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                if (selectList.get(i).getCompressPath() != null) {
                    if (!selectList.get(i).getCompressPath().equals("")) {
                        upLoading(selectList.get(i).getCompressPath(), i);
                    } else {
                        if (selectList.get(i).getPath().contains("content")) {
                            if (selectList.get(i).getAndroidQToPath() != null) {
                                upLoading(selectList.get(i).getAndroidQToPath(), i);
                            } else {
                                upLoading(selectList.get(i).getRealPath(), i);
                            }
                        } else {
                            upLoading(selectList.get(i).getPath(), i);
                        }
                    }
                } else {

                    if (selectList.get(i).getPath().contains("content")) {
                        if (selectList.get(i).getAndroidQToPath() != null) {
                            upLoading(selectList.get(i).getAndroidQToPath(), i);
                        } else {
                            upLoading(selectList.get(i).getRealPath(), i);
                        }
                    } else {
                        upLoading(selectList.get(i).getPath(), i);
                    }
                }
            }
        }

    }

    /**
     * Sets the preview before the request is sent, so the image shows even if the upload fails.
     * Each call overwrites ivClick1, so with several results the last one is shown.
     */
    private void upLoading(String path, int i) {
        Glide.with(context).load(path).into(ivClick1);
        File file = new File(path);
        // postStream takes a list, so the single file is wrapped in a one-element list.
        List<File> files = new ArrayList<>();
        files.add(file);

        RetrofitManager.postStream(Constant.FILEUPLOAD, files, FlieUploadBean.class,
                new RetrofitManager.AbstractResultHandler<FlieUploadBean>(context) {
                    @Override
                    public void onResult(FlieUploadBean data) {
                        // A response counts as successful only when code equals 1. Only then is
                        // the uploaded path read from the data.
                        if (data.getCode()==1) {
                            String image = data.getData().getPath();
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

}
