/*
 * Lets the user choose or shoot one image, shows it in ivClick1 and uploads it, and lets them pick
 * a date that is shown in tvClick2. Tapping ivClick1 or tvClick1 runs the storage and camera
 * permission checks, and takePhoto then opens the picker under request code 188. onActivityResult
 * receives the picker's reply, chooses one usable file path for each returned item and passes it
 * to upLoading. upLoading shows the image with Glide and posts the file through
 * RetrofitManager.postStream. selectList holds the most recent picker result between those steps,
 * and tvFinish closes the screen.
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.milelix.junbanshanghu.module.home.activity.SettlementActivity;
import com.milelix.junbanshanghu.module.mine.bean.FlieUploadBean;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.RequestPermission;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 健康证
 */
public class JiangkangrenzhengActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivImage;
    private RelativeLayout rlBack;
    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    /**
     * ivClick1 is both a tap target for choosing an image and the view that upLoading draws the
     * chosen image into.
     */
    private ImageView ivClick1;
    private TextView tvClick1;
    /**
     * tvClick2 opens the date picker and then shows the chosen date, and tvFinish only closes the
     * activity.
     */
    private TextView tvClick2,tvFinish;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jiangkangrenzheng;
    }

    @Override
    public void initView() {
         ivImage  = (ImageView) findViewById(R.id.ivImage);
         rlBack= (RelativeLayout) findViewById(R.id.rlBack);
         title= (TextView) findViewById(R.id.title);
         leftBtn= (TextView) findViewById(R.id.left_btn);
         rightBtn= (TextView) findViewById(R.id.right_btn);
         rightBtnImage  = (ImageView) findViewById(R.id.right_btn_image);
         ivClick1  = (ImageView) findViewById(R.id.ivClick1);
         tvClick1= (TextView) findViewById(R.id.tvClick1);
         tvClick2= (TextView) findViewById(R.id.tvClick2);
         tvFinish= (TextView) findViewById(R.id.tvFinish);
        // ivClick1 and tvClick1 are both routed to the same image-picking branch of onClick.
        rlBack.setOnClickListener(this);
        ivClick1.setOnClickListener(this);
        tvClick2.setOnClickListener(this);
        tvClick1.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("健康证");

    }

    @Override
    public void onClick(View v) {
        // Each click is dispatched by view id, so every id registered in initView needs a matching
        // branch here.
        int i = v.getId();
        if (i == R.id.rlBack) {

        } else if (i == R.id.tvFinish) {
            finish();
        } else if (i == R.id.ivClick1 || i == R.id.tvClick1) {
            // On Android 11 (API 30) and later, all-files access is checked first. Without it only
            // RequestPermission.request runs and the picker does not open, so the user has to tap
            // again once access is granted.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    RequestPermission.request(this);
                } else {
                    // The "4" key is passed unchanged to permissionBefore and refusePermission. In
                    // permissionBefore, apply() runs the runtime request and ok() opens the picker
                    // straight away.
                    CommonUtil.permissionBefore(this, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            // Read storage, write storage and camera are requested together. Only
                            // when all three are granted is the helper dialog dismissed and the
                            // picker opened, and any refusal is handed to
                            // CommonUtil.refusePermission.
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                    , new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                            takePhoto();
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            CommonUtil.refusePermission(JiangkangrenzhengActivity.this, refusedPermissions, "4");
                                        }
                                    });

                        }

                        @Override
                        public void ok() {
                            takePhoto();
                        }
                    });
                }

            } else {
                // Below Android 11 the same helper and permission flow runs, without the all-files
                // access check.
                CommonUtil.permissionBefore(this, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                , new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        takePhoto();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(JiangkangrenzhengActivity.this, refusedPermissions, "4");
                                    }
                                });

                    }

                    @Override
                    public void ok() {
                        takePhoto();
                    }
                });
            }
        } else if (i == R.id.tvClick2) {
            // The setType flags map to year, month, day, hour, minute and second, so only the date
            // wheels are shown even though all six labels are given. The chosen Date is formatted
            // by SettlementActivity.getTime into tvClick2.
            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    tvClick2.setText(SettlementActivity.getTime(date));
                }
            });
            TimePickerView pvTime = timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .build();
            pvTime.show();
        }
    }

    /**
     * Replaced as a whole with each picker result in onActivityResult, and read only there.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Opens the gallery for images only, with a camera entry and compression turned on, and allows
     * at most one selection. The request code 188 has to match the case in onActivityResult, or
     * the result will be ignored.
     */
    private void takePhoto() {
        PictureSelector.create(JiangkangrenzhengActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(0)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .minVideoSelectNum(0)
                .maxVideoSelectNum(1)
                .previewImage(true)
                .isCamera(true)
                .compress(true)
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)
                .previewVideo(true)
                .isWithVideoImage(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result is used only when an Intent comes back. resultCode is not checked,
        // so the null check alone decides whether anything runs.
        if (data != null) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        if(selectList.get(i).getCompressPath() != null){
                            if(!selectList.get(i).getCompressPath().equals("")){
                                upLoading(selectList.get(i).getCompressPath(),i);
                            }else {

                                if(selectList.get(i).getPath().contains("content")){
                                    if(selectList.get(i).getAndroidQToPath()!= null){
                                        upLoading(selectList.get(i).getAndroidQToPath(),i);
                                    }else {
                                        upLoading(selectList.get(i).getRealPath(),i);
                                    }
                                }else {
                                    upLoading(selectList.get(i).getPath(),i);
                                }
                            }
                        }else {
                            // A null compressed path goes through the same choice as an empty one.
                            if(selectList.get(i).getPath().contains("content")){
                                if(selectList.get(i).getAndroidQToPath()!= null){
                                    upLoading(selectList.get(i).getAndroidQToPath(),i);
                                }else {
                                    upLoading(selectList.get(i).getRealPath(),i);
                                }
                            }else {
                                upLoading(selectList.get(i).getPath(),i);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The image is drawn into ivClick1 before the upload starts, so the preview appears whatever
     * the server answers. Each call replaces the previous image.
     */
    private void upLoading(String path, int i) {
        Glide.with(context).load(path).into(ivClick1);
        File file = new File(path);
        // postStream takes a list, so the single file is wrapped in a one-element list.
        List<File> list = new ArrayList<>();
        list.add(file);
        RetrofitManager.postStream(Constant.FILEUPLOAD,
                list,
                FlieUploadBean.class,
                new RetrofitManager.AbstractResultHandler<FlieUploadBean>(context) {

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(FlieUploadBean result) {
                        // A code of 1 is the only response treated as success here.
                        if (result.getCode() == 1) {
                            result.getData().getPath();
                        }

                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }
}
