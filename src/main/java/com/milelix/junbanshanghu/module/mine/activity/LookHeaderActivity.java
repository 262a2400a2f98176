/*
 * Shows the user's avatar, stored under the "headerIcon" preference, and offers a bottom dialog,
 * opened from the top-right image, to either save that avatar to shared storage or pick and crop a
 * new one. Saving runs getBitmap on a worker thread, which puts the decoded image in the bitmap
 * field and messages postHandler, which then calls saveImage on the main thread. Replacing runs
 * takePhoto; onActivityResult then chooses a file path, upLoading uploads that file, and
 * upDataHeader sends the returned path as the new avatar. On success the path is stored and an
 * event is posted, and onEvent reloads ivIcon from the preference.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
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
import com.milelix.junbanshanghu.im.conversation.util.GlideEngine;
import com.milelix.junbanshanghu.module.login.bean.ExampleResult;
import com.milelix.junbanshanghu.module.mine.bean.FlieUploadBean;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.RequestPermission;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.net.BaseUtil;
import com.milelix.junbanshanghu.utils.net.Constant;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotated view fields are filled in by LookHeaderActivity_ViewBinding, which also routes
 * clicks on rlBack and right_btn_image to onClick.
 */
public class LookHeaderActivity extends BaseActivity {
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
    @BindView(R.id.ivIcon)
    ImageView ivIcon;

