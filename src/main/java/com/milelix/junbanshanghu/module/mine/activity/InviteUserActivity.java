/*
 * Shows an invitation screen for the company stored in SpUtils, reading its serial and name,
 * building two invite links from BaseUtil.SHARE_INVITE_URL that differ only in intentType, and
 * rendering the QR_CODE link as a QR bitmap. Clicks are routed through onClick. Saving draws the
 * ll_bg card into a bitmap and writes it as a JPEG to external storage. Sharing opens a bottom
 * dialog whose options forward an in-app message, call WxShareUtils for two WeChat variants, or
 * share to QQ, all using the SHARE link. Save, in-app and QQ share first pass through
 * CommonUtil.permissionBefore, running ok() directly or requesting storage permissions in apply().
 */
package com.milelix.junbanshanghu.module.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.wildfirechat.message.ImageTextMessageContent;
import cn.wildfirechat.message.Message;

import com.bumptech.glide.Glide;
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
import com.milelix.junbanshanghu.im.conversation.forward.ForwardActivity;
import com.milelix.junbanshanghu.im.utils.AbScreenUtils;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.GlobalThreadPools;
import com.milelix.junbanshanghu.utils.SpUtils;
import com.milelix.junbanshanghu.utils.ToastUtils;
import com.milelix.junbanshanghu.utils.WxShareUtils;
import com.milelix.junbanshanghu.utils.net.BaseUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class InviteUserActivity extends BaseActivity {
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.tv_name)
  TextView tv_name;
  @BindView(R.id.iv_code)
  ImageView iv_code;
  @BindView(R.id.tv_number)
  TextView tv_number;
  @BindView(R.id.ll_bg)
  LinearLayout ll_bg;
  @BindView(R.id.tv_save_name)
  TextView tv_save_name;
  @BindView(R.id.iv_save_code)
  ImageView iv_save_code;
  /**
   * Both URLs are built once in initLoad; every share path reads shareUrl, while only the QR code
   * uses codeUrl.
   */
  private String codeUrl = "";
  private String serial = "";
  private String enterPriseName = "";
  private String shareUrl = "";
  /**
   * Written by the worker thread in setQr and then read inside the runOnUiThread callback that
   * follows it.
   */
  private Bitmap bitmap = null;
  /**
   * Rebuilt on every shareContacts call; each option's click handler dismisses it.
   */
  TDialog tDialogs;

  @Override
  public void initView() {
    title.setText("邀请员工加入");
  }

  @Override
  public void initLoad() {
    // A missing value falls back to the "" default, so the URLs are still built with an empty
    // companyId or companyName.
    serial = (String) SpUtils.get(context, "serial", "");
    enterPriseName = (String) SpUtils.get(context, "enterPriseName", "");
    tv_name.setText(enterPriseName);
    tv_save_name.setText(enterPriseName);
    tv_number.setText(serial);
    // With serial "A1" and name "X", this gives SHARE_INVITE_URL +
    // "?companyId=A1&companyName=X&type=invite_employee&intentType=QR_CODE"; the name is inserted
    // as is.
    codeUrl = BaseUtil.SHARE_INVITE_URL + "?companyId=" + serial + "&companyName=" + enterPriseName + "&type=invite_employee&intentType=QR_CODE";
    shareUrl = BaseUtil.SHARE_INVITE_URL + "?companyId=" + serial + "&companyName=" + enterPriseName + "&type=invite_employee&intentType=SHARE";
    // The code is encoded from codeUrl, so a scan carries intentType=QR_CODE while link shares
    // carry SHARE.
    setQr(codeUrl, iv_code);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_invite_user;
  }

  /**
   * The generated ViewBinding routes clicks on these five ids here through debouncing listeners.
   */
  @OnClick({R.id.rlBack, R.id.ll_save, R.id.ll_share, R.id.tv_copy, R.id.tv_info})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rlBack:
        finish();
        break;
      case R.id.ll_share:
        shareContacts();
        break;
      case R.id.ll_save:
        // ok() saves at once; apply() requests write and read storage, then on grant dismisses the
        // CommonUtil dialog and saves, and on denial hands the refused permissions to
        // refusePermission.
        CommonUtil.permissionBefore(context, "3", new CommonUtil.PermissionApply() {
          @Override
          public void ok() {
            // ll_bg is a LinearLayout, so createBitmapFromView draws it to a canvas at its current
            // laid-out size.
            saveBitmapToSdCard(context, createBitmapFromView(ll_bg));
          }

          @Override
          public void apply() {
            SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                new CheckRequestPermissionsListener() {
                  @Override
                  public void onAllPermissionOk(Permission[] allPermissions) {
                    CommonUtil.dissmissDialog();
                    saveBitmapToSdCard(context, createBitmapFromView(ll_bg));
                  }

                  @Override
                  public void onPermissionDenied(Permission[] refusedPermissions) {
                    CommonUtil.refusePermission(context, refusedPermissions, "3");
                  }
                }
            );
          }
        });

        break;
      case R.id.tv_copy:
        // Copies the text shown in tv_number, which initLoad set from the serial value.
        EnterpriseActivity.copy(tv_number.getText().toString(), context);
        break;
      case R.id.tv_info:
        startActivity(new Intent(this, UseInfoActivity.class));
        break;
    }
  }


  /**
   * 生成邀请二维码
   */
  private void setQr(final String uId, final View view) {
    // Encoding runs on a new thread, and the Glide loads are posted back to the UI thread with
    // runOnUiThread.
    new Thread(new Runnable() {
      @Override
      public void run() {
        // The code side is 100 dp converted to pixels, e.g. 300 px at density 3.0, drawn in black.
        bitmap = QRCodeEncoder.syncEncodeQRCode(uId, AbScreenUtils.dp2px(context, 100), Color.BLACK);
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // The same bitmap fills iv_code and iv_save_code, so the saved card shows the code
            // seen on screen.
            Glide.with(context).asBitmap().load(bitmap).into((ImageView) view);
            Glide.with(context).asBitmap().load(bitmap).into(iv_save_code);
          }
        });
      }
    }).start();
  }

  /**
   * 保存图片到本地
   */
  public void saveBitmapToSdCard(Context context, Bitmap bitmap) {
    // A fixed folder directly under the external storage root; mkdir creates only this last level.
    String strDirPath = Environment.getExternalStorageDirectory() + "/1000ttt/";
    File fileDir = new File(strDirPath);
    if (!fileDir.exists()) {
      fileDir.mkdir();// 创建文件夹
    }
    Random random = new Random();
    // The name combines the current time with nextInt(10), so each save gets its own file; if the
    // chosen file already exists, nothing is written and no toast appears.
    File file = new File(strDirPath + "JPEG_down" + System.currentTimeMillis() + random.nextInt(10) + ".jpg.jpg");// 将要保存图片的路径
    if (!file.exists()) {
      try {
        // Mount state is checked only after the file name is chosen; if storage is not mounted,
        // only a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
          //通过io流的方式来压缩保存图片
          FileOutputStream fileOutputStream = new FileOutputStream(file);
          // Quality 100 is the highest JPEG quality setting.
          bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
          fileOutputStream.flush();
          fileOutputStream.close();

          //通知图库更新
          Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
          Uri uri = Uri.fromFile(file);
          scannerIntent.setData(uri);
          context.sendBroadcast(scannerIntent);
          ToastUtils.show(context, "已保存到系统相册");
        } else {
          ToastUtils.show(context, "不能读取到SD卡");
        }
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  private void shareContacts() {
    // Full screen width, anchored to the bottom, dimmed 0.6, and not closed by touching outside,
    // so the user leaves via tvCancel or an option.
    tDialogs = new TListDialog.Builder(getSupportFragmentManager())
        .setLayoutRes(R.layout.phone_dialog_share_new)
        .setGravity(Gravity.BOTTOM)
        .setDimAmount(0.6f)
        .setScreenWidthAspect((Activity) this, 1.0f)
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
            // The dialog is dismissed right after permissionBefore is called, without waiting for
            // the permission result.
            viewHolder.getView(R.id.tvShareJun).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                CommonUtil.permissionBefore(InviteUserActivity.this, "3", new CommonUtil.PermissionApply() {
                  @Override
                  public void ok() {
                    shareJunBan();
                  }

                  @Override
                  public void apply() {
                    SoulPermission.getInstance().checkAndRequestPermissions(
                        Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                        new CheckRequestPermissionsListener() {
                          @Override
                          public void onAllPermissionOk(Permission[] allPermissions) {
                            CommonUtil.dissmissDialog();
                            shareJunBan();
                          }

                          @Override
                          public void onPermissionDenied(Permission[] refusedPermissions) {
                            CommonUtil.refusePermission(InviteUserActivity.this, refusedPermissions, "3");
                          }
                        }
                    );
                  }
                });
                tDialogs.dismiss();
              }
            });
            viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // The launcher icon is decoded as the share thumbnail; the title embeds the
                // company name.
                final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                WxShareUtils.shareArround(context, "YOUR_WECHAT_APP_ID", shareUrl, "【" + enterPriseName + "】企业邀请你加入", "你的同事都在用君办企业版，用这个专属链接加入我们吧！", bitmap);
                tDialogs.dismiss();
              }
            });
            viewHolder.getView(R.id.tvShareWeiXinFriend).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                // Same call as the option above plus a trailing false argument.
                WxShareUtils.shareArround(context, "YOUR_WECHAT_APP_ID", shareUrl, "【" + enterPriseName + "】企业邀请你加入", "你的同事都在用君办企业版，用这个专属链接加入我们吧！", bitmap, false);
                tDialogs.dismiss();
              }
            });
            viewHolder.getView(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // QQ must be installed; here only write permission is requested, while save and
                // in-app share also request read.
                if (WxShareUtils.isQQClientAvailable(context)) {

                  CommonUtil.permissionBefore(context, "3", new CommonUtil.PermissionApply() {
                    @Override
                    public void ok() {
                      WxShareUtils.qqShareInvite(InviteUserActivity.this, shareUrl, "【" + enterPriseName + "】企业邀请你加入");
                    }

                    @Override
                    public void apply() {
                      SoulPermission.getInstance().checkAndRequestPermissions(
                          Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                          new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                              CommonUtil.dissmissDialog();
                              WxShareUtils.qqShareInvite(InviteUserActivity.this, shareUrl, "【" + enterPriseName + "】企业邀请你加入");
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                              CommonUtil.refusePermission(context, refusedPermissions, "3");
                            }
                          }
                      );
                    }
                  });

                } else {
                  ToastUtils.showShort(context, "您还没有安装QQ");
                }
                // Dismissed in both branches, including when QQ is missing.
                tDialogs.dismiss();
              }
            });
          }
        })
        .create();
    tDialogs.show();
  }

  /**
   * Builds an image-text message on a pool thread and starts ForwardActivity with it under the
   * extra "message" and the name "分享".
   */
  public void shareJunBan() {
    GlobalThreadPools.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        final ImageTextMessageContent imageTextMessageContent = new ImageTextMessageContent();
        imageTextMessageContent.setContent("你的同事都在用君办企业版，用这个专属链接加入我们吧！");
        imageTextMessageContent.setUrl(shareUrl);
        imageTextMessageContent.setTitle("【" + enterPriseName + "】企业邀请你加入");
        imageTextMessageContent.setReadTime(20221214L);
        // Thumbnail is a fixed image path appended to DEFAULT_IMAGE_URL.
        imageTextMessageContent.setThumbnail(BaseUtil.DEFAULT_IMAGE_URL + "2021-12-23/202112231037364031473845214053990401.jpg");
        imageTextMessageContent.setSafeMode("0");
        Message message = new Message();
        message.setContent(imageTextMessageContent);
        Intent intent = new Intent(InviteUserActivity.this, ForwardActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("name", "分享");
        InviteUserActivity.this.startActivity(intent);
      }
    });
  }

  /**
   * 根据View(主要是ImageView)的宽和高来获取Bitmap
   */
  public static Bitmap createBitmapFromView(View v) {
    // 如果是ImageView，直接获取其内部图片
    if (v instanceof ImageView) {
      // For an ImageView holding a BitmapDrawable, the drawable's own bitmap is returned rather
      // than a capture; other drawables fall through to drawing.
      Drawable d = ((ImageView) v).getDrawable();
      if (d instanceof BitmapDrawable) {
        return ((BitmapDrawable) d).getBitmap();
      }
    }
    // 获得View内容区域截图
    v.clearFocus();
    // Sized from the view's current width and height; Bitmap.createBitmap throws for a zero size,
    // so the view must already be laid out.
    Bitmap bitmap =
        Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
    if (bitmap != null) {
      Canvas canvas = new Canvas(bitmap);
      v.draw(canvas);
      // Detaches the canvas from the bitmap once drawing is done.
      canvas.setBitmap(null);
    }
    return bitmap;
  }
}
