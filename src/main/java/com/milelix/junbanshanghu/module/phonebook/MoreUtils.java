/*
 * Shows a popup tip anchored to a given view with five entries: scan, create colleague group,
 * create customer group, add friends and groups, and blacklist. Each entry starts an activity and
 * dismisses the tip. The tip sits in a static field so the click handlers built inside initView
 * can dismiss it, and every setMore call replaces it. Scanning first checks all-files access on
 * API 30 and above; otherwise it goes through a permission pre-step before opening ZxingActivity.
 */
package com.milelix.junbanshanghu.module.phonebook;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.creatgroup.CreateConversationActivity;
import com.milelix.junbanshanghu.im.conversation.creatgroup.CreateWorkerGroupActivity;
import com.milelix.junbanshanghu.utils.CommonUtil;
import com.milelix.junbanshanghu.utils.RequestPermission;

public class MoreUtils {
    /**
     * Holds the tip from the most recent setMore call; the handlers read this field when clicked,
     * so they dismiss whichever tip was created last.
     */
    static TransformersTip transformersTip;

    /**
     * view is the anchor the tip points at, and activity launches every screen. On API 30 and
     * above the activity must also be a FragmentActivity, because the scan path casts it.
     */
    public static void setMore(View view, Activity activity) {



        (transformersTip = new TransformersTip(view, R.layout.layout_phone_more_select) {
            // Receives the inflated layout_phone_more_select content; all five ids must be
            // present, or setting their listeners fails on a null view.
            @Override
            protected void initView(View contentView) {
                TextView tvScan = contentView.findViewById(R.id.tv_scan);
                TextView tvCreate = contentView.findViewById(R.id.tv_create_custom);
                TextView tvCreateUser = contentView.findViewById(R.id.tv_create_user);
                TextView tvAdd = contentView.findViewById(R.id.tv_add);

                TextView tvBlack = contentView.findViewById(R.id.tv_black);

                //扫一扫 添加人脉
                tvScan.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {

                        //是否具有所有文件的访问权限
                        if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
                            RequestPermission.request((FragmentActivity)activity);
                        } else {
                            //扫码前申请存储及相机权限
                            CommonUtil.permissionBefore(activity, "4", new CommonUtil.PermissionApply() {
                                @Override
                                public void apply() {
                                    // Storage read/write and camera are requested together. The
                                    // dialog is dismissed and the scanner opened only when all
                                    // three are granted; any refusal goes to refusePermission with
                                    // the same "4" code.
                                    SoulPermission.getInstance().checkAndRequestPermissions(
                                            Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                                            new CheckRequestPermissionsListener() {
                                                @Override
                                                public void onAllPermissionOk(Permission[] allPermissions) {
                                                    CommonUtil.dissmissDialog();
                                                    Intent newIntent = new Intent(activity, ZxingActivity.class);
                                                    activity.startActivity(newIntent);
                                                }

                                                @Override
                                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                                    CommonUtil.refusePermission(activity, refusedPermissions, "4");
                                                }

                                            });
                                }

                                @Override
                                public void ok() {
                                    Intent newIntent = new Intent(activity, ZxingActivity.class);
                                    activity.startActivity(newIntent);
                                }
                            });
                        }
                        // The tip is dismissed immediately on every path, without waiting for any
                        // permission result.
                        transformersTip.dismissTip();
                    }
                });

                //创建同事群
                tvCreate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both group screens get type "create" and differ only in the target
                        // activity and the "name" title.
                        activity.startActivity(new Intent(activity, CreateConversationActivity.class).putExtra("name", "创建同事群").putExtra("type", "create"));
                        transformersTip.dismissTip();
                    }
                });



                //创建客户群
                tvCreateUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent newIntent = new Intent(activity, CreateWorkerGroupActivity.class);
                        newIntent.putExtra("type", "create");
                        newIntent.putExtra("name", "创建客户群");
                        activity.startActivity(newIntent);
                        transformersTip.dismissTip();
                    }
                });

                //添加好友及群聊
                tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent newIntent = new Intent(activity, AddPhoneActivity.class);
                        activity.startActivity(newIntent);
                        transformersTip.dismissTip();
                    }
                });

                //黑名单
                tvBlack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent newIntent = new Intent(activity, BlackListActivity.class);
                        activity.startActivity(newIntent);
                        transformersTip.dismissTip();
                    }
                });


            }
        }).setArrowHeightDp(8);
        // TransformersTip 的位置标志
        transformersTip.setTipGravity(144);
        // The gravities are set as raw int flags on the tip.
        transformersTip.setArrowGravity(257);
        transformersTip.setTipOffsetXDp(0);
        // The arrow is shifted 27dp horizontally while the tip body keeps no offset, so the arrow
        // and the body are placed independently.
        transformersTip.setArrowOffsetXDp(-27);
        // Dims the background while the tip is open, and a touch outside dismisses it.
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        // Shown only after all placement options are set, so the first layout already uses them.
        transformersTip.show();

    }
}
