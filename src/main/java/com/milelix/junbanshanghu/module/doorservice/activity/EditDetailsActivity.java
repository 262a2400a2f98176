/*
 * Lets the user pick up to six images or videos, shows them in a three-column grid and uploads
 * them together when the finish view is tapped. Tapping the grid's add cell passes a storage and
 * camera permission gate, then opens the picker with request code 188. onActivityResult replaces
 * selectList with the list filtered by CommonUtil.deleteWebp and refreshes the adapter. The finish
 * handler sums the picked files' sizes and refuses a total above 50. Otherwise it resolves one
 * local path per item and hands the list to upLoading, whose results gather in uploadedImages
 * until their count matches selectList.
 */
package com.milelix.junbanshanghu.module.doorservice.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.milelix.junbanshanghu.im.conversation.adapter.GridImageAdapter;
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.im.utils.FullyGridLayoutManager;
import com.milelix.junbanshanghu.module.group.bean.UploadResultBean;
import com.milelix.junbanshanghu.module.home.bean.ImageBean;
import com.milelix.junbanshanghu.module.netphone.utils.CleanDataUtils;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.RequestPermission;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView title;
    private TextView leftBtn;
    private TextView rightBtn;
    private ImageView rightBtnImage;
    private RelativeLayout rlBack;
    private TextView tvFinish;
    private ImageView ivImage;
    private TextView tvTitle;
    private RecyclerView rvPic;
    private GridImageAdapter adapter;
    /**
     * Current selection, read by the grid adapter, by the picker as its preselection, by the
     * previews and by the upload. onActivityResult replaces this reference rather than editing the
     * list, so every reader that keeps its own reference, such as the adapter, must be handed the
     * new list again.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Runs when the grid's add cell is tapped. On Android 11 and later the picker opens only if
     * the app already has all-files access. Without it, RequestPermission.request is called and
     * the tap ends there, so the user has to tap again after granting access. Below Android 11 the
     * same permission gate runs without the all-files check.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {

        @Override
        public void onAddPicClick() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {// API 30 (Android 11) 及以上需要所有文件的管理权限

                if (Environment.isExternalStorageManager()) {
                    // permissionBefore answers through one of two callbacks. apply() requests
                    // read, write and camera permissions and opens the picker only when all three
                    // are granted. ok() opens the picker at once. The same picker chain appears
                    // four times in this listener, so a change to its settings has to be copied to
                    // every copy.
                    CommonUtil.permissionBefore(EditDetailsActivity.this, "4", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(
                                    Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA ),
                                    new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                            // At most six items, the same limit the adapter gets
                                            // from setSelectMax(6) in initLoad, and at most one of
                                            // them may be a video. Request code 188 is the one
                                            // onActivityResult checks, so the two values must stay
                                            // equal.
                                            PictureSelector.create(EditDetailsActivity.this)
                                                    .openGallery(PictureMimeType.ofAll())
                                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                                    .maxSelectNum(6)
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
                                                    .selectionMedia(selectList)// 传入已选图片
                                                    .isWithVideoImage(true)// 视频和图片可以一起选择
                                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                                    .forResult(188);//结果回调onActivityResult forResult requestcode

                                        }
                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            // Refused permissions go back to CommonUtil with the
                                            // same "4" argument given to permissionBefore, and the
                                            // picker is not opened.
                                            CommonUtil.refusePermission(EditDetailsActivity.this,refusedPermissions,"4");
                                        }
                                    });
                        }

                        @Override
                        public void ok() {
                            PictureSelector.create(EditDetailsActivity.this)
                                    .openGallery(PictureMimeType.ofAll())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(6)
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
                                    .selectionMedia(selectList)// 传入已选图片
                                    .isWithVideoImage(true)// 视频和图片可以一起选择
                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                    .forResult(188);//结果回调onActivityResult forResult requestcode

                        }
                    });
                } else {
                    // 申请所有文件的管理权限
                    RequestPermission.request(EditDetailsActivity.this);
                }
            } else {
                // Below Android 11 no all-files check is made; apart from that, both callbacks
                // behave exactly like the branch above.
                CommonUtil.permissionBefore(EditDetailsActivity.this, "4", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA ),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        PictureSelector.create(EditDetailsActivity.this)
                                                .openGallery(PictureMimeType.ofAll())
                                                .loadImageEngine(GlideEngine.createGlideEngine())
                                                .maxSelectNum(6)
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
                                                .selectionMedia(selectList)// 传入已选图片
                                                .isWithVideoImage(true)// 视频和图片可以一起选择
                                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                                .forResult(188);//结果回调onActivityResult forResult requestcode

                                    }
                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(EditDetailsActivity.this,refusedPermissions,"4");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        PictureSelector.create(EditDetailsActivity.this)
                                .openGallery(PictureMimeType.ofAll())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .maxSelectNum(6)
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
                                .selectionMedia(selectList)// 传入已选图片
                                .isWithVideoImage(true)// 视频和图片可以一起选择
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .forResult(188);//结果回调onActivityResult forResult requestcode

                    }
                });
            }

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_details;
    }

    @Override
    public void initView() {
        ivImage = findViewById(R.id.ivImage);
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        leftBtn = findViewById(R.id.left_btn);
        rightBtn = findViewById(R.id.right_btn);
        rightBtnImage = findViewById(R.id.right_btn_image);
        tvFinish = findViewById(R.id.tvFinish);
        // Only the back and finish views get click handlers here. The add cell and the grid items
        // are wired through the adapter in initLoad, which must run after this method because it
        // uses rvPic and title.
        rlBack.setOnClickListener(this);

        tvFinish.setOnClickListener(this);
        tvTitle = findViewById(R.id.tvTitle);
        rvPic = findViewById(R.id.rvPic);
    }

    @Override
    public void initLoad() {
        title.setText("编辑服务详情");
        // Three columns, matching the picker's imageSpanCount of 3.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvPic.setLayoutManager(manager);
        // The adapter receives the add-cell listener and the current selectList. It is capped with
        // setSelectMax(6), the same limit as maxSelectNum in the picker.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(6);
        rvPic.setAdapter(adapter);
        // The tapped position indexes selectList directly, and the size check skips any preview
        // while the list is empty. The item's stored mime string is turned into a media type,
        // which picks a video, audio or image preview.
        adapter.setOnItemClickListener((position, v) -> {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getMimeType();
                    int mediaType = PictureMimeType.getMimeType(pictureType);

                    switch (mediaType) {
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(EditDetailsActivity.this)
                                    .themeStyle(R.style.picture_default_style)
                                    .externalPictureVideo(media.getRealPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(EditDetailsActivity.this).externalPictureAudio(
                                    media.getPath().startsWith("content://") ? media.getAndroidQToPath() : media.getPath());
                            break;
                        default:
                            // 预览图片
                            PictureSelector.create(EditDetailsActivity.this)
                                    .themeStyle(R.style.picture_default_style) // xml设置主题
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向
                                    .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                                    .openExternalPreview(position, selectList);
                            break;
                    }

                }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:
                // An empty selection does nothing at all: no toast and no upload.
                if (selectList.size() == 0) {
                } else {
                    // Running total of each file's size as formatted by
                    // CleanDataUtils.getFormatSizes and parsed back into a double. Files that do
                    // not exist, or are not regular files, add nothing.
                    double size = 0;
                    for (int i = 0; i < selectList.size(); i++) {
                        File file1;
                        // The size check picks its path this way: the compress path whenever it is
                        // non-null, otherwise the raw path unless it contains "content", then
                        // getAndroidQToPath, then getRealPath. Unlike the upload loop below, an
                        // empty compress path is still used here. Because new File("") does not
                        // exist, such an item adds zero to the total.
                        if (selectList.get(i).getCompressPath() != null) {

                            file1 = new File(selectList.get(i).getCompressPath());
                        } else {
                            if (!selectList.get(i).getPath().contains("content")) {
                                file1 = new File(selectList.get(i).getPath());
                            } else {
                                if (selectList.get(i).getAndroidQToPath() != null) {
                                    file1 = new File(selectList.get(i).getAndroidQToPath());
                                } else {
                                    file1 = new File(selectList.get(i).getRealPath());
                                }
                            }
                        }
                        if (file1.exists() && file1.isFile()) {
                            long fileSize1 = file1.length();
                            String size1 = CleanDataUtils.getFormatSizes(fileSize1);
                            size += Double.parseDouble(size1);
                        }
                    }
                    // The test is strictly greater than 50. For example, two files formatted as 20
                    // and 35 sum to 55 and show the toast, while 20 and 30 sum to exactly 50 and
                    // go on to the upload.
                    if (size > 50) {
                        ToastUtils.show(context, "上传文件不能超过50MB");
                    } else {
                        // The loading dialog is shown here and closed when the upload answers
                        // or fails.
                        showDialog();
                        List<String> selectImgList = new ArrayList<>();
                        for (int i = 0; i < selectList.size(); i++) {
                            if (selectList.get(i).getCompressPath() != null) {
                                if (!selectList.get(i).getCompressPath().equals("")) {
                                    selectImgList.add(selectList.get(i).getCompressPath());
                                } else {
                                    if (!selectList.get(i).getPath().contains("content")) {
                                        selectImgList.add(selectList.get(i).getPath());
                                    } else {
                                        if (selectList.get(i).getAndroidQToPath() != null) {
                                            selectImgList.add(selectList.get(i).getAndroidQToPath());
                                        } else {
                                            selectImgList.add(selectList.get(i).getRealPath());
                                        }
                                    }
                                }

                            } else {
                                if (!selectList.get(i).getPath().contains("content")) {
                                    selectImgList.add(selectList.get(i).getPath());
                                } else {
                                    if (selectList.get(i).getAndroidQToPath() != null) {
                                        selectImgList.add(selectList.get(i).getAndroidQToPath());
                                    } else {
                                        selectImgList.add(selectList.get(i).getRealPath());
                                    }
                                }
                            }
                        }
                        upLoading(selectImgList);
                    }

                }
                break;
        }
    }

    /**
     * Only request code 188, which every picker launch in this activity uses, is handled.
     * resultCode is not checked, so a null data intent is the only case that is skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 188:
                if (data != null) {
                    // deleteWebp is applied to the picker result. If any items remain, they become
                    // the new selectList. If none remain, a toast asks for a correct format and
                    // the previous selectList is kept.
                    if (CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data)).size() > 0) {
                        selectList = CommonUtil.deleteWebp(PictureSelector.obtainMultipleResult(data));
                    } else {
                        ToastUtils.show(context, "请选择正确格式的图片");
                    }

                    // Upload results are dropped every time the picker returns, even when the old
                    // selection was kept, so counting in upLoading starts again from zero.
                    uploadedImages.clear();
                    // selectList may now be a different list object, so it is handed to the
                    // adapter again before the refresh.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Server records for files uploaded from the current selection. upLoading's success callback
     * appends to it, and onActivityResult clears it.
     */
    ArrayList<ImageBean> uploadedImages=new ArrayList<>();
    /**
     * Wraps each path in a File and posts them all in one request to Constant.NEWFILEUPLOAD
     * through postStreamList. The result is parsed as UploadResultBean, and the handler gets the
     * activity context.
     */
    private void upLoading(List<String> paths) {

        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            fileList.add(file);
        }
        RetrofitManager.postStreamList(Constant.NEWFILEUPLOAD, fileList, UploadResultBean.class, new RetrofitManager.AbstractResultHandler<UploadResultBean>(context) {
            @Override
            public void onResult(UploadResultBean result) {
                dissDialog();
                // Only code 1 counts as success. Any other code leaves uploadedImages unchanged.
                if (result.code == 1) {

                    // Returned records are appended, not swapped in, so they add to whatever
                    // uploadedImages already holds from earlier responses since the last pick.
                    for (int i = 0; i < result.data.size(); i++) {
                        uploadedImages.add(result.data.get(i));
                    }
                    // beginRepair is called only when the counts match. For example, three picked
                    // items and three returned records call it, while three picked and two
                    // returned do not.
                    if (uploadedImages.size()==selectList.size()){
                        beginRepair();
                    }
                }
            }

            @Override
            public void onAfterFailure() {
                // A failed request only closes the dialog. selectList stays as it is, so tapping
                // finish again resends the whole selection.
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    private void beginRepair() {

    }
}
