/*
 * Shows a group's QR code and lets the user save it to storage or share it. The group arrives as
 * the "groupInfo" Parcelable extra, and the activity finishes at once if it is missing. getBitmap
 * builds the code from an encrypted JSON of the group id and the current time. It is called again
 * for every display, save and share, so each image carries a fresh timestamp. Saving writes a file
 * and asks the media scanner to index it. Sharing opens a bottom dialog, and its in-app option
 * writes a file, wraps it in an image message and hands it to ForwardActivity.
 */
package com.milelix.junbanshanghu.im.group;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;

import com.bumptech.glide.Glide;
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
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.WxShareUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GroupQRCodeeActivity extends BaseActivity {// 群二维码页面
    public static final int RESULT_SET_GROUP_NAME_SUCCESS = 100;
    @BindView(R.id.iv_head_icon)
    CircleImageView ivHeadIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_ewm_icon)
    ImageView ivEwmIcon;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_ewm_name)
    TextView tvEwmName;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.ll_info_layout)
    LinearLayout llInfoLayout;
    @BindView(R.id.ll_layout_1)
    LinearLayout llLayout1;
    @BindView(R.id.ll_layout_2)
    LinearLayout llLayout2;
    /**
     * Read from the launching intent in getGroup. getPic and getBitmap dereference it, so they
     * must run only after getGroup has set it.
     */
    private GroupInfo groupInfo;
    @BindView(R.id.rl)
    RelativeLayout rl;
    private GroupViewModel groupViewModel;
    /**
     * The share dialog is kept in a field so the click listeners built inside its own builder can
     * dismiss it. It is assigned before show(), so it is set by the time any click arrives.
     */
    TDialog tDialogs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_q_r_code;
    }

    @Override
    public void initView() {
        afterViews();
    }

    @Override
    public void initLoad() {

    }

    /**
     * Called from initView, so all screen setup happens in getGroup.
     */
    protected void afterViews() {
        getGroup();
    }


    //群组信息和二维码生成
    private boolean getGroup() {
        // Returns true after finishing the activity when the extra is missing, and false once the
        // screen is filled in.
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        if (groupInfo == null) {
            finish();
            return true;
        }

        groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
        // The title joins the name and member count, e.g. name "Team" with 12 members shows
        // "Team(12)".
        tvEwmName.setText(groupInfo.name + "(" + groupInfo.memberCount + ")");

        // Glide is given the Bitmap from getBitmap, so the QR code is produced on the calling
        // thread before Glide displays it.
        Glide.with(this).load(getBitmap(groupInfo.target)).into(ivEwmIcon);
        Glide.with(this).load(groupInfo.portrait).into(ivHeadIcon);

        // The caption states a seven-day validity and shows the date from TimeUtils.getDateAdd. It
        // tells the user to reopen the screen to get a new code, which works because each visit
        // encodes a new time.
        tvDesc.setText("此二维码7天内有效（" + TimeUtils.getDateAdd() + "前），重新进入该界面即可更新");

        groupInfo = getIntent().getParcelableExtra("groupInfo");
        if (groupInfo == null) {
            finish();
            return true;
        }
        // A joinType of 2 makes the save and share rows non-clickable, swaps in the greyed icons
        // and sets the text to color_9. Any other value shows the normal icons with color_3 and
        // hides the invite notice.
        if (groupInfo.joinType == 2) {
            tvInvite.setVisibility(View.VISIBLE);
            llLayout1.setClickable(false);
            llLayout2.setClickable(false);
            ivSave.setBackgroundResource(R.mipmap.save_to2);
            ivShare.setBackgroundResource(R.mipmap.share2);
            tvSave.setTextColor(ContextCompat.getColor(this, R.color.color_9));
            tvShare.setTextColor(ContextCompat.getColor(this, R.color.color_9));
        } else {
            tvInvite.setVisibility(View.GONE);
            llLayout1.setClickable(true);
            llLayout2.setClickable(true);
            ivSave.setBackgroundResource(R.mipmap.save_to);
            ivShare.setBackgroundResource(R.mipmap.share);
            tvSave.setTextColor(ContextCompat.getColor(this, R.color.color_3));
            tvShare.setTextColor(ContextCompat.getColor(this, R.color.color_3));
        }
        return false;
    }

    /**
     * A type of "1" saves to the root of external storage, and any other value goes to the in-app
     * share. For example, at time 1700000000000 the file is "<external root>/1700000000000.png".
     */
    private void getPic(String type) {
        if (type.equals("1")) {
            String str = Environment.getExternalStorageDirectory().getPath() + File.separator + System.currentTimeMillis() + ".png";
            // A null return from setQr means the write failed, so the media scan and the success
            // toast are skipped.
            if (setQr(getBitmap(groupInfo.target), str) == null) {
                ToastUtils.show(this, "保存失败");
                return;
            }
            // The scan broadcast lets the gallery list the new file without waiting for a rescan.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + str)));
            ToastUtils.show(this, "保存成功");
        } else {
            shareJunban(getBitmap(groupInfo.target));
        }
    }

    /**
     * 将base64转换成bitmap图片
     *
     * @param string base64字符串
     * @return bitmap
     */
    public Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * bitmap转为base64
     */
    public String bitmapToBase64(Bitmap bitmap) {
        // A null bitmap skips the try body and returns null.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // The image is JPEG-encoded at quality 100, so any transparency is lost.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // full contents after close.
                byte[] bitmapBytes = baos.toByteArray();
                // With Base64.DEFAULT the output is wrapped with line breaks, and stringToBitmap
                // decodes it with the same flag.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    // 保存图片
    private String setQr(Bitmap bitmap, String bitName) {
        File file = new File(bitName);
        try {
            BufferedOutputStream bos = null;
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // The bytes are JPEG at quality 100 whatever extension the path carries.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bitName;
    }


    private Bitmap getBitmap(String targetId) {
        // The map holds only the two keys "groupId" and "time". Gson turns it into an object such
        // as {"groupId":"<id>","time":"<now>"}, with key order following HashMap iteration.
        Map<String, Object> params = new HashMap<>(16);
        params.put("groupId", targetId);
        params.put("time", TimeUtils.getNowDate());
        Gson gson = new Gson();

        // The JSON is encrypted by AESUtils.encrypt and a fixed scheme-like prefix is added before
        // encoding. The side length is 100dp in pixels, e.g. 300 px on a screen whose density is
        // 3.
        return QRCodeEncoder.syncEncodeQRCode("tsqkj:" + AESUtils.encrypt(gson.toJson(params)), AbScreenUtils.dp2px(this, 100.0f));
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields are bound here, after the base class onCreate.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.iv_back, R.id.ll_layout_1, R.id.ll_layout_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_layout_1:
                // CommonUtil.permissionBefore either calls apply, which runs the storage
                // permission request, or ok, which saves directly. Both paths end in getPic("1").
                CommonUtil.permissionBefore(GroupQRCodeeActivity.this, "3", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        // Both read and write storage must be granted before getPic("1") runs. If
                        // any is refused, the refusal handler takes over and nothing is saved.
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                // Closes the dialog shown by the permission helper before saving.
                                CommonUtil.dissmissDialog();
                                // getPic shows the success or failure toast itself.
                                getPic("1");
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(GroupQRCodeeActivity.this, refusedPermissions, "3");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        getPic("1");
                    }
                });

                break;
            case R.id.ll_layout_2:
                // A full-width dialog anchored at the bottom, with the background dimmed to 0.6.
                // Touches outside it do not close it, so only the cancel button or an option
                // dismisses it.
                tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_share)
                        .setGravity(Gravity.BOTTOM)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect((Activity) this, 1.0f)
                        .setCancelOutside(false)//点击外部不消失
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.getView(R.id.tvCancel).setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                tDialogs.dismiss();
                                            }
                                        });
                                viewHolder.getView(R.id.tvShareJun).setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The share dialog closes before the permission flow
                                                // starts, so the permission prompts do not appear
                                                // over it.
                                                tDialogs.dismiss();

                                                CommonUtil.permissionBefore(GroupQRCodeeActivity.this, "3", new CommonUtil.PermissionApply() {
                                                    @Override
                                                    public void apply() {
                                                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE), new CheckRequestPermissionsListener() {
                                                            @Override
                                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                                CommonUtil.dissmissDialog();
                                                                // After both storage permissions are granted, a new
                                                                // QR bitmap is written to PHOTO_SAVE_DIR and
                                                                // forwarded.
                                                                getPic("2");
                                                            }

                                                            @Override
                                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                CommonUtil.refusePermission(GroupQRCodeeActivity.this, refusedPermissions, "3");
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void ok() {
                                                        getPic("2");
                                                    }
                                                });
                                            }
                                        });
                                viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // This option shares the bundled shareimage
                                                // resource, not the group QR code.
                                                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.shareimage);
                                                WxShareUtils.shareImg(context, "YOUR_WECHAT_APP_ID", bmp);
                                                tDialogs.dismiss();
                                            }
                                        });
                                viewHolder.getView(R.id.tvShareQQ).setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // When isQQClientAvailable is false, only a toast is
                                                // shown and no permission is asked.
                                                if (WxShareUtils.isQQClientAvailable(context)) {
                                                    CommonUtil.permissionBefore(context, "3", new CommonUtil.PermissionApply() {
                                                        @Override
                                                        public void apply() {
                                                            // This path requests only write storage before
                                                            // calling qqShare.
                                                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE), new CheckRequestPermissionsListener() {
                                                                @Override
                                                                public void onAllPermissionOk(Permission[] allPermissions) {
                                                                    CommonUtil.dissmissDialog();
                                                                    WxShareUtils.qqShare(GroupQRCodeeActivity.this);
                                                                }

                                                                @Override
                                                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                    CommonUtil.refusePermission(context, refusedPermissions, "3");
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void ok() {
                                                            WxShareUtils.qqShare(GroupQRCodeeActivity.this);
                                                        }
                                                    });

                                                } else {
                                                    ToastUtils.showShort(context, "您还没有安装QQ");
                                                }
                                                // The dialog is dismissed on both branches, after
                                                // the permission flow or the toast has started.
                                                tDialogs.dismiss();
                                            }
                                        });
                            }
                        })
                        .create();
                tDialogs.show();

                break;
        }
    }

    /**
     * Posts the work with runOnUiThread, which runs it immediately when called from the main
     * thread.
     */
    private void shareJunban(Bitmap bitmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The name is the current millisecond count, e.g. PHOTO_SAVE_DIR +
                // "1700000000000.png", so repeated shares do not overwrite each other.
                String str = Config.PHOTO_SAVE_DIR + System.currentTimeMillis() + ".png";
                String strss = setQr(bitmap, str);
                // A failed write returns quietly here. Unlike the save path, no toast is shown.
                if (strss == null) {
                    return;
                }
                Uri pathImg = null;
                File file = new File(strss);

                // The absolute path is decoded and parsed so that getEncodedPath yields a path
                // string for the image message.
                pathImg = Uri.parse(Uri.decode(file.getAbsolutePath()));
                String thumbparam = ChatManager.Instance().getImageThumbPara();
                ImageMessageContent imageMessageContent = new ImageMessageContent(pathImg.getEncodedPath());
                // The thumbnail parameter is copied onto the message only when ChatManager returns
                // a non-empty value.
                if (!TextUtils.isEmpty(thumbparam)) {
                    imageMessageContent.setThumbPara(ChatManager.Instance().getImageThumbPara());
                }
                imageMessageContent.setSafeMode("0");
                Message msg = new Message();
                msg.setContent(imageMessageContent);

                // ForwardActivity receives the message under "message" and the title "分享" under
                // "name", and the user picks a recipient there.
                Intent intent1 = new Intent(GroupQRCodeeActivity.this, ForwardActivity.class);
                intent1.putExtra("message", msg);
                intent1.putExtra("name", "分享");
                startActivity(intent1);
            }
        });
    }
}
