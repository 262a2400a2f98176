// Small working replacement for SoulPermission (com.qw.soul.permission), written from the app's calls.
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Checks permissions with the system; the ones not granted are asked for through the activity on
 * top (its ActivityResultRegistry), and the answer goes to the listener. With no activity able to
 * ask, the missing permissions are reported as denied. InitProvider calls init at app start.
 */
public class SoulPermission {
    private static SoulPermission instance;
    private static Application application;
    private static WeakReference<Activity> topActivity;
    private static int requestKey;

    public static SoulPermission getInstance() {
        if (instance == null) {
            instance = new SoulPermission();
        }
        return instance;
    }

    static void init(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static Activity getTopActivity() {
        Activity activity = topActivity == null ? null : topActivity.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    private static Context getContext() {
        Activity activity = getTopActivity();
        if (activity != null) {
            return activity;
        }
        if (application == null) {
            throw new IllegalStateException("SoulPermission is not initialised: declare com.qw.soul.permission.InitProvider in the manifest");
        }
        return application;
    }

    public Permission checkSinglePermission(String permission) {
        return new Permission(permission, ContextCompat.checkSelfPermission(getContext(), permission));
    }

    public void checkAndRequestPermission(String permission, final CheckRequestPermissionListener listener) {
        checkAndRequestPermissions(Permissions.build(permission), new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                listener.onPermissionOk(allPermissions[0]);
            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                listener.onPermissionDenied(refusedPermissions[0]);
            }
        });
    }

    public void checkAndRequestPermissions(Permissions permissions, final CheckRequestPermissionsListener listener) {
        final String[] names = permissions.getPermissionsString();
        final Permission[] checked = new Permission[names.length];
        List<String> missing = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            checked[i] = checkSinglePermission(names[i]);
            if (!checked[i].isGranted()) {
                missing.add(names[i]);
            }
        }
        if (missing.isEmpty()) {
            listener.onAllPermissionOk(checked);
            return;
        }
        Activity activity = getTopActivity();
        // An activity that is not a ComponentActivity gets its missing permissions reported as
        // denied without asking, unlike SoulPermission, which asks through a fragment from any
        // activity.
        if (!(activity instanceof ComponentActivity)) {
            listener.onPermissionDenied(refused(checked));
            return;
        }
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "soul_permission#" + (requestKey++),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher[0].unregister();
                        for (int i = 0; i < names.length; i++) {
                            if (!checked[i].isGranted() && Boolean.TRUE.equals(result.get(names[i]))) {
                                checked[i] = new Permission(names[i], PackageManager.PERMISSION_GRANTED);
                            }
                        }
                        Permission[] refused = refused(checked);
                        if (refused.length == 0) {
                            listener.onAllPermissionOk(checked);
                        } else {
                            listener.onPermissionDenied(refused);
                        }
                    }
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }

    private static Permission[] refused(Permission[] checked) {
        List<Permission> refused = new ArrayList<>();
        for (Permission permission : checked) {
            if (!permission.isGranted()) {
                refused.add(permission);
            }
        }
        return refused.toArray(new Permission[0]);
    }

    /** Opens this app's page in the system settings. */
    public void goApplicationSettings() {
        Context context = getContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
