/*
 * Shows a translated picture next to its original and lets the user collect it, share it or save
 * it. The intent extras read in initView supply the image URLs, the local original, the file to
 * upload and the fileKey used for the translate-history row. Collecting is a chain: the local file
 * is uploaded to the compress endpoint, and the returned paths go to savePic, which posts the
 * record and updates the local DbController row. cancel undoes a collection by id. Each share and
 * save path downloads the comFile or tarfile picture on a worker thread with Apache HttpClient.
 * Shares compose that picture above a strip of include_bottom_item and the QR bitmap, so
 * generateQrCodeAndDisplay must run before the worker reads qrCode_bitmap.
 */
package com.milelix.junbanshanghu.im.other.translate;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.Message;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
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
import com.milelix.junbanshanghu.im.base.Config;
import com.milelix.junbanshanghu.im.base.GlideApp;
import com.milelix.junbanshanghu.im.conversation.forward.ForwardActivity;
import com.milelix.junbanshanghu.im.db.DbController;
import com.milelix.junbanshanghu.im.db.TranslateHistoryBean;
import com.milelix.junbanshanghu.im.other.bean.CancleBean;
import com.milelix.junbanshanghu.im.other.bean.FileBean;
import com.milelix.junbanshanghu.im.other.bean.FileComplareBean;
import com.milelix.junbanshanghu.im.third.utils.ImageUtils;
import com.milelix.junbanshanghu.utils.CommonService;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.WxShareUtils;
import com.milelix.junbanshanghu.utils.net.BaseUtil;
import com.milelix.junbanshanghu.utils.net.RetrofitManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Screen state lives in plain fields that click handlers, server callbacks and worker threads all
 * read: isChange, isCollect, isTarge, qrCode_bitmap and the paths filled by upImage.
 */
public class PicResultActivity extends BaseActivity {

