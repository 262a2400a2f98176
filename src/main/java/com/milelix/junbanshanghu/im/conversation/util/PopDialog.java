/*
 * Popup sheet listing call options, with a row that opens the dialer for a stored number and a
 * cancel row. The class extends PopupWindow but is never shown itself: the constructor builds an
 * inner popDialog, and showAtLocation dims the activity window to alpha 0.5 before showing that
 * inner popup. The inner popup's dismiss listener puts alpha back to 1.0. List taps go to the
 * listener given to setOnItemClickListener, which must be set before the user taps.
 */
package com.milelix.junbanshanghu.im.conversation.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.im.conversation.adapter.SelectVoipAdapter;
import com.milelix.junbanshanghu.utils.CommonUtil;

import java.util.List;

public class PopDialog extends PopupWindow {
    protected Context context;
    private RecyclerView recyclerView;
    /**
     * The popup that is actually displayed; this object only configures and forwards to it.
     */
    private PopupWindow popDialog;
    /**
     * Number placed after tel: in the dial intent.
     */
    private String phone;
    WindowManager windowManager;
    Window window;
    WindowManager.LayoutParams params;

    /**
     * Only builds the popup; nothing appears until showAtLocation is called.
     */
    public PopDialog(Activity activity, List<String> mTitle, String text) {
        phone = text;
        windowManager = activity.getWindowManager();
        window = activity.getWindow();
        // params is the window's own attribute object. Alpha is changed on it and written back
        // with setAttributes to dim or restore the screen.
        params = activity.getWindow().getAttributes();
        showPopupWindow(activity, mTitle);

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the whole activity behind the sheet. The dismiss listener undoes this on every
        // close path.
        params.alpha = 0.5f;
        window.setAttributes(params);
        popDialog.showAtLocation(parent, gravity, x, y);
    }

    private PopDialog.OnPopDialogItemClickListener mOnItemClickListener = null;

    public interface OnPopDialogItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(PopDialog.OnPopDialogItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    private void showPopupWindow(final Context context, List<String> mTitle) {
        //设置contentView
        View popDialogView = LayoutInflater.from(context).inflate(R.layout.layout_pop_dialog_voip, null);
        popDialog = new PopupWindow(popDialogView, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popDialog.setContentView(popDialogView);
        // Restores full opacity however the popup closes: outside touch, cancel, or after
        // dialling.
        popDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                window.setAttributes(params);
            }
        });
        popDialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popDialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set because older platform versions only dismiss a PopupWindow
        // on outside touch or back when it has one.
        popDialog.setBackgroundDrawable(new BitmapDrawable());
        popDialog.setTouchable(true);
        popDialog.setFocusable(true);
        popDialog.setOutsideTouchable(true);
        recyclerView = popDialogView.findViewById(R.id.rv);
        RelativeLayout rlPhone = popDialogView.findViewById(R.id.rlPhone);
        TextView tvCancel = popDialogView.findViewById(R.id.tvCancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SelectVoipAdapter adapter = new SelectVoipAdapter(R.layout.rv_item_voip, mTitle);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Throws NullPointerException if no listener has been set.
                mOnItemClickListener.onItemClick(position);
            }
        });
        rlPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialling goes through CommonUtil.permissionBefore with code "7". Its apply
                // callback requests CALL_PHONE before dialling, while its ok callback dials
                // straight away; which one runs is decided by that helper.
                CommonUtil.permissionBefore(context, "7", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance()
                                .checkAndRequestPermissions(Permissions.build(
                                        Manifest.permission.CALL_PHONE),
                                        new CheckRequestPermissionsListener() {
                                            @Override
                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                CommonUtil.dissmissDialog();
                                                // When the permission is granted, the dialer opens
                                                // with the number filled in, and the popup closes,
                                                // which also restores the dim.
                                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                                intent.setData(Uri.parse("tel:" + phone));
                                                context.startActivity(intent);
                                                popDialog.dismiss();
                                            }

                                            @Override
                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                //有部分权限被拒绝时
                                                CommonUtil.refusePermission(context, refusedPermissions, "7");
                                                if (Build.VERSION.SDK_INT > 29) {
                                                    return;
                                                }
                                            }
                                        });
                    }

                    @Override
                    public void ok() {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phone));
                        context.startActivity(intent);
                        popDialog.dismiss();
                    }
                });
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here triggers the dismiss listener, so the window's alpha goes back to
                // 1.0.
                popDialog.dismiss();
            }
        });
    }

    /**
     * The public way to close the visible popup, because popDialog is private.
     */
    public void dissmiss() {
        popDialog.dismiss();
    }
}
