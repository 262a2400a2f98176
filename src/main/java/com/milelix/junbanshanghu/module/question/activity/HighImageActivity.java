/*
 * Shows one option picture at full size and lets the user replace or remove it. The outcome goes
 * out on the event bus and is not returned as an activity result. initLoad reads the option key
 * and the picture url from the intent. Delete posts an empty url at once. Change runs selectImage,
 * then the permission checks, then openGallery, onActivityResult and upLoading. Only a successful
 * upload posts the new url and closes the screen. Both paths build their event key from the same
 * position field.
 */
package com.milelix.junbanshanghu.module.question.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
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
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.RequestPermission;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Large view of an option's picture ("image"), where it can be replaced by another picture or
 * removed. The result goes back to the question editor as the event "选项刷新图片" + position with
 * the new url ("" when removed).
 */
public class HighImageActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.iv_image)
    ImageView iv_image;

    /**
     * Set from the "position" extra in initLoad. If that extra is absent, Java string
     * concatenation makes the event key end in "null".
     */
    private String position = "";//选项标识

    @Override
    public int getLayoutId() {
        return R.layout.activity_high_image;
    }

    @Override
    public void initView() {
        tv_title.setText("选项图片");
    }

    @Override
    public void initLoad() {
        position = getIntent().getStringExtra("position");
        // Glide loads the url asynchronously. The url is not kept, because the result event only
        // ever carries a new url or an empty one.
        Glide.with(this).load(getIntent().getStringExtra("image")).into(iv_image);
    }

    @OnClick({R.id.rlBack, R.id.tv_change, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_change:
                // Drops a tap that follows the previous one too quickly, so a double tap cannot
                // open two pickers or post two events.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                selectImage();
                break;
            case R.id.tv_delete:
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // An empty url means removal. The screen closes without any network call.
                EventBus.getDefault().post(new MessageEvent("选项刷新图片" + position, ""));
                finish();
                break;
        }
    }

    private void selectImage() {
        // On Android 11 and later, all-files access is checked first. Without it, this method
        // returns after RequestPermission, and the picker opens only on a later tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                RequestPermission.request(HighImageActivity.this);
                return;
            }
        }
        // Of the two callbacks, apply() requests storage and camera at runtime and ok() opens the
        // gallery without asking. The same "4" is passed again to refusePermission on denial.
        CommonUtil.permissionBefore(HighImageActivity.this, "4", new CommonUtil.PermissionApply() {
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
                        openGallery();
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        CommonUtil.refusePermission(HighImageActivity.this, refusedPermissions, "4");
                    }
                });
            }

            @Override
            public void ok() {
                openGallery();
            }
        });
    }

    private void openGallery() {
        // Opens a single-image picker with a camera entry. Compression is on, but
        // minimumCompressSize(100) leaves small files uncompressed, which is why onActivityResult
        // falls back to the real path. Request code 188 must match the check there.
        PictureSelector.create(HighImageActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(0)
                .imageSpanCount(3)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .compress(true)
                .isWebp(false)
                .minimumCompressSize(100)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for this picker's request code are handled, and a null intent is ignored.
        if (data == null || requestCode != 188) {
            return;
        }
        // The filtered list can come back empty. In that case a format warning is shown and
        // nothing is uploaded.
        List<LocalMedia> selectList = CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data));
        if (selectList.size() == 0) {
            ToastUtils.show(context, "请选择正确格式的图片");
            return;
        }
        LocalMedia media = selectList.get(0);
        String path;
        // Prefers the compressed file. When compression was skipped, for example for a file under
        // the minimum size, the compress path is null or empty and the original file is uploaded.
        if (media.getCompressPath() != null && !media.getCompressPath().isEmpty()) {
            path = media.getCompressPath();
        } else {
            path = media.getRealPath();
        }
        upLoading(path);
    }

    private void upLoading(String path) {
        // The progress dialog stays up until onResult or onAfterFailure closes it.
        showDialog();
        List<File> files = new ArrayList<>();
        files.add(new File(path));
        // The list holds exactly one file because the upload endpoint takes a list.
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, files, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(UploadResultBean bean) {
                dissDialog();
                // Success needs code 1 and at least one entry, and only the first entry's url is
                // sent, matching the single file uploaded. Any other reply shows the server
                // message and keeps the screen open, so the user can try again.
                if (bean.code == 1 && bean.data != null && bean.data.size() > 0) {
                    EventBus.getDefault().post(new MessageEvent("选项刷新图片" + position, bean.data.get(0).url));
                    finish();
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
}
