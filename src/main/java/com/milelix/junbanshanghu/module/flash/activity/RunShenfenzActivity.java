/*
 * Each photo slot goes through pick, which obtains permissions, and then selectImage, which
 * records the slot in selectType and opens the picker. onActivityResult uploads the picked file,
 * and uploadImage stores the returned URL in the matching address field. The submit button checks
 * the three addresses in order and calls save. save combines them with the earlier form values
 * from the Intent extras and the stored user id. selectType is the only state shared between the
 * picker launch and its result, so only one pick can be pending at a time.
 */
package com.milelix.junbanshanghu.module.flash.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.module.group.bean.UploadResultBean;
import com.milelix.junbanshanghu.module.notice.bean.OperationSuccessBean;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Last step of the rider sign-up: the ID card front, back and held in hand are uploaded, then the
 * whole record (with the data of the previous step, passed as extras) is saved, or updated when
 * the rider already has a record ("id"). Success posts "身份证上传成功结束相关页面", which closes the
 * sign-up screens.
 */
public class RunShenfenzActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlBack;
    private TextView title;
    private ImageView ivFront;
    private ImageView ivBack;
    private ImageView ivHand;
    private TextView tvSubmit;

    /**
     * Uploaded URLs; an empty string means not yet uploaded, which is what the submit checks test.
     */
    private String frontCardAddress = "";
    private String backCardAddress = "";
    private String handCardAddress = "";
    /**
     * Id of an existing record; empty selects the save endpoint, non-empty the update endpoint.
     */
    private String id = "";
    /**
     * Which photo the pending pick is for: "front", "back" or "hand".
     */
    private String selectType = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_run_shenfenz;
    }

    @Override
    public void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        title = (TextView) findViewById(R.id.title);
        ivFront = (ImageView) findViewById(R.id.ivFront);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivHand = (ImageView) findViewById(R.id.ivHand);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        rlBack.setOnClickListener(this);
        ivFront.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivHand.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        title.setText("上传身份证");
        Intent intent = getIntent();
        // A saved record brings its photos along, so they need not be uploaded again.
        frontCardAddress = emptyIfNull(intent.getStringExtra("frontCardAddress"));
        backCardAddress = emptyIfNull(intent.getStringExtra("backCardAddress"));
        handCardAddress = emptyIfNull(intent.getStringExtra("handCardAddress"));
        id = emptyIfNull(intent.getStringExtra("id"));
        // Slots whose address is empty load nothing and keep whatever the ImageView already shows.
        showImage(ivFront, frontCardAddress);
        showImage(ivBack, backCardAddress);
        showImage(ivHand, handCardAddress);
    }

    private String emptyIfNull(String s) {
        // Keeps the fields non-null, so the isEmpty checks can be called on them directly.
        return s == null ? "" : s;
    }

    private void showImage(ImageView imageView, String url) {
        // Nothing is loaded for an empty URL, so the slot keeps its current picture.
        if (!url.isEmpty()) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivFront:
                pick("front");
                break;
            case R.id.ivBack:
                pick("back");
                break;
            case R.id.ivHand:
                pick("hand");
                break;
            case R.id.tvSubmit:
                // Drops a repeated tap so save is not sent twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The checks run front, back, hand, and only the first missing photo is reported,
                // e.g. with neither front nor back only 请上传身份证人像面 appears.
                if (frontCardAddress.isEmpty()) {
                    ToastUtils.show(context, "请上传身份证人像面");
                } else if (backCardAddress.isEmpty()) {
                    ToastUtils.show(context, "请上传身份证国徽面");
                } else if (handCardAddress.isEmpty()) {
                    ToastUtils.show(context, "请上传手持身份证照片");
                } else {
                    save();
                }
                break;
        }
    }

    /**
     * Storage and camera are asked for first, as on the other upload screens.
     */
    private void pick(final String type) {
        // One of two callbacks continues: apply() requests the three permissions and opens the
        // picker only when all are granted, while ok() opens it at once.
        CommonUtil.permissionBefore(context, "4", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        CommonUtil.dissmissDialog();
                        selectImage(type);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        // Any refusal is passed to CommonUtil.refusePermission, and no picker
                        // opens.
                        CommonUtil.refusePermission(context, refusedPermissions, "4");
                    }
                });
            }

            @Override
            public void ok() {
                selectImage(type);
            }
        });
    }

    private void selectImage(String type) {
        // Must be set before the picker opens, because onActivityResult reads it to know which
        // slot the result belongs to; a later pick overwrites it.
        selectType = type;
        // Takes one image from the gallery or the camera with compression on; when no compressed
        // copy exists, uploadImage falls back to the other paths.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or with no data, are ignored, so the slot keeps its
        // previous picture.
        if (data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list != null && !list.isEmpty()) {
                // Only the first item is used; maxSelectNum(1) makes it the only one.
                uploadImage(list.get(0), selectType);
            }
        }
    }

    /**
     * The compressed copy is sent when there is one, else the Android Q copy of a content URI, else
     * the path itself.
     */
    private void uploadImage(LocalMedia media, final String type) {
        String path;
        // Example: a set compress path is sent as is; with no compress path, a path containing
        // content uses getAndroidQToPath, or getRealPath when that is null; any other path is sent
        // unchanged.
        if (media.getCompressPath() != null && !media.getCompressPath().isEmpty()) {
            path = media.getCompressPath();
        } else if (media.getPath().contains("content")) {
            path = media.getAndroidQToPath() != null ? media.getAndroidQToPath() : media.getRealPath();
        } else {
            path = media.getPath();
        }
        // postStreamList takes a list, so the single file is wrapped in one.
        List<File> files = new ArrayList<>();
        files.add(new File(path));
        showDialog();
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, files, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(UploadResultBean bean) {
                dissDialog();
                // Only the first returned URL is kept; an empty data list counts as a failure and
                // shows the server message.
                if (bean.code == 1 && bean.data != null && !bean.data.isEmpty()) {
                    String url = bean.data.get(0).url;
                    // type is the value passed in when this upload started, so a later pick that
                    // changes selectType cannot redirect this result; an unknown type stores
                    // nothing.
                    if ("front".equals(type)) {
                        frontCardAddress = url;
                        showImage(ivFront, url);
                    } else if ("back".equals(type)) {
                        backCardAddress = url;
                        showImage(ivBack, url);
                    } else if ("hand".equals(type)) {
                        handCardAddress = url;
                        showImage(ivHand, url);
                    }
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    /**
     * 提交骑手资料: save for a first application, update when a record exists.
     */
    private void save() {
        // The earlier form values arrive as extras under the keys used below; a missing extra is
        // sent as a null value.
        Intent intent = getIntent();
        Map<String, Object> map = new HashMap<>();
        // The employee id comes from stored preferences and is empty when none is saved.
        map.put("employeeId", SpUtils.getString(context, "userId", ""));
        map.put("idCardNo", intent.getStringExtra("shen"));
        map.put("age", intent.getStringExtra("age"));
        map.put("contact", intent.getStringExtra("lianxiren"));
        map.put("contactPhone", intent.getStringExtra("phone"));
        map.put("detailAddress", intent.getStringExtra("address"));
        map.put("vehicle", intent.getStringExtra("gongju"));
        map.put("frontCardAddress", frontCardAddress);
        map.put("backCardAddress", backCardAddress);
        map.put("handCardAddress", handCardAddress);
        String url;
        if (id.isEmpty()) {
            url = Constant.DETAILBSAVEID;
        } else {
            // Only the update request carries the record id.
            map.put("id", id);
            url = Constant.DETAIUPDATE;
        }
        showDialog();
        RetrofitManager.sendPostRequestJson(url, map, OperationSuccessBean.class, new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(OperationSuccessBean bean) {
                dissDialog();
                if (bean.code == 1) {
                    ToastUtils.show(context, "提交成功，等待审核");
                    // RunPersonInfoActivity listens for this exact text and finishes, so the
                    // sign-up screens close together with this one.
                    EventBus.getDefault().post(new MessageEvent("身份证上传成功结束相关页面", ""));
                    finish();
                } else {
                    ToastUtils.show(context, bean.msg);
                }
            }

            @Override
            public void onAfterFailure() {
                // A failed request keeps all uploaded addresses, so the user can submit again
                // without uploading the photos again.
                dissDialog();
            }
        });
    }
}
