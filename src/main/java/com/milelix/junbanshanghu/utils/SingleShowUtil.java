/*
 * The static anInt counter guards the dialog: showDialog runs only while it is 1 and bumps it
 * before building, so repeated permission errors produce one dialog. The singleton keeps the
 * current TDialog in a field so that the button's click handler can dismiss it. The click then
 * reads the entered company from SpUtils and starts the reload.
 */
package com.milelix.junbanshanghu.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.module.login.fragment.AccountFragment;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

/**
 * Shows the "permissions changed" dialog at most once until the user info is loaded again
 * (AccountFragment.saveUserInfo sets anInt back to 1 on every response). Its button reloads the
 * user info of the entered company, which refreshes the stored permissions and the menu.
 */
public class SingleShowUtil {

    /**
     * 1 means the dialog may show; any other value blocks it until code outside this class sets it
     * back to 1.
     */
    public static int anInt = 1;
    private static SingleShowUtil instance;
    private TDialog tDialog;

    /**
     * synchronized so two threads asking at once still share one instance.
     */
    public static synchronized SingleShowUtil getInstance() {
        if (instance == null) {
            instance = new SingleShowUtil();
        }
        return instance;
    }

    public void showDialog(final Activity activity, FragmentManager fragmentManager) {
        if (anInt != 1) {
            return;
        }
        // Bumped before the dialog is built, so a second call made while it is showing returns at
        // the check above.
        anInt++;
        tDialog = new TDialog.Builder(fragmentManager)
                .setLayoutRes(R.layout.dialog_permission_change)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(activity, 0.8f)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tvContent = viewHolder.getView(R.id.tv_content);
                        tvContent.setText("您的权限已变更，请刷新后重试");
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismissed first, so the dialog is already gone while the user
                                // info is fetched.
                                tDialog.dismiss();
                                String companyId = SpUtils.getString(activity, "SelectEnterprise", "");
                                // An empty stored company id is passed on as null rather than as
                                // "".
                                AccountFragment.saveUserInfo(activity, companyId.isEmpty() ? null : companyId, false);
                            }
                        });
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Consuming every key, Back included, together with
                        // setCancelableOutside(false), leaves the OK button as the only way to
                        // close the dialog.
                        return true;
                    }
                })
                .create();
        tDialog.show();
    }
}
