/*
 * Shows a profile card built from values read through SpUtils: portrait, nickname, enterprise name
 * and, when the stored codeSearchSettings flag is "1", a QR code whose payload is a Gson JSON map
 * of nickname and number, encrypted by AESUtils and prefixed with "tsqkj:". initLoad and the
 * EventBus onEvent handler apply the same visibility and clickability rule, so a matching settings
 * event refreshes the QR area without reopening the screen. setQr fills the shared bitmap field on
 * a worker thread, and the save button later writes that field to a JPEG and asks the media
 * scanner to index it. The share button opens a bottom dialog whose entries either forward a
 * user-card message through ForwardActivity or share an image to WeChat or QQ, with storage
 * permission checks before the forward and QQ paths.
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.UserCardMessageContent;
import cn.wildfirechat.remote.ChatManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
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
import com.milelix.junbanshanghu.im.conversation.forward.ForwardActivity;
import com.milelix.junbanshanghu.im.utils.AbScreenUtils;
import com.milelix.junbanshanghu.module.netphone.utils.AESUtils;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.MessageEvent;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.WxShareUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are injected by MyBusinessCardActivity_ViewBinding, which also routes clicks on rlBack,
 * tvFenxiang, tvBaocun and ivyinsi to onClick.
 */
public class MyBusinessCardActivity extends BaseActivity {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ivHeaderIcon)
    ImageView ivHeaderIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvJunbanNum1)
    TextView tvJunbanNum1;
    @BindView(R.id.tvJunbanNum)
    TextView tvJunbanNum;
    @BindView(R.id.llJunbanNum)
    LinearLayout llJunbanNum;
    @BindView(R.id.tvFenxiang)
    LinearLayout tvFenxiang;
    @BindView(R.id.tvBaocun)
    LinearLayout tvBaocun;
    @BindView(R.id.ivyinsi)
    ImageView ivyinsi;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.ivFenxiang)
    ImageView ivFenxiang;
    @BindView(R.id.ivBaocun)
    ImageView ivBaocun;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    /**
     * Latest QR bitmap, written by the setQr worker thread and read by saveImage on the UI thread;
     * it stays null until the first setQr run finishes, and each later run replaces it.
     */
    private Bitmap bitmap = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_business_card;
    }

    @Override
    public void initView() {
        title.setText("我的名片");
    }

    @Override
    public void initLoad() {
        // The flag is compared with "1" as a string, so any other stored value, including the
        // default "", takes the else branch, which hides the QR and turns off share and save.
        if (SpUtils.get(context, "codeSearchSettings", "").equals("1")) {
            ivyinsi.setVisibility(View.GONE);
            ivIcon.setVisibility(View.VISIBLE);
            // Concatenating with "" turns whatever SpUtils returns into a String, so a null value
            // would be encoded as the text "null".
            setQr("" + SpUtils.get(context, "nickName", ""), "" + SpUtils.get(context, "junBanNumber", ""), ivIcon);
            ivFenxiang.setImageResource(R.mipmap.mycard2);
            ivBaocun.setImageResource(R.mipmap.mycard1);
            tvBaocun.setClickable(true);
            tvFenxiang.setClickable(true);
        } else {
            ivyinsi.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.GONE);
            ivFenxiang.setImageResource(R.mipmap.mycard22);
            ivBaocun.setImageResource(R.mipmap.mycard11);
            tvBaocun.setClickable(false);
            tvFenxiang.setClickable(false);
        }
        // The placeholder and the error image are the same resource, so an empty or failing
        // portrait URL leaves the default header shown; RoundedCorners takes its radius in pixels.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.mine_header)
                .error(R.mipmap.mine_header).transform(new RoundedCorners(120));
        Glide.with(context).load(SpUtils.get(context, "headerIcon", "")).apply(requestOptions).into(ivHeaderIcon);
        tvName.setText("" + SpUtils.get(context, "nickName", ""));
        // Two spaces are appended after the enterprise name to pad the text.
        tvJunbanNum1.setText(SpUtils.get(context, "enterPriseName", "") + "  ");
    }

    /**
     * Holds the dialog built by shareContacts so each entry's listener can dismiss it; each call
     * to shareContacts replaces it with a new dialog.
     */
    TDialog tDialogs;

    /**
     * tvFenxiang and tvBaocun reach this method only while initLoad or onEvent has left them
     * clickable, which is the case only when the QR is shown.
     */
    @OnClick({R.id.rlBack, R.id.tvFenxiang, R.id.tvBaocun, R.id.ivyinsi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFenxiang:
                shareContacts();
                break;
            case R.id.tvBaocun:
                // Saves the bitmap field, the QR last produced by setQr, not a fresh rendering.
                saveImage(bitmap);
                break;
            case R.id.ivyinsi:
                startActivity(new Intent(context, YinsiActivity.class));
                break;
        }
    }

    /**
     * Builds a full-width bottom dialog with the background dimmed by 0.6; because outside taps do
     * not cancel it, only tvCancel or one of the share entries closes it, and each entry dismisses
     * it after starting its action.
     */
    private void shareContacts() {
        tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_share_new)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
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
                                // Of the two callbacks given to CommonUtil.permissionBefore, apply
                                // requests read and write storage through SoulPermission and
                                // shares only once both are granted, while ok calls shareJunBan
                                // directly.
                                CommonUtil.permissionBefore(MyBusinessCardActivity.this, "3", new CommonUtil.PermissionApply() {
                                    @Override
                                    public void apply() {
                                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                                                new CheckRequestPermissionsListener() {
                                                    @Override
                                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                                        CommonUtil.dissmissDialog();
                                                        shareJunBan();
                                                    }

                                                    @Override
                                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                                        CommonUtil.refusePermission(MyBusinessCardActivity.this, refusedPermissions, "3");
                                                    }
                                                });
                                    }

                                    @Override
                                    public void ok() {
                                        shareJunBan();
                                    }
                                });
                                // The dialog is dismissed as soon as permissionBefore returns,
                                // without waiting for a permission result.
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareWeiXinFriend).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both WeChat entries share the bundled shareimage resource rather
                                // than the card's QR bitmap, decoding it again on every tap.
                                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.shareimage);
                                WxShareUtils.shareImgFriend(context, "YOUR_WX_APP_ID", bmp);
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.shareimage);
                                WxShareUtils.shareImg(context, "YOUR_WX_APP_ID", bmp);
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If the QQ client check fails, only a toast is shown, and the
                                // dialog still closes below; this path requests write storage
                                // alone, unlike the forward entry.
                                if (WxShareUtils.isQQClientAvailable(context)) {
                                    CommonUtil.permissionBefore(context, "3", new CommonUtil.PermissionApply() {
                                        @Override
                                        public void apply() {
                                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                                    new CheckRequestPermissionsListener() {
                                                        @Override
                                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                                            CommonUtil.dissmissDialog();
                                                            WxShareUtils.qqShare(MyBusinessCardActivity.this);
                                                        }

                                                        @Override
                                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                                            CommonUtil.refusePermission(context, refusedPermissions, "3");
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void ok() {
                                            WxShareUtils.qqShare(MyBusinessCardActivity.this);
                                        }
                                    });
                                } else {
                                    ToastUtils.showShort(context, "您还没有安装QQ");
                                }
                                tDialogs.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialogs.show();
    }

    /**
     * Posts its work to the UI thread, so it can be called from the permission callbacks whatever
     * thread they run on; it writes a QR image with setPhoneQr, then opens ForwardActivity with a
     * user-card message and the extra "name".
     */
    public void shareJunBan() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String path = setPhoneQr("" + SpUtils.get(context, "nickName", ""), "" + SpUtils.get(context, "junBanNumber", ""));
                Uri.parse(Uri.decode(new File(path).getAbsolutePath()));
                ChatManager.Instance().getImageThumbPara();
                // The card carries the stored enterprise name, IM user id, the phone taken from
                // the userName key, nickname and portrait URL, each turned into a String by
                // concatenating with "".
                UserCardMessageContent content = new UserCardMessageContent();
                content.setCompanyName("" + SpUtils.get(context, "enterPriseName", ""));
                content.setUserId("" + SpUtils.get(context, "imUserId", ""));
                content.setPhone("" + SpUtils.get(context, "userName", ""));
                content.setName("" + SpUtils.get(context, "nickName", ""));
                content.setPortrait("" + SpUtils.get(context, "headerIcon", ""));
                content.setSafeMode("0");
                Message message = new Message();
                message.setContent(content);
                Intent intent = new Intent(MyBusinessCardActivity.this, ForwardActivity.class);
                // putExtra accepts the Message only because its type is Parcelable or
                // Serializable.
                intent.putExtra("message", message);
                intent.putExtra("name", "分享");
                startActivity(intent);
            }
        });
    }

    /**
     * Base handling runs first; only the one event type compared below re-applies the initLoad
     * visibility rule, and the portrait, name and enterprise text are not reloaded.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (event.getType().equals("更新个人設置")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (SpUtils.get(context, "codeSearchSettings", "").equals("1")) {
                        ivyinsi.setVisibility(View.GONE);
                        ivIcon.setVisibility(View.VISIBLE);
                        setQr("" + SpUtils.get(context, "nickName", ""), "" + SpUtils.get(context, "junBanNumber", ""), ivIcon);
                        ivFenxiang.setImageResource(R.mipmap.mycard2);
                        ivBaocun.setImageResource(R.mipmap.mycard1);
                        tvBaocun.setClickable(true);
                        tvFenxiang.setClickable(true);
                    } else {
                        ivyinsi.setVisibility(View.VISIBLE);
                        ivIcon.setVisibility(View.GONE);
                        ivFenxiang.setImageResource(R.mipmap.mycard22);
                        ivBaocun.setImageResource(R.mipmap.mycard11);
                        tvBaocun.setClickable(false);
                        tvFenxiang.setClickable(false);
                    }
                }
            });
        }
    }

    /**
     * Encodes the QR synchronously, writes it as a quality-100 JPEG under Config.PHOTO_SAVE_DIR
     * named by the current time in milliseconds, and returns that path even if the write fails,
     * because the IOException is only printed; two calls within the same millisecond would write
     * the same file.
     */
    private String setPhoneQr(String nickName, String username) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("nickName", "");
        map.put("username", username);
        String content = new Gson().toJson(map);
        content = "tsqkj:" + AESUtils.encrypt(content);
        // This local bitmap shadows the field, so producing a share image does not change what the
        // save button writes.
        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(content, AbScreenUtils.dp2px(context, 100));
        String fileName = Calendar.getInstance().getTimeInMillis() + "";
        String filePath = Config.PHOTO_SAVE_DIR + fileName + ".jpg";
        File file = new File(filePath);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * Each call starts a new thread; if two runs overlap, whichever finishes last sets the field
     * and the image, so the field and the view may come from different runs.
     */
    private void setQr(String nickName, String username, View view) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>(16);
                map.put("nickName", nickName);
                map.put("username", username);
                String content = new Gson().toJson(map);
                content = "tsqkj:" + AESUtils.encrypt(content);
                // This overload also passes Color.BLACK as the foreground colour, unlike the call
                // in setPhoneQr.
                bitmap = QRCodeEncoder.syncEncodeQRCode(content, AbScreenUtils.dp2px(context, 100), Color.BLACK);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The finished bitmap is handed to Glide on the UI thread, and the view is
                        // cast to ImageView, so callers must pass an ImageView.
                        Glide.with(context).asBitmap().load(bitmap).into((ImageView) view);
                    }
                });
            }
        }).start();
    }

    /**
     * The directory is the string form of the public Pictures path with "test" appended; if it
     * cannot be created, the filename stays null, and galleryAddPic returns without a broadcast or
     * toast.
     */
    public void saveImage(Bitmap bmp) {
        // nextInt(10) yields 0 to 9, so there are only ten possible names; drawing 7 gives
        // JPEG_down7.jpg, and saving again with the same digit overwrites that file.
        int random = new Random().nextInt(10);
        String appName = "JPEG_down" + random + ".jpg";
        // 首先保存图片
        File appDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "test");
        String filename = null;
        boolean success = true;
        if (!appDir.exists()) {
            success = appDir.mkdirs();
        }
        if (success) {
            File file = new File(appDir, appName);
            filename = file.getAbsolutePath();
            // Exceptions here are logged and the method returns without the broadcast or the
            // toast.
            try {
                FileOutputStream fos = null;
                fos = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            filename = null;
        }
        // 最后通知图库更新
        galleryAddPic(filename, MyBusinessCardActivity.this);
    }

    /** 更新图库 */
    public static void galleryAddPic(String path, Activity activity) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // A null path, from a failed mkdirs, is ignored, since new File(null) would raise
        // NullPointerException.
        if (path == null) {
            return;
        }
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        activity.sendBroadcast(mediaScanIntent);
        ToastUtils.show(activity, "保存成功");
    }
}
