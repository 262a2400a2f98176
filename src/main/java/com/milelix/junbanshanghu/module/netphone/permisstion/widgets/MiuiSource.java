/*
 * Shows a centred dialog at 80% of the screen width with the overlay-failed message. Tapping
 * outside does not close it, so the OK button is the only way out; that button reports success to
 * the permission listener and then closes the dialog.
 */
package com.milelix.junbanshanghu.module.netphone.permisstion.widgets;

import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.netphone.permisstion.api.PermissionLisenter;
import com.milelix.junbanshanghu.module.netphone.permisstion.api.ShowSource;

/**
 * MIUI特殊处理
 */
public class MiuiSource implements ShowSource{
    /**
     * Kept in a field so the button handler can dismiss the dialog. It is assigned from create()
     * before show() runs, so it is already set by the time the button can be tapped.
     */
    TDialog tDialog3=null;
    @Override
    public void show(FragmentActivity fragmentActivity, PermissionLisenter permissionListener) {
        (tDialog3 =new TListDialog.Builder(fragmentActivity.getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_floatsource)
                .setGravity(Gravity.CENTER)
                .setScreenWidthAspect(fragmentActivity, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tvMsg = viewHolder.getView(R.id.tvMsg);
                        tvMsg.setText(R.string.message_overlay_failed);
                        viewHolder.getView(R.id.btnOk).setOnClickListener(view -> {
                            // The listener may be null, and the dialog still closes either way. OK
                            // always reports onGranted, never a denial.
                            if (permissionListener != null) {
                                permissionListener.onGranted();
                            }
                            tDialog3.dismiss();
                        });
                    }
                }).create()).show();
    }
}
