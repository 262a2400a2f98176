/*
 * Decides where the app goes at launch and provides a helper that clears notifications. initLoad
 * picks exactly one target from stored values and then finishes, so this screen does not stay in
 * the back stack. notification is a static helper that other screens call with a type string.
 */
package com.milelix.junbanshanghu.module.login.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.milelix.junbanshanghu.R;
import com.milelix.junbanshanghu.base.BaseActivity;
import com.milelix.junbanshanghu.module.MainActivity;
import com.milelix.junbanshanghu.utils.SpUtils;

/**
 * Launcher. First run (no consent marker "SDk初始化1") goes to PrivacyActivity; otherwise a stored
 * session (isLogin "true" and an access token, as AccountFragment.saveSp writes them) goes to
 * MainActivity when an enterprise was entered in it (saveUserInfo stores "enterPriseName"), or to
 * the enterprise list when none was; with no session it goes to LoginActivity.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {
        Intent intent;
        // Consent is checked before the session, so a stored login is ignored until the marker
        // exists.
        if (!SpUtils.contains(context, "SDk初始化1")) {
            intent = new Intent(context, PrivacyActivity.class);
        } else if (SpUtils.get(context, "isLogin", "").equals("true")
                && !SpUtils.getString(context, "access_token", "").isEmpty()) {
            // Example: consent present, isLogin "true", token "abc" and enterPriseName "" lead to
            // the enterprise list. A blank token alone sends the user to login.
            if (!SpUtils.getString(context, "enterPriseName", "").isEmpty()) {
                intent = new Intent(context, MainActivity.class);
            } else {
                intent = new Intent(context, MyEnterpriseListActivity.class);
            }
        } else {
            intent = new Intent(context, LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Clears the app's notifications. "wait" removes the call notifications (audio/video channel
     * "high_custom_1") once the waiting-call screen is up or gone; "cancel" removes all of them, as
     * on logout.
     */
    public static void notification(Context context, String type) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null. In that case nothing is cleared.
        if (manager == null) {
            return;
        }
        if ("cancel".equals(type)) {
            manager.cancelAll();
        } else if ("wait".equals(type)) {
            // Notification channels exist only from Android O, so on earlier versions "wait"
            // clears nothing. Any type other than "cancel" or "wait" is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                for (StatusBarNotification n : manager.getActiveNotifications()) {
                    if ("high_custom_1".equals(n.getNotification().getChannelId())) {
                        // The notification is cancelled by both tag and id, because a tagged
                        // notification is not removed by its id alone.
                        manager.cancel(n.getTag(), n.getId());
                    }
                }
            }
        }
    }
}
