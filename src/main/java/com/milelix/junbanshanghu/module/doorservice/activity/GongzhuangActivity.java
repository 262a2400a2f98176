/*
 * Lets the user pick a single image, shows it in ivClick1 and uploads it to Constant.FILEUPLOAD.
 * Tapping either ivClick1 or tvClick1 runs the same storage and camera permission gate, which ends
 * in takePhoto opening the picker with request code 188. onActivityResult resolves a local path
 * for each returned item and calls upLoading once per item. upLoading loads that path into
 * ivClick1 and posts the file in its own request.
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

public class GongzhuangActivity extends BaseActivity implements View.OnClickListener {

    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private RelativeLayout rlBack;
    private TextView tvClick1;
    private ImageView ivClick1;
    private TextView tvFinish;
    private ImageView ivImage;
    /**
     * The last picker result, replaced whole in onActivityResult. takePhoto does not pass it back
     * to the picker, so each pick starts with nothing preselected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_gongzhuang;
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
        rlBack.setOnClickListener(this);
        // The image and its text view both route to onClick. Their two branches there are
        // identical copies, so both start the same pick flow.
        ivClick1.setOnClickListener(this);
        tvClick1.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("工装照");
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen. The ivClick1 and tvClick1 branches each repeat the full
        // permission gate, so a change to the permission handling has to be made in both.
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivClick1:
                // On Android 11 and later the picker opens only if the app already has all-files
                // access. Without it, RequestPermission.request is called and the tap ends there,
                // so the user must tap again after granting access.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {// API 30 (Android 11) 及以上需要所有文件的管理权限

                    if (Environment.isExternalStorageManager()) {
                        // permissionBefore answers through one of two callbacks. apply() requests
                        // read, write and camera permissions and calls takePhoto only when all are
                        // granted. ok() calls takePhoto at once.
                        CommonUtil.permissionBefore(GongzhuangActivity.this, "4", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(
                                        Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                        new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                CommonUtil.dissmissDialog();
                                                takePhoto();
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                // Refused permissions go back to CommonUtil with the
                                                // same "4" argument, and no picker opens.
                                                CommonUtil.refusePermission(GongzhuangActivity.this, refusedPermissions, "4");
                                            }
                                        });
                            }

                            @Override
                            public void ok() {
                                takePhoto();

                            }
                        });
                    } else {
                        // 申请所有文件的管理权限
                        RequestPermission.request(GongzhuangActivity.this);
                    }
                } else {
                    // Below Android 11 no all-files check is made; apart from that, the flow
                    // matches the branch above.
                    CommonUtil.permissionBefore(GongzhuangActivity.this, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(
                                    Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                    new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                            takePhoto();
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            CommonUtil.refusePermission(GongzhuangActivity.this, refusedPermissions, "4");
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
            case R.id.tvClick1:
                // Same flow as the ivClick1 branch above, kept as a separate copy.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {// API 30 (Android 11) 及以上需要所有文件的管理权限

                    if (Environment.isExternalStorageManager()) {
                        CommonUtil.permissionBefore(GongzhuangActivity.this, "4", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(
                                        Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                        new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                CommonUtil.dissmissDialog();
                                                takePhoto();
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                CommonUtil.refusePermission(GongzhuangActivity.this, refusedPermissions, "4");
                                            }
                                        });
                            }

                            @Override
                            public void ok() {
                                takePhoto();

                            }
                        });
                    } else {
                        // 申请所有文件的管理权限
                        RequestPermission.request(GongzhuangActivity.this);
                    }
                } else {
                    CommonUtil.permissionBefore(GongzhuangActivity.this, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(
                                    Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                    new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                            takePhoto();
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            CommonUtil.refusePermission(GongzhuangActivity.this, refusedPermissions, "4");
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
                break;
        }
    }

    /**
     * Opens the picker for images only, allowing one item, with request code 188 so that the
     * result arrives in onActivityResult. Compression is on, with a 100 KB floor, so a returned
     * item may carry a compress path, which onActivityResult prefers when it is non-empty.
     */
    private void takePhoto() {
        PictureSelector.create(GongzhuangActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(0)
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .minVideoSelectNum(0)
                .maxVideoSelectNum(1)
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false

                .compress(true)// 是否压缩 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true) // 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .previewVideo(true)// 是否可预览视频 true or false
                .isWithVideoImage(true)// 视频和图片可以一起选择
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);//结果回调onActivityResult forResult requestcode

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 188 is handled, and resultCode is not checked. A null intent is the
        // only case skipped.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 188:
                if (data != null) {
                    // Each returned item is uploaded on its own, with its index passed along.
                    selectList = PictureSelector.obtainMultipleResult(data);
                            for (int i = 0; i < selectList.size(); i++) {
                                // Path choice for each item: a non-empty compress path first, else
                                // the raw path if it does not contain "content", else
                                // getAndroidQToPath when it is set, else getRealPath. For example,
                                // a null compress path with path "/storage/x.jpg" uploads the raw
                                // path.
                                if (selectList.get(i).getCompressPath() != null) {
                                    if (!selectList.get(i).getCompressPath().equals("")) {
                                        upLoading(selectList.get(i).getCompressPath(), i);
                                    } else {
                                        if (!selectList.get(i).getPath().contains("content")) {
                                            upLoading(selectList.get(i).getPath(), i);
                                        } else {
                                            if (selectList.get(i).getAndroidQToPath() != null) {
                                                upLoading(selectList.get(i).getAndroidQToPath(), i);
                                            } else {
                                                upLoading(selectList.get(i).getRealPath(), i);
                                            }
                                        }
                                    }

                                } else {
                                    if (!selectList.get(i).getPath().contains("content")) {
                                        upLoading(selectList.get(i).getPath(), i);
                                    } else {
                                        if (selectList.get(i).getAndroidQToPath() != null) {
                                            upLoading(selectList.get(i).getAndroidQToPath(), i);
                                        } else {
                                            upLoading(selectList.get(i).getRealPath(), i);
                                        }
                                    }
                                }
                            }

                }
                break;
        }
    }

    private void upLoading(String path, int position) {
        // Glide shows the local file in ivClick1 before the upload starts, so the picked image
        // stays on screen whether or not the upload succeeds.
        Glide.with(context).load(path)
                .into(ivClick1);
        File file1;
        file1 = new File(path);
        List<File> fileList = new ArrayList<>();
        fileList.add(file1);
        // Posts a one-file list through postStream to Constant.FILEUPLOAD and parses the answer as
        // FlieUploadBean. Each call sends its own request, so several items would produce several
        // independent uploads.
        RetrofitManager.postStream(Constant.FILEUPLOAD, fileList, FlieUploadBean.class, new RetrofitManager.AbstractResultHandler<FlieUploadBean>(context) {
            @Override
            public void onResult(FlieUploadBean result) {
                // Only code 1 leads to the returned path being read. Any other code, and a failure
                // below, changes nothing on screen.
                if (result.getCode() == 1) {
                    result.getData().getPath();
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
}