    private static final String TAG = "PicResultActivity";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_forword)
    ImageView ivForword;
    @BindView(R.id.view_text_top)
    TextView viewTextTop;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv)
    PhotoView iv;
    @BindView(R.id.rlChange)
    RelativeLayout rlChange;
    /**
     * Set in initView and used to look up and update the TranslateHistoryBean row keyed by
     * fileKey.
     */
    DbController dbController;
    /**
     * Holds whichever bottom dialog was built last, share or save; every button handler dismisses
     * through this field, so it must be assigned before the dialog's buttons can be tapped.
     */
    TDialog tDialogs;
    private Bitmap blackBitmap;
    /**
     * Decoded again on each generateQrCodeAndDisplay call and passed to QRCodeUtil as the logo
     * drawn into the code.
     */
    private Bitmap logoBitmap;
    /**
     * Read from the "fileKey" extra; it is both the lookup key for the local history row and the
     * single id that cancel sends to the server.
     */
    private String fileKey = "";
    /**
     * URL of the picture chosen when the share dialog's rb1 is selected, and of the picture saved
     * by the save dialog's tvShareJun button.
     */
    private String comFile = "";
    private String targetPath = "";
    private String comPath = "";
    private String sourcePath = "";
    /**
     * Filled by upImage from the compressed entry whose source name matches neither "target" nor
     * "Comparison", and sent by savePic as fileSize; it stays "" if no entry falls into that
     * branch.
     */
    private String filesize = "";
    /**
     * Side length equals include_bottom's height at the time of the call, so the code is as tall
     * as the strip it sits in when composed.
     */
    private Bitmap qrCode_bitmap;
    /**
     * URL of the translated picture; it is shown first and chosen for sharing when isTarge is
     * true.
     */
    private String tarfile = "";
    /**
     * True while the tarfile picture is on screen, which matches the initial Glide load in
     * initView; each tap flips it.
     */
    private boolean isChange = true;
    @BindView(R.id.include_bottom)
    RelativeLayout include_bottom;
    @BindView(R.id.include_bottom_item)
    RelativeLayout include_bottom_item;
    /**
     * Starts from the "type" extra and is switched by the savePic and cancel success callbacks; it
     * decides which server call the collect button makes.
     */
    private boolean isCollect = false;

    /**
     * Local path of the original picture from the "localPath" extra, shown when the user taps to
     * see the original.
     */
    private String localUrl;
    /**
     * Chooses the picture to compose for sharing: false means comFile, true means tarfile. It is
     * read on worker threads after the dialog sets it on the main thread.
     */
    private boolean isTarge = false;

    Handler handler = new Handler();
    /**
     * Posted once from initView with a 2000 ms delay; its body does nothing, and onDestroy removes
     * it so no post is still queued after the activity ends.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {


        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        // Extras read here are used by later clicks; a missing extra leaves the field null, and
        // Glide, HttpGet and the collect path then get that null.
        comFile = getIntent().getStringExtra("comFile");
        localUrl = getIntent().getStringExtra("localPath");
        Log.e(TAG, "comFile is" + comFile);
        Log.e(TAG, "localUrl is" + localUrl);

        fileKey = getIntent().getStringExtra("fileKey");
        tarfile = getIntent().getStringExtra("tarfile");
        Log.e(TAG, "tarfile is" + tarfile);
        Log.e(TAG, "comFile is" + comFile);
        // Showing tarfile first is why isChange starts as true.
        Glide.with(PicResultActivity.this).load(tarfile).into(iv);
        handler.postDelayed(runnable, 2000);
        dbController = DbController.getInstance(this);
        // A true "type" extra means the picture is already collected; initLoad reads the same
        // extra into isCollect so the icon and the collect state agree.
        if (getIntent().getBooleanExtra("type", false)) {
            ivCollect.setBackgroundResource(R.mipmap.icon_translatecoll_press);
        } else {
            ivCollect.setBackgroundResource(R.mipmap.icon_translatecoll_white);
        }

        // A view keeps only one click listener, so the toggle listener set in initLoad replaces
        // this logging one once it runs.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG,"come onClick");

            }


        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback here keeps the delayed post from outliving the activity.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void initLoad() {
        // The "type" extra only ever sets isCollect to true here; a false value leaves the field
        // at its initial false.
        if (getIntent().getBooleanExtra("type", false)) {
            isCollect = true;
        }
        // Tapping the image toggles between the original and the translated picture
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap loads the other picture into the same PhotoView and flips isChange, so
                // taps alternate localUrl, tarfile, localUrl and so on.
                if (isChange) {
                    GlideApp.with(PicResultActivity.this).load(localUrl).into(iv);
                    isChange = false;
                } else {
                    GlideApp.with(PicResultActivity.this).load(tarfile).into(iv);
                    isChange = true;

                }
            }


        });


    }


    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_collect, R.id.iv_forword, R.id.tv_remark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回键
                finish();
                break;
            // showDialog() is paired with dissDialog() in every server callback of cancel, upImage
            // and savePic. If no history row matches fileKey, no request is sent and the dialog is
            // closed at once.
            case R.id.iv_collect:
                //收藏
                showDialog();
                // An already collected picture is removed by sending fileKey to cancel; otherwise
                // the history row is looked up and uploaded.
                if (isCollect) {
                    Log.e(TAG, "come not collect image");
                    Log.e(TAG, "come not collect image fileKey is" + fileKey);
                    //取消收藏
                    cancel(fileKey);


                } else {
                    Log.e(TAG, "come collect image");
                    Log.e(TAG, "come collect image fileKey is" + fileKey);
                    //收藏
                    TranslateHistoryBean bean = dbController.searchTranslateBanPic(fileKey);
                    if (bean != null) {
                        upImage(bean);
                    } else {
                        dissDialog();
                    }

                }


                break;
            case R.id.iv_share:
                //转发
                isTarge = false;
                // The dialog sits at the bottom at full screen width with a 0.6 dim and ignores
                // outside taps, so it closes only through its own buttons.
                tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.pic_dialog_share)              //自定义布局
                        .setGravity(Gravity.BOTTOM)                 //显示的位置
                        .setDimAmount(0.6f)                         //灰色背景度
                        .setScreenWidthAspect(PicResultActivity.this, 1.0f) //宽度
                        .setCancelOutside(false)                    //点击外部取消
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                // Any checked id other than rb1 selects the translated picture;
                                // the choice is read later by whichever share button starts a
                                // worker.
                                RadioGroup rg = viewHolder.getView(R.id.rg);
                                rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                        if (checkedId == R.id.rb1) {
                                            isTarge = false;
                                        } else {
                                            isTarge = true;
                                        }
                                    }
                                });
                                viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialogs.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Runs on the main thread before the worker starts,
                                        // because the worker composes with qrCode_bitmap and the
                                        // QR size comes from include_bottom's laid-out height.
                                        generateQrCodeAndDisplay();
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Network access has to leave the main thread on
                                                // Android, so each download runs on its own new
                                                // Thread with a fresh client.
                                                HttpClient httpClient = new DefaultHttpClient();
                                                HttpGet httpGet = null;
                                                if (isTarge) {
                                                    httpGet = new HttpGet(tarfile);
                                                } else {
                                                    httpGet = new HttpGet(comFile);
                                                }
                                                try {
                                                    HttpResponse response = httpClient.execute(httpGet);
                                                    // Only a 200 reply builds and shares an image; any
                                                    // other status ends the thread with no message to
                                                    // the user.
                                                    if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                                                        byte[] b = EntityUtils.toByteArray(response.getEntity());
                                                        Bitmap bm0 = BitmapFactory.decodeByteArray(b, 0, b.length);
                                                        // Narrow pictures are scaled to exactly 480 by 240,
                                                        // whatever their aspect; a 300 by 600 picture gets
                                                        // scales 1.6 and 0.4. Pictures at least 480 wide
                                                        // keep their size.
                                                        if (bm0.getWidth() < 480) {
                                                            bm0 = zoomImg(bm0, 480, 240);
                                                        }
                                                        // The strip is rendered from include_bottom_item at
                                                        // its current size, so the layout must already be
                                                        // measured.
                                                        Bitmap layoutBitMap = drawMeasureView(include_bottom_item);
                                                        Log.e(TAG, "layoutBitMap.width is " + layoutBitMap.getWidth());
                                                        // Strip and QR code are joined side by side to the
                                                        // width of bm0: with bm0 480 wide and a 150 px QR,
                                                        // the strip is scaled to 330 by 150 and the QR drawn
                                                        // at x 330.
                                                        Bitmap bitmapTemp = addLeftToRight(layoutBitMap, qrCode_bitmap, bm0);
                                                        Log.e(TAG, "resultTemp.width is " + bitmapTemp.getWidth());
                                                        // The picture goes on top and the strip below, so a
                                                        // 480 by 240 picture with a 150 px strip gives a 480
                                                        // by 390 result.
                                                        Bitmap resultTemp2 = addUpToDownBitmap(bm0, bitmapTemp);
                                                        // The composed bitmap is handed to
                                                        // WxShareUtils.shareImg with the app id string
                                                        // passed here.
                                                        WxShareUtils.shareImg(PicResultActivity.this, "YOUR_WECHAT_APP_ID", resultTemp2);

                                                    }
                                                } catch (ClientProtocolException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                } finally {
                                                    // Shutting the connection manager down in finally
                                                    // releases the client's connections on success, bad
                                                    // status and exceptions alike.
                                                    if (httpClient.getConnectionManager() != null) {
                                                        httpClient.getConnectionManager().shutdown();
                                                    }
                                                }
                                            }
                                        }).start();

                                        // The dialog closes at once and does not wait for the
                                        // worker to finish.
                                        tDialogs.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.tvShareJun).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // This button composes the same image but saves it under
                                        // Config.PHOTO_SAVE_DIR and opens the in-app forward
                                        // screen through saveJunbanBitmap.
                                        generateQrCodeAndDisplay();
                                        // CommonUtil.permissionBefore is given two paths: apply
                                        // asks for storage read and write permission before
                                        // working, ok starts the same work directly; CommonUtil
                                        // decides which one runs.
                                        CommonUtil.permissionBefore(PicResultActivity.this, "3", new CommonUtil.PermissionApply() {
                                            @Override
                                            public void apply() {
                                                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                                                        new CheckRequestPermissionsListener() {
                                                            @Override
                                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                                // The CommonUtil dialog is closed before the work
                                                                // starts, once both storage permissions are granted.
                                                                CommonUtil.dissmissDialog();
                                                                new Thread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        HttpClient httpClient = new DefaultHttpClient();
                                                                        HttpGet httpGet = null;
                                                                        Log.e(TAG, "isTarge is" + isTarge);
                                                                        if (isTarge) {
                                                                            httpGet = new HttpGet(tarfile);
                                                                        } else {
                                                                            httpGet = new HttpGet(comFile);
                                                                        }
                                                                        try {
                                                                            HttpResponse response = httpClient.execute(httpGet);
                                                                            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                                                                                byte[] b = EntityUtils.toByteArray(response.getEntity());
                                                                                Bitmap bm0 = BitmapFactory.decodeByteArray(b, 0, b.length);

                                                                                if (bm0.getWidth() < 480) {
                                                                                    bm0 = zoomImg(bm0, 480, 240);
                                                                                }
                                                                                // The current millisecond count is the file name, so
                                                                                // saves made in the same millisecond replace one
                                                                                // another, since saveJunbanBitmap deletes an
                                                                                // existing file first.
                                                                                long fileName = System.currentTimeMillis();
                                                                                Bitmap layoutBitMap = drawMeasureView(include_bottom_item);
                                                                                Log.e(TAG, "layoutBitMap.width is " + layoutBitMap.getWidth());
                                                                                Bitmap bitmapTemp = addLeftToRight(layoutBitMap, qrCode_bitmap, bm0);
                                                                                Log.e(TAG, "resultTemp.width is " + bitmapTemp.getWidth());
                                                                                Bitmap resultTemp2 = addUpToDownBitmap(bm0, bitmapTemp);
                                                                                saveJunbanBitmap(resultTemp2, fileName + ".png");

                                                                            }
                                                                        } catch (ClientProtocolException e) {
                                                                            e.printStackTrace();
                                                                        } catch (IOException e) {
                                                                            e.printStackTrace();
                                                                        } finally {
                                                                            if (httpClient.getConnectionManager() != null) {
                                                                                httpClient.getConnectionManager().shutdown();
                                                                            }
                                                                        }
                                                                    }
                                                                }).start();
                                                            }

                                                            @Override
                                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                // A refusal is passed to CommonUtil.refusePermission
                                                                // with the same "3" key given to permissionBefore,
                                                                // and no image is built.
                                                                CommonUtil.refusePermission(PicResultActivity.this, refusedPermissions, "3");
                                                            }
                                                        });

                                            }

                                            @Override
                                            public void ok() {
                                                // Same download, compose and save steps as the
                                                // permission path, started without asking for
                                                // permission.
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        HttpClient httpClient = new DefaultHttpClient();
                                                        HttpGet httpGet = null;
                                                        Log.e(TAG, "isTarge is" + isTarge);
                                                        if (isTarge) {
                                                            httpGet = new HttpGet(tarfile);
                                                        } else {
                                                            httpGet = new HttpGet(comFile);
                                                        }
                                                        try {
                                                            HttpResponse response = httpClient.execute(httpGet);
                                                            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                                                                byte[] b = EntityUtils.toByteArray(response.getEntity());
                                                                Bitmap bm0 = BitmapFactory.decodeByteArray(b, 0, b.length);

                                                                if (bm0.getWidth() < 480) {
                                                                    bm0 = zoomImg(bm0, 480, 240);
                                                                }
                                                                long fileName = System.currentTimeMillis();
                                                                Bitmap layoutBitMap = drawMeasureView(include_bottom_item);
                                                                Log.e(TAG, "layoutBitMap.width is " + layoutBitMap.getWidth());
                                                                Bitmap bitmapTemp = addLeftToRight(layoutBitMap, qrCode_bitmap, bm0);
                                                                Log.e(TAG, "resultTemp.width is " + bitmapTemp.getWidth());
                                                                Bitmap resultTemp2 = addUpToDownBitmap(bm0, bitmapTemp);
                                                                saveJunbanBitmap(resultTemp2, fileName + ".png");

                                                            }
                                                        } catch (ClientProtocolException e) {
                                                            e.printStackTrace();
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        } finally {
                                                            if (httpClient.getConnectionManager() != null) {
                                                                httpClient.getConnectionManager().shutdown();
                                                            }
                                                        }
                                                    }
                                                }).start();


                                            }

                                        });
                                        tDialogs.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Without a QQ client only a toast is shown and nothing is
                                        // downloaded; the dialog closes in both cases.
                                        if (WxShareUtils.isQQClientAvailable(context)) {
                                            generateQrCodeAndDisplay();
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    HttpClient httpClient = new DefaultHttpClient();
                                                    HttpGet httpGet = null;
                                                    if (isTarge) {
                                                        httpGet = new HttpGet(tarfile);
                                                    } else {
                                                        httpGet = new HttpGet(comFile);
                                                    }
                                                    try {
                                                        HttpResponse response = httpClient.execute(httpGet);
                                                        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                                                            byte[] b = EntityUtils.toByteArray(response.getEntity());
                                                            Bitmap bm0 = BitmapFactory.decodeByteArray(b, 0, b.length);
                                                            if (bm0.getWidth() < 480) {
                                                                bm0 = zoomImg(bm0, 480, 240);
                                                            }
                                                            Bitmap layoutBitMap = drawMeasureView(include_bottom_item);
                                                            Log.e(TAG, "layoutBitMap.width is " + layoutBitMap.getWidth());
                                                            Bitmap bitmapTemp = addLeftToRight(layoutBitMap, qrCode_bitmap, bm0);
                                                            Log.e(TAG, "resultTemp.width is " + bitmapTemp.getWidth());
                                                            Bitmap resultTemp2 = addUpToDownBitmap(bm0, bitmapTemp);
                                                            // The composed image is passed to
                                                            // WxShareUtils.saveImage with this activity as
                                                            // context.
                                                            WxShareUtils.saveImage(resultTemp2, PicResultActivity.this);
                                                        }
                                                    } catch (ClientProtocolException e) {
                                                        e.printStackTrace();
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                    } finally {
                                                        if (httpClient.getConnectionManager() != null) {
                                                            httpClient.getConnectionManager().shutdown();
                                                        }
                                                    }
                                                }
                                            }).start();
                                        } else {
                                            ToastUtils.showShort(context, "您还没有安装QQ");
                                        }
                                        tDialogs.dismiss();
                                    }
                                });

                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.iv_forword:
                //保存
                tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.pic_dialog_save)              //自定义布局
                        .setGravity(Gravity.BOTTOM)                 //显示的位置
                        .setDimAmount(0.6f)                         //灰色背景度
                        .setScreenWidthAspect(PicResultActivity.this, 1.0f) //宽度
                        .setCancelOutside(false)                    //点击外部取消
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialogs.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.tvShareJun).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                HttpClient httpClient = new DefaultHttpClient();
                                                // This path always fetches comFile, whatever the
                                                // share dialog last set.
                                                HttpGet httpGet = new HttpGet(comFile);
                                                try {
                                                    HttpResponse response = httpClient.execute(httpGet);
                                                    if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                                                        byte[] b = EntityUtils.toByteArray(response.getEntity());
                                                        Bitmap bm = BitmapFactory.decodeByteArray(b, 0, b.length);
                                                        long fileName = System.currentTimeMillis();
                                                        // saveBitmap shows the saved or failed toast itself
                                                        // on the main thread.
                                                        saveBitmap(bm, fileName + ".png");
                                                    }
                                                } catch (ClientProtocolException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                } finally {
                                                    if (httpClient.getConnectionManager() != null) {
                                                        httpClient.getConnectionManager().shutdown();
                                                    }
                                                }
                                            }
                                        }).start();

                                        tDialogs.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                HttpClient httpClient = new DefaultHttpClient();
                                                // This path always fetches tarfile.
                                                HttpGet httpGet = new HttpGet(tarfile);
                                                try {
                                                    HttpResponse response = httpClient.execute(httpGet);
                                                    if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                                                        byte[] b = EntityUtils.toByteArray(response.getEntity());
                                                        Bitmap bm = BitmapFactory.decodeByteArray(b, 0, b.length);
                                                        long fileName = System.currentTimeMillis();
                                                        saveBitmap(bm, fileName + ".png");
                                                    }
                                                } catch (ClientProtocolException e) {
                                                    e.printStackTrace();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                } finally {
                                                    if (httpClient.getConnectionManager() != null) {
                                                        httpClient.getConnectionManager().shutdown();
                                                    }
                                                }
                                            }
                                        }).start();

                                        tDialogs.dismiss();
                                    }
                                });


                            }
                        })
                        .create()
                        .show();


                break;

            case R.id.tv_remark:
                // Goes back to TranslatePicActivity and closes this screen, so pressing back will
                // not return here.
                startActivity(new Intent(PicResultActivity.this, TranslatePicActivity.class));
                finish();
                break;
        }
    }

    private void shareJunBan(String paths) {
        // Called from saveJunbanBitmap on a worker thread after the composed file has been
        // written.
        Log.e("image", "image===" + paths);
        File file = new File(paths);

        // The absolute path is decoded and parsed into a Uri, and its encoded path becomes the
        // image location of the message.
        Uri uri = Uri.parse(Uri.decode(file.getAbsolutePath()));
        // A thumbnail file is generated for the same path before the message content is built from
        // it.
        ImageUtils.genThumbImgFile(paths);
        ImageMessageContent content = new ImageMessageContent(uri.getEncodedPath());
        content.setSafeMode("0");
        Message message = new Message();
        message.setContent(content);

        // ForwardActivity receives the ready Message under "message" and the title under "name".
        Intent intent = new Intent(PicResultActivity.this, ForwardActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("name", "分享");
        startActivity(intent);

    }

    private void savePic(TranslateHistoryBean bean, String sourceThumbPath, String sourceImagePath) {

        // Exceptions while building the request, such as a null URL on the bean, are caught and
        // printed here.
        try {
            Log.e(TAG, "comparisonImage is" + bean.getPicGeoge());
            Map<String, Object> map1 = new HashMap<String, Object>();
            // Each URL on the bean has BaseUtil.DEFAULT_IMAGE_URL removed, so the server gets the
            // part after that prefix; replace drops every occurrence, not only a leading one.
            map1.put("comparisonImage", bean.getPicGeoge().replace(BaseUtil.DEFAULT_IMAGE_URL, ""));
            map1.put("comparisonThumbnailImage", bean.getPicGeoge1().replace(BaseUtil.DEFAULT_IMAGE_URL, ""));
            // filesize comes from the upImage loop and stays "" if no entry set it.
            map1.put("fileSize", filesize);
            map1.put("fromLanguage", bean.getFromLanguage());
            // Both source paths are those of the first entry in upImage's response, passed in by
            // upImage.
            map1.put("sourceImage", sourceImagePath);
            map1.put("sourceThumbnailImage", sourceThumbPath);
            map1.put("targetImage", bean.getPicResult().replace(BaseUtil.DEFAULT_IMAGE_URL, ""));
            map1.put("targetThumbnailImage", bean.getPicResult1().replace(BaseUtil.DEFAULT_IMAGE_URL, ""));
            map1.put("toLanguage", bean.getToLanguage());
            RetrofitManager.sendPostRequestJson(CommonService.savePicLan, map1, FileBean.class,
                    new RetrofitManager.AbstractResultHandler<FileBean>(PicResultActivity.this) {
                        @Override
                        public void onBeforeResult() {


                        }

                        @Override
                        public void onResult(FileBean result) {
                            // Code 1 means the record was saved; the data returned becomes the
                            // bean's new fileKey and its state is set to true before the row is
                            // written back.
                            if (result.getCode() == 1) {
                                //收藏成功一个吐司，取消也是一个吐司
                                dissDialog();
                                ToastUtils.showShort(context, "收藏成功，在收藏夹中查看");
                                isCollect = true;
                                bean.setState(true);
                                bean.setFileKey(result.getData());
                                dbController.updateTranslateBan(bean);
                                ivCollect.setBackgroundResource(R.mipmap.icon_translatecoll_press);
                                // The screen closes right after a successful collect, so the new
                                // icon is seen only briefly.
                                finish();

                            } else {
                                dissDialog();
                                // Any other code shows the server's message and leaves isCollect
                                // and the row unchanged.
                                ToastUtils.showShort(context, result.getMsg());
                            }

                        }

                        @Override
                        public void onAfterFailure() {
                            // Transport failures only close the progress dialog.
                            dissDialog();

                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private void cancel(String fileKey) {
        // The server takes a list of ids under "ids"; this call always sends a list holding just
        // this one key.
        Map<String, Object> map1 = new HashMap<String, Object>();
        List<String> onlyOnes = new ArrayList<>();
        Log.e(TAG, "fileKey is" + fileKey);
        // The parameter shadows the fileKey field, and the callback below uses the parameter to
        // find the local row.
        onlyOnes.add(fileKey);
        map1.put("ids", onlyOnes);
        RetrofitManager.sendPostRequestJson(CommonService.deleteBatchCollection, map1, CancleBean.class,
                new RetrofitManager.AbstractResultHandler<CancleBean>(PicResultActivity.this) {
                    @Override
                    public void onBeforeResult() {


                    }

                    @Override
                    public void onResult(CancleBean result) {
                        // Code 1 clears the row's state if a row exists, resets the icon and
                        // isCollect, and shows the cancel toast.
                        if (result.getCode() == 1) {
                            TranslateHistoryBean searchBean = dbController.searchTranslateBanPic(fileKey);
                            if (searchBean != null) {
                                searchBean.setState(false);
                                dbController.updateTranslateBan(searchBean);
                            }
                            dissDialog();
                            ivCollect.setBackgroundResource(R.mipmap.icon_translatecoll_white);
                            isCollect = false;
                            ToastUtils.showShort(context, "取消收藏");
                            // When the caller set "internet_collect" to "true", result code 2 is
                            // returned with the starting intent, so the caller can tell a cancel
                            // happened.
                            if ("true".equals(getIntent().getStringExtra("internet_collect"))) {
                                Bundle bundle = new Bundle();
                                Intent intent = getIntent();
                                intent.putExtras(bundle);
                                setResult(2, intent);

                            }


                            // The screen closes after every successful cancel, with or without the
                            // result.
                            finish();
                        } else {
                            // Other codes close the dialog and show no message, so the picture
                            // stays collected.
                            dissDialog();

                        }

                    }

                    @Override
                    public void onAfterFailure() {
                        dissDialog();

                    }
                });


    }


    private void upImage(TranslateHistoryBean bean) {


        // The "file" extra must hold a local path; a null value makes the File constructor throw.
        Log.e(TAG, "file is " + getIntent().getStringExtra("file"));
        File file1 = new File(getIntent().getStringExtra("file"));
        File files = new File(file1.getPath());
        List<File> fils = new ArrayList<File>();
        fils.add(files);
        Map<String, RequestBody> params = new HashMap<String, RequestBody>();
        // The width and height limits, both 200, go as multipart text parts next to the file list
        // under "files".
        RequestBody maxWidth = RequestBody.create(MediaType.parse("multipart/form-data"), 200 + "");
        RequestBody maxHeight = RequestBody.create(MediaType.parse("multipart/form-data"), 200 + "");
        params.put("height", maxHeight);
        params.put("width", maxWidth);

        RetrofitManager.postStreamWithParams(CommonService.compressImageList, fils, "files", params, FileComplareBean.class, new RetrofitManager.AbstractResultHandler<FileComplareBean>(PicResultActivity.this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(FileComplareBean result) {
                if (result.getCode() == 1) {
                    Log.e(TAG, "come=============================");
                    // Entries are sorted by source name: names containing "target" or "Comparison"
                    // fill targetPath and comPath, and any other entry fills filesize and
                    // sourcePath. The match is case sensitive.
                    for (FileComplareBean.DataBean data : result.getData()) {

                        if (data.getSourceImage().getName().contains("target")) {
                            targetPath = data.getSourceImage().getPath();
                        } else if (data.getSourceImage().getName().contains("Comparison")) {
                            comPath = data.getSourceImage().getPath();

                        } else {
                            filesize = "" + data.getCompressImage().getFileSize();
                            sourcePath = "" + data.getCompressImage().getPath();
                        }
                    }

                    // savePic gets the first entry's compressed path as the thumbnail and its
                    // source path as the image, so the response must hold at least one entry.
                    savePic(bean, result.getData().get(0).getCompressImage().getPath(), result.getData().get(0).getSourceImage().getPath());


                } else {
                    // A non-1 code closes the dialog with no message to the user.
                    dissDialog();
                    Log.e(TAG, "not come=============================");
                }

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
                // The failure toast uses the application context because the callback may run
                // after the activity is gone.
                ToastUtils.showShort(getApplicationContext(), "图文识别失败，请重试！");
            }
        });

    }

    public void saveJunbanBitmap(Bitmap bmp, String fileName) {
        Log.e("bitName", "bitName===" + fileName);
        // The file name is appended directly, so PHOTO_SAVE_DIR has to carry its own trailing
        // separator.
        String paths = Config.PHOTO_SAVE_DIR + fileName;
        File fileImage = new File(paths);
        // Deleting an existing file first means the new image replaces it instead of being written
        // over old data.
        if (fileImage.exists()) {
            fileImage.delete();
        }
        FileOutputStream out;
        boolean saved = false;
        try {
            out = new FileOutputStream(fileImage);
            // 第一个参数 为压缩的格式， 第二个参数为压缩的比率，第三个是 写入流
            if (bmp.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
                saved = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Only a written file goes to the forward screen
        if (saved) {
            shareJunBan(paths);
        }

    }


    public void saveBitmap(Bitmap bmp, String fileName) {
        Log.e("bitName", "bitName===" + fileName);
        // Saves to the root of external storage, which needs the storage permission on the devices
        // that ask for it.
        String paths = Environment.getExternalStorageDirectory().getPath() + File.separator + fileName;
        Log.e("bitName", "fileName===" + paths);
        File fileImage = new File(paths);
        if (fileImage.exists()) {
            fileImage.delete();
        }
        FileOutputStream out;
        boolean saved = false;
        try {
            out = new FileOutputStream(fileImage);
            // 第一个参数 为压缩的格式， 第二个参数为压缩的比率，第三个是 写入流
            if (bmp.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
                saved = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Only a written file is scanned and reported as saved
        if (saved) {
            // The media-scanner broadcast lets gallery apps see the new file without a rescan.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + paths)));
        }
        // Called from a worker thread, so the toast is posted to the main thread and the worker
        // goes on to shut its http client down and end
        String toast = saved ? "保存成功" : "保存失败";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(PicResultActivity.this, toast);
            }
        });

    }

    private void generateQrCodeAndDisplay() {
        //初始化logo图片
        logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.qr_icon);
        //        创建二维码
        qrCode_bitmap = QRCodeUtil.createQRCodeBitmap("https://share.example/share/qy-download.html", include_bottom.getHeight(), include_bottom.getHeight(), "UTF-8", "H", "1", 16777216, Color.WHITE, logoBitmap, 0.2F, blackBitmap);

    }

    /**
     * 将要保存的view视图对象绘制到Bitmap对象上
     *
     * @return bitmap对象
     */
    private static Bitmap drawMeasureView(View v, Bitmap map, Bitmap qrCode_bitmap) {
        // Builds a bitmap as wide as map minus the QR code and as tall as v, then draws v into it;
        // with map 480 and a 150 px QR that is 330 by v's height.
        Log.e(TAG, "bitmap width is" + map.getWidth() + "qrBitmap width is" + qrCode_bitmap.getWidth());
        // This width is only logged; the bitmap below is sized from the difference of the two
        // widths.
        int width = map.getWidth() > qrCode_bitmap.getWidth() ? map.getWidth() : qrCode_bitmap.getWidth() - map.getWidth();
        int height = v.getHeight();
        Log.e(TAG, "width is " + width + "height is " + height);
        // If the QR code is as wide as map or wider, the width is not positive and createBitmap
        // throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(map.getWidth() - qrCode_bitmap.getWidth(), height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        Log.e("bitmap", "left is " + bitmap.getWidth() + "qrBitmap is" + qrCode_bitmap.getWidth() + "three is " + map.getWidth());
        return bitmap;
    }

    private static Bitmap drawMeasureView(View v) {

        // Uses v's current laid-out size; a view with zero width or height makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmapTemp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmapTemp);
        // draw renders the view and its children into the bitmap without touching the screen.
        v.draw(canvas);
        Log.e("bitmap", "left is " + bitmapTemp.getWidth() + "bitmapTemp is" + bitmapTemp.getWidth() + "bitmapTemp is " + bitmapTemp.getWidth());
        return bitmapTemp;
    }

    private Bitmap addUpToDownBitmap(Bitmap bitmap1, Bitmap bitmap2) {
        // The result is as wide as bitmap1, so any part of bitmap2 wider than that is cut off on
        // the right.
        Bitmap bitmap = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight() + bitmap2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas_new = new Canvas(bitmap);
        canvas_new.drawBitmap(bitmap1, 0, 0, null);
        // bitmap2 starts right at bitmap1's bottom edge, so the two are stacked with no gap.
        canvas_new.drawBitmap(bitmap2, 0, bitmap1.getHeight(), null);
        return bitmap;
    }

    //左右拼接
    private Bitmap addLeftToRight(Bitmap first, Bitmap twe, Bitmap three) {
        // The result is as wide as three; first is scaled to fill the space left of twe, and twe
        // is drawn at the right edge.
        Log.e(TAG, "first width is " + first.getWidth() + "second width is " + twe.getWidth() + "three width is " + three.getWidth());
        int width = three.getWidth();
        // The result's height is first's height as passed in, before the scaling below.
        int height = Math.max(first.getHeight(), first.getHeight());

        // First is scaled to three's width minus twe's width, by twe's height: with 480, 150 and
        // 150 that is 330 by 150.
        Bitmap fitstBitmap = zoomImg(first, three.getWidth() - twe.getWidth(), twe.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(fitstBitmap, 0f, 0f, null);
        // Drawing twe at three's width minus its own width puts its right edge at the result's
        // right edge.
        canvas.drawBitmap(twe, three.getWidth() - twe.getWidth(), 0f, null);

        return bitmap;
    }

    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }


    /**
     * 获取窗口宽度
     **/
    public int getWindowWidth() {
        // Display.getSize gives the app's usable window size in pixels, which can leave out system
        // decoration such as the navigation bar.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point outSizePoint = new Point();
        defaultDisplay.getSize(outSizePoint);
        return outSizePoint.x;
    }

    /**
     * 获取窗口高度
     **/
    public int getWindowHeight() {
        // Same Display.getSize call as getWindowWidth, returning the height part of that size.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point outSizePoint = new Point();
        defaultDisplay.getSize(outSizePoint);
        return outSizePoint.y;
    }
}