    /**
     * Held as a field so the click handlers inside the dialog can dismiss it; a new dialog
     * replaces it each time showNoContanct runs.
     */
    private TDialog tDialog;
    /**
     * Written by the download thread in getBitmap and read by postHandler on the main thread when
     * message 1 arrives, so it always holds the most recently decoded avatar.
     */
    private Bitmap bitmap;
    /**
     * Built with the no-argument constructor while the activity is created, so it runs on the main
     * thread's looper; it acts only on message 1, which getBitmap sends after a download, and
     * passes the downloaded bitmap to saveImage.
     */
    private Handler postHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                saveImage(bitmap);
            }
        }
    };

    @Override
    public void initView() {
        title.setText("我");
    }

    @Override
    public void initLoad() {
        rightBtnImage.setImageResource(R.mipmap.person7);
        // A corner radius of 500 px turns any image up to 1000 px on its shorter side into a
        // circle; the placeholder and error images keep the default avatar visible while loading
        // or after a failed load.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.mine_header)
                .error(R.mipmap.mine_header)
                .transform(new RoundedCorners(500));
        // The stored value is either a full URL or a path relative to BaseUtil.DEFAULT_IMAGE_URL;
        // for example "upload/a.png" is loaded from DEFAULT_IMAGE_URL + "upload/a.png". An empty
        // value means no avatar has been saved, so the bundled default is shown.
        String headerIcon = SpUtils.getString(context, "headerIcon", "");
        if (!headerIcon.equals("")) {
            if (headerIcon.startsWith("http")) {
                Glide.with(context).load(headerIcon).apply(options).into(ivIcon);
            } else {
                Glide.with(context).load(BaseUtil.DEFAULT_IMAGE_URL + headerIcon).apply(options).into(ivIcon);
            }

        } else {
            Glide.with(context).load(R.mipmap.mine_header).apply(options).into(ivIcon);
        }
    }

    /**
     * Both ids are wired by the binding class, which debounces clicks before they reach this
     * method.
     */
    @OnClick({R.id.right_btn_image, R.id.rlBack})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn_image:
                showNoContanct();
                break;
        }
    }

    /**
     * Builds a full-width bottom sheet from phone_dialog_call2 and reuses its two rows: tvName
     * becomes the album picker and tvContent the save action. Touching outside does not close it;
     * tvCancel does.
     */
    private void showNoContanct() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call2)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tvName = viewHolder.getView(R.id.tvName);
                        TextView tvContent = viewHolder.getView(R.id.tvContent);
                        tvName.setText("手机相册选择");
                        tvContent.setText("保存图片");
                        tvName.setTextColor(getResources().getColor(R.color.color_333333));
                        tvContent.setTextColor(getResources().getColor(R.color.color_333333));
                        tvContent.setTextSize(16);
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();

                            }
                        });
                        viewHolder.getView(R.id.tvContent).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // On API 30 and above the app needs all-files access first;
                                // without it RequestPermission.request is called and the dialog
                                // stays open, so the user can tap again after granting it.
                                if (Build.VERSION.SDK_INT >= 30) {
                                    if (!Environment.isExternalStorageManager()) {
                                        RequestPermission.request(LookHeaderActivity.this);
                                    } else {
                                        // permissionBefore takes two callbacks: apply, which asks
                                        // for storage and camera permissions through
                                        // SoulPermission and goes on only when all are granted,
                                        // and ok, which goes on at once. Either way the save path
                                        // builds the full image URL the same way initLoad does and
                                        // hands it to getBitmap.
                                        CommonUtil.permissionBefore(LookHeaderActivity.this, "4", new CommonUtil.PermissionApply() {
                                            @Override
                                            public void apply() {
                                                SoulPermission.getInstance().checkAndRequestPermissions(
                                                        Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                                        new CheckRequestPermissionsListener() {
                                                            @Override
                                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                                CommonUtil.dissmissDialog();
                                                                String headerIcon = SpUtils.getString(context, "headerIcon", "");
                                                                if (headerIcon.startsWith("http")) {
                                                                    // SpUtils.get plus "" turns the stored value into a
                                                                    // String; it is the same preference read through
                                                                    // getString just above.
                                                                    getBitmap(SpUtils.get(context, "headerIcon", "") + "");
                                                                } else {
                                                                    getBitmap(BaseUtil.DEFAULT_IMAGE_URL + headerIcon);
                                                                }
                                                            }


                                                            @Override
                                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                // When any permission is refused, nothing is
                                                                // downloaded and the refused list goes to
                                                                // CommonUtil.refusePermission.
                                                                CommonUtil.refusePermission(LookHeaderActivity.this, refusedPermissions, "4");
                                                            }
                                                        });
                                            }

                                            @Override
                                            public void ok() {
                                                String headerIcon = SpUtils.getString(context, "headerIcon", "");
                                                if (headerIcon.startsWith("http")) {
                                                    getBitmap(SpUtils.get(context, "headerIcon", "") + "");
                                                } else {
                                                    getBitmap(BaseUtil.DEFAULT_IMAGE_URL + headerIcon);
                                                }
                                            }
                                        });
                                        // The sheet closes as soon as the permission flow starts,
                                        // without waiting for its result.
                                        tDialog.dismiss();
                                    }
                                } else {
                                    // Below API 30 there is no all-files check, so the same
                                    // permissionBefore flow as above starts straight away.
                                    CommonUtil.permissionBefore(LookHeaderActivity.this, "4", new CommonUtil.PermissionApply() {
                                        @Override
                                        public void apply() {
                                            SoulPermission.getInstance().checkAndRequestPermissions(
                                                    Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                                    new CheckRequestPermissionsListener() {
                                                        @Override
                                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                                            CommonUtil.dissmissDialog();
                                                            String headerIcon = SpUtils.getString(context, "headerIcon", "");
                                                            if (headerIcon.startsWith("http")) {
                                                                getBitmap(SpUtils.get(context, "headerIcon", "") + "");
                                                            } else {
                                                                getBitmap(BaseUtil.DEFAULT_IMAGE_URL + headerIcon);
                                                            }
                                                        }


                                                        @Override
                                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                                            CommonUtil.refusePermission(LookHeaderActivity.this, refusedPermissions, "4");
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void ok() {
                                            String headerIcon = SpUtils.getString(context, "headerIcon", "");
                                            if (headerIcon.startsWith("http")) {
                                                getBitmap(SpUtils.get(context, "headerIcon", "") + "");
                                            } else {
                                                getBitmap(BaseUtil.DEFAULT_IMAGE_URL + headerIcon);
                                            }
                                        }
                                    });


                                    tDialog.dismiss();
                                }
                            }
                        });


                        viewHolder.getView(R.id.tvName).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same permission flow as the save row, but each success path
                                // opens the picker through takePhoto instead of downloading.
                                if (Build.VERSION.SDK_INT >= 30) {
                                    if (!Environment.isExternalStorageManager()) {
                                        RequestPermission.request(LookHeaderActivity.this);
                                    } else {
                                        CommonUtil.permissionBefore(LookHeaderActivity.this, "4", new CommonUtil.PermissionApply() {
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
                                                                CommonUtil.refusePermission(LookHeaderActivity.this, refusedPermissions, "4");
                                                            }
                                                        });
                                            }

                                            @Override
                                            public void ok() {
                                                takePhoto();

                                            }
                                        });
                                        tDialog.dismiss();
                                    }
                                } else {
                                    CommonUtil.permissionBefore(LookHeaderActivity.this, "4", new CommonUtil.PermissionApply() {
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
                                                            CommonUtil.refusePermission(LookHeaderActivity.this, refusedPermissions, "4");
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void ok() {
                                            takePhoto();

                                        }
                                    });

                                    tDialog.dismiss();
                                }
                            }
                        });
                    }
                })
                .create();

        tDialog.show();
    }

    /**
     * Starts a worker thread that downloads url, decodes it into the bitmap field and then sends
     * message 1 to postHandler, so saving happens on the main thread after the download. The
     * method returns at once with whatever the field held when the thread started, and the callers
     * here do not use the return value.
     */
    public Bitmap getBitmap(String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = null;

                    conn = (HttpURLConnection) myFileUrl.openConnection();


                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // A stream that cannot be decoded leaves bitmap null; the message is still
                    // sent, and saveImage then fails inside its try block and shows the failure
                    // toast.
                    bitmap = BitmapFactory.decodeStream(is);

                    is.close();
                    // A delay of 0 queues the message for the main thread's next turn.
                    postHandler.sendEmptyMessageDelayed(1, 0);

                } catch (IOException e) {
                    // An I/O failure is only logged; no message is sent, so nothing is saved and
                    // no toast appears.
                    e.printStackTrace();
                }
            }
        }).start();
        return bitmap;
    }

    /**
     * Writes bmp as a JPEG at quality 100 into a folder whose name is the public Pictures path
     * with "test" appended directly, for example /storage/emulated/0/Picturestest, then announces
     * the file to the media scanner.
     */
    public void saveImage(Bitmap bmp) {
        // nextInt(10) gives 0 to 9, so the file is one of JPEG_down0.jpg to JPEG_down9.jpg, and a
        // later save that draws the same number overwrites the earlier file.
        int i = new Random().nextInt(10);
        String fileName = "JPEG_down" + i + ".jpg";
        String path = null;
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "test");
        boolean dirReady = file.exists();
        if (!dirReady) {
            dirReady = file.mkdirs();
        }
        if (dirReady) {
            File appDir = new File(file, fileName);
            // path is set before writing and cleared again if the write below fails.
            path = appDir.getAbsolutePath();
            try {
                FileOutputStream fos = new FileOutputStream(appDir);
                // Any exception while writing, including one from a null bmp, is caught below and
                // clears path.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                path = null;
            }
        }
        // The failure toast appears when the folder could not be found or created, or the write
        // failed.
        if (path != null && !path.isEmpty()) {
            galleryAddPic(path, LookHeaderActivity.this);
        } else {
            ToastUtils.show(LookHeaderActivity.this, "保存失败");
        }
    }


    public static void galleryAddPic(String path, Activity activity) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        activity.sendBroadcast(mediaScanIntent);
        ToastUtils.show(activity, "保存成功");
    }

    /**
     * Opens the gallery in single-select mode with the camera tile shown, forces a 1:1 circular
     * crop plus compression, and returns through onActivityResult with request code 188.
     */
    private void takePhoto() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .maxSelectNum(1)
                .minSelectNum(1)// 图片选择最小数量
                .imageSpanCount(3)// 每行显示个数
                .queryMaxFileSize(80)
                .previewImage(true)
                .previewVideo(false)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .withAspectRatio(1, 1)
                .imageFormat(".png")// 照片格式
                .circleDimmedLayer(true)// 是否圆形裁剪
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .showCropFrame(false)
                .showCropGrid(false)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .isGif(false)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)
                .forResult(188);
    }

    /**
     * Replaced by the picker's result on each return; onActivityResult iterates over it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { //上传image
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as from a cancelled pick, is ignored, and only request code 188 from
        // takePhoto is handled.
        if (data != null) {
            switch (requestCode) {
                case 188:// 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Chooses one file path per item: the compressed copy when its path is
                    // non-null and non-empty; otherwise, for a content URI path, the
                    // androidQToPath copy when present or else the real path; otherwise the plain
                    // path.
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
                    break;
            }
        }
    }

    /**
     * Posts the file as a one-element list to Constant.FILEUPLOAD; on code 1 the server path from
     * the response becomes the new avatar through upDataHeader, and any other code is dropped
     * without notice.
     */
    private void upLoading(String compressPath, int i) {
        File file = new File(compressPath);
        List<File> list = new ArrayList<>();
        list.add(file);
        RetrofitManager.postStream(Constant.FILEUPLOAD, list, FlieUploadBean.class, new RetrofitManager.AbstractResultHandler<FlieUploadBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onResult(FlieUploadBean result) {
                if (result.getCode() == 1) {
                    upDataHeader(result.getData().getPath());
                }
            }
        });
    }

    private void upDataHeader(String path) {
        // The body pairs the uploaded path with the stored userId, turned into a String by
        // appending "".
        Map<String, Object> map = new HashMap<>();
        map.put("avatar", path);
        map.put("id", SpUtils.get(context, "userId", "") + "");
        RetrofitManager.sendPostRequestJson(Constant.AVATAR, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                disCollentToa();
            }

            @Override
            public void onResult(ExampleResult result) {
                if (result.getCode() == 1) {
                    // The preference is written only after the server accepts the change, and the
                    // event then makes onEvent reload ivIcon from it.
                    SpUtils.put(context, "headerIcon", path);
                    EventBus.getDefault().post(new MessageEvent("更新个人信息", ""));
                    ToastUtils.showShort(context, result.getMsg());
                }
            }
        });
    }

    /**
     * Reacts only to the "更新个人信息" event and reloads the image with the same options and URL rules
     * as initLoad.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent evet) {
        super.onEvent(evet);
        if (evet.getType().equals("更新个人信息")) {
            // ThreadMode.MAIN already delivers this on the main thread, where runOnUiThread runs
            // the block immediately.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.mine_header)
                            .error(R.mipmap.mine_header)
                            .transform(new RoundedCorners(500));
                    String headerIcon = SpUtils.getString(context, "headerIcon", "");
                    if (!headerIcon.equals("")) {
                        if (headerIcon.startsWith("http")) {
                            Glide.with(context).load(headerIcon).apply(options).into(ivIcon);
                        } else {
                            Glide.with(context).load(BaseUtil.DEFAULT_IMAGE_URL + headerIcon).apply(options).into(ivIcon);
                        }

                    } else {
                        Glide.with(context).load(R.mipmap.mine_header).apply(options).into(ivIcon);
                    }
                }
            });
        }
    }
    private static int counter = 0;//作为全局变量判断包含次数
    /**
     * Counts non-overlapping occurrences of key in str by recursion: each match adds one to the
     * static counter and the search goes on in the text after that match, so "abab" with "ab" adds
     * 2 while recursing on "ab" and then "". The result is the counter read after the recursion
     * returns.
     */
    public static int countStr(String str, String key) {
        if (str.indexOf(key) == -1) {
            return 0;
        }else if(str.indexOf(key) != -1) {
            counter++;
            countStr(str.substring(str.indexOf(key) + key.length()), key);
            return counter;
        }
        return 0;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_look_header;
    }
}
